#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources). Args: <basedir> <app package>
# Reads target/aars-main.txt and target/aars-all.txt (AAR paths, written by dependency:build-classpath),
#  1. unpacks each AAR's classes.jar (+ libs/*.jar) into target/classes (compile-scope AARs)
#     or target/test-classes (test-only AARs), so javac and surefire see them;
#  2. runs Debian's aapt (v1) over src/main/res + every compile-scope AAR's res/ -> R.java for the
#     app and for each library package, and target/resources.ap_ (resources.arsc, binary manifest, res/);
#  3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric;
#  4. builds the bundled lookup database assets/database.db from src/main/db/database.sql.
# aapt v1 insists that type slot 0x01 is attr or empty ("First type is not attr!"). When the app's
# public.xml pins attr elsewhere (0x7f04....), every other type is pinned too, by a generated
# public-types.xml, so that slot 0x01 stays empty. That needs a first aapt pass to list the types.
set -euo pipefail
B=$(cd "$1" && pwd); PKG=$2
T=$B/target
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$T/aar" "$T/generated-sources/r" "$T/res-app" "$T/res-pass1"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
main_aars=$(tr ':' '\n' < "$T/aars-main.txt")
all_aars=$(tr ':' '\n' < "$T/aars-all.txt")
res_args=(); pkgs=(); i=0
while IFS= read -r a; do
  [ -f "$a" ] || continue
  i=$((i+1)); d=$T/aar/$(printf '%03d' $i)-$(basename "$a" .aar); mkdir -p "$d"
  # unzip exits 11 when one of the patterns matches nothing; that is fine
  unzip -qq -o "$a" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || [ $? -eq 11 ]
  if grep -qxF "$a" <<<"$main_aars"; then dest=$T/classes; else dest=$T/test-classes; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qq -o "$j" -x 'META-INF/MANIFEST.MF' -d "$dest" 2>/dev/null || [ $? -eq 11 ]; }
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && grep -qxF "$a" <<<"$main_aars"; then
    # aapt v1 rejects two aapt2-era forms in library values: a format on an android: attr inside
    # declare-styleable (constraintlayout 2.x), and the <id name=".."/> shorthand (lifecycle 2.3+, savedstate 1.1+)
    { grep -rlE '<attr format="[^"]*" name="android:|<id name=' "$d/res" || true; } | xargs -r sed -i -E \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
    # aapt v1 also rejects a forward @id/ reference in a layout (material 1.4.0); @+id/ is the same id
    { grep -rlE '="@id/' "$d"/res/layout* 2>/dev/null || true; } | xargs -r sed -i -e 's#="@id/#="@+id/#g'
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done <<<"$all_aars"
extra=$(IFS=:; echo "${pkgs[*]}")
echo "android-res: ${#pkgs[@]} AARs with resources; extra packages: $extra"

cp -r "$B/src/main/res" "$T/res-app"
# the bundled database that DataBaseConnector copies on first start, made from its readable SQL
rm -rf "$T/assets" && mkdir -p "$T/assets"
python3 -c 'import sqlite3,sys; c=sqlite3.connect(sys.argv[2]); c.executescript(open(sys.argv[1],encoding="utf-8").read()); c.commit()' \
  "$B/src/main/db/database.sql" "$T/assets/database.db"
# types whose slot the app's public.xml fixes, as "type slot" lines
pinned=$(cat "$T"/res-app/values*/public*.xml 2>/dev/null | tr '\n' ' ' | grep -oE '<public [^>]*>' \
  | sed -nE 's/.*type="([a-z-]+)".*id="0x7f([0-9a-fA-F]{2})[0-9a-fA-F]{4}".*/\1 \2/p; s/.*id="0x7f([0-9a-fA-F]{2})[0-9a-fA-F]{4}".*type="([a-z-]+)".*/\2 \1/p' | sort -u || true)
if grep -qE '^attr ' <<<"$pinned" && ! grep -qE '^attr 01$' <<<"$pinned"; then
  # pass 1: without the app's public files, only to list every type and one name of each
  cp -r "$T/res-app" "$T/res-pass1"; rm -f "$T"/res-pass1/values*/public*.xml
  aapt package -f --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$T/res-pass1" "${res_args[@]}" \
    -I "$FW" -F "$T/pass1.ap_"
  aapt dump resources "$T/pass1.ap_" \
    | sed -nE 's/^ +spec resource 0x7f[0-9a-f]{6} [^:]+:([a-z-]+)\/([^:]+):.*/\1 \2/p' | awk '!seen[$1]++' \
    | awk -v pinned="$pinned" 'function hex(h,  v, c) { v = 0; h = tolower(h); for (c = 1; c <= length(h); c++) v = v * 16 + index("0123456789abcdef", substr(h, c, 1)) - 1; return v }
        BEGIN { n = split(pinned, p, "\n"); for (k = 1; k <= n; k++) { split(p[k], f, " "); fixed[f[1]] = 1; used[hex(f[2])] = 1 }
                                       slot = 2; print "<resources>" }
        !($1 in fixed) { while (slot in used) slot++; used[slot] = 1
                         printf "    <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>\n", $1, $2, slot }
        END { print "</resources>" }' > "$T/res-app/values/public-types.xml"
  echo "android-res: public.xml pins type slots: $(echo $pinned); $(grep -c '<public' "$T/res-app/values/public-types.xml") other types pinned off slot 0x01 (target/res-app/values/public-types.xml)"
fi
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" \
  -S "$T/res-app" "${res_args[@]}" \
  -I "$FW" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" \
  -A "$T/assets" \
  --extra-packages "$extra"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
