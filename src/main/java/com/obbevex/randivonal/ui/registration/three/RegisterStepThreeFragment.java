/*
 * Third registration step: shows and edits free-text about and motto fields, a height slider and
 * several single-choice profile attributes, all kept in the shared RegisterData from
 * UserDataHolder. onCreateView binds the views, and then each update method reloads its option
 * list from its database lookup and restores earlier choices into the widgets. Selection dialogs
 * write the picked api_key straight into RegisterData, while motto, about and height are copied in
 * only by saveForm. The next button validates, saves and posts a FullRegisterRequest; a successful
 * response opens the completion screen and finishes the activity.
 */
package com.obbevex.randivonal.ui.registration.three;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.AppPreferences;
import com.obbevex.randivonal.logic.UserDataHolder;
import com.obbevex.randivonal.bo.database.BodyType;
import com.obbevex.randivonal.bo.database.Child;
import com.obbevex.randivonal.bo.database.Education;
import com.obbevex.randivonal.bo.database.Language;
import com.obbevex.randivonal.bo.database.Marriage;
import com.obbevex.randivonal.bo.database.Smoke;
import com.obbevex.randivonal.bo.database.WantChild;
import com.obbevex.randivonal.bo.database.NamedApiItem;
import com.obbevex.randivonal.bo.request.FullRegisterRequest;
import com.obbevex.randivonal.bo.response.RegisterResponse;
import com.obbevex.randivonal.condition.RegisterData;
import com.obbevex.randivonal.ui.FragmentTransactions;
import com.obbevex.randivonal.ui.regcompleted.RegCompletedActivity;
import com.obbevex.randivonal.ui.view.SelectDialog;
import com.appyvet.rangebar.RangeBar;
import com.google.firebase.analytics.FirebaseAnalytics;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

import rx.schedulers.Schedulers;

import timber.log.Timber;
import com.obbevex.randivonal.bl.api.ApiProvider;

/**
 * Retained across configuration changes (see onCreate), so the non-view fields below outlive the
 * bound views.
 */
public class RegisterStepThreeFragment extends Fragment {

    @BindView(R.id.register_step_three_about)
    EditText about;
    @BindView(R.id.register_step_three_about_chars)
    TextView aboutCharLimit;
    @BindView(R.id.register_step_three_about_error)
    TextView aboutError;

    @BindView(R.id.height) RangeBar height;
    @BindView(R.id.register_step_three_height_label) TextView heightTV;

    @BindView(R.id.register_step_three_marriage)
    TextView marriage;
    @BindView(R.id.register_step_three_child)
    TextView child;
    @BindView(R.id.register_step_three_wantchild)
    TextView wantChild;
    @BindView(R.id.register_step_three_language)
    TextView language;
    @BindView(R.id.register_step_three_bodytype)
    TextView bodyType;
    @BindView(R.id.register_step_three_bodytype_label)
    TextView bodyTypeLabel;
    @BindView(R.id.register_step_three_bodytype_error)
    TextView bodyTypeError;
    @BindView(R.id.register_step_three_education)
    TextView education;
    @BindView(R.id.register_step_three_education_label)
    TextView educationLabel;
    @BindView(R.id.register_step_three_education_error)
    TextView educationError;
    @BindView(R.id.register_step_three_smoke)
    TextView smoke;
    @BindView(R.id.register_step_three_smoke_error)
    TextView smokeError;
    @BindView(R.id.register_step_three_smoke_label)
    TextView smokeLabel;
    @BindView(R.id.register_step_three_motto)
    EditText motto;
    @BindView(R.id.register_step_three_motto_chars)
    TextView mottoCharLimit;

    @BindView(R.id.register_step_three_main_content)
    ScrollView scrollView;

    /**
     * Option lists filled by the update methods during onCreateView. A dialog click at position i
     * reads element i of the matching list, so the dialog's names must come from the same list in
     * the same order.
     */
    private List<? extends NamedApiItem> marriages;
    private List<? extends NamedApiItem> children;
    private List<? extends NamedApiItem> wantChildren;
    private List<? extends NamedApiItem> bodyTypes;
    private List<? extends NamedApiItem> educations;
    private List<? extends NamedApiItem> smokes;

    /**
     * Obtained once in the constructor from the UserDataHolder singleton. Every selection and
     * saveForm write into this object, and the registration request is built from it.
     */
    private RegisterData registrationData;

    /**
     * Returned by ButterKnife.bind; onDestroyView releases the bound views through it.
     */
    private Unbinder unbinder;

    public RegisterStepThreeFragment() {
        registrationData = UserDataHolder.getInstance().getUserData();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with registrationData and the option lists, across configuration
        // changes; only the view is rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.register_step_three_fragment, container, false);
        // Binding must come before the update calls, which use the bound views. The text listeners
        // are active from here on, so the setText calls in updateAbout and updateMotto also fire
        // onAboutChanged and onMottoChanged.
        unbinder = ButterKnife.bind(this, view);
        setupHeightBar();
        updateMarriage();
        updateChild();
        updateWantChild();
        updateBodyType();
        updateEducation();
        updateSmoke();
        updateMotto();
        updateAbout();
        updateLanguage(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields no longer refer to live views, which is why
        // onMottoFocusChange checks for null.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(getActivity(), "Register step three", null);
    }

    /**
     * Fifty characters is the minimum length for a non-empty about text. Below it the counter
     * shows the current length, and an error left by validateForm is hidden as soon as the user
     * types. At 50 or more the counter is removed with GONE. For example, 49 characters show the
     * counter with 49, and typing the 50th hides it.
     */
    @OnTextChanged(value = R.id.register_step_three_about, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onAboutChanged(CharSequence text, int start, int before, int count) {
        if (text.length() < 50) {
            if (aboutCharLimit.getVisibility() != View.VISIBLE) {
                aboutCharLimit.setVisibility(View.VISIBLE);
            }

            aboutCharLimit.setText(getString(R.string.register_about_character_limit, text.length()));
            if (aboutError.getVisibility() == View.VISIBLE) {
                aboutError.setVisibility(View.GONE);
            }
        } else if (aboutCharLimit.getVisibility() == View.VISIBLE) {
            aboutCharLimit.setVisibility(View.GONE);
        }

    }

    /**
     * The motto counter is shown only while the field has focus; INVISIBLE keeps its space in the
     * layout.
     */
    @OnFocusChange(R.id.register_step_three_motto)
    void onMottoFocusChange(final View view, final boolean hasFocus) {
        if (mottoCharLimit != null) mottoCharLimit.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The count is updated even while the counter is hidden, so it is current when focus returns.
     */
    @OnTextChanged(value = R.id.register_step_three_motto, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onMottoChanged(CharSequence text, int start, int before, int count) {
        mottoCharLimit.setText(getString(R.string.register_motto_character_limit, text.length()));
    }

    @OnClick(R.id.register_step_three_about_info)
    void onAboutInfoClicked() {
        App.hideKeyboardFromActivity(requireContext());
        FragmentTransactions.replaceWithSlideAndBackStack(getActivity().getSupportFragmentManager(), R.id.fragment_container, new AboutInfoFragment());
    }

    /**
     * Typed motto, about and height exist only in the widgets until saveForm copies them. Saving
     * first lets updateMotto, updateAbout and setupHeightBar restore them when this view is
     * rebuilt after returning from the language screen.
     */
    @OnClick(R.id.register_step_three_language)
    void onLanguageClicked() {
        saveForm();
        App.hideKeyboardFromActivity(requireContext());
        FragmentTransactions.replaceWithSlideAndBackStack(getActivity().getSupportFragmentManager(), R.id.fragment_container, new RegisterLanguageFragment());
    }

    /**
     * A mother language of -1 means none has been chosen: the label is hidden and the field text
     * is left as it is. Otherwise the text lists the mother language with the (anyanyelv) suffix,
     * then the languages found for the keys from getHobbyIds, comma separated. For example, mother
     * X and others A and B give "X(anyanyelv), A, B". If no entity is found for the mother
     * language key, only the other languages are listed.
     */
    private void updateLanguage(final View view) {
        final TextView labelLayout = (TextView) view.findViewById(R.id.register_step_three_language_label);

        if (registrationData.getMotherLanguage() == -1) {
            labelLayout.setVisibility(View.INVISIBLE);
            return;
        } else labelLayout.setVisibility(View.VISIBLE);

        final List<Integer> values = registrationData.getHobbyIds();
        final int motherLanguage = registrationData.getMotherLanguage();

        final List<Language> languages = Language.findByApiKeys(values);

        final StringBuilder languageNamesBuilder = new StringBuilder();

        final Language motherLanguageEntity = NamedApiItem.findFirstByApiKey(motherLanguage, Language.class);
        if (motherLanguageEntity != null) {
            languageNamesBuilder.append(motherLanguageEntity.name);
            languageNamesBuilder.append("(anyanyelv)");
            // The separator after the mother language is needed only when other names follow.
            if (!languages.isEmpty()) languageNamesBuilder.append(", ");
        }

        final int size = languages.size();
        for (int i = 0; i < size; i++) {
            languageNamesBuilder.append(languages.get(i).name);
            // No comma is added after the last name.
            if (i < size - 1) languageNamesBuilder.append(", ");
        }

        language.setText(languageNamesBuilder.toString());
    }

    /**
     * Copies the three values held only by widgets into registrationData. Both the next button and
     * the language navigation call this before leaving the form.
     */
    private void saveForm() {
        // Pin index 0 corresponds to 139, the "below 140 cm" value
        registrationData.setMottoAboutHeight(motto.getText().toString(), about.getText().toString(), height.getRightIndex() + 139);
    }

    /**
     * Saving happens only after validation passes, so a rejected form leaves the motto, about and
     * height in registrationData unchanged.
     */
    @OnClick(2131297170)
    void onNextClicked() {
        if (validateForm()) {
            saveForm();
            submitRegistration();
        }
    }

    /**
     * Checks run in screen order and stop at the first failure, which shows that field's error and
     * scrolls to it. An empty about text passes, and 1 to 49 characters fail. Each of the three
     * selections fails while its stored value is still the -1 default.
     */
    private boolean validateForm() {
        if (about.getText().length() > 0 && about.getText().length() < 50) {
            aboutError.setVisibility(View.VISIBLE);
            scrollToView(about);
            return false;
        }

        if (registrationData.getBodytype() == -1) {
            bodyTypeError.setVisibility(View.VISIBLE);
            scrollToView(bodyType);
            return false;
        }

        if (registrationData.getSmoking() == -1) {
            smokeError.setVisibility(View.VISIBLE);
            scrollToView(smoke);
            return false;
        }

        if (registrationData.getDrinking() == -1) {
            educationError.setVisibility(View.VISIBLE);
            scrollToView(education);
            return false;
        }

        return true;
    }

    private void scrollToView(View view) {
        // Scrolls vertically to the field's top as given by getTop, which is measured from the
        // field's parent view.
        scrollView.smoothScrollTo(0, view.getTop());
    }

    private void submitRegistration() {
        final ApiProvider apiProvider = ApiProvider.getInstance();
        final String deviceToken = AppPreferences.getInstance().getToken();

        // The device token from AppPreferences is sent together with the collected registration
        // data.
        final FullRegisterRequest registerRequest = new FullRegisterRequest(deviceToken, registrationData);

        // The network call runs on the io scheduler and its results arrive on the main thread, so
        // the handlers below may touch views and start activities.
        apiProvider.getApi().register(registerRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RegisterResponse>() {
                    @Override
                    public void onNext(RegisterResponse registerResponse) {
                        // On an unsuccessful response, errarray is passed to Timber.w and the user
                        // stays on this screen.
                        if (registerResponse.isSuccessful()) {
                            Timber.d("Registration is successful");
                            openCompletedScreen();
                        } else {
                            Timber.w(registerResponse.errarray.toString());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Releases the subscription once the response has been handled.
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable, "Failed to resend activation email");
                    }
                });
    }

    private void openCompletedScreen() {
        // The terms flag from registrationData is passed on to the completion screen.
        startActivity(RegCompletedActivity.newIntent(requireContext(), registrationData.isTermsAccepted()));
        App.hideKeyboardFromActivity(requireContext());
        // Finishing the hosting activity removes the registration flow from the back stack, so
        // pressing back does not return to this form.
        getActivity().finish();
    }

    /**
     * Restores the about text and its counter; setting the text also triggers onAboutChanged. With
     * saved text under 50 characters the counter shows its length, and at 50 or more it is made
     * INVISIBLE. With no saved text the counter shows 0.
     */
    private void updateAbout() {
        if (registrationData.getAbout() != null && !registrationData.getAbout().isEmpty()) {
            about.setText(registrationData.getAbout());
            aboutCharLimit.setText(getString(R.string.register_about_character_limit, registrationData.getAbout().length()));
            if (about.getText().length() < 50) {
                aboutCharLimit.setVisibility(View.VISIBLE);
            } else {
                aboutCharLimit.setVisibility(View.INVISIBLE);
            }

        } else {
            aboutCharLimit.setVisibility(View.VISIBLE);
            aboutCharLimit.setText(getString(R.string.register_about_character_limit, 0));
        }
    }

    /**
     * Restores the motto and sets its counter to the saved length, or to 0 when none is saved.
     * Visibility is left to onMottoFocusChange.
     */
    private void updateMotto() {
        if (registrationData.getMotto() != null && !registrationData.getMotto().isEmpty()) {
            motto.setText(registrationData.getMotto());
            mottoCharLimit.setText(getString(R.string.register_motto_character_limit, registrationData.getMotto().length()));
        } else {
            mottoCharLimit.setText(getString(R.string.register_motto_character_limit, 0));
        }
    }

    /**
     * The dialog lists the marriage names after AlternativeTextUtils.pickAlternatives is applied
     * with the stored sex. The clicked position picks the api_key from marriages, and the field
     * shows the text of the clicked row.
     */
    @OnClick(R.id.register_step_three_marriage)
    void showMarriageList() {
        final int sex = registrationData.getSex();
        final List<String> names = NamedApiItem.namesOf(marriages);
        com.obbevex.randivonal.logic.AlternativeTextUtils.pickAlternatives(sex, names);

        final SelectDialog dialog = new SelectDialog(requireContext(), getString(R.string.registration_marriage), names);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                registrationData.setMarriage(marriages.get(i).api_key);
                // The row view is cast to TextView, so this relies on SelectDialog rows being
                // TextViews.
                marriage.setText(((TextView) view).getText());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Stores the api_key of the clicked child option and shows its text. This field has no error
     * or label to update.
     */
    @OnClick(R.id.register_step_three_child)
    void showChildList() {
        final SelectDialog dialog = new SelectDialog(requireContext(), getString(R.string.registration_child), NamedApiItem.namesOf(children));
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                registrationData.setChild(children.get(i).api_key);
                child.setText(((TextView) view).getText());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.register_step_three_wantchild)
    void showWantChildList() {
        final SelectDialog dialog = new SelectDialog(requireContext(), getString(R.string.registration_want_child), NamedApiItem.namesOf(wantChildren));
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                registrationData.setWantChild(wantChildren.get(i).api_key);
                wantChild.setText(((TextView) view).getText());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opening the dialog clears a body type error left by validateForm. The picked api_key is
     * stored, and the label above the field is shown once a value exists.
     */
    @OnClick(R.id.register_step_three_bodytype)
    void showBodyTypeList() {
        final int sex = registrationData.getSex();
        final List<String> names = NamedApiItem.namesOf(bodyTypes);

        com.obbevex.randivonal.logic.AlternativeTextUtils.pickAlternatives(sex, names);

        if (bodyTypeError.getVisibility() == View.VISIBLE) {
            bodyTypeError.setVisibility(View.GONE);
        }

        final SelectDialog dialog = new SelectDialog(requireContext(), getString(R.string.registration_bodytype), names);

        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                registrationData.setBodytype(bodyTypes.get(i).api_key);
                bodyType.setText(((TextView) view).getText());
                bodyTypeLabel.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reloads the body type list and, if one was chosen, shows its name. A name that equals
     * "molett vagy mackós", ignoring case, is split on " vagy " and only one part is shown: the
     * second part when getSex returns 2, otherwise the first.
     */
    private void updateBodyType() {
        bodyTypes = BodyType.findAll();
        if (registrationData.getBodytype() != -1) {
            final String name = NamedApiItem.nameForApiKey(registrationData.getBodytype(), bodyTypes);
            if ("molett vagy mackós".equalsIgnoreCase(name)) {
                int index = (registrationData.getSex() == 2) ? 1 : 0;
                bodyType.setText(name.split(" vagy ")[index]);
            } else {
                bodyType.setText(name);
            }
            bodyTypeLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads the marriage list and restores a saved choice. A name that equals "hajadon vagy
     * nőtlen", ignoring case, is split on " vagy ": the second part is shown when getSex returns
     * 2, otherwise the first.
     */
    private void updateMarriage() {

        marriages = Marriage.findAll();
        if (registrationData.getMarriage() != -1) {
            final String name = NamedApiItem.nameForApiKey(registrationData.getMarriage(), marriages);
            if ("hajadon vagy nőtlen".equalsIgnoreCase(name)) {
                int index = (registrationData.getSex() == 2) ? 1 : 0;
                marriage.setText(name.split(" vagy ")[index]);
            } else {
                marriage.setText(name);
            }
        }
    }

    /**
     * Reloads the child options and shows the saved choice; -1 means none has been chosen and
     * leaves the field as laid out.
     */
    private void updateChild() {
        children = Child.findAll();
        if (registrationData.getChild() != -1) {
            child.setText(NamedApiItem.nameForApiKey(registrationData.getChild(), children));
        }
    }

    /**
     * Same pattern as updateChild, with the list from WantChild.getAllWantChildren.
     */
    private void updateWantChild() {
        wantChildren = WantChild.getAllWantChildren();
        if (registrationData.getWantChild() != -1) {
            wantChild.setText(NamedApiItem.nameForApiKey(registrationData.getWantChild(), wantChildren));
        }
    }

    /**
     * Opening the dialog clears a smoke error left by validateForm. Picking an option stores its
     * api_key and shows the label.
     */
    @OnClick(R.id.register_step_three_smoke)
    void showSmokeList() {
        if (smokeError.getVisibility() == View.VISIBLE) {
            smokeError.setVisibility(View.GONE);
        }
        SelectDialog dialog = new SelectDialog(requireContext(), getString(R.string.registration_smoke), NamedApiItem.namesOf(smokes));
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                registrationData.setSmoking(smokes.get(i).api_key);
                smoke.setText(((TextView) view).getText());
                smokeLabel.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reloads the smoke options and restores a saved choice along with its label; -1 leaves both
     * untouched.
     */
    private void updateSmoke() {
        smokes = Smoke.getAllSmokes();
        if (registrationData.getSmoking() != -1) {
            smoke.setText(NamedApiItem.nameForApiKey(registrationData.getSmoking(), smokes));
            smokeLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opening the dialog clears the education error. The api_key of the picked option goes into
     * registrationData through setDrinking, and updateEducation and validateForm read it back with
     * getDrinking.
     */
    @OnClick(R.id.register_step_three_education)
    void showEducationList() {
        if (educationError.getVisibility() == View.VISIBLE) {
            educationError.setVisibility(View.GONE);
        }
        SelectDialog dialog = new SelectDialog(requireContext(), getString(R.string.registration_education), NamedApiItem.namesOf(educations));
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                registrationData.setDrinking(educations.get(i).api_key);
                education.setText(((TextView) view).getText());
                educationLabel.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reloads the education options and restores a saved choice, read with getDrinking, and shows
     * its label.
     */
    private void updateEducation() {
        educations = Education.findAll();
        if (registrationData.getDrinking() != -1) {
            education.setText(NamedApiItem.nameForApiKey(registrationData.getDrinking(), educations));
            educationLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The pin index maps to height as index + 139: index 0 gives 139, shown as below 140 cm; index
     * 72 gives 211, shown as above 210 cm; index 31 gives 170 cm. The change listener stores the
     * height in registrationData on every move, and saveForm stores it again from the right pin.
     */
    private void setupHeightBar() {
        height.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                          int rightPinIndex, String leftPinValue, String rightPinValue) {
                final int heightValue = rightPinIndex + 139;
                String heightTextValue;
                if (heightValue == 139) {
                    // Html.fromHtml renders the b tags, so the value appears in bold after the
                    // label.
                    heightTextValue = getString(R.string.registration_height) + ": " + "<b>" + "140 cm alatt" + "</b>";
                } else if (heightValue == 211) {
                    heightTextValue = getString(R.string.registration_height) + ": " + "<b>" + "210 cm felett" + "</b>";
                } else {
                    heightTextValue = getString(R.string.registration_height) + ": " + "<b>" + heightValue + " cm" + "</b>";
                }
                registrationData.setHeight(heightValue);
                heightTV.setText(Html.fromHtml(heightTextValue));
            }
        });

        // Pin labels: the value 139 shows as <140 and 211 as >210, and any other value string is
        // shown unchanged. Integer.valueOf throws if the string is not numeric.
        height.setPinTextFormatter(new RangeBar.PinTextFormatter() {
            @Override
            public String getText(final String index) {
                if (Integer.valueOf(index) == 139) {
                    return "<140";
                } else if (Integer.valueOf(index) == 211) {
                    return ">210";
                } else return index;
            }
        });

        // A stored height below 139, such as an unset 0, is raised to 139 so the pin index is
        // never negative. For example, a stored 175 sets pin index 36.
        int sikForm = registrationData.getHeight();
        sikForm = (sikForm < 139) ? 139 : sikForm;
        height.setSeekPinByIndex(sikForm - 139);
        String formatText;
        if (sikForm == 139) {
            // The < is escaped as &lt; because the text goes through Html.fromHtml, where a bare <
            // would start a tag.
            formatText = getString(R.string.registration_height) + ": " + "<b>" + "&lt;140 cm" + "</b>";
        } else if (sikForm == 211) {
            formatText = getString(R.string.registration_height) + ": " + "<b>" + ">210 cm" + "</b>";
        } else {
            formatText = getString(R.string.registration_height) + ": " + "<b>" + sikForm + " cm" + "</b>";
        }
        heightTV.setText(Html.fromHtml(formatText));
    }

}
