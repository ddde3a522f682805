/*
 * Turns one ProfileUserparams response into a list of Preferences rows and hands them to a
 * DataAdapter that draws them in a striped vertical RecyclerView. Each row pairs the user's own
 * value (search text) with the values they look for in a mate (location), formatted from lookup
 * tables of NamedApiItem subclasses. Each row also gets two icon values, chosen by checking a
 * row-specific key against the megfelelsz and megfelelek maps: a green check if the key is in a
 * megftomb map, a grey cross if it is in a nemfelelmegftomb map, otherwise the marker 2. The
 * constructor binds the views and must run before showProfile. The same click listener can then be
 * set on the title and on every row.
 */
package com.obbevex.randivonal.ui.profile.data;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.database.Alcohol;
import com.obbevex.randivonal.bo.database.BodyType;
import com.obbevex.randivonal.bo.database.Child;
import com.obbevex.randivonal.bo.database.Country;
import com.obbevex.randivonal.bo.database.Education;
import com.obbevex.randivonal.bo.database.Eye;
import com.obbevex.randivonal.bo.database.Food;
import com.obbevex.randivonal.bo.database.Hair;
import com.obbevex.randivonal.bo.database.Horoscope;
import com.obbevex.randivonal.bo.database.Job;
import com.obbevex.randivonal.bo.database.Language;
import com.obbevex.randivonal.bo.database.Marriage;
import com.obbevex.randivonal.bo.database.NamedApiItem;
import com.obbevex.randivonal.bo.database.Region;
import com.obbevex.randivonal.bo.database.Religion;
import com.obbevex.randivonal.bo.database.ReligionPractice;
import com.obbevex.randivonal.bo.database.Smoke;
import com.obbevex.randivonal.bo.database.Sport;
import com.obbevex.randivonal.bo.database.SportPractice;
import com.obbevex.randivonal.bo.database.Wage;
import com.obbevex.randivonal.bo.database.WantChild;
import com.obbevex.randivonal.bo.response.ProfileUserparams;
import com.obbevex.randivonal.condition.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Must be built from an Activity whose layout holds both bound view ids, since ButterKnife looks
 * the views up in that activity.
 */
public class DataLayout {
    /**
     * Created once in the constructor and reused, so each showProfile call replaces the rows
     * through setItems instead of swapping the adapter.
     */
    private final DataAdapter  adapter;
    @BindView(R.id.profile_item_data_root)
    RecyclerView recyclerView;
    @BindView(R.id.profile_item_data_title_root)
    LinearLayout titleRoot;
    /**
     * Application context kept from the constructor; formatLocation, formatDistanceOrLocation and
     * the list formatters use it, while the age, height, weight and sex formatters use the context
     * passed to them.
     */
    private          Context   context;

    public DataLayout(Activity activity) {
        // Binding has to come first: recyclerView and titleRoot stay null until it runs, and every
        // following line dereferences recyclerView.
        ButterKnife.bind(this, activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new DataAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new StripedItemDecoration(activity));
        // Nested scrolling is turned off so the list does not scroll on its own inside its parent.
        recyclerView.setNestedScrollingEnabled(false);
        context = activity.getApplicationContext();
    }

    /**
     * A null or empty note leaves the value unchanged; otherwise the note goes on a new line in
     * parentheses, e.g. value "A" and note "B" give "A\n(B)".
     */
    private String appendNote(String value, String note) {
        if (note != null && !note.isEmpty()) {
            value += "\n(" + note + ")";
        }
        return value;
    }

    /**
     * Picks one of three format strings by which bounds are non-null: only min "20" gives
     * profile_age_min with 20, both "20" and "30" give profile_age_both, only max gives
     * profile_age_max, and two nulls give an empty string. Empty strings count as set here, unlike
     * the null-or-empty checks used elsewhere.
     */
    private String formatAgeRange(Context context, String minVal, String maxVal) {
        if (minVal != null && maxVal == null) {
            return context.getString(R.string.profile_age_min, minVal);
        } else if (minVal != null && maxVal != null) {
            return context.getString(R.string.profile_age_both, minVal, maxVal);
        } else if (minVal == null && maxVal != null) {
            return context.getString(R.string.profile_age_max, maxVal);
        } else {
            return "";
        }
    }

    /**
     * Same three-way choice as formatAgeRange, using the height format strings; both bounds null
     * yields "".
     */
    private String formatHeightRange(Context context, String minVal, String maxVal) {
        if (minVal != null && maxVal == null) {
            return context.getString(R.string.profile_height_min, minVal);
        } else if (minVal != null && maxVal != null) {
            return context.getString(R.string.profile_height_both, minVal, maxVal);
        } else if (minVal == null && maxVal != null) {
            return context.getString(R.string.profile_height_max, maxVal);
        } else {
            return "";
        }
    }

    /**
     * Country key 1 is handled apart from all others. Inside it, region 1 uses the budapest
     * strings (with the city when one is given), region 0 falls back to the country's own name,
     * and any other region shows "city, region" or just the region. Any other country shows "city,
     * country" or just the country. Unknown keys resolve to "" through lookupName, so e.g. an
     * unknown region with city "X" gives "X, ".
     */
    private String formatLocation(int countryKey, int regionKey, String city) {
        if (countryKey == 1) {
            if (regionKey == 1) {
                if (city != null && !city.isEmpty()) {
                    return context.getString(R.string.location_budapest, city);
                }
                return context.getString(R.string.budapest);
            }
            else if (regionKey == 0) {
                return lookupName(countryKey, Country.class);
            }
            else {
                String regionName = lookupName(regionKey, Region.class);
                return city == null || city.isEmpty() ? regionName : city + ", " + regionName;
            }
        } else {
            String countryName = lookupName(countryKey, Country.class);
            return city == null || city.isEmpty() ? countryName : city + ", " + countryName;
        }
    }

    /**
     * When the preference is a distance, a null, empty or "-1" distance gives "" and any other
     * value fills data_distance. Otherwise the location fields are formatted like the user's own
     * location. For example, distance "-1" with isDistance true yields "", which can leave the row
     * without a preference.
     */
    private String formatDistanceOrLocation(boolean isDistance, String distance, int countryKey,
                                            int regionKey, String city) {
        return isDistance ?
                distance == null || distance.isEmpty() || "-1".equals(distance) ?
                        "" : context.getString(R.string.data_distance, distance) :
                formatLocation(countryKey, regionKey, city);
    }

    /**
     * Only kit 2 selects the man string; every other value, including 0 or unknown codes, falls
     * through to the woman string.
     */
    private String formatMateSex(Context context, int kit) {
        return kit == 2 ?
                context.getString(R.string.profile_mate_user_man) :
                context.getString(R.string.profile_mate_user_woman);
    }

    /**
     * Despite the parameter name, this serves any NamedApiItem subclass passed as aClass. A key
     * with no match yields "" instead of null, so callers can concatenate or display it directly.
     */
    private String lookupName(int countryKey, Class aClass) {
        NamedApiItem country = NamedApiItem.findFirstByApiKey(countryKey, aClass);
        return country != null ? country.getName() : "";
    }

    /**
     * Up to five selected ids are always listed by name. With more, howMany is one more than the
     * count of unselected items. When that is still below the selection size and not every item is
     * selected, the row lists the excluded names through profile_data_not. Example: 12 items and
     * 10 ids give howMany 3, and 3 < 10, so the excluded names are shown. With 12 items and 6 ids,
     * howMany is 7 and the selected names are listed. With 10 of 10 selected, the names are listed
     * too.
     */
    private String formatSelectedList(List<Integer> ids, List<? extends NamedApiItem> items) {
        if (ids.size() > 5) {
            //many items are selected
            int howMany = items.size() - ids.size() + 1;
            if (howMany < ids.size() && items.size() != ids.size()) {
                //not so many are missing
                return context.getString(R.string.profile_data_not,
                        NamedApiItem.joinNamesNotIn(ids, items));
            } else {
                return NamedApiItem.joinNamesOfIds(ids, items);
            }
        } else {
            return NamedApiItem.joinNamesOfIds(ids, items);
        }
    }

    /**
     * The name is split on " vagy ". A single part is returned as is; with several parts, nem 2
     * takes the second part and any other nem takes the first. A missing key yields "". This reads
     * the name without changing the stored item, unlike applyGenderedNames.
     */
    private String lookupGenderedName(int nem, int countryKey, Class aClass) {
        NamedApiItem country = NamedApiItem.findFirstByApiKey(countryKey, aClass);
        if (country != null) {
            String[] options = country.getName().split(" vagy ");
            return options.length == 1 ? options[0] :
                    nem == 2 ? options[1] : options[0];
        }
        return "";
    }

    /**
     * Uses the same more-than-five and howMany thresholds as formatSelectedList. The difference is
     * that every branch first rewrites the item names for nem through applyGenderedNames, so both
     * the selected and the excluded names come out in the chosen form.
     */
    private String formatGenderedList(int nem, List<Integer> ids, List<? extends NamedApiItem> items) {
        if (ids.size() > 5) {
            //many items are selected
            int howMany = items.size() - ids.size() + 1;
            if (howMany < ids.size() && items.size() != ids.size()) {
                //not so many are missing
                return context.getString(R.string.profile_data_not,
                        NamedApiItem.joinNamesNotIn(ids,
                                applyGenderedNames(nem, items)));
            } else {
                return NamedApiItem.joinNamesOfIds(ids,
                        applyGenderedNames(nem, items));
            }
        } else {
            return NamedApiItem.joinNamesOfIds(ids,
                    applyGenderedNames(nem, items));
        }
    }

    /**
     * Mirrors formatMateSex with the user's own strings: only kit 2 gives profile_user_man, all
     * other values give profile_user_woman.
     */
    private String formatUserSex(Context context, int kit) {
        return kit == 2 ?
                context.getString(R.string.profile_user_man) :
                context.getString(R.string.profile_user_woman);
    }

    /**
     * Null maps count as not containing the key, so a missing megfelelsz still yields a result. If
     * a key is in both maps, the check wins because the plus map is tested first. The value 2 is
     * returned when the key is in neither map.
     */
    private int fitIconFor(HashMap<String, Integer> plusIcon, HashMap<String, Integer> minusIcon,
                           String valueKey) {
        if (plusIcon != null && plusIcon.containsKey(valueKey)) {
            return R.drawable.ic_check_green_10dp;
        } else if (minusIcon != null && minusIcon.containsKey(valueKey)) {
            return R.drawable.ic_close_grey_10dp;
        } else {
            return 2;
        }
    }

    /**
     * Combines two keys, typically the lower and upper bound of a range. A hit in the plus map on
     * either key beats any minus hit. For example, pkortol only in the minus map and pkorig in the
     * plus map give the check icon. Neither key found gives 2.
     */
    private int fitIconForEither(HashMap<String, Integer> plusIcon, HashMap<String, Integer> minusIcon,
                           String valueKey, String valueKey2) {
        boolean pi1 = plusIcon != null && plusIcon.containsKey(valueKey);
        boolean pi2 = plusIcon != null && plusIcon.containsKey(valueKey2);
        boolean mi1 = minusIcon != null && minusIcon.containsKey(valueKey);
        boolean mi2 = minusIcon != null && minusIcon.containsKey(valueKey2);
        if (pi1 || pi2) {
            return R.drawable.ic_check_green_10dp;
        } else if (mi1 || mi2) {
            return R.drawable.ic_close_grey_10dp;
        } else {
            return 2;
        }
    }

    /**
     * Same three-way choice as the age and height formatters, using the weight format strings;
     * both bounds null yields "".
     */
    private String formatWeightRange(Context context, String minVal, String maxVal) {
        if (minVal != null && maxVal == null) {
            return context.getString(R.string.profile_weight_min, minVal);
        } else if (minVal != null && maxVal != null) {
            return context.getString(R.string.profile_weight_both, minVal, maxVal);
        } else if (minVal == null && maxVal != null) {
            return context.getString(R.string.profile_weight_max, maxVal);
        } else {
            return "";
        }
    }

    /**
     * Overwrites the name field of every item in the given list and returns that same list, so
     * callers see the change in their own objects. After one call no name still contains " vagy ",
     * so a later call with a different nem cannot recover the other form and leaves the names as
     * they are.
     */
    private List<? extends NamedApiItem> applyGenderedNames(int nem, List<? extends NamedApiItem> baseList) {
        //this internally modifies names of the items based on sex
        for (NamedApiItem item : baseList) {
            String[] options = item.getName().split(" vagy ");
            item.name = options.length == 1 ? options[0] :
                    nem == 2 ? options[1] : options[0];
        }
        return baseList;
    }

    /**
     * Exposes the list as a plain View, so callers can only do view-level work on it, such as
     * changing visibility or layout.
     */
    public View getRecyclerView() {
        return recyclerView;
    }

    /**
     * Builds the rows in a fixed order, so the order of the blocks below is the order on screen.
     * The sex and age rows are always added; every later row is added only if its built
     * Preferences reports isUnset() false. megfelelsz may be null and is checked before use, while
     * megfelelek is read directly in every row.
     */
    public void showProfile(Context context, ProfileUserparams userdata) {
        recyclerView.setVisibility(View.VISIBLE);
        titleRoot.setVisibility(View.VISIBLE);
        ArrayList<Preferences> dataItems = new ArrayList<>();
        //user
        Preferences.PreferencesBuilder pb = new Preferences.PreferencesBuilder();
        pb.withTitle(context.getString(R.string.profile_sex_label));
        // The own value comes from nem while the mate value comes from kit; both go through the
        // same only-2-is-man rule.
        pb.withSearchText(formatUserSex(context, userdata.nem));
        pb.withLocation(formatMateSex(context, userdata.kit));
        dataItems.add(pb.build());
        //age
        if (userdata.megfelelsz != null) {
            pb = new Preferences.PreferencesBuilder();
            pb.withTitle(context.getString(R.string.profile_age_label));
            pb.withSearchText(context.getString(R.string.profile_age, userdata.kor));
            pb.withLocation(
                    formatAgeRange(context, userdata.pkortol, userdata.pkorig));
            pb.withMaxAge(fitIconForEither(userdata.megfelelsz.megftomb, userdata.megfelelsz.nemfelelmegftomb, "pkortol", "pkorig"));
            pb.withMinAge(fitIconForEither(userdata.megfelelek.megftomb, userdata.megfelelek.nemfelelmegftomb, "pkortol", "pkorig"));
            dataItems.add(pb.build());
        } else {
            pb = new Preferences.PreferencesBuilder();
            pb.withTitle(context.getString(R.string.profile_age_label));
            pb.withSearchText(context.getString(R.string.profile_age, userdata.kor));
            pb.withLocation(
                    formatAgeRange(context, userdata.pkortol, userdata.pkorig));
            pb.withMaxAge(2);
            pb.withMinAge(fitIconForEither(userdata.megfelelek.megftomb, userdata.megfelelek.nemfelelmegftomb, "pkortol", "pkorig"));
            dataItems.add(pb.build());
        }
        //horoscope
        HashMap<String, Integer> szMegf = userdata.megfelelsz != null ? userdata.megfelelsz.megftomb : null;
        HashMap<String, Integer> szNemfelel = userdata.megfelelsz != null ? userdata.megfelelsz.nemfelelmegftomb : null;
        pb = new Preferences.PreferencesBuilder();
        pb.withTitle(context.getString(R.string.profile_horoscope_label));
        pb.withSearchText(lookupName(userdata.jegy, Horoscope.class));
        pb.withLocation(
                formatSelectedList(userdata.getHoroscope(), Horoscope.findAll()));
        pb.withMaxAge(fitIconFor(szMegf, szNemfelel, "ptjegy"));
        pb.withMinAge(fitIconFor(userdata.megfelelek.megftomb, userdata.megfelelek.nemfelelmegftomb, "ptjegy"));
        Preferences horoscope = pb.build();
        if (!horoscope.isUnset()) {
            dataItems.add(horoscope);
        }
        //location
        pb = new Preferences.PreferencesBuilder();
        pb.withTitle(context.getString(R.string.profile_location_label));
        pb.withSearchText(
                formatLocation(userdata.orszag, userdata.regio, userdata.varos));
        // isDistance decides whether the mate side shows a radius from ptavolsag or a place built
        // from porszag, pregio and pvaros.
        pb.withLocation(
                formatDistanceOrLocation(userdata.isDistance(), userdata.ptavolsag,
                        userdata.porszag, userdata.pregio, userdata.pvaros));
        pb.withMaxAge(fitIconFor(szMegf, szNemfelel, "plakhely"));
        pb.withMinAge(fitIconFor(userdata.megfelelek.megftomb, userdata.megfelelek.nemfelelmegftomb, "plakhely"));
        Preferences location = pb.build();
        if (!location.isUnset()) {
            dataItems.add(location);
        }
        //height
        pb = new Preferences.PreferencesBuilder();
        pb.withTitle(context.getString(R.string.profile_height_label));
        pb.withSearchText(context.getString(R.string.profile_height, userdata.magassag));
        pb.withLocation(
                formatHeightRange(context, userdata.pmagastol, userdata.pmagasig));
        pb.withMaxAge(fitIconForEither(szMegf, szNemfelel, "pmagastol", "pmagasig"));
        pb.withMinAge(fitIconForEither(userdata.megfelelek.megftomb, userdata.megfelelek.nemfelelmegftomb, "pmagastol", "pmagasig"));
        Preferences height = pb.build();
        if (!height.isUnset()) {
            dataItems.add(height);
        }
        //bodytype
        pb = new Preferences.PreferencesBuilder();
        pb.withTitle(context.getString(R.string.profile_bodytype_label));
        // The own body type is gendered by the user's nem, while the mate list on the next call is
        // gendered by kit, so each side uses the matching form.
        pb.withSearchText(lookupGenderedName(userdata.nem, userdata.alkat_2011, BodyType.class));
        // BodyType.findAll() items get their names rewritten in place by applyGenderedNames during
        // this call.
        pb.withLocation(
                formatGenderedList(userdata.kit, userdata.getBodyType(), BodyType.findAll()));
        pb.withMaxAge(fitIconFor(szMegf, szNemfelel, "ptalkat_2011"));
        pb.withMinAge(fitIconFor(userdata.megfelelek.megftomb, userdata.megfelelek.nemfelelmegftomb, "ptalkat_2011"));
        Preferences bodyType = pb.build();
        if (!bodyType.isUnset()) {
            dataItems.add(bodyType);
        }
        //weight
        pb = new Preferences.PreferencesBuilder();
        pb.withTitle(context.getString(R.string.profile_weight_label));
        // A null weight gives null search text rather than a formatted string, unlike the other
        // rows, which fall back to "".
        pb.withSearchText(userdata.suly != null ?
                context.getString(R.string.profile_weight, userdata.suly) : null);
        pb.withLocation(
                formatWeightRange(context, userdata.psulytol, userdata.psulyig));
        pb.withMaxAge(fitIconForEither(szMegf, szNemfelel, "psulytol", "psulyig"));
        pb.withMinAge(fitIconForEither(userdata.megfelelek.megftomb, userdata.megfelelek.nemfelelmegftomb, "psulytol", "psulyig"));
        Preferences weight = pb.build();
        if (!weight.isUnset()) {
            dataItems.add(weight);
        }
        //hair
        pb = new Preferences.PreferencesBuilder();
        pb.withTitle(context.getString(R.string.profile_hair_label));
        pb.withSearchText(lookupName(userdata.hajsz, Hair.class));
        pb.withLocation(
                formatSelectedList(userdata.getHair(), Hair.findAll()));
        pb.withMaxAge(fitIconFor(szMegf, szNemfelel, "pthajsz"));
        pb.withMinAge(fitIconFor(userdata.megfelelek.megftomb, userdata.megfelelek.nemfelelmegftomb, "pthajsz"));
        Preferences hair = pb.build();
        if (!hair.isUnset()) {
            dataItems.add(hair);
        }
        //eye
        pb = new Preferences.PreferencesBuilder();
        pb.withTitle(context.getString(R.string.profile_eye_label));
        pb.withSearchText(lookupName(userdata.szemsz, Eye.class));
        pb.withLocation(
                formatSelectedList(userdata.getEye(), Eye.findAll()));
        pb.withMaxAge(fitIconFor(szMegf, szNemfelel, "ptszemsz"));
        pb.withMinAge(fitIconFor(userdata.megfelelek.megftomb, userdata.megfelelek.nemfelelmegftomb, "ptszemsz"));
        Preferences eye = pb.build();
        if (!eye.isUnset()) {
            dataItems.add(eye);
        }
        //education
        pb = new Preferences.PreferencesBuilder();
        pb.withTitle(context.getString(R.string.profile_education_label));
        // A non-empty svegzettsegterulet is added under the education name in parentheses; the job
        // row below does the same with sfoglalkozasterulet.
        pb.withSearchText(
                appendNote(lookupName(userdata.svegzettseg, Education.class),
                        userdata.svegzettsegterulet));
        pb.withLocation(
                formatSelectedList(userdata.getEducation(), Education.findAll()));
        pb.withMaxAge(fitIconFor(szMegf, szNemfelel, "ptvegzettseg"));
        pb.withMinAge(fitIconFor(userdata.megfelelek.megftomb, userdata.megfelelek.nemfelelmegftomb, "ptvegzettseg"));
        Preferences edu = pb.build();
        if (!edu.isUnset()) {
            dataItems.add(edu);
        }
        //job
        pb = new Preferences.PreferencesBuilder();
        pb.withTitle(context.getString(R.string.profile_job_label));
        pb.withSearchText(
                appendNote(lookupName(userdata.sfoglalkozas, Job.class), userdata.sfoglalkozasterulet));
        pb.withLocation(
                formatSelectedList(userdata.getJob(), Job.findAll()));
        pb.withMaxAge(fitIconFor(szMegf, szNemfelel, "ptfoglalkozas"));
        pb.withMinAge(fitIconFor(userdata.megfelelek.megftomb, userdata.megfelelek.nemfelelmegftomb, "ptfoglalkozas"));
        Preferences work = pb.build();
        if (!work.isUnset()) {
            dataItems.add(work);
        }
        //wage
        pb = new Preferences.PreferencesBuilder();
        pb.withTitle(context.getString(R.string.profile_wage_label));
        // Wage, religion, religion practice, want-child, smoke, sport and sport practice fetch
        // their full lists through the class-specific getAll methods rather than findAll;
        // formatSelectedList handles both the same way.
        pb.withSearchText(
                lookupName(userdata.sjovedelem_2011, Wage.class));
        pb.withLocation(
                formatSelectedList(userdata.getWage(), Wage.getAllWages()));
        pb.withMaxAge(fitIconFor(szMegf, szNemfelel, "ptjovedelem_2011"));
        pb.withMinAge(fitIconFor(userdata.megfelelek.megftomb, userdata.megfelelek.nemfelelmegftomb, "ptjovedelem_2011"));
        Preferences wage = pb.build();
        if (!wage.isUnset()) {
            dataItems.add(wage);
        }
        //religion
        pb = new Preferences.PreferencesBuilder();
        pb.withTitle(context.getString(R.string.profile_religion_label));
        pb.withSearchText(
                lookupName(userdata.vallas, Religion.class));
        pb.withLocation(
                formatSelectedList(userdata.getReligion(), Religion.getAllReligions()));
        pb.withMaxAge(fitIconFor(szMegf, szNemfelel, "ptvallas"));
        pb.withMinAge(fitIconFor(userdata.megfelelek.megftomb, userdata.megfelelek.nemfelelmegftomb, "ptvallas"));
        Preferences religion = pb.build();
        if (!religion.isUnset()) {
            dataItems.add(religion);
        }
        //religionPractice
        pb = new Preferences.PreferencesBuilder();
        pb.withTitle(context.getString(R.string.profile_religionpractice_label));
        pb.withSearchText(
                lookupName(userdata.vallas_gyak, ReligionPractice.class));
        pb.withLocation(
                formatSelectedList(userdata.getReligionPractice(), ReligionPractice.getAllReligionPractices()));
        pb.withMaxAge(fitIconFor(szMegf, szNemfelel, "ptvallas_gyak"));
        pb.withMinAge(fitIconFor(userdata.megfelelek.megftomb, userdata.megfelelek.nemfelelmegftomb, "ptvallas_gyak"));
        Preferences religionPractice = pb.build();
        if (!religionPractice.isUnset()) {
            dataItems.add(religionPractice);
        }
        //motherLanguage
        pb = new Preferences.PreferencesBuilder();
        pb.withTitle(context.getString(R.string.profile_motherlanguage_label));
        pb.withSearchText(
                lookupName(userdata.nyelv_2011, Language.class));
        pb.withLocation(
                formatSelectedList(userdata.getMotherLanguage(), Language.findAll()));
        pb.withMaxAge(fitIconFor(szMegf, szNemfelel, "ptnyelv_2011"));
        pb.withMinAge(fitIconFor(userdata.megfelelek.megftomb, userdata.megfelelek.nemfelelmegftomb, "ptnyelv_2011"));
        Preferences motherLanguage = pb.build();
        if (!motherLanguage.isUnset()) {
            dataItems.add(motherLanguage);
        }
        //language
        pb = new Preferences.PreferencesBuilder();
        pb.withTitle(context.getString(R.string.profile_language_label));
        // The user may have several languages, so every matching name is looked up by key and
        // joined instead of the single lookup used for other rows.
        pb.withSearchText(
                NamedApiItem.joinNames(NamedApiItem.findAllByApiKeys(userdata.getLanguage(), Language.class)));
        // The mate side reads getMateLanguage, a list separate from the user's own getLanguage.
        pb.withLocation(
                formatSelectedList(userdata.getMateLanguage(), Language.findAll()));
        pb.withMaxAge(fitIconFor(szMegf, szNemfelel, "ptnyelv2_2011"));
        pb.withMinAge(fitIconFor(userdata.megfelelek.megftomb, userdata.megfelelek.nemfelelmegftomb, "ptnyelv2_2011"));
        Preferences language = pb.build();
        if (!language.isUnset()) {
            dataItems.add(language);
        }
        //marriage
        pb = new Preferences.PreferencesBuilder();
        pb.withTitle(context.getString(R.string.profile_marriage_label));
        // Marriage follows the same pattern as body type: own value gendered by nem, mate list
        // gendered by kit with names rewritten in place.
        pb.withSearchText(lookupGenderedName(userdata.nem, userdata.allapot_2011, Marriage.class));
        pb.withLocation(
                formatGenderedList(userdata.kit, userdata.getMarriage(), Marriage.findAll()));
        pb.withMaxAge(fitIconFor(szMegf, szNemfelel, "ptallapot_2011"));
        pb.withMinAge(fitIconFor(userdata.megfelelek.megftomb, userdata.megfelelek.nemfelelmegftomb, "ptallapot_2011"));
        Preferences marriage = pb.build();
        if (!marriage.isUnset()) {
            dataItems.add(marriage);
        }
        //child
        pb = new Preferences.PreferencesBuilder();
        pb.withTitle(context.getString(R.string.profile_child_label));
        pb.withSearchText(
                lookupName(userdata.gyermek_2011, Child.class));
        pb.withLocation(
                formatSelectedList(userdata.getChild(), Child.findAll()));
        pb.withMaxAge(fitIconFor(szMegf, szNemfelel, "ptgyermek_2011"));
        pb.withMinAge(fitIconFor(userdata.megfelelek.megftomb, userdata.megfelelek.nemfelelmegftomb, "ptgyermek_2011"));
        Preferences child = pb.build();
        if (!child.isUnset()) {
            dataItems.add(child);
        }
        //wantChild
        pb = new Preferences.PreferencesBuilder();
        pb.withTitle(context.getString(R.string.profile_wantchild_label));
        pb.withSearchText(
                lookupName(userdata.agyermek_2011, WantChild.class));
        pb.withLocation(
                formatSelectedList(userdata.getWantChild(), WantChild.getAllWantChildren()));
        pb.withMaxAge(fitIconFor(szMegf, szNemfelel, "ptagyermek_2011"));
        pb.withMinAge(fitIconFor(userdata.megfelelek.megftomb, userdata.megfelelek.nemfelelmegftomb, "ptagyermek_2011"));
        Preferences wantChild = pb.build();
        if (!wantChild.isUnset()) {
            dataItems.add(wantChild);
        }
        //smoke
        pb = new Preferences.PreferencesBuilder();
        pb.withTitle(context.getString(R.string.profile_smoke_label));
        pb.withSearchText(
                lookupName(userdata.dohanyzas, Smoke.class));
        pb.withLocation(
                formatSelectedList(userdata.getSmoke(), Smoke.getAllSmokes()));
        pb.withMaxAge(fitIconFor(szMegf, szNemfelel, "ptdohanyzas"));
        pb.withMinAge(fitIconFor(userdata.megfelelek.megftomb, userdata.megfelelek.nemfelelmegftomb, "ptdohanyzas"));
        Preferences smoke = pb.build();
        if (!smoke.isUnset()) {
            dataItems.add(smoke);
        }
        //alcohol
        pb = new Preferences.PreferencesBuilder();
        pb.withTitle(context.getString(R.string.profile_alcohol_label));
        pb.withSearchText(
                lookupName(userdata.ital, Alcohol.class));
        pb.withLocation(
                formatSelectedList(userdata.getAlcohol(), Alcohol.findAll()));
        pb.withMaxAge(fitIconFor(szMegf, szNemfelel, "ptital"));
        pb.withMinAge(fitIconFor(userdata.megfelelek.megftomb, userdata.megfelelek.nemfelelmegftomb, "ptital"));
        Preferences alcohol = pb.build();
        if (!alcohol.isUnset()) {
            dataItems.add(alcohol);
        }
        //food
        pb = new Preferences.PreferencesBuilder();
        pb.withTitle(context.getString(R.string.profile_food_label));
        pb.withSearchText(
                lookupName(userdata.etkezes, Food.class));
        pb.withLocation(
                formatSelectedList(userdata.getFood(), Food.findAll()));
        pb.withMaxAge(fitIconFor(szMegf, szNemfelel, "ptetkezes"));
        pb.withMinAge(fitIconFor(userdata.megfelelek.megftomb, userdata.megfelelek.nemfelelmegftomb, "ptetkezes"));
        Preferences food = pb.build();
        if (!food.isUnset()) {
            dataItems.add(food);
        }
        //sport
        pb = new Preferences.PreferencesBuilder();
        pb.withTitle(context.getString(R.string.profile_sport_label));
        // Like language, the user's own sports are a list of keys, joined into one string of
        // names; the mate side uses getMateSport.
        pb.withSearchText(
                NamedApiItem.joinNames(NamedApiItem.findAllByApiKeys(userdata.getSport(), Sport.class)));
        pb.withLocation(
                formatSelectedList(userdata.getMateSport(), Sport.getAllSports()));
        pb.withMaxAge(fitIconFor(szMegf, szNemfelel, "ptsport"));
        pb.withMinAge(fitIconFor(userdata.megfelelek.megftomb, userdata.megfelelek.nemfelelmegftomb, "ptsport"));
        Preferences sport = pb.build();
        if (!sport.isUnset()) {
            dataItems.add(sport);
        }
        //sportPractice
        pb = new Preferences.PreferencesBuilder();
        pb.withTitle(context.getString(R.string.profile_sportpractice_label));
        pb.withSearchText(
                lookupName(userdata.sportgyak, SportPractice.class));
        pb.withLocation(
                formatSelectedList(userdata.getSportPractice(), SportPractice.getAllSportPractices()));
        pb.withMaxAge(fitIconFor(szMegf, szNemfelel, "ptsportgyak"));
        pb.withMinAge(fitIconFor(userdata.megfelelek.megftomb, userdata.megfelelek.nemfelelmegftomb, "ptsportgyak"));
        Preferences sportPractice = pb.build();
        if (!sportPractice.isUnset()) {
            dataItems.add(sportPractice);
        }
        // The sex row is added unconditionally, so by this point the list holds at least that row.
        if (dataItems.size() > 0) {
            titleRoot.setVisibility(View.VISIBLE);
        }
        // Hands over the finished list in one call, so the adapter gets the whole set of rows
        // built by this call.
        adapter.setItems(dataItems);
    }

    /**
     * One listener serves both the title row and every data row, so taps on either reach the same
     * handler.
     */
    public void setTitleClickListener(View.OnClickListener listener) {
        titleRoot.setOnClickListener(listener);
        adapter.setOnItemClickListener(listener);
    }
}
