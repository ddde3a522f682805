/*
 * Fills a profile section list with personality, home and free-time rows built from a
 * ProfileUserparams object. The constructor binds the list and title views, sets up a vertical
 * list with one adapter, and adds the divider decoration that reads that same adapter. bindItems
 * builds one list in a fixed order, with each section helper appending its rows and a leading
 * subtitle only when it added any, then hands the list to the adapter. The join helpers and
 * findLabel turn stored keys into display names for single rows.
 */
package com.obbevex.randivonal.ui.profile.personality;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.database.Hobby;
import com.obbevex.randivonal.bo.database.Home;
import com.obbevex.randivonal.bo.database.MusicStyle;
import com.obbevex.randivonal.bo.database.NamedApiItem;
import com.obbevex.randivonal.bo.database.Pets;
import com.obbevex.randivonal.bo.database.WantToLive;
import com.obbevex.randivonal.bo.response.ProfileUserparams;
import com.obbevex.randivonal.condition.NamedItem;
import com.obbevex.randivonal.menu.ClickableMenuItem;
import com.obbevex.randivonal.menu.DatabaseListItem;
import com.obbevex.randivonal.menu.MenuItem2;
import com.obbevex.randivonal.ui.adapter.ProfilePersonalityAdapter;

import java.util.ArrayList;
import java.util.List;

public class PersonalityLayout {
    /**
     * Filled by ButterKnife.bind in the constructor, so both views must exist in the activity's
     * layout before anything else here runs.
     */
    @BindView(R.id.profile_item_personality_root)
    RecyclerView recyclerView;
    @BindView(R.id.profile_item_personality_title)
    TextView title;

    /**
     * Created once and shared with the divider decoration, so the decoration reads the view types
     * of whatever items are set here.
     */
    private final ProfilePersonalityAdapter adapter;

    public PersonalityLayout(Activity activity) {
        ButterKnife.bind(this, activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        adapter = new ProfilePersonalityAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new PersonalityDividerDecoration(activity, adapter));

        title.setText(activity.getString(R.string.profile_presonality_title));

    }

    /**
     * Appends a free-time row for each non-empty or non-zero field, in a fixed order. Entry i of
     * the label array pairs with entry i of the integer array. Entry 0 of the integer array is
     * kept for the subtitle, and entry 0 of the labels is not read. Both arrays need at least
     * eight entries, and labels 2 and 4 to 7 must split on '/' into at least three parts, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    private void addFreetimeItems(Context context, List<MenuItem2> items, int arrayRef, int colorArrayRef, ProfileUserparams item) {
        String[] labels = context.getResources().getStringArray(arrayRef);
        int[] colors = context.getResources().getIntArray(colorArrayRef);
        // Remembers where this section starts so the subtitle can later be inserted in front of
        // its rows.
        int minIndex = items.size();
        boolean shouldBeAdd = false;
        if (item.f_zene_t_2011 != null && item.f_zene_t_2011.length != 0) {
            shouldBeAdd = true;
            items.add(new ClickableMenuItem(colors[1], labels[1], joinMusicStyles(item)));
        }
        if (item.f_zene_cs_2011 != 0) {
            shouldBeAdd = true;
            // A label is read as three '/'-separated parts. The second and third parts become the
            // first two NamedItem arguments, and the first part becomes the fourth. For a label
            // "a/b/c", the item gets b, c, the integer, a and the stored value.
            String[] text = labels[2].split("/");
            items.add(new NamedItem(text[1], text[2], colors[2], text[0], item.f_zene_cs_2011));
        }
        if (item.f_hobby_t != null && item.f_hobby_t.length != 0) {
            shouldBeAdd = true;
            items.add(new ClickableMenuItem(colors[3], labels[3], joinHobbies(item)));
        }
        if (item.f_nyaralas_cs_2011 != 0) {
            shouldBeAdd = true;
            String[] text = labels[4].split("/");
            items.add(new NamedItem(text[1], text[2], colors[4], text[0], item.f_nyaralas_cs_2011));
        }
        if (item.f_kivelutazol_cs_2011 != 0) {
            shouldBeAdd = true;
            String[] text = labels[5].split("/");
            items.add(new NamedItem(text[1], text[2], colors[5], text[0], item.f_kivelutazol_cs_2011));
        }
        if (item.f_moziban_cs_2011 != 0) {
            shouldBeAdd = true;
            String[] text = labels[6].split("/");
            items.add(new NamedItem(text[1], text[2], colors[6], text[0], item.f_moziban_cs_2011));
        }
        if (item.f_estenkent_cs_2011 != 0) {
            shouldBeAdd = true;
            String[] text = labels[7].split("/");
            items.add(new NamedItem(text[1], text[2], colors[7], text[0], item.f_estenkent_cs_2011));
        }
        // The section subtitle goes before the section's items, only if any were added
        if (shouldBeAdd) {
            // Inserting at minIndex shifts this section's rows to the right. With 3 earlier rows
            // and 2 added here, the subtitle lands at index 3 and the rows move to 4 and 5.
            items.add(minIndex, new MenuItem2(colors[0], context.getString(R.string.profile_presonality_subtitle_freetime)));
        }
    }


    /**
     * Follows the same pattern as the free-time section, with seven entries needed in each array.
     * The two list-backed rows show the name from findLabel, which is null when no record matches
     * the stored key.
     */
    private void addHomeItems(Context context, List<MenuItem2> items, int arrayRef, int colorArrayRef, ProfileUserparams item) {
        String[] labels = context.getResources().getStringArray(arrayRef);
        int[] colors = context.getResources().getIntArray(colorArrayRef);
        int minIndex = items.size();
        boolean shouldBeAdd = false;
        if (item.f_ihely_2011 != 0) {
            shouldBeAdd = true;
            items.add(new DatabaseListItem(23, colors[1], labels[1], findLabel(item.f_ihely_2011, WantToLive.class)));
        }
        if (item.f_eljossz_2011 != 0) {
            shouldBeAdd = true;
            items.add(new DatabaseListItem(22, colors[2], labels[2], findLabel(item.f_eljossz_2011, Home.class)));
        }
        if (item.f_eljossz_cs_2011 != 0) {
            shouldBeAdd = true;
            String[] text = labels[3].split("/");
            items.add(new NamedItem(text[1], text[2], colors[3], text[0], item.f_eljossz_cs_2011));
        }
        if (item.f_konyha_cs_2011 != 0) {
            shouldBeAdd = true;
            String[] text = labels[4].split("/");
            items.add(new NamedItem(text[1], text[2], colors[4], text[0], item.f_konyha_cs_2011));
        }
        if (item.f_haziall_cs_2011 != 0) {
            shouldBeAdd = true;
            String[] text = labels[5].split("/");
            items.add(new NamedItem(text[1], text[2], colors[5], text[0], item.f_haziall_cs_2011));
        }
        // The check reads the array field, while the row text is built from getPets() through
        // joinPets.
        if (item.f_haziall_t_2011 != null && item.f_haziall_t_2011.length != 0) {
            shouldBeAdd = true;
            items.add(new ClickableMenuItem(colors[6], labels[6], joinPets(item)));
        }
        if (shouldBeAdd) {
            items.add(minIndex, new MenuItem2(colors[0], context.getString(R.string.profile_presonality_subtitle_home)));
        }
    }

    /**
     * Every personality row is a '/'-split NamedItem row, added only when its stored value is
     * non-zero. Both arrays need eight entries, and entry 0 of the integer array is used for the
     * subtitle.
     */
    private void addPersonalityItems(Context context, List<MenuItem2> items, int arrayRef, int colorArrayRef, ProfileUserparams item) {
        String[] labels = context.getResources().getStringArray(arrayRef);
        int[] colors = context.getResources().getIntArray(colorArrayRef);
        int minIndex = items.size();
        boolean shouldBeAdd = false;
        if (item.f_humor_cs_2011 != 0) {
            shouldBeAdd = true;
            String[] text = labels[1].split("/");
            items.add(new NamedItem(text[1], text[2], colors[1], text[0], item.f_humor_cs_2011));
        }
        if (item.f_talalkozo_cs_2011 != 0) {
            shouldBeAdd = true;
            String[] text = labels[2].split("/");
            items.add(new NamedItem(text[1], text[2], colors[2], text[0], item.f_talalkozo_cs_2011));
        }
        if (item.f_penz_cs_2011 != 0) {
            shouldBeAdd = true;
            String[] text = labels[3].split("/");
            items.add(new NamedItem(text[1], text[2], colors[3], text[0], item.f_penz_cs_2011));
        }
        if (item.f_oltozkodes_cs_2011 != 0) {
            shouldBeAdd = true;
            String[] text = labels[4].split("/");
            items.add(new NamedItem(text[1], text[2], colors[4], text[0], item.f_oltozkodes_cs_2011));
        }
        if (item.f_tarsasag_cs_2011 != 0) {
            shouldBeAdd = true;
            String[] text = labels[5].split("/");
            items.add(new NamedItem(text[1], text[2], colors[5], text[0], item.f_tarsasag_cs_2011));
        }
        if (item.f_idobeosztas_cs_2011 != 0) {
            shouldBeAdd = true;
            String[] text = labels[6].split("/");
            items.add(new NamedItem(text[1], text[2], colors[6], text[0], item.f_idobeosztas_cs_2011));
        }
        if (item.f_munka_cs_2011 != 0) {
            shouldBeAdd = true;
            String[] text = labels[7].split("/");
            items.add(new NamedItem(text[1], text[2], colors[7], text[0], item.f_munka_cs_2011));
        }
        if (shouldBeAdd) {
            items.add(minIndex, new MenuItem2(colors[0], context.getString(R.string.profile_presonality_subtitle_personality)));
        }
    }

    /**
     * Returns the name of the first record of the given type whose API key equals id, or null when
     * none matches. The raw Class is passed through to the lookup unchanged.
     */
    private String findLabel(int id, Class clazz) {
        NamedApiItem item = NamedApiItem.findFirstByApiKey(id, clazz);
        return item != null ? item.getName() : null;
    }

    /**
     * Joins the hobby names found for the profile's hobby keys with ", ", in the order
     * findByApiKeys returns them.
     */
    private String joinHobbies(ProfileUserparams profileUserparams) {
        StringBuilder inner = new StringBuilder();
        List<Hobby> list = Hobby.findByApiKeys(profileUserparams.getHobbies());
        for (Hobby item : list) {
            inner.append(item.getName());
            inner.append(", ");
        }
        // Drops the trailing comma and space left by the loop: for names A and B the builder holds
        // "A, B, " and becomes "A, B". With no matches the builder stays empty, and the empty
        // string is returned.
        if (inner.length() > 0) {
            inner.deleteCharAt(inner.length() - 1);
            inner.deleteCharAt(inner.length() - 1);
        }
        return inner.toString();
    }

    /**
     * Joins the same way as joinHobbies, over the music style names for the profile's music style
     * keys.
     */
    private String joinMusicStyles(ProfileUserparams profileUserparams) {
        StringBuilder inner = new StringBuilder();
        List<MusicStyle> list = MusicStyle.findByApiKeys(profileUserparams.getMusicStyles());
        for (MusicStyle item : list) {
            inner.append(item.getName());
            inner.append(", ");
        }
        if (inner.length() > 0) {
            inner.deleteCharAt(inner.length() - 1);
            inner.deleteCharAt(inner.length() - 1);
        }
        return inner.toString();
    }

    /**
     * Joins the same way as joinHobbies, over the pet names for the profile's pet keys.
     */
    private String joinPets(ProfileUserparams profileUserparams) {
        StringBuilder inner = new StringBuilder();
        List<Pets> list = Pets.findByApiKeys(profileUserparams.getPets());
        for (Pets item : list) {
            inner.append(item.getName());
            inner.append(", ");
        }
        if (inner.length() > 0) {
            inner.deleteCharAt(inner.length() - 1);
            inner.deleteCharAt(inner.length() - 1);
        }
        return inner.toString();
    }

    /**
     * Builds the rows in the order personality, home, free time, then passes them to the adapter.
     * The capacity of 22 is only a starting size, and the list grows past it if needed.
     */
    public void bindItems(Context context, ProfileUserparams userparams) {
        List<MenuItem2> items = new ArrayList<>(11 * 2);
        addPersonalityItems(context, items, R.array.personality_hints, R.array.personality_view_types, userparams);
        addHomeItems(context, items, R.array.home_hints, R.array.home_view_types, userparams);
        addFreetimeItems(context, items, R.array.freetime_hints, R.array.freetime_view_types, userparams);
        // With no rows, the adapter, title and list are left as they were. Nothing here hides the
        // title or the list, so their visibility only ever changes to visible.
        if (items.size() > 0) {
            adapter.setItems(items);
            title.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One listener receives clicks on the adapter's rows and on the section title, so it must tell
     * the two sources apart itself.
     */
    public void setClickListener(View.OnClickListener listener) {
        adapter.setOnItemClickListener(listener);
        title.setOnClickListener(listener);

    }

}
