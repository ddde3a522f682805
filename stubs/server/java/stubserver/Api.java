/*
 * Part of the small working replacement of the app's server (see StubServer): one method per
 * endpoint of the app's RandivonalApi, each answer computed from the Store and the request.
 * Paths shared by several app methods are told apart by the body.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

import stubserver.Store.Account;
import stubserver.Store.Event;
import stubserver.Store.Message;
import stubserver.Store.Photo;
import stubserver.Store.Relation;

import static stubserver.Json.err;
import static stubserver.Json.flag;
import static stubserver.Json.lng;
import static stubserver.Json.num;
import static stubserver.Json.o;
import static stubserver.Json.obj;
import static stubserver.Json.str;
import static stubserver.Store.empty;
import static stubserver.Store.now;
import static stubserver.Store.toInt;

final class Api {

	private static final Set<String> OPEN = new HashSet<>(Arrays.asList("login", "reg_regisztracio_prereg",
			"jelszoemlekezteto", "szo_help", "szo_cimlap", "szo_gyik"));
	private static final String[] REGISTER_FIELDS = {"nem", "datum", "orszag", "regio", "varos", "dohanyzas",
			"alkat_2011", "magassag", "bemutatkozas", "bemutatkozasf", "nyelv_2011", "nyelv2_2011", "svegzettseg",
			"allapot_2011", "gyermek_2011", "agyermek_2011", "kereszt"};
	private static final String[] MODIFY_FIELDS = {"nem", "datum", "orszag", "regio", "varos", "allapot_2011",
			"gyermek_2011", "agyermek_2011", "svegzettseg", "svegzettsegterulet", "nyelv_2011", "nyelv2_2011",
			"sfoglalkozas", "sfoglalkozasterulet", "sjovedelem_2011", "vallas", "vallas_gyak", "sportgyak", "sport",
			"etkezes", "dohanyzas", "ital", "magassag", "suly", "alkat_2011", "hajsz", "szemsz"};
	private static final String[] ABOUT_FIELDS = {"kereszt", "bemutatkozasf", "bemutatkozas", "pelkepzeles"};
	private static final String[] PERSONALITY_FIELDS = {"f_talalkozo_cs_2011", "f_humor_cs_2011", "f_penz_cs_2011",
			"f_oltozkodes_cs_2011", "f_tarsasag_cs_2011", "f_idobeosztas_cs_2011", "f_munka_cs_2011", "f_ihely_2011",
			"f_eljossz_2011", "f_eljossz_cs_2011", "f_konyha_cs_2011", "f_haziall_cs_2011", "f_haziall_t_2011",
			"f_zene_t_2011", "f_zene_cs_2011", "f_hobby_t", "f_nyaralas_cs_2011", "f_kivelutazol_cs_2011",
			"f_moziban_cs_2011", "f_estenkent_cs_2011"};
	private static final String[] MATE_FIELDS = {"pthajsz", "ptszemsz", "ptalkat_2011", "ptfoglalkozas", "diplomas",
			"ptvegzettseg", "ptallapot_2011", "ptgyermek_2011", "ptagyermek_2011", "ptnyelv_2011", "ptnyelv2_2011",
			"ptjovedelem_2011", "ptvallas", "ptvallas_gyak", "ptdohanyzas", "pkortol", "pkorig", "pmagastol",
			"pmagasig", "plakhely", "porszag", "pregio", "pvaros", "ptavolsag", "ptjegy", "psulytol", "psulyig",
			"ptsport", "ptsportgyak", "ptital", "ptetkezes", "kit"};
	/** Multi-choice search filters (comma-joined ids) and the profile field each one tests. */
	private static final String[] CHOICE_FILTERS = {"nyelv_2011", "nyelv2_2011", "svegzettseg", "sfoglalkozas",
			"sjovedelem_2011", "allapot_2011", "gyermek_2011", "agyermek_2011", "vallas", "vallas_gyak", "jegy",
			"alkat_2011", "hajsz", "szemsz", "ptdohanyzas", "ital", "etkezes", "sportgyak", "sport"};
	private static final Set<String> CONNECTION_KEYS = new HashSet<>(Arrays.asList("token", "mennyit", "mettol",
			"kap", "order", "orderby"));
	/** Messages a member has sent before a list answer asks, once, for a review. */
	private static final int RATING_AFTER_MESSAGES = 3;

	private final Store s;
	private final JsonObject faq, texts, packages, profileData;

	Api(Store store, JsonObject faq, JsonObject texts, JsonObject packages, JsonObject profileData) {
		s = store;
		this.faq = faq;
		this.texts = texts;
		this.packages = packages;
		this.profileData = profileData;
	}

	/** Answers one POST; file is the photo uploaded to html_reg_foto or fetched for reg_foto. */
	JsonElement handle(String path, JsonObject q, byte[] file) {
		Long id = s.tokens.get(str(q, "token"));
		Account me = id == null ? null : s.accounts.get(id);
		if (!OPEN.contains(path)) {
			if (me == null) return o("errmessage", "A munkamenet lejárt, jelentkezz be újra.", "errcode", "login1");
			me.lastSeen = now();
		}
		switch (path) {
			case "login": return login(q);
			case "logout": s.tokens.remove(str(q, "token")); return o();
			case "reg_regisztracio_prereg": return prereg(q);
			case "reg_regisztracio": return q.has("elfogad") ? register(q, me) : modifyData(q, me);
			case "reg_aktival": return activate(q, me);
			case "aktivaloemlekezteto": return resendActivation(q, me);
			case "jelszoemlekezteto": return passwordReminder(q);
			case "ada_adatlap": return q.has("userid2") ? userProfile(q, me) : myProfile(me);
			case "ker_randijoy": return search(q, me);
			case "ker_profil": return recommended(q, me);
			case "ker_reszletes_kerment_2015": return savedSearch(q, me);
			case "lev_levelfolyam_levelkuldo": return sendMessage(q, me);
			case "lev_levelfolyam": return conversation(q, me);
			case "lev_postafiok": return mailbox(q, me);
			case "lev_torles": return deleteConversation(q, me);
			case "lev_eppenir": return typing(q, me);
			case "lev_ujlevelekszama": return counters(me);
			case "kap_esemenyek": return notifications(q, me);
			case "ada_kedvenchezad": return favourite(q, me);
			case "ada_tilt": case "ada_elrejt": return blockOrHide(q, me, path.equals("ada_tilt"));
			case "ada_feljelent": return report(q, me);
			case "reg_fotok": return allPhotos(me);
			case "reg_foto": return importPhoto(q, me, file);
			case "html_reg_foto": return addPhoto(me, file, flag(q, "elsodleges"), flag(q, "publikus"), null, null);
			case "reg_fotok_sorrend": return orderPhotos(q, me);
			case "reg_foto_ujravag": return recrop(q, me);
			case "reg_beall_lekerdez": return settings(me);
			case "reg_beall": return saveSettings(q, me);
			case "reg_email_valto": return modifyEmail(q, me);
			case "reg_jelszomodositas": return modifyPassword(q, me);
			case "reg_jelszovane": return o("siker", me.password != null ? 1 : 0);
			case "reg_kitoltottseg": return completeness(me);
			case "reg_hibernal": me.statusz = Store.HIBERNATED; s.dropTokens(me); return o();
			case "reg_torles": me.statusz = Store.DELETED; me.autologin = null; s.dropTokens(me); return o();
			case "reg_telazon": me.pushToken = str(q, "telazon"); return o();
			case "reg_szoveges": return setTexts(q, me);
			case "reg_jellemzesem": store(me, q, PERSONALITY_FIELDS); return o();
			case "reg_kitkeresek": store(me, q, MATE_FIELDS); return o();
			case "cimke": return labels(q, me);
			case "jellemkep": return personalImages(q, me);
			case "szo_help": return faq;
			case "szo_cimlap": return welcomeTexts();
			case "szo_gyik": return feedback(q, me);
			case "szo_2007csomagok": return o("csomagok", packages.get("csomagok"), "duplazo", packages.get("duplazo"));
			case "szo_2007eloa_kedvezmenyes": return discount(q, me);
			case "szo_2007elob": return startPayment(q, me);
			case "szo_2007eloa": return smsPayment(q);
			case "szo_2007elod": return paymentOutcome(q, me);
			case "szo_2007fizkapcs": return subscription(q, me);
			case "szo_2007fizkapcskerdoiv": me.renewDenyForms.add(q); return o();
			case "2014_kuponkod": return err("A kuponkód érvénytelen vagy már felhasználták.");
			default: return null;
		}
	}

	// ---- account ---------------------------------------------------------------------------

	private JsonObject login(JsonObject q) {
		String email = str(q, "emil"), facebook = str(q, "fbaccess"), google = str(q, "geaccess");
		String auto = str(q, "randijoyautologin");
		Account a = null;
		if (email == null && facebook == null && google == null && auto != null) {
			for (Account x : s.accounts.values()) if (auto.equals(x.autologin)) a = x;
			if (a == null) return err("Az automatikus belépés lejárt, jelentkezz be újra.");
		} else if (facebook != null || google != null) {
			a = s.bySocialKey(facebook != null ? facebook : google, facebook == null);
			if (a == null) return err("Ehhez a fiókhoz nem tartozik regisztráció.");
		} else {
			if (empty(email)) return err("Add meg az e-mail címedet.");
			a = s.byEmail(email);
			if (a == null || a.password == null || !a.password.equals(str(q, "pass"))) {
				return err("Hibás e-mail cím vagy jelszó.");
			}
		}
		if (a.statusz == Store.HIBERNATED) a.statusz = Store.ACTIVE;
		a.lastSeen = now();
		if (str(q, "telazon") != null) a.pushToken = str(q, "telazon");
		if (num(q, "randijoyautologintigenyel", 0) == 1 && a.autologin == null) a.autologin = s.newKey();
		JsonObject discount = obj(packages, "kedvezmeny");
		return o("token", s.issueToken(a), "randijoyautologin", a.autologin, "statusz", a.statusz,
				"pricing_group", a.id % 2 == 0 ? "a" : "b", "kedvezmenykod", a.paid ? null : str(discount, "kod"));
	}

	private static JsonObject registerError(String message) {
		return o("errarray", o("emil", Json.array(message)));
	}

	private static boolean validEmail(String email) {
		return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
	}

	private JsonObject prereg(JsonObject q) {
		String facebook = str(q, "fbaccess"), google = str(q, "geaccess"), email = str(q, "emil");
		String pass = str(q, "pass");
		Account a = new Account();
		if (facebook != null || google != null) {
			String key = facebook != null ? facebook : google;
			if (s.bySocialKey(key, facebook == null) != null) return registerError("Ezzel a fiókkal már regisztráltál.");
			if (facebook != null) a.facebook = key;
			else a.google = key;
		} else {
			if (empty(email)) return registerError("Add meg az e-mail címedet.");
			if (!validEmail(email)) return registerError("Érvénytelen e-mail cím.");
			if (s.byEmail(email) != null) return registerError("Ezzel az e-mail címmel már regisztráltak.");
			if (pass == null || pass.length() < 4) return registerError("A jelszó legalább 4 karakter legyen.");
			a.email = email;
			a.password = pass;
		}
		a.id = s.newId();
		a.activationCode = String.format(Locale.ROOT, "%04d", s.random.nextInt(10000));
		s.accounts.put(a.id, a);
		return o("token", s.issueToken(a), "errarray", o("ok", "ok"));
	}

	private JsonObject register(JsonObject q, Account me) {
		if (me.statusz != Store.PENDING) return registerError("A regisztrációd már megtörtént.");
		if (empty(str(q, "kereszt"))) return registerError("Add meg a keresztneved.");
		int sex = num(q, "nem", 0);
		if (sex != 1 && sex != 2) return registerError("Add meg a nemed.");
		String dateError = birthDateError(str(q, "datum"));
		if (dateError != null) return registerError(dateError);
		if (num(q, "elfogad", 0) != 1 || num(q, "elfogadadatv", 0) != 1) {
			return registerError("A felhasználási feltételeket el kell fogadnod.");
		}
		store(me, q, REGISTER_FIELDS);
		place(me, str(q, "gps_szelesseg"), str(q, "gps_hosszusag"));
		if (me.facebook != null || me.google != null) me.statusz = Store.ACTIVE;
		else StubServer.log("Aktiváló kód (" + me.email + "): " + me.activationCode);
		return o("token", str(q, "token"), "errarray", o("ok", "ok"));
	}

	private static String birthDateError(String date) {
		Account probe = new Account();
		probe.data.put("datum", date);
		if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) return "Add meg a születési dátumod.";
		return Store.age(probe) < 18 ? "A regisztrációhoz legalább 18 évesnek kell lenned." : null;
	}

	private JsonObject modifyData(JsonObject q, Account me) {
		if (q.has("datum")) {
			String dateError = birthDateError(str(q, "datum"));
			if (dateError != null) return registerError(dateError);
		}
		store(me, q, MODIFY_FIELDS);
		place(me, str(q, "gps_szelesseg"), str(q, "gps_hosszusag"));
		return o();
	}

	private static void place(Account me, String latitude, String longitude) {
		try {
			double lat = Double.parseDouble(latitude), lon = Double.parseDouble(longitude);
			if (lat != 0 || lon != 0) {
				me.latitude = lat;
				me.longitude = lon;
			}
		} catch (RuntimeException ignored) {
			// no place sent
		}
	}

	/** Copies the present fields; an empty value clears one. The smoking criterion is kept as pdohanyzas. */
	private static void store(Account me, JsonObject q, String... keys) {
		for (String k : keys) {
			String v = str(q, k);
			if (v == null) continue;
			String key = k.equals("ptdohanyzas") ? "pdohanyzas" : k;
			if (v.isEmpty()) me.data.remove(key);
			else me.data.put(key, v);
		}
	}

	private JsonObject activate(JsonObject q, Account me) {
		if (me.statusz != Store.PENDING) return o("errmessage", "A regisztrációd már aktív.", "errcode", "1");
		if (me.activationCode == null || !me.activationCode.equalsIgnoreCase(str(q, "aktivalo"))) {
			return err("Hibás aktiváló kód.");
		}
		me.statusz = Store.ACTIVE;
		return o();
	}

	private JsonObject resendActivation(JsonObject q, Account me) {
		if (me.statusz != Store.PENDING) return o("errmessage", "A regisztrációd már aktív.", "errcode", "1");
		String email = str(q, "emil");
		if (!empty(email) && !email.equalsIgnoreCase(me.email)) {
			if (!validEmail(email)) return err("Érvénytelen e-mail cím.");
			if (s.byEmail(email) != null) return err("Ezzel az e-mail címmel már regisztráltak.");
			me.email = email;
		}
		if (me.email == null) return err("Add meg az e-mail címedet.");
		StubServer.log("Aktiváló kód (" + me.email + "): " + me.activationCode);
		return o();
	}

	private JsonObject passwordReminder(JsonObject q) {
		Account a = s.byEmail(str(q, "emil"));
		if (a == null) return err("Ezzel az e-mail címmel nincs regisztráció.");
		if (a.password == null) return err("Ehhez a fiókhoz nem tartozik jelszó.");
		StubServer.log("Jelszóemlékeztető (" + a.email + "): " + a.password);
		return o();
	}

	private JsonObject myProfile(Account me) {
		JsonObject u = Store.fields(me);
		u.addProperty("statusz", me.statusz);
		if (me.email != null) u.addProperty("emil", me.email);
		if (me.paid) u.add("csomag", o("tipus", 2, "lejarat", me.paidUntil));
		return o("userparams", u);
	}

	private Account other(JsonObject q, Account me, String key) {
		Account b = s.accounts.get(lng(q, key));
		return b == null || b.id == me.id || !b.usable() || b.statusz == Store.PENDING
				|| s.peek(b.id, me.id).block != 0 ? null : b;
	}

	/** Also answers for the own account (the own profile's preview), which counts no visit. */
	private JsonObject userProfile(JsonObject q, Account me) {
		Account b = lng(q, "userid2") == me.id ? me : other(q, me, "userid2");
		if (b == null) return err("A felhasználó nem elérhető.");
		if (b != me) {
			Relation seen = s.rel(me.id, b.id);
			if (seen.firstSeen == 0) seen.firstSeen = now();
			seen.lastSeen = now();
			s.addEvent(b.id, me.id, "latott");
		}
		JsonObject u = Store.fields(b);
		u.remove("datum");
		Photo main = s.mainPhoto(b);
		int distance = Store.distance(me, b);
		String sendingError = s.sendingError(me, b);
		JsonObject photos = new JsonObject(), images = new JsonObject(), labels = new JsonObject();
		int n = 0;
		for (Photo p : s.photosOf(b)) {
			photos.add(String.valueOf(++n), o("keppath", s.photoUrl(p), "kephomalyospath", s.blurredUrl(p),
					"publikus", Store.shows(p, me) ? 1 : 0));
		}
		for (Map.Entry<Integer, Integer> e : b.images.entrySet()) {
			images.add(String.valueOf(e.getKey()), o("azonos", e.getValue().equals(me.images.get(e.getKey())),
					"path", imageUrl(e.getKey(), e.getValue())));
		}
		for (Integer label : b.labels.keySet()) {
			labels.add(String.valueOf(label), o("szoveg", str(obj(profileData, "cimkek"), String.valueOf(label)),
					"azonos", me.labels.containsKey(label)));
		}
		int exchanged = 0, unread = 0;
		for (Message m : between(me, b)) {
			exchanged++;
			if (m.to == me.id && !m.read) unread++;
		}
		JsonObject extra = o("foto", s.photoUrl(main), "fotohomalyos", s.blurredUrl(main),
				"fotopublikus", Store.shows(main, me) ? 1 : 0, "is_highlighted", b.paid ? 1 : 0, "elofizetes", b.paid ? 1 : 0,
				"tavolsag", String.valueOf(distance), "online", s.online(b) ? 1 : 0, "lastlogin", Store.dateTime(b.lastSeen),
				"regtime", Store.dateTime(b.regtime), "szazalek", s.percent(b), "megfelelek", s.fitJson(b, me),
				"megfelelsz", s.fitJson(me, b), "levelvaltasokszama", exchanged, "olvasatlanlevelekszama", unread,
				"sending_allowed", sendingError == null ? 1 : 0, "error_message", sendingError, "fotok", photos,
				"jellemkepek", images, "cimkek", labels);
		for (Map.Entry<String, JsonElement> e : extra.entrySet()) u.add(e.getKey(), e.getValue());
		return o("userparams", u, "kapcsolatparams", s.history(me, b));
	}

	// ---- search ----------------------------------------------------------------------------

	private JsonObject search(JsonObject q, Account me) {
		boolean connection = q.has("kap") && CONNECTION_KEYS.containsAll(q.keySet());
		JsonObject filters = q;
		String saved = str(q, "kermentazonosito");
		if (saved != null) {
			Object[] search = s.savedSearches.get(toInt(saved, -1));
			if (search == null || (Long) search[0] != me.id) return err("Nincs ilyen mentett keresés.");
			filters = ((JsonObject) search[2]).deepCopy();
			for (Map.Entry<String, JsonElement> e : q.entrySet()) filters.add(e.getKey(), e.getValue());
		}
		List<Account> found = new ArrayList<>();
		for (Account b : candidates(me, obj(filters, "kap"), connection)) {
			if (matches(me, b, filters)) found.add(b);
		}
		sort(found, me, str(q, "order"), "asc".equals(str(q, "orderby")));
		// a connection list is named by its order key
		JsonObject empty = connection ? obj(obj(texts, "ures_kapcsolatok"), str(q, "order")) : obj(texts, "ures_kereses");
		return page(me, found, q, empty);
	}

	/** Active users that me may see; outside the relation lists, only those of the sex sought. */
	private List<Account> candidates(Account me, JsonObject kap, boolean connection) {
		List<Account> list = new ArrayList<>();
		int sex = Store.soughtSex(me);
		for (Account b : s.accounts.values()) {
			if (b.id == me.id || b.statusz != Store.ACTIVE || s.peek(b.id, me.id).block != 0) continue;
			if (!connection) {
				Relation mine = s.peek(me.id, b.id);
				if (b.settings.get("adatlap") == 0 || sex != 0 && sex != toInt(b.data.get("nem"), 0)) continue;
				if (mine.block != 0 && num(kap, "letiltottam", 0) != 1) continue;
				if (mine.hide != 0 && num(kap, "elrejtettem", 0) != 1) continue;
			}
			list.add(b);
		}
		return list;
	}

	private boolean matches(Account me, Account b, JsonObject f) {
		if (num(f, "megfelelneked", 0) == 1 && !s.fitsAll(me, b)) return false;
		if (num(f, "megfelelek", 0) == 1 && !s.fitsAll(b, me)) return false;
		if (!between(Store.age(b), f, "kortol", "korig")) return false;
		if (!between(Store.measure(b.data.get("magassag")), f, "magastol", "magasig")) return false;
		if (!between(Store.measure(b.data.get("suly")), f, "sulytol", "sulyig")) return false;
		if (num(f, "keppublikus", 0) == 1 && s.photosOf(b).stream().noneMatch(p -> p.visible)) return false;
		if (s.percent(b) < num(f, "szazalek", 0)) return false;
		if (num(f, "online", 0) == 1 && !s.online(b)) return false;
		if (num(f, "lakhely", 0) == 1) {
			int d = Store.distance(me, b), max = num(f, "tavolsag", 0);
			if (max > 0 && (d < 0 || d > max)) return false;
		} else {
			for (String k : new String[]{"orszag", "regio"}) {
				if (num(f, k, 0) > 0 && num(f, k, 0) != toInt(b.data.get(k), 0)) return false;
			}
			String cities = str(f, "varos");
			if (!empty(cities) && !Arrays.asList(cities.split(",")).contains(b.data.get("varos"))) return false;
		}
		for (String k : CHOICE_FILTERS) {
			Set<Integer> wanted = Store.ints(str(f, k));
			if (wanted.isEmpty()) continue;
			Set<Integer> has = Store.ints(b.data.get(k.equals("ptdohanyzas") ? "dohanyzas" : k));
			has.retainAll(wanted);
			if (has.isEmpty()) return false;
		}
		JsonObject kap = obj(f, "kap");
		if (kap != null) {
			for (String k : kap.keySet()) {
				if (num(kap, k, 0) == 1 && !related(me, b, k)) return false;
			}
		}
		return true;
	}

	private static boolean between(int value, JsonObject f, String fromKey, String toKey) {
		int from = num(f, fromKey, 0), to = num(f, toKey, 0);
		return (from <= 0 || value >= from) && (to <= 0 || value <= to);
	}

	/** The relation filters of ConnectionParams. */
	private boolean related(Account me, Account b, String key) {
		Relation mine = s.peek(me.id, b.id), theirs = s.peek(b.id, me.id);
		switch (key) {
			case "lattam": return mine.lastSeen != 0;
			case "nemlattam": return mine.lastSeen == 0;
			case "latott": return theirs.lastSeen != 0;
			case "nemlatott": return theirs.lastSeen == 0;
			case "kedvencem": return mine.favourite != 0;
			case "kedvelnek": return theirs.favourite != 0;
			case "leveleztunk": return mine.lastMessage != 0 && theirs.lastMessage != 0;
			case "irtam": return mine.lastMessage != 0;
			case "nemirtam": return mine.lastMessage == 0;
			case "letiltottam": return mine.block != 0;
			case "elrejtettem": return mine.hide != 0;
			default: return true;
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private void sort(List<Account> list, Account me, String order, boolean ascending) {
		if ("rand".equals(order)) {
			Collections.shuffle(list, new Random(me.id * 31 + now() / 3600));
			return;
		}
		Comparator<Account> byKey = (x, y) -> ((Comparable) sortKey(me, x, order)).compareTo(sortKey(me, y, order));
		byKey = byKey.thenComparing((x, y) -> Long.compare(x.id, y.id));
		list.sort(ascending ? byKey : byKey.reversed());
	}

	private Comparable<?> sortKey(Account me, Account b, String order) {
		Relation mine = s.peek(me.id, b.id), theirs = s.peek(b.id, me.id);
		switch (order == null ? "" : order) {
			case "kedvencem": return mine.favourite;
			case "kedvelnek": return theirs.favourite;
			case "lattam": return mine.lastSeen;
			case "latott": return theirs.lastSeen;
			case "irtam": return mine.lastMessage;
			case "leveleztunk": return Math.max(mine.lastMessage, theirs.lastMessage);
			case "letiltottam": return mine.block;
			case "elrejtettem": return mine.hide;
			case "kor": return (long) Store.age(b);
			case "kereszt": return String.valueOf(b.data.get("kereszt")).toLowerCase(Locale.ROOT);
			case "tavolsag": int d = Store.distance(me, b); return d < 0 ? Long.MAX_VALUE : (long) d;
			default: return b.regtime;
		}
	}

	/** One page of the found users; an empty list gets the given texts (h1, text, button). */
	private JsonObject page(Account me, List<Account> found, JsonObject q, JsonObject empty) {
		JsonObject r = o("ossz", found.size(), "requestRating", askRating(me));
		if (found.isEmpty()) {
			if (empty != null) for (Map.Entry<String, JsonElement> e : empty.entrySet()) r.add(e.getKey(), e.getValue());
			return r;
		}
		JsonArray users = new JsonArray();
		int from = Math.max(0, num(q, "mettol", 0)), count = num(q, "mennyit", 10);
		for (int i = from; i < found.size() && i < from + count; i++) users.add(searchUser(me, found.get(i)));
		r.add("felhasznalok", users);
		return r;
	}

	private JsonObject searchUser(Account me, Account b) {
		Photo main = s.mainPhoto(b);
		int d = Store.distance(me, b);
		return o("foto", s.photoUrl(main), "fotohomalyos", s.blurredUrl(main), "kod", b.id, "kor", Store.age(b),
				"regio", toInt(b.data.get("regio"), 0), "varos", b.data.get("varos"), "kereszt", b.data.get("kereszt"),
				"online", s.online(b) ? 1 : 0, "kiemelt", b.paid ? b.paidUntil : 0, "nem", toInt(b.data.get("nem"), 0),
				"tavolsag", String.valueOf(d), "bemutatkozasf", b.data.get("bemutatkozasf"),
				"bemutatkozas", b.data.get("bemutatkozas"), "pelkepzeles", b.data.get("pelkepzeles"),
				"fotokszama", s.photosOf(b).size(), "szelesseg", d < 0 ? null : b.latitude,
				"hosszusag", d < 0 ? null : b.longitude, "kapcsolat", s.history(me, b),
				"kepoldal", Store.shows(main, me) ? 2 : 1);
	}

	/** Those fitting my criteria, best fitted first by how well I fit theirs. */
	private JsonObject recommended(JsonObject q, Account me) {
		List<Account> found = new ArrayList<>();
		for (Account b : candidates(me, null, false)) if (s.fitsAll(me, b)) found.add(b);
		found.sort(Comparator.comparingDouble((Account b) -> {
			JsonObject fit = s.fitJson(b, me);
			int count = fit.get("ctr").getAsInt();
			return count == 0 ? 1.0 : fit.get("ctrmegf").getAsDouble() / count;
		}).reversed().thenComparing(b -> -b.regtime));
		return page(me, found, q, obj(texts, "ures_kereses"));
	}

	private JsonObject savedSearch(JsonObject q, Account me) {
		String action = String.valueOf(str(q, "akcio"));
		Object[] search = s.savedSearches.get(toInt(str(q, "azonosito"), -1));
		if (search != null && (Long) search[0] != me.id) search = null;
		switch (action) {
			case "save":
				if (empty(str(q, "mentesneve"))) return err("Adj nevet a keresésnek.");
				int id = s.newSmallId();
				JsonObject fields = obj(q, "mezo");
				s.savedSearches.put(id, new Object[]{me.id, str(q, "mentesneve"), fields == null ? o() : fields});
				return o("eredmeny", String.valueOf(id));
			case "profiles":
				JsonObject names = new JsonObject();
				for (Map.Entry<Integer, Object[]> e : s.savedSearches.entrySet()) {
					if ((Long) e.getValue()[0] == me.id) names.addProperty(String.valueOf(e.getKey()), (String) e.getValue()[1]);
				}
				return names.size() == 0 ? o("errszoveg", "Nincsennek profilok.") : o("kerkerdesek", names);
			case "load":
				if (search == null) return err("Nincs ilyen mentett keresés.");
				JsonObject loaded = ((JsonObject) search[2]).deepCopy();
				loaded.addProperty("mettol", 0);
				loaded.addProperty("mennyit", 10);
				loaded.addProperty("order", "regtime");
				loaded.addProperty("orderby", "desc");
				return loaded;
			case "delete":
				if (search == null) return o("errmessage", "Nincs ilyen mentett keresés.", "eredmeny", "hiba");
				s.savedSearches.values().remove(search);
				return o("eredmeny", "ok");
			default:
				return err("Ismeretlen művelet.");
		}
	}

	// ---- messages --------------------------------------------------------------------------

	private List<Message> between(Account me, Account b) {
		List<Message> list = new ArrayList<>();
		for (Message m : s.messages) {
			if (m.from == me.id && m.to == b.id && !m.deletedBySender || m.from == b.id && m.to == me.id && !m.deletedByRecipient) {
				list.add(m);
			}
		}
		list.sort((x, y) -> Long.compare(y.id, x.id));
		return list;
	}

	private JsonObject sendMessage(JsonObject q, Account me) {
		Account b = s.accounts.get(lng(q, "userid2"));
		if (b == null || b.id == me.id) return err("Nincs ilyen felhasználó.");
		String text = str(q, "level"), action = str(q, "akcio");
		if ("savedraft".equals(action)) {
			Message draft = new Message();
			draft.from = me.id;
			draft.to = b.id;
			draft.time = now();
			draft.text = text;
			if (empty(text)) me.drafts.remove(b.id);
			else me.drafts.put(b.id, draft);
			return o("siker", "ok");
		}
		if (!"sendmail".equals(action)) return err("Ismeretlen művelet.");
		String error = s.sendingError(me, b);
		if (error != null) return err(error);
		String image = null;
		if (str(q, "photoid") != null) {
			Photo p = s.photos.get(toInt(str(q, "photoid"), -1));
			if (p == null || p.owner != me.id) return err("Nincs ilyen kép.");
			image = s.photoUrl(p) + ".jpg";
		}
		if (empty(text) && image == null) return err("Üres üzenetet nem lehet elküldeni.");
		Message m = new Message();
		m.id = s.newId();
		m.from = me.id;
		m.to = b.id;
		m.time = now();
		m.text = text;
		m.image = image;
		s.messages.add(m);
		me.drafts.remove(b.id);
		me.typingTo.remove(b.id);
		Relation r = s.rel(me.id, b.id);
		if (r.firstMessage == 0) r.firstMessage = m.time;
		r.lastMessage = m.time;
		return o("siker", "ok");
	}

	/** One page of a conversation, or with utolsoismertkod the last known message and all newer. */
	private JsonObject conversation(JsonObject q, Account me) {
		Account b = s.accounts.get(lng(q, "userid2"));
		if (b == null) return err("Nincs ilyen felhasználó.");
		List<Message> all = between(me, b), shown = new ArrayList<>();
		int from = num(q, "mettol", 0), count = num(q, "mennyit", 10), received = 0;
		for (int i = 0; i < all.size(); i++) {
			Message m = all.get(i);
			if (m.to == me.id) received++;
			if (q.has("utolsoismertkod") ? m.id >= lng(q, "utolsoismertkod") : i >= from && i < from + count) shown.add(m);
		}
		JsonObject letters = new JsonObject();
		long newest = 0;
		for (Message m : shown) {
			if (m.to == me.id) m.read = true;
			newest = Math.max(newest, m.id);
			letters.add(String.valueOf(m.id), o("kod", m.id, "felado", m.from, "ido", m.time, "uzenet", m.text,
					"statusz", m.read ? 2 : 1, "keppath", m.image));
		}
		JsonObject thread = o("levelek", letters, "legutolsokod", newest, "online", s.online(b) ? 1 : 0,
				"kaptam_szam", received, "kuldtem_szam", all.size() - received);
		return o("felhasznaloklevelfolyam", thread, "kapcsolatparams", s.history(me, b));
	}

	/** The latest letter of each conversation in a folder, or the drafts; newest first. */
	private JsonObject mailbox(JsonObject q, Account me) {
		String folder = String.valueOf(str(q, "tipus"));
		long only = lng(q, "userid");
		List<JsonObject> items = new ArrayList<>();
		if (folder.equals("piszkozat")) {
			for (Message draft : me.drafts.values()) {
				if (only == 0 || draft.to == only) items.add(o("felado", me.id, "ido", draft.time, "level", draft.text, "userid", draft.to));
			}
		} else {
			Set<Long> partners = new HashSet<>();
			for (Message m : s.messages) partners.add(m.from == me.id ? m.to : m.to == me.id ? m.from : me.id);
			partners.remove(me.id);
			for (Long partner : partners) {
				if (only != 0 && partner != only) continue;
				Account b = s.accounts.get(partner);
				for (Message m : between(me, b)) {
					boolean in = m.to == me.id;
					if (folder.equals("bejovo") && !in || folder.equals("kimeno") && in) continue;
					boolean replied = in && between(me, b).stream().anyMatch(x -> x.from == me.id && x.id > m.id);
					items.add(o("felado", m.from, "ido", m.time, "keppath", m.image, "level", m.text, "userid", partner,
							"statusz", replied ? "valaszolt_level" : m.read ? "olvasott_level" : in ? "uj_level" : "elkuldott_level"));
					break;
				}
			}
		}
		items.sort((x, y) -> Long.compare(y.get("ido").getAsLong(), x.get("ido").getAsLong()));
		JsonObject letters = new JsonObject(), users = new JsonObject();
		int from = Math.max(0, num(q, "mettol", 0)), count = num(q, "mennyit", 10);
		for (int i = from; i < items.size() && i < from + count; i++) {
			JsonObject item = items.get(i);
			letters.add(String.valueOf(i), item);
			Account b = s.accounts.get(item.get("userid").getAsLong());
			Photo main = s.mainPhoto(b);
			String error = s.sendingError(me, b);
			users.add(String.valueOf(b.id), o("nemletezik", b.statusz == Store.DELETED ? 1 : 0, "kereszt",
					b.data.get("kereszt"), "foto", s.photoUrl(main), "fotohomalyos", s.blurredUrl(main), "statusz", b.statusz,
					"is_highlighted", b.paid ? 1 : 0, "sending_allowed", error == null ? 1 : 0, "error_message", error,
					"kor", Store.age(b), "varos", b.data.get("varos"), "kepoldal", Store.shows(main, me) ? 2 : 1));
		}
		return o("levelek", letters, "usr", users, "requestRating", askRating(me));
	}

	/**
	 * Whether a search, feed or mailbox answer asks the member for a review: once per account, in
	 * the first such answer after the member has sent RATING_AFTER_MESSAGES messages.
	 */
	private boolean askRating(Account me) {
		if (me.ratingAsked || s.messages.stream().filter(m -> m.from == me.id).count() < RATING_AFTER_MESSAGES) return false;
		me.ratingAsked = true;
		return true;
	}

	private JsonObject deleteConversation(JsonObject q, Account me) {
		long other = lng(q, "userid2");
		for (Message m : s.messages) {
			if (m.from == me.id && m.to == other) m.deletedBySender = true;
			if (m.to == me.id && m.from == other) m.deletedByRecipient = true;
		}
		me.drafts.remove(other);
		return o();
	}

	private JsonObject typing(JsonObject q, Account me) {
		long other = lng(q, "userid2");
		switch (String.valueOf(str(q, "akcio"))) {
			case "set": me.typingTo.put(other, now()); return o();
			case "del": me.typingTo.remove(other); return o();
			default:
				Account b = s.accounts.get(other);
				Long since = b == null ? null : b.typingTo.get(me.id);
				return o("eredmeny", since != null && now() - since <= 10 ? 1 : 0);
		}
	}

	private JsonObject counters(Account me) {
		int letters = 0, events = 0;
		for (Message m : s.messages) if (m.to == me.id && !m.read && !m.deletedByRecipient) letters++;
		for (Event e : s.events) if (e.to == me.id && !e.read) events++;
		return o("ujlevelekszama", letters, "ujesemenyekszama", events);
	}

	// ---- events and relations --------------------------------------------------------------

	private JsonObject notifications(JsonObject q, Account me) {
		String type = String.valueOf(str(q, "esemtipus"));
		List<Event> list = new ArrayList<>();
		for (Event e : s.events) {
			Account from = s.accounts.get(e.from);
			if (e.to != me.id || from == null || !from.usable() || s.peek(me.id, from.id).block != 0) continue;
			boolean wanted;
			switch (type) {
				case "kedvel": wanted = e.type.equals("fav"); break;
				case "kedveljukegymast": wanted = e.type.equals("match"); break;
				case "megneztek": wanted = e.type.equals("latott"); break;
				case "kedvenc": wanted = s.peek(me.id, from.id).favourite != 0; break;
				case "olvasatlan": wanted = !e.read; break;
				default: wanted = true;
			}
			if (wanted) list.add(e);
		}
		list.sort((x, y) -> x.time != y.time ? Long.compare(y.time, x.time) : Long.compare(y.id, x.id));
		JsonObject r = o("requestRating", askRating(me));
		if (list.isEmpty()) {
			for (Map.Entry<String, JsonElement> e : obj(texts, "ures_esemenyek").entrySet()) r.add(e.getKey(), e.getValue());
			return r;
		}
		JsonArray items = new JsonArray();
		int from = Math.max(0, num(q, "mettol", 0)), count = num(q, "mennyit", 10);
		for (int i = from; i < list.size() && i < from + count; i++) {
			Event e = list.get(i);
			Account b = s.accounts.get(e.from);
			Photo main = s.mainPhoto(b);
			boolean locked = !me.paid && (e.type.equals("latott") || e.type.equals("fav"));
			items.add(o("ikon", e.type, "is_highlighted", b.paid ? 1 : 0, "is_clickable", locked ? 0 : 1,
					"randiazon", b.id, "kereszt", b.data.get("kereszt"), "foto", s.photoUrl(main),
					"fotohomalyos", s.blurredUrl(main), "ido", e.time, "esem_olvasott", e.read ? 1 : 0,
					"nem", toInt(b.data.get("nem"), 0), "kepoldal", Store.shows(main, me) ? 2 : 1,
					"error_message", locked ? Store.SUBSCRIPTION_SCREEN : null));
			e.read = true;
		}
		r.add("adatok", items);
		return r;
	}

	private JsonObject favourite(JsonObject q, Account me) {
		Account b = other(q, me, "userid2");
		if (b == null) return err("A felhasználó nem elérhető.");
		Relation mine = s.rel(me.id, b.id);
		boolean mutual = s.peek(b.id, me.id).favourite != 0;
		if (num(q, "hozzaad", 0) != 1) {
			mine.favourite = 0;
			return o("eredmeny", "torolve", "kedvencevagy", mutual ? "igen" : "nem");
		}
		if (mine.favourite == 0) {
			mine.favourite = now();
			s.addEvent(b.id, me.id, mutual ? "match" : "fav");
			if (mutual) s.addEvent(me.id, b.id, "match");
		}
		return o("eredmeny", "hozzaadva", "kedvencevagy", mutual ? "igen" : "nem");
	}

	private JsonObject blockOrHide(JsonObject q, Account me, boolean block) {
		Account b = s.accounts.get(lng(q, "userid2"));
		if (b == null || b.id == me.id) return err("Nincs ilyen felhasználó.");
		Relation mine = s.rel(me.id, b.id);
		long value = num(q, "hozzaad", 0) == 1 ? now() : 0;
		if (block) mine.block = value;
		else mine.hide = value;
		return o();
	}

	private JsonObject report(JsonObject q, Account me) {
		if (s.accounts.get(lng(q, "userid2")) == null) return err("Nincs ilyen felhasználó.");
		JsonObject r = q.deepCopy();
		r.remove("token");
		r.addProperty("bejelento", me.id);
		s.reports.add(r);
		StubServer.log("Bejelentés: " + r);
		return o("eredmeny", "Köszönjük, a bejelentést rögzítettük.");
	}

	// ---- photos ----------------------------------------------------------------------------

	private JsonObject allPhotos(Account me) {
		JsonObject pictures = new JsonObject();
		Photo main = s.mainPhoto(me);
		for (Photo p : s.photosOf(me)) {
			pictures.add(String.valueOf(p.id), o("aktiv", 1, "keppath", s.photoUrl(p), "valasztott", p == main ? 1 : 0,
					"publikus", p.visible ? 1 : 0));
		}
		return o("kepek", pictures);
	}

	private JsonObject addPhoto(Account me, byte[] bytes, boolean main, boolean visible, float[] message, float[] profile) {
		try {
			if (bytes == null || ImageIO.read(new ByteArrayInputStream(bytes)) == null) return err("A feltöltött fájl nem kép.");
		} catch (Exception e) {
			return err("A feltöltött fájl nem kép.");
		}
		Photo p = new Photo();
		p.id = s.newSmallId();
		p.owner = me.id;
		p.bytes = bytes;
		p.visible = visible;
		p.messageRect = message;
		p.profileRect = profile;
		if (main) s.photosOf(me).forEach(x -> x.main = false);
		p.main = main;
		s.photos.put(p.id, p);
		s.tellFans(me, "foto");
		return o("siker", s.photoUrl(p), "kepid", p.id);
	}

	/** Imports a photo fetched from a URL (such as a social network's) with its two crops. */
	private JsonObject importPhoto(JsonObject q, Account me, byte[] fetched) {
		if (fetched == null) return err("A kép nem tölthető le.");
		return addPhoto(me, fetched, flag(q, "elsodleges"), flag(q, "publikus"), rect(obj(q, "message")), rect(obj(q, "profile")));
	}

	private static float[] rect(JsonObject r) {
		if (r == null) return null;
		return new float[]{decimal(r, "left"), decimal(r, "top"), decimal(r, "right"), decimal(r, "bottom")};
	}

	private static float decimal(JsonObject o, String key) {
		try {
			return Float.parseFloat(str(o, key));
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private JsonObject orderPhotos(JsonObject q, Account me) {
		JsonObject changes = obj(q, "tulajdonsag");
		if (changes == null) return err("Nincs megadva kép.");
		for (String id : changes.keySet()) {
			Photo p = s.photos.get(toInt(id, -1));
			if (p == null || p.owner != me.id) return err("Nincs ilyen kép.");
		}
		for (String id : changes.keySet()) {
			Photo p = s.photos.get(toInt(id, -1));
			switch (String.valueOf(str(changes, id))) {
				case "elsodleges": s.photosOf(me).forEach(x -> x.main = false); p.main = true; break;
				case "pub": p.visible = true; break;
				case "nempub": p.visible = false; break;
				case "torol": s.photos.remove(p.id); break;
				default: return err("Ismeretlen művelet.");
			}
		}
		return o();
	}

	private JsonObject recrop(JsonObject q, Account me) {
		Photo p = s.photos.get(num(q, "kepid", -1));
		if (p == null || p.owner != me.id) return err("Nincs ilyen kép.");
		if (obj(q, "message") != null) p.messageRect = rect(obj(q, "message"));
		if (obj(q, "profile") != null) p.profileRect = rect(obj(q, "profile"));
		return o();
	}

	// ---- settings and profile parts --------------------------------------------------------

	private JsonObject settings(Account me) {
		JsonObject r = o("vanelofizetese", me.paid ? 1 : 0);
		for (Map.Entry<String, Integer> e : me.settings.entrySet()) r.addProperty(e.getKey(), e.getValue());
		return r;
	}

	private JsonObject saveSettings(JsonObject q, Account me) {
		if (num(q, "uzenettovabbitaslevelbe", 0) == 1 && !me.paid) {
			return err("Ez a beállítás csak előfizetőknek érhető el.");
		}
		for (String key : Store.SETTINGS) {
			if (str(q, key) != null) me.settings.put(key, num(q, key, 0));
		}
		return o();
	}

	private JsonObject modifyEmail(JsonObject q, Account me) {
		String email = str(q, "emil");
		if (!validEmail(email)) return err("Érvénytelen e-mail cím.");
		Account holder = s.byEmail(email);
		if (holder != null && holder != me) return err("Ezzel az e-mail címmel már regisztráltak.");
		me.email = email;
		return o();
	}

	private JsonObject modifyPassword(JsonObject q, Account me) {
		if (me.password != null && !me.password.equals(str(q, "passeredeti"))) return err("A régi jelszó hibás.");
		String pass = str(q, "pass");
		if (pass == null || pass.length() < 4) return err("Az új jelszó legalább 4 karakter legyen.");
		me.password = pass;
		return o();
	}

	private JsonObject completeness(Account me) {
		JsonObject missing = new JsonObject();
		for (Map.Entry<String, String> e : s.missing(me).entrySet()) missing.addProperty(e.getKey(), e.getValue());
		return o("sz", s.percent(me), "szukseges", missing);
	}

	private JsonObject setTexts(JsonObject q, Account me) {
		if (q.has("kereszt") && empty(str(q, "kereszt"))) return err("A név nem lehet üres.");
		store(me, q, ABOUT_FIELDS);
		s.tellFans(me, "info");
		return o();
	}

	private JsonObject labels(JsonObject q, Account me) {
		JsonObject all = obj(profileData, "cimkek"), chosen = obj(q, "cimkek");
		if ("beallit".equals(str(q, "akcio")) && chosen != null) {
			me.labels.clear();
			for (String id : chosen.keySet()) {
				if (all.has(id)) me.labels.put(toInt(id, 0), num(chosen, id, 0));
			}
		}
		JsonObject mine = new JsonObject();
		for (Map.Entry<Integer, Integer> e : me.labels.entrySet()) mine.addProperty(String.valueOf(e.getKey()), e.getValue());
		return o("cimkek", all, "usercimkei", mine);
	}

	/** Each question's images are keyed 1..n; the URL names question and key. */
	private String imageUrl(int question, int image) {
		return s.baseUrl + "kep/" + question + "_" + image + ".png";
	}

	private JsonObject personalImages(JsonObject q, Account me) {
		JsonObject questions = obj(profileData, "jellemkepek"), chosen = obj(q, "jellemkepek");
		if ("beallit".equals(str(q, "akcio")) && chosen != null) {
			for (String question : chosen.keySet()) {
				if (!obj(obj(questions, question), "kepek").has(str(chosen, question))) return err("Ismeretlen kép.");
			}
			for (String question : chosen.keySet()) me.images.put(toInt(question, 0), num(chosen, question, 0));
		}
		JsonObject list = new JsonObject(), mine = new JsonObject();
		for (String question : questions.keySet()) {
			JsonObject pictures = new JsonObject();
			for (String image : obj(obj(questions, question), "kepek").keySet()) {
				pictures.addProperty(image, imageUrl(toInt(question, 0), toInt(image, 0)));
			}
			list.add(question, o("kerdes", str(obj(questions, question), "kerdes"), "kepek", pictures));
		}
		for (Map.Entry<Integer, Integer> e : me.images.entrySet()) mine.addProperty(String.valueOf(e.getKey()), e.getValue());
		return o("jellemkepek", list, "userjellemkepei", mine);
	}

	/** Colour of a personal-image option, for its placeholder picture. */
	String imageColour(int question, int image) {
		JsonObject options = obj(obj(obj(profileData, "jellemkepek"), String.valueOf(question)), "kepek");
		return options == null ? null : str(options, String.valueOf(image));
	}

	// ---- texts, help, subscription ---------------------------------------------------------

	private JsonObject welcomeTexts() {
		int members = 0;
		for (Account a : s.accounts.values()) if (a.statusz == Store.ACTIVE) members++;
		JsonObject list = new JsonObject();
		int n = 0;
		for (JsonElement text : texts.getAsJsonArray("cimlapszoveg")) {
			list.addProperty(String.valueOf(++n), text.getAsString().replace("{tagok}", String.valueOf(members)));
		}
		return o("cimlapszoveg", list);
	}

	String text(String name) {
		return str(texts, name);
	}

	private JsonObject feedback(JsonObject q, Account me) {
		if (empty(str(q, "szoveg"))) return err("Írd le, miben segíthetünk.");
		JsonObject f = q.deepCopy();
		f.remove("token");
		if (me != null) f.addProperty("felhasznalo", me.id);
		s.feedback.add(f);
		StubServer.log("Üzenet az ügyfélszolgálatnak: " + f);
		return o();
	}

	private JsonObject discount(JsonObject q, Account me) {
		JsonObject offer = obj(packages, "kedvezmeny");
		if (me.paid || offer == null || !str(offer, "kod").equals(str(q, "kedvezmenykod"))) {
			return err("Ez a kedvezmény nem érhető el.");
		}
		JsonObject r = offer.deepCopy();
		r.remove("kod");
		return r;
	}

	/**
	 * Records the attempt; no payment provider is reachable here, so none ever succeeds. A card
	 * payment with accepted terms gets a link to this server's page that says so.
	 */
	private JsonObject startPayment(JsonObject q, Account me) {
		int cvid = s.newSmallId();
		s.payments.put(cvid, new Object[]{me.id, str(q, "ftipus"), now()});
		JsonObject terms = obj(texts, "feltetelek");
		if ("bank".equals(str(q, "ftipus")) && num(q, "termsAccepted", -1) != 1) {
			return o("cvid", cvid, "siker", 0, "terms", terms,
					"hiba", num(q, "termsAccepted", -1) == 0 ? str(terms, "errorMessage") : null);
		}
		if ("bank".equals(str(q, "ftipus"))) {
			return o("cvid", cvid, "siker", 0, "parameterek", o("otpstartlink", s.baseUrl + "fizetes/" + cvid, "trid", String.valueOf(cvid)));
		}
		return o("cvid", cvid, "siker", 0, "hiba", "A fizetési szolgáltató nem érhető el, a fizetés nem indult el.");
	}

	private Object[] payment(int cvid, Account me) {
		Object[] p = s.payments.get(cvid);
		return p != null && (Long) p[0] == me.id ? p : null;
	}

	/** The SMS offer of the package given by tipus and lejarat: its keyword, number and price, and the shared texts. */
	private JsonObject smsPayment(JsonObject q) {
		for (Map.Entry<String, JsonElement> e : obj(packages, "csomagok").entrySet()) {
			JsonObject p = e.getValue().getAsJsonObject(), sms = obj(p, "sms");
			if (sms == null || num(p, "tipus", 0) != num(q, "tipus", -1) || num(p, "lejarat", 0) != num(q, "lejarat", -1)) continue;
			JsonObject r = obj(packages, "sms_szovegek").deepCopy();
			r.addProperty("dimocokulcssszo", str(sms, "dimocokulcssszo"));
			r.addProperty("dimocotelszam", str(sms, "dimocotelszam"));
			r.addProperty("dimocosmsar", toInt(str(sms, "ar").replace(" ", ""), 0));
			return o("sms", r);
		}
		return err("Ehhez a csomaghoz nincs SMS-es fizetés.");
	}

	/** Found by cvid or trid; never successful, and always with a text for the app's dialog. */
	private JsonObject paymentOutcome(JsonObject q, Account me) {
		int cvid = num(q, "cvid", toInt(str(q, "trid"), -1));
		if (payment(cvid, me) == null) return o("errmessage", "Nincs ilyen fizetés.", "sikeres", 0, "szoveg", "Nincs ilyen fizetés.");
		return o("cvid", cvid, "sikeres", 0, "folyamatban", 0, "ujraprobal", 0, "szoveg", "A fizetés nem történt meg.");
	}

	private JsonObject subscription(JsonObject q, Account me) {
		if (!me.paid) return o("hiba", "Nincs aktív előfizetésed.", "megujul", 3);
		if ("set".equals(str(q, "metodus"))) me.renew = "bekapcs".equals(str(q, "akcio")) ? 1 : 0;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
		String name = null;
		for (Map.Entry<String, JsonElement> e : obj(packages, "csomagok").entrySet()) {
			if (num(e.getValue().getAsJsonObject(), "tipus", 0) == 2 && name == null) name = str(e.getValue().getAsJsonObject(), "tipusnev");
		}
		return o("tipus", name, "lejarat", format.format(new Date(me.paidUntil * 1000L)), "fizmod", "kézi beállítás",
				"datum", format.format(new Date(me.paidSince * 1000L)), "osszeg", "0", "megujul", me.renew);
	}
}
