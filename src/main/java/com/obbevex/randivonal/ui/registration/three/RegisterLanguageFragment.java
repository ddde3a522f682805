/*
 * Lets the user pick a mother language and a set of other languages during registration. onCreate
 * builds one list from the stored settings and the adapter shows it. Save validates the list and
 * writes it back: the first chosen language becomes the mother language, and the enabled, unchosen
 * ones become the stored hobby ids. The back arrow leaves without saving.
 */
package com.obbevex.randivonal.ui.registration.three;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.condition.RegisterData;
import com.obbevex.randivonal.logic.UserDataHolder;
import com.obbevex.randivonal.bo.database.Language;
import com.obbevex.randivonal.bo.database.NamedApiItem;
import com.obbevex.randivonal.ui.adapter.multiselect.LanguageAdapter;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class RegisterLanguageFragment extends Fragment {

    /**
     * The user data is read from the singleton when the fragment is created; saveLanguageChoice
     * writes into it.
     */
    private RegisterData settings = UserDataHolder.getInstance().getUserData();

    /**
     * Built once in onCreate and handed to the adapter. Validation and saving read these same
     * Language objects, so they see whatever chosen and enabled state the list leaves on them.
     */
    private List<Language> languages;

    @BindView(R.id.register_step_three_language_list)
    RecyclerView languageRV;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    private Unbinder unbinder;


    private void setupLanguageList() {
        LanguageAdapter adapter = new LanguageAdapter(languages);
        languageRV.setLayoutManager(new LinearLayoutManager(requireContext(),
                RecyclerView.VERTICAL, false));
        languageRV.setAdapter(adapter);
    }

    private boolean validateMotherLanguage() {
        final int motherLanguage = Language.firstChosenApiKey(languages);
        // -1 is treated as no chosen language, which blocks saving with a snackbar.
        if (motherLanguage == -1) {
            showSnackbar(getString(R.string.register_language_error_motherlanguage));
            return false;
        }
        return true;
    }

    private void saveLanguageChoice() {
        final int motherLanguage = Language.firstChosenApiKey(languages);
        settings.setMotherLanguage(motherLanguage);
        // The mother language is chosen, so it is not among the unchosen keys and is never stored
        // as a hobby id.
        settings.setHobbyIds(Language.unchosenEnabledApiKeys(languages));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is ordered as follows: the stored mother language, enabled and chosen; then the
        // languages for the stored hobby ids, enabled; then all others. For example, mother 5 and
        // hobby ids 2 and 7 give 5, then 2 and 7, then every language except 2, 5 and 7.
        languages = new ArrayList<>();
        Language.chooseByApiKey(languages, settings.getMotherLanguage());
        List<Integer> chosenOnes = settings.getHobbyIds();
        List<Language> personalLanguages = Language.findByApiKeys(chosenOnes);
        Language.enableAll(personalLanguages);
        Language userMotherLanguage = NamedApiItem.findFirstByApiKey(settings.getMotherLanguage(), Language.class);
        if (userMotherLanguage != null) {
            userMotherLanguage.setEnabled(true);
            userMotherLanguage.setChosen(true);
            languages.add(userMotherLanguage);
        }
        languages.addAll(personalLanguages);
        // Adding the mother key makes findExcludingApiKeys leave it out as well. This adds to the
        // list that getHobbyIds returned.
        chosenOnes.add(settings.getMotherLanguage());
        List<Language> moreLanguages = Language.findExcludingApiKeys(chosenOnes);
        languages.addAll(moreLanguages);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_language_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupLanguageList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone. A new view binds them again in
        // onCreateView.
        unbinder.unbind();
    }


    @Override
    public void onStart() {
        super.onStart();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        firebaseAnalytics.setCurrentScreen(getActivity(), "Language chooser", null);
    }

    void showSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @OnClick(R.id.register_left_arrow)
    void onBackClicked() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.register_save)
    void onNextClicked() {
        // Saves and leaves only when a mother language is chosen; otherwise the screen stays open
        // with the error.
        if (validateMotherLanguage()) {
            saveLanguageChoice();
            getActivity().onBackPressed();
        }
    }
}
