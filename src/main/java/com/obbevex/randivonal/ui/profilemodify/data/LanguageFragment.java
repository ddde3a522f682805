/*
 * Shows the languages a profile can have, with the mother language first, and saves the user's
 * choice. onCreate builds the ordered languages list from the fragment arguments made by
 * createArguments. onCreateView binds the RecyclerView and hands that same list to a
 * LanguageAdapter, and the save menu item reads the chosen and enabled flags back from it. On save
 * the result goes to both the local Profile and the host's ModifyDataRequest, then the host is
 * notified and the screen is popped. The host activity must implement ModifyDataListener, and the
 * error path also needs it to be a ProfileModifyActivity.
 */
package com.obbevex.randivonal.ui.profilemodify.data;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.database.Language;
import com.obbevex.randivonal.bo.database.NamedApiItem;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.ui.adapter.multiselect.LanguageAdapter;
import com.obbevex.randivonal.ui.profilemodify.ProfileModifyActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class LanguageFragment extends Fragment {

    private Unbinder unbinder;
    /**
     * Built in onCreate in display order; the adapter and the save handler both work on this one
     * list.
     */
    private List<Language> languages;
    /**
     * Host activity, cast in onAttach; it supplies the shared request object that the save fills
     * in.
     */
    private ModifyDataListener listener;


    @BindView(R.id.register_step_three_language_list)
    RecyclerView languageRV;

    /**
     * A null mother language is stored as 1. The id list is stored as given and may be null, which
     * onCreate treats as empty.
     */
    public static Bundle createArguments(Integer motherLanguage,
                                         ArrayList<Integer> languageIds) {
        Bundle args = new Bundle();
        args.putInt("mother_language", motherLanguage != null ? motherLanguage : 1);
        args.putIntegerArrayList("languages", languageIds);
        return args;
    }

    private void setupRecyclerView() {
        LanguageAdapter adapter = new LanguageAdapter(languages);
        languageRV.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        languageRV.setAdapter(adapter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host does not implement ModifyDataListener.
        this.listener = (ModifyDataListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int motherLanguageApiKey = 1;
        ArrayList<Integer> languageIds = new ArrayList<>();
        Bundle bundle = getArguments();

        if (bundle != null) {
            motherLanguageApiKey = bundle.getInt("mother_language", 1);
            if (bundle.getIntegerArrayList("languages") != null) {
                // Copied so that adding the mother language key further down changes only this
                // copy, not the list held in the arguments.
                languageIds = new ArrayList<>(bundle.getIntegerArrayList("languages"));
            }
        }

        this.languages = new ArrayList<>();
        Language.chooseByApiKey(languages, motherLanguageApiKey);

        // This local list shadows the field. It holds the previously selected languages, which the
        // next line marks enabled before they are appended after the mother language.
        List<Language> languages = Language.findByApiKeys(languageIds);
        Language.enableAll(languages);

        Language motherLanguage = NamedApiItem.findFirstByApiKey(motherLanguageApiKey, Language.class);

        // The mother language comes first, then the selected languages, then all the others.
        if (motherLanguage != null) {
            motherLanguage.setEnabled(true);
            motherLanguage.setChosen(true);
            this.languages.add(motherLanguage);
        }
        this.languages.addAll(languages);

        // Adding the mother key makes the query below skip it as well as the selected ones, so no
        // language appears twice. Example: mother 5 and selected [3, 7] give the exclusion list
        // [3, 7, 5].
        languageIds.add(motherLanguageApiKey);

        this.languages.addAll(Language.findExcludingApiKeys(languageIds));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_modify_language_fragment, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        getActivity().setTitle(R.string.register_language_title);
        // Without this the save item inflated in onCreateOptionsMenu would not be shown.
        setHasOptionsMenu(true);

        setupRecyclerView();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            // -1 means no language in the list is marked chosen, and saving is refused. Otherwise
            // the chosen key is saved as the mother language.
            if (Language.firstChosenApiKey(languages) != -1) {
                // The remaining languages that are enabled but not chosen become the additional
                // language list.
                ArrayList<Integer> languageApiKeys = Language.unchosenEnabledApiKeys(languages);
                try {
                    Profile.load().saveLanguages(Language.firstChosenApiKey(languages), languageApiKeys);
                } catch (SQLException e) {
                    // A database failure is only logged; the request below is still updated and
                    // the screen still closes.
                    Timber.e(e, "Failed to save languages to database");
                }
                // The request gets the same mother key and additional ids that were just written
                // to the profile, the ids joined into one string.
                listener.getModifyDataRequest().nyelv_2011 = String.valueOf(Language.firstChosenApiKey(languages));
                listener.getModifyDataRequest().nyelv2_2011 = Language.joinIds(languageApiKeys);
                listener.notifyDataChanged();
                getActivity().onBackPressed();
            } else {
                ((ProfileModifyActivity) getActivity()).showMessage(getString(R.string.register_language_error_motherlanguage));
            }
            // The save event is consumed whether or not anything was saved.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(getActivity(),
                "Language",
                null);
    }
}
