/*
 * Drives an advanced-search form that edits a FullSearchRequest held by the host
 * AdvancedSearchActivity. onCreateView takes the request from the host and bindRequest copies it
 * into the age, distance and height bars, the location pickers and the switches. Every listener
 * writes user changes straight back into that request. onStart and onSearchLoaded rebuild the
 * condition rows and the smoke switch. Finishing either returns the request in a result intent or
 * first saves it under a name through the host. While resumed, the fragment is the host's
 * AdvancedSearchListener, so onSearchSaved and onSearchLoaded can reach it.
 */
package com.obbevex.randivonal.ui.advancedsearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.appyvet.rangebar.RangeBar;
import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.database.Alcohol;
import com.obbevex.randivonal.bo.database.BodyType;
import com.obbevex.randivonal.bo.database.Child;
import com.obbevex.randivonal.bo.database.City;
import com.obbevex.randivonal.bo.database.Country;
import com.obbevex.randivonal.bo.database.Education;
import com.obbevex.randivonal.bo.database.Eye;
import com.obbevex.randivonal.bo.database.Food;
import com.obbevex.randivonal.bo.database.Hair;
import com.obbevex.randivonal.bo.database.Horoscope;
import com.obbevex.randivonal.bo.database.Job;
import com.obbevex.randivonal.bo.database.Language;
import com.obbevex.randivonal.bo.database.Marriage;
import com.obbevex.randivonal.bo.database.Mate;
import com.obbevex.randivonal.bo.database.NamedApiItem;
import com.obbevex.randivonal.bo.database.Order;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.database.Region;
import com.obbevex.randivonal.bo.database.Religion;
import com.obbevex.randivonal.bo.database.ReligionPractice;
import com.obbevex.randivonal.bo.database.Smoke;
import com.obbevex.randivonal.bo.database.Sport;
import com.obbevex.randivonal.bo.database.SportPractice;
import com.obbevex.randivonal.bo.database.Wage;
import com.obbevex.randivonal.bo.database.WantChild;
import com.obbevex.randivonal.bo.request.ConnectionParams;
import com.obbevex.randivonal.bo.request.search.FullSearchRequest;
import com.obbevex.randivonal.condition.ProfileChange;
import com.obbevex.randivonal.condition.SizedOption;
import com.obbevex.randivonal.ui.FragmentTransactions;
import com.obbevex.randivonal.ui.adapter.ConditionAdapter;
import com.obbevex.randivonal.ui.advancedsearch.connection.ConnectionFragment;
import com.obbevex.randivonal.ui.profilemodify.mate.MateActionListener;
import com.obbevex.randivonal.ui.profilemodify.mate.RangeChangeListener;
import com.obbevex.randivonal.ui.profilemodify.mate.SettingsChangeListener;
import com.obbevex.randivonal.ui.view.CustomSwitch;
import com.obbevex.randivonal.ui.view.FilterableSelectDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment reads and writes the host's request in place rather than working on a copy. Its
 * anonymous listeners use the request field at call time, so after onSearchLoaded swaps the
 * request they write to the new object. The class is also a CompoundButton listener, but only for
 * the smoke switch; the other switches share a separate listener built in bindSwitchListeners.
 */
public class AdvancedSearchFragment extends Fragment implements AdvancedSearchListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.register_location_city) TextView city;
    @BindView(R.id.register_location_city_error) TextView cityError;
    @BindView(R.id.register_location_city_label) TextView cityLabel;
    @BindView(R.id.register_location_city_text) AppCompatEditText cityET;
    @BindView(R.id.register_location_city_container) TextInputLayout cityInputLayout;
    @BindView(R.id.register_location_country) TextView countryTv;
    @BindView(R.id.register_location_region) TextView region;
    @BindView(R.id.search_search_button) Button searchButton;
    @BindView(R.id.search_age_label) TextView ageLabel;
    @BindView(R.id.search_distance_label) TextView distanceLabel;
    @BindView(R.id.search_distance_container) LinearLayout distanceContainer;
    @BindView(R.id.location_container) LinearLayout locationContainer;
    @BindView(R.id.search_distance_tab) TextView distanceTab;
    @BindView(R.id.search_location_tab) TextView locationTab;
    @BindView(R.id.search_age) RangeBar age;
    @BindView(R.id.search_distance) RangeBar distance;
    @BindView(R.id.search_online) CustomSwitch online;
    @BindView(R.id.search_photo) CustomSwitch photo;
    @BindView(R.id.search_complete_profile) CustomSwitch completeProfile;
    @BindView(R.id.search_diploma) CustomSwitch diploma;
    @BindView(R.id.search_smoke) CustomSwitch smokeSwitch;
    @BindView(R.id.search_fitme) CustomSwitch fitMe;
    @BindView(R.id.search_fitmate) CustomSwitch fitMate;
    @BindView(R.id.multi_select_label) TextView connectionLabel;
    @BindView(R.id.multi_select_text) TextView connection;
    @BindView(R.id.search_condition_rv) RecyclerView conditionRv;
    @BindView(R.id.height) RangeBar height;
    @BindView(R.id.height_label) TextView heightLabel;
    /**
     * An empty string means a fresh, unnamed search. A non-empty name means an existing saved
     * search is being edited, so the search button saves before finishing.
     */
    private String searchName;

    /**
     * Country and region lists are loaded on first use and then reused. The country and region
     * dialogs and applyOtherRegion all share these caches.
     */
    private List<Country> countries;
    private List<Region> regions;
    private Unbinder unbinder;
    
    /**
     * Package-private and replaced by onSearchLoaded, so code that touches it must not hold on to
     * an older reference.
     */
    FullSearchRequest request;

    /**
     * Casts the host, so attaching to any other activity throws ClassCastException. The orders are
     * read from the host only for the result intent, because after a recreation the host sets them
     * after this runs.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        AdvancedSearchActivity.class.cast(activity);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The view must be bound before bindRequest runs, because every setup step writes into the
     * bound views.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_advanced_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        // A missing argument bundle and a missing "search_name" key both leave searchName empty,
        // which is treated as a new search.
        Bundle args = getArguments();
        searchName = "";
        if(args != null) {
            searchName = args.getString("search_name", "");
        }

        // editing a saved search: update the title and relabel the search button
        if (!searchName.isEmpty()) {
            ((AdvancedSearchActivity)requireActivity()).updateTitle();
            searchButton.setText(R.string.search_advanced_modify_button);
        }

        // The request comes from the host rather than from the arguments, so the host must already
        // hold one when the view is created.
        request = ((AdvancedSearchActivity)requireActivity()).getRequest();

        bindRequest();

        return view;
    }

    /**
     * Copies the request into every control and installs the listeners that write changes back. It
     * runs on creation and again from onSearchLoaded. Re-running it replaces the earlier bar and
     * switch listeners rather than adding to them.
     */
    private void bindRequest() {
        setupAgeBar();
        setupLocation();
        setupDistanceBar();

        // The distance mode is derived from the stored values. An enabled distance of exactly 501
        // gives mode 0 and any other enabled distance gives mode 1. A disabled distance gives mode
        // 2, and the location tab is shown in its place.
        if (request.isDistanceEnabled()) {
            showDistanceTab();
            if (request.getDistance() == 501) {
                request.setIsDistance(0);
            } else {
                request.setIsDistance(1);
            }
        } else {
            request.setIsDistance(2);
            showLocationTab();
        }

        // The shared listener is attached before the switches are restored, so it is already in
        // place for every later user toggle.
        bindSwitchListeners();

        diploma.setCheckedProgrammatically(request.hasDiploma());
        photo.setCheckedProgrammatically(request.isPhotoPublic());
        completeProfile.setCheckedProgrammatically(request.isProfileComplete());
        online.setCheckedProgrammatically(request.isOnline());
        fitMe.setCheckedProgrammatically(request.isFitForMe());
        fitMate.setCheckedProgrammatically(request.isFitForHim());
        setupHeightBar();
        showConnectionSummary();
    }

    /**
     * The age bar's index-to-value conversion adds 17. This matches the pin values only while the
     * bar starts at 17 and steps by one. The end values 17 and 71 are displayed as "< 18" and ">
     * 70".
     */
    private void setupAgeBar() {
        age.setPinTextFormatter(new RangeBar.PinTextFormatter() {
            @Override
            public String getText(String value) {
                // Pin text arrives as a decimal string. Only the two end values are rewritten and
                // all other values are shown unchanged.
                int realValue = Integer.parseInt(value);
                if(realValue == 17) {
                    value = "< 18";
                } else if(realValue == 71) {
                    value = "> 70";
                }

                return value;
            }
        });

        // The initial label is computed from the bar's indices after the pins are placed, so a
        // stored age outside the bar's range shows whatever the bar clamped it to.
        age.setRangePinsByValue(request.getAgeFrom(), request.getAgeTo());
        updateAgeLabel(age.getLeftIndex() + 17, age.getRightIndex() + 17, age.getLeftPinValue(), age.getRightPinValue());

        age.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                // Example: dragging the left pin to index 8 stores ageFrom 25, and the label then
                // shows "25 - …". Index 0 stores 17, which the label shows as the lower open end.
                int leftValue = leftPinIndex + 17;
                int rightValue = rightPinIndex + 17;

                updateAgeLabel(leftValue, rightValue, leftPinValue, rightPinValue);
                request.setAgeFrom(leftValue);
                request.setAgeTo(rightValue);
            }
        });
    }

    /**
     * Chooses among six label forms using the numeric values. The string pin values are used only
     * for the bounded ends. Both pins on 17, both on 71, and 17 to 71 each get a fixed text; one
     * open end mixes fixed text with the other pin's value. Example: 17 and 30 gives "… 18 alatt -
     * 30 év".
     */
    private void updateAgeLabel(int vLeft, int vRight, String left, String right) {
        if (vLeft == 17 && vRight == 17) {
            ageLabel.setText(Html.fromHtml(getString(R.string.mate_age) + " <b>18 alatt</b>"));
        } else if (vLeft == 71 && vRight == 71) {
            ageLabel.setText(Html.fromHtml(getString(R.string.mate_age) + " <b>70 év felett</b>"));
        } else if (vLeft == 17 && vRight == 71) {
            ageLabel.setText(Html.fromHtml(getString(R.string.mate_age) + " <b>18 alatt - 70 év felett</b>"));
        } else if (vLeft == 17) {
            ageLabel.setText(Html.fromHtml(getString(R.string.mate_age) + " <b>18 alatt - " + right + " év</b>"));
        } else if (vRight == 71) {
            ageLabel.setText(Html.fromHtml(getString(R.string.mate_age) + " <b>" + left + " - 70 év felett</b>"));
        } else {
            ageLabel.setText(Html.fromHtml(getString(R.string.mate_age) + " <b>" + left + " - " + right + " év</b>"));
        }
    }

    /**
     * Turns one list-valued criterion into a row. The stored api keys are resolved to NamedApiItem
     * rows of the given class, and their names are joined into the row's value text. The two
     * callbacks let the row open its editor page or clear the criterion.
     */
    private <T extends NamedApiItem> void addConditionItem(List<ProfileChange> changes,
                                                           String label,
                                                           List<Integer> apiKeys,
                                                           Class<T> clazz,
                                                           MateActionListener actionListener,
                                                           SettingsChangeListener settingsChangeListener) {
        List<T> items = NamedApiItem.findAllByApiKeys(apiKeys, clazz);
        // Skipping empty or unresolved lookups means a criterion gets a row only while it
        // currently matches at least one known item. Clearing a criterion therefore makes its row
        // disappear on the next refresh.
        if (items == null || items.size() <= 0) {
            return;
        }

        ProfileChange conditionChange = new ProfileChange(
                label,
                NamedApiItem.joinNames(items),
                actionListener,
                settingsChangeListener);

        changes.add(conditionChange);
    }

    /**
     * Rebuilds the whole row list and sets a new adapter each time instead of updating the old
     * one, so row order always follows buildConditionItems. The adapter also receives the sex of
     * the first stored Mate.
     */
    private void refreshConditions() {
        List<ProfileChange> conditionChanges = buildConditionItems();
        conditionRv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        conditionRv.setAdapter(
                new ConditionAdapter(
                        Mate.loadFirst().getSex(),
                        conditionChanges));
    }

    /**
     * Maps each set connection flag to the string-array entry at a fixed position, in the order
     * checked here. The array must therefore keep that order and hold at least eleven entries.
     * Example: if only seenByMe and hidden are set, the result is the entries at positions 0 and
     * 10.
     */
    private List<String> buildConnectionHints(ConnectionParams connection) {
        String[] hints = getResources().getStringArray(R.array.connection_hints);
        List<String> resolvedHints = new ArrayList<>();

        if (connection.isSeenByMe()) {
            resolvedHints.add(hints[0]);
        }
        if (connection.isSeenMe()) {
            resolvedHints.add(hints[1]);
        }
        if (connection.isNotSeenByMe()) {
            resolvedHints.add(hints[2]);
        }
        if (connection.isNotSeenMe()) {
            resolvedHints.add(hints[3]);
        }
        if (connection.isFavouriteByMe()) {
            resolvedHints.add(hints[4]);
        }
        if (connection.isFavouriteMe()) {
            resolvedHints.add(hints[5]);
        }
        if (connection.isMessageByMe()) {
            resolvedHints.add(hints[6]);
        }
        if (connection.isNotMessagedByMe()) {
            resolvedHints.add(hints[7]);
        }
        if (connection.isMessaging()) {
            resolvedHints.add(hints[8]);
        }
        if (connection.isBlocked()) {
            resolvedHints.add(hints[9]);
        }
        if (connection.isHidden()) {
            resolvedHints.add(hints[10]);
        }

        return resolvedHints;
    }

    /**
     * 39 and 141 act as the open ends of the weight range; buildConditionItems substitutes them
     * for unset zeros. Example: 39 and 90 formats mate_weight with "40 alatt" and "90". 39 and 141
     * uses the no-kg format with both open-end texts.
     */
    private String buildWeightLabel(int weightFrom, int weightTo) {
        if (weightFrom == 39 && weightTo == 39) {
            return getString(R.string.mate_weight_only_one, "40 alatt");
        } else if (weightFrom == 141 && weightTo == 141) {
            return getString(R.string.mate_weight_only_one, "140 kg felett");
        } else if (weightFrom == 39 && weightTo == 141) {
            return getString(R.string.mate_weight_no_kg, "40 alatt", "140 kg felett");
        } else if (weightFrom == 39) {
            return getString(R.string.mate_weight, "40 alatt", String.valueOf(weightTo));
        } else if (weightTo == 141) {
            return getString(R.string.mate_weight_no_kg, String.valueOf(weightFrom), "140 kg felett");
        }

        return getString(R.string.mate_weight, String.valueOf(weightFrom), String.valueOf(weightTo));
    }

    /**
     * Builds the rows in display order: eleven list criteria, then weight if set, then eight more
     * list criteria. Each list row opens the editor at its own page number (1 to 11, 14 to 16, 18
     * to 22) and clears its criterion by setting an empty string. Smoke is the exception: it
     * clears through the main smoke value.
     */
    private List<ProfileChange> buildConditionItems() {
        List<ProfileChange> conditionChanges = new ArrayList<>();

        addConditionItem(
                conditionChanges,
                "Anyanyelve",
                request.getMotherLanguage(),
                Language.class,
                new MateActionListener() {
                    @Override
                    public void onAction() {
                        openConditionEditor(1);
                    }
                },
                new SettingsChangeListener() {
                    @Override
                    public void onSettingsChanged() {
                        request.setMotherLanguage("");
                    }
                }
        );
        addConditionItem(
                conditionChanges,
                "Beszélt nyelvek",
                request.getLanguage(),
                Language.class,
                new MateActionListener() {
                    @Override
                    public void onAction() {
                        openConditionEditor(2);
                    }
                },
                new SettingsChangeListener() {
                    @Override
                    public void onSettingsChanged() {
                        request.setLanguage("");
                    }
                }
        );
        addConditionItem(
                conditionChanges,
                "Végzettsége",
                request.getEducation(),
                Education.class,
                new MateActionListener() {
                    @Override
                    public void onAction() {
                        openConditionEditor(3);
                    }
                },
                new SettingsChangeListener() {
                    @Override
                    public void onSettingsChanged() {
                        request.setEducation("");
                    }
                }
        );
        addConditionItem(
                conditionChanges,
                "Foglalkozása",
                request.getJob(),
                Job.class,
                new MateActionListener() {
                    @Override
                    public void onAction() {
                        openConditionEditor(4);
                    }
                },
                new SettingsChangeListener() {
                    @Override
                    public void onSettingsChanged() {
                        request.setJob("");
                    }
                }
        );
        addConditionItem(
                conditionChanges,
                "Keresete",
                request.getWage(),
                Wage.class,
                new MateActionListener() {
                    @Override
                    public void onAction() {
                        openConditionEditor(5);
                    }
                },
                new SettingsChangeListener() {
                    @Override
                    public void onSettingsChanged() {
                        request.setWage("");
                    }
                }
        );
        addConditionItem(
                conditionChanges,
                "Családi állapota",
                request.getMarriage(),
                Marriage.class,
                new MateActionListener() {
                    @Override
                    public void onAction() {
                        openConditionEditor(6);
                    }
                },
                new SettingsChangeListener() {
                    @Override
                    public void onSettingsChanged() {
                        request.setMarriage("");
                    }
                }
        );
        addConditionItem(
                conditionChanges,
                "Gyerekei",
                request.getChild(),
                Child.class,
                new MateActionListener() {
                    @Override
                    public void onAction() {
                        openConditionEditor(7);
                    }
                },
                new SettingsChangeListener() {
                    @Override
                    public void onSettingsChanged() {
                        request.setChild("");
                    }
                }
        );
        addConditionItem(
                conditionChanges,
                "Szeretne-e gyereket",
                request.getWantChild(),
                WantChild.class,
                new MateActionListener() {
                    @Override
                    public void onAction() {
                        openConditionEditor(8);
                    }
                },
                new SettingsChangeListener() {
                    @Override
                    public void onSettingsChanged() {
                        request.setWantChild("");
                    }
                }
        );
        addConditionItem(
                conditionChanges,
                "Vallása",
                request.getReligion(),
                Religion.class,
                new MateActionListener() {
                    @Override
                    public void onAction() {
                        openConditionEditor(9);
                    }
                },
                new SettingsChangeListener() {
                    @Override
                    public void onSettingsChanged() {
                        request.setReligion("");
                    }
                }
        );
        addConditionItem(
                conditionChanges,
                "Gyakorolja-e a vallását",
                request.getReligionPractice(),
                ReligionPractice.class,
                new MateActionListener() {
                    @Override
                    public void onAction() {
                        openConditionEditor(10);
                    }
                },
                new SettingsChangeListener() {
                    @Override
                    public void onSettingsChanged() {
                        request.setReligionPractice("");
                    }
                }
        );
        addConditionItem(
                conditionChanges,
                "Csillagjegye",
                request.getHoroscope(),
                Horoscope.class,
                new MateActionListener() {
                    @Override
                    public void onAction() {
                        openConditionEditor(11);
                    }
                },
                new SettingsChangeListener() {
                    @Override
                    public void onSettingsChanged() {
                        request.setHoroscope("");
                    }
                }
        );

        // Add weight
        if (request.isWeightSet()) {
            // Zero on either side means that side is unbounded. The open-end markers replace zero
            // before labelling, so a weight of 0 to 90 is shown like 39 to 90.
            int weightFrom = request.getWeightFrom();
            int weightTo = request.getWeightTo();

            if (weightFrom == 0) {
                weightFrom = 39;
            }

            if (weightTo == 0) {
                weightTo = 141;
            }

            String weightLabel = buildWeightLabel(weightFrom, weightTo);
            SizedOption weight = new SizedOption(weightLabel,
                    1,
                    new SettingsChangeListener() {
                        @Override
                        public void onSettingsChanged() {
                            request.setWeight(0, 0);
                        }
                    },
                    new RangeChangeListener() {
                        @Override
                        public void onRangeChanged(int fromValue, int toValue) {
                            request.setWeight(fromValue, toValue);
                        }
                    }
            );

            // The size is set from the substituted values, so the row's range starts at the open
            // ends rather than at zero. Clearing writes 0 and 0 back, and a range change writes
            // the chosen values.
            weight.setSize(weightFrom, weightTo);
            conditionChanges.add(weight);
        }
        addConditionItem(
                conditionChanges,
                "Testalkata",
                request.getBodytype(),
                BodyType.class,
                new MateActionListener() {
                    @Override
                    public void onAction() {
                        openConditionEditor(14);
                    }
                },
                new SettingsChangeListener() {
                    @Override
                    public void onSettingsChanged() {
                        request.setBodytype("");
                    }
                }
        );
        addConditionItem(
                conditionChanges,
                "Haja színe",
                request.getHair(),
                Hair.class,
                new MateActionListener() {
                    @Override
                    public void onAction() {
                        openConditionEditor(15);
                    }
                },
                new SettingsChangeListener() {
                    @Override
                    public void onSettingsChanged() {
                        request.setHair("");
                    }
                }
        );
        addConditionItem(
                conditionChanges,
                "Szeme színe",
                request.getEye(),
                Eye.class,
                new MateActionListener() {
                    @Override
                    public void onAction() {
                        openConditionEditor(16);
                    }
                },
                new SettingsChangeListener() {
                    @Override
                    public void onSettingsChanged() {
                        request.setEye("");
                    }
                }
        );
        // Smoke keys come from getSmokeValueList rather than a plain getter.
        addConditionItem(
                conditionChanges,
                "Dohányzás",
                request.getSmokeValueList(),
                Smoke.class,
                new MateActionListener() {
                    @Override
                    public void onAction() {
                        openConditionEditor(18);
                    }
                },
                new SettingsChangeListener() {
                    @Override
                    public void onSettingsChanged() {
                        // Clearing the smoke criterion resets the main smoke value and then
                        // resyncs the switch, so the switch and the row list do not disagree.
                        request.updateMainSmokeValue(0);
                        updateSmokeSwitch();
                    }
                }
        );
        addConditionItem(
                conditionChanges,
                "Alkohol",
                request.getAlcohol(),
                Alcohol.class,
                new MateActionListener() {
                    @Override
                    public void onAction() {
                        openConditionEditor(19);
                    }
                },
                new SettingsChangeListener() {
                    @Override
                    public void onSettingsChanged() {
                        request.setAlcohol("");
                    }
                }
        );
        addConditionItem(
                conditionChanges,
                "Étkezés",
                request.getFood(),
                Food.class,
                new MateActionListener() {
                    @Override
                    public void onAction() {
                        openConditionEditor(20);
                    }
                },
                new SettingsChangeListener() {
                    @Override
                    public void onSettingsChanged() {
                        request.setFood("");
                    }
                }
        );
        addConditionItem(
                conditionChanges,
                "Milyen gyakran sportol?",
                request.getSportPractice(),
                SportPractice.class,
                new MateActionListener() {
                    @Override
                    public void onAction() {
                        openConditionEditor(21);
                    }
                },
                new SettingsChangeListener() {
                    @Override
                    public void onSettingsChanged() {
                        request.setSportPractice("");
                    }
                }
        );
        addConditionItem(
                conditionChanges,
                "Mit sportol?",
                request.getSport(),
                Sport.class,
                new MateActionListener() {
                    @Override
                    public void onAction() {
                        openConditionEditor(22);
                    }
                },
                new SettingsChangeListener() {
                    @Override
                    public void onSettingsChanged() {
                        request.setSport("");
                    }
                }
        );

        return conditionChanges;
    }

    /**
     * Does nothing when the request has no connection parameters. When some flags are set, it
     * joins their hints with ", " and reveals the label.
     */
    private void showConnectionSummary() {
        if (request.getConnection() == null) {
            return;
        }

        List<String> resolvedHints = buildConnectionHints(request.getConnection());
        StringBuilder resultBuilder = new StringBuilder();
        int size = resolvedHints.size();
        for (int i = 0; i < size; i++) {
            // The separator is skipped after the last element, so two hints A and B produce "A, B"
            // with no trailing comma.
            if (i == size - 1) {
                resultBuilder.append(resolvedHints.get(i));
            } else {
                resultBuilder.append(resolvedHints.get(i));
                resultBuilder.append(", ");
            }
        }

        // With no flags set, the text and label keep whatever state they had before; nothing here
        // hides them again.
        if (!resultBuilder.toString().isEmpty()) {
            connection.setText(resultBuilder.toString());
            connectionLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The single-pin distance bar shows raw values below 30 and rounds higher values into display
     * buckets. Examples: 45 shows "50" and 260 shows "300". 501 and above shows "500+".
     */
    private void setupDistanceBar() {
        distance.setPinTextFormatter(new RangeBar.PinTextFormatter() {
            @Override
            public String getText(String value) {
                // The bucket bounds are checked in ascending order, so each value falls into the
                // first bucket whose upper bound exceeds it.
                int realValue = Integer.parseInt(value);
                if (realValue < 30) {
                    return value;
                } else if (realValue < 40) {
                    value = "35";
                } else if (realValue < 60) {
                    value = "50";
                } else if (realValue < 80) {
                    value = "75";
                } else if (realValue < 120) {
                    value = "100";
                } else if (realValue < 170) {
                    value = "150";
                } else if (realValue < 250) {
                    value = "200";
                } else if (realValue < 400) {
                    value = "300";
                } else if (realValue < 501) {
                    value = "500";
                } else {
                    value = "500+";
                }

                return value;
            }
        });

        // The label is set from the pin's index once the stored distance is placed. An index above
        // 48 means the unlimited position.
        distance.setSeekPinByValue(request.getDistance());

        if (distance.getRightIndex() > 48) {
            distanceLabel.setText(Html.fromHtml(getString(R.string.mate_distance_infinity)));
        } else {
            distanceLabel.setText(Html.fromHtml(getString(R.string.mate_distance) + " <b>max. "+ distance.getRightPinValue() +" km</b>"));
        }

        distance.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                // At the unlimited position the request stores distance 0 rather than the pin's
                // value; any lower position stores the pin value as an integer.
                if (rightPinIndex > 48) {
                    distanceLabel.setText(Html.fromHtml(getString(R.string.mate_distance_infinity)));
                    request.setDistance(0);
                } else {
                    distanceLabel.setText(Html.fromHtml(getString(R.string.mate_distance) + " <b>max. " + rightPinValue + " km</b>"));
                    request.setDistance(Integer.valueOf(rightPinValue));
                }
            }
        });
    }

    /**
     * Works the same way as the age bar, with an offset of 139. 139 and 211 are the open ends,
     * shown as "<140" and ">210". Example: index 31 stores a height of 170.
     */
    private void setupHeightBar() {
        height.setPinTextFormatter(new RangeBar.PinTextFormatter() {
            @Override
            public String getText(String value) {
                int realValue = Integer.parseInt(value);
                if (realValue == 139) {
                    value = "<140";
                } else if(realValue == 211) {
                    value = ">210";
                }

                return value;
            }
        });
        height.setRangePinsByValue(request.getHeightFrom(), request.getHeightTo());
        updateHeightLabel(
                height.getLeftIndex() + 139,
                height.getRightIndex() + 139,
                height.getLeftPinValue(),
                height.getRightPinValue()
        );

        height.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                int leftValue = leftPinIndex + 139;
                int rightValue = rightPinIndex + 139;

                updateHeightLabel(leftValue, rightValue, leftPinValue, rightPinValue);
                request.setHeightFrom(leftValue);
                request.setHeightTo(rightValue);
            }
        });
    }

    /**
     * Has the same six-way branching as updateAgeLabel, using the height ends 139 and 211 and the
     * unit cm. Example: 139 and 180 gives "140 alatt - 180 cm".
     */
    private void updateHeightLabel(int vLeft, int vRight, String left, String right) {
        if (vLeft == 139 && vRight == 139) {
            heightLabel.setText(Html.fromHtml(getString(R.string.mate_height) + " <b>140 cm alatt</b>"));
        } else if (vLeft == 211 && vRight == 211) {
            heightLabel.setText(Html.fromHtml(getString(R.string.mate_height) + " <b>210 cm felett</b>"));
        } else if (vLeft == 139 && vRight == 211) {
            heightLabel.setText(Html.fromHtml(getString(R.string.mate_height) + " <b>140 alatt - 210 cm felett</b>"));
        } else if (vLeft == 139) {
            heightLabel.setText(Html.fromHtml(getString(R.string.mate_height) + " <b>140 alatt - " + right + " cm</b>"));
        } else if (vRight == 211) {
            heightLabel.setText(Html.fromHtml(getString(R.string.mate_height) + " <b>" + left + " - 210 cm felett</b>"));
        } else {
            heightLabel.setText(Html.fromHtml(getString(R.string.mate_height) + " <b>" + left + " - " + right + " cm</b>"));
        }
    }

    /**
     * Restores the country, region and city from the request and writes any fallback back into it.
     * An unknown country falls back to api key 0. An unknown region falls back to 21 for countries
     * other than 0 and 1, and to 0 otherwise.
     */
    private void setupLocation() {
        NamedApiItem country = NamedApiItem.findFirstByApiKey(request.getCountry(), Country.class);
        if (country != null) {
            applyCountry(country);
        } else {
            country = NamedApiItem.findFirstByApiKey(0, Country.class);
            applyCountry(country);
        }

        // Once the region is resolved, the region view is always made visible; whether the user
        // can change it is set separately below.
        NamedApiItem regionItem = NamedApiItem.findFirstByApiKey(request.getRegion(), Region.class);
        region.setVisibility(View.VISIBLE);
        if (regionItem != null) {
            applyRegion(regionItem);
        } else {
            // This fallback reads country after it has been reassigned, so it uses the fallback
            // country when the stored one was unknown.
            if (country.getApiKey() != 1 && country.getApiKey() != 0) {
                regionItem = NamedApiItem.findFirstByApiKey(21, Region.class);
                applyRegion(regionItem);
            } else {
                regionItem = NamedApiItem.findFirstByApiKey(0, Region.class);
                applyRegion(regionItem);
            }
        }

        // Only country 1 lets the user pick a region. For every other country, the region is fixed
        // by the fallback or the stored value.
        region.setEnabled(country.getApiKey() == 1);

        String cityName = request.getCity();
        // The city list picker is used for country 1 or for region 0; other combinations use the
        // free-text field instead. In the picker case, a stored city name is kept, and otherwise
        // the city is reset, enabled only when a specific region is chosen.
        if (country.api_key == 1 || regionItem.api_key == 0) {
            hideCityInput();
            showCityFields();
            if (cityName != null && !cityName.isEmpty()) {
                city.setText(cityName);
                request.setCity(cityName);
            } else {
                resetCity(regionItem.getApiKey() != 0);
            }
        } else {
            // In the free-text case the stored city is shown in the text field and left in the
            // request as it is.
            hideCityFields();
            clearCityPicker();
            if (cityName != null && !cityName.isEmpty()) {
                cityET.setText(cityName);
            }
        }
    }

    /**
     * Updates both the visible name and the request's country key, so display and request stay in
     * step.
     */
    private void applyCountry(NamedApiItem country) {
        countryTv.setText(country.getName());
        request.setCountry(country.getApiKey());
    }

    private void applyRegion(NamedApiItem regionItem) {
        region.setText(regionItem.getName());
        request.setRegion(regionItem.getApiKey());
    }

    /**
     * Puts the request into the fixed region 21 used for countries other than 0 and 1. The name is
     * found in the lazily loaded region cache.
     */
    private void applyOtherRegion() {
        request.setRegion(21);

        if (regions == null) {
            regions = NamedApiItem.loadAll(Region.class);
        }

        region.setEnabled(false);
        region.setText(NamedApiItem.nameForApiKey(21, regions));
    }

    /**
     * Resets to region 0 and disables the region picker. onCountryClicked re-enables it afterwards
     * for country 1.
     */
    private void applyAnyRegion() {
        NamedApiItem anyRegion = NamedApiItem.findFirstByApiKey(0, Region.class);

        region.setEnabled(false);
        region.setText(anyRegion.getName());
        request.setRegion(0);
    }

    private void clearCityPicker() {
    }

    /**
     * One listener serves six switches by dispatching on view id. The smoke switch is not among
     * them and goes through onCheckedChanged on the fragment instead. An id with no case is
     * ignored.
     */
    private void bindSwitchListeners() {
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                switch (compoundButton.getId()) {
                    case R.id.search_complete_profile:
                        request.setCompleteProfile(b);
                        break;
                    case R.id.search_diploma:
                        request.setDiploma(b);
                        break;
                    case R.id.search_fitmate:
                        request.setFitForHim(b);
                        break;
                    case R.id.search_fitme:
                        request.setFitForMe(b);
                        break;
                    case R.id.search_online:
                        request.setOnline(b);
                        break;
                    case R.id.search_photo:
                        request.setPublicPhoto(b);
                        break;
                }
            }
        };

        diploma.setOnCheckedChangeListener(listener);
        photo.setOnCheckedChangeListener(listener);
        completeProfile.setOnCheckedChangeListener(listener);
        online.setOnCheckedChangeListener(listener);
        fitMe.setOnCheckedChangeListener(listener);
        fitMate.setOnCheckedChangeListener(listener);
    }

    /**
     * Releases the ButterKnife bindings made in onCreateView; bound views must not be used after
     * this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Saving asks for a name, pre-filled with the current one, and passes it to the host. The
     * result reaches onSearchSaved through the registered listener.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            SaveDialog dialog = new SaveDialog(requireContext(), searchName);
            dialog.setSaveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The name is kept in the field so that a later onSearchSaved puts the new
                    // name into the result intent.
                    searchName = dialog.getName();

                    AdvancedSearchActivity activity = (AdvancedSearchActivity)requireActivity();
                    activity.saveSearch(searchName);

                    dialog.dismiss();
                }
            });
            dialog.show();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Conditions and the smoke switch are rebuilt on every start, so returning from the condition
     * editor shows edits made there.
     */
    @Override
    public void onStart() {
        super.onStart();

        refreshConditions();
        updateSmokeSwitch();
    }

    /**
     * Registering as the host's listener only while resumed, and clearing it in onPause, means
     * host callbacks reach the fragment only while it is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(requireActivity(), "Advanced search", null);
        ((AdvancedSearchActivity)requireActivity()).setListener(this);
    }

    @Override
    public void onPause() {
        ((AdvancedSearchActivity)requireActivity()).setListener(null);
        super.onPause();
    }

    /**
     * Handles only the smoke switch. The stored main smoke value depends on the user's own
     * profile: checking gives 2 when the profile's smoke is 2, and 1 otherwise. Unchecking always
     * gives 0.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (compoundButton == smokeSwitch) {
            Profile profile = Profile.load();
            if (profile.smoke == 2) {
                if (checked) {
                    request.updateMainSmokeValue(2);
                } else {
                    request.updateMainSmokeValue(0);
                }
            } else {
                if (checked) {
                    request.updateMainSmokeValue(1);
                } else {
                    request.updateMainSmokeValue(0);
                }
            }

            // Refreshing lets the smoke row appear or disappear to match the new main smoke value.
            refreshConditions();
        }
    }

    /**
     * The tab helpers only switch visibility and selection; the request's distance mode is changed
     * by their callers.
     */
    private void showDistanceTab() {
        distanceTab.setSelected(true);
        locationTab.setSelected(false);

        distanceContainer.setVisibility(View.VISIBLE);
        locationContainer.setVisibility(View.GONE);
    }

    private void showLocationTab() {
        distanceTab.setSelected(false);
        locationTab.setSelected(true);

        distanceContainer.setVisibility(View.GONE);
        locationContainer.setVisibility(View.VISIBLE);
    }

    private void hideCityInput() {
        cityInputLayout.setVisibility(View.GONE);
    }

    private void showCityFields() {
        cityLabel.setVisibility(View.VISIBLE);
        city.setVisibility(View.VISIBLE);
    }

    private void hideCityFields() {
        cityLabel.setVisibility(View.GONE);
        city.setVisibility(View.GONE);
    }

    /**
     * Builds the city list for the request's current region and puts the id-0 city first. The
     * chosen text is then shown and stored.
     */
    @OnClick(R.id.register_location_city)
    void onCityClicked() {
        if (cityError.getVisibility() == View.VISIBLE) {
            cityError.setVisibility(View.GONE);
        }

        List<City> cities = City.findByRegionId(request.getRegion());
        cities.add(0, City.findById(0));

        final FilterableSelectDialog dialog = new FilterableSelectDialog(requireContext(), getString(R.string.registration_city), cities);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int i, long l) {
                TextView tv = (TextView)itemView;
                String text = tv.getText().toString();
                // Only the literal text is compared, not the item's id. The entry whose text is
                // "Mindegy" clears the city and any other entry is stored by name.
                if (text.equals("Mindegy")) {
                    request.setCity("");
                } else {
                    request.setCity(text);
                }

                if (cityLabel.getVisibility() != View.VISIBLE) {
                    cityLabel.setVisibility(View.VISIBLE);
                }
                city.setText(text);
                App.hideKeyboard(requireContext(), itemView);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Picking a country that is already selected does nothing but close the dialog. A different
     * country updates the request and reconfigures the region and city controls.
     */
    @OnClick(R.id.register_location_country)
    void onCountryClicked() {
        if (countries == null) {
            countries = NamedApiItem.loadAll(Country.class);
        }

        final FilterableSelectDialog dialog = new FilterableSelectDialog(requireContext(), getString(R.string.registration_country), countries);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int i, long l) {
                Country country = (Country)NamedApiItem.findByApiKey(l, countries);

                if (request.getCountry() != country.api_key) {
                    request.setCountry(country.api_key);

                    countryTv.setText(country.name);
                    // Countries 0 and 1 both switch to region 0 and the city picker, with the
                    // picker disabled until a region is chosen. Only country 1 re-enables region
                    // selection. Any other country takes the fixed other region and hides the city
                    // picker.
                    switch (country.api_key) {
                        case 0:
                            applyAnyRegion();
                            hideCityInput();
                            showCityFields();
                            resetCity(false);
                            break;
                        case 1:
                            applyAnyRegion();
                            region.setEnabled(true);
                            hideCityInput();
                            showCityFields();
                            resetCity(false);
                            break;
                        default:
                            applyOtherRegion();
                            hideCityFields();
                            clearCityPicker();
                            break;
                    }
                }

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the cached regions in the order returned by Region.getSortedRegions. The dialog's item
     * id is used as the api key for the lookup.
     */
    @OnClick(R.id.register_location_region)
    void onRegionClicked() {
        if (regions == null) {
            regions = NamedApiItem.loadAll(Region.class);
        }

        final FilterableSelectDialog dialog = new FilterableSelectDialog(requireContext(), getString(R.string.registration_region), Region.getSortedRegions(regions));
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int i, long l) {
                Region regionItem = (Region) NamedApiItem.findByApiKey(l, regions);

                if (request.getRegion() != regionItem.api_key) {
                    request.setRegion(regionItem.api_key);

                    region.setText(regionItem.name);
                    // A specific region enables the city picker with its value cleared. Region 0
                    // makes sure the picker, not the text field, is visible and leaves it
                    // disabled.
                    if (regionItem.api_key != 0) {
                        resetCity(false);
                        city.setEnabled(true);
                    } else {
                        hideCityInput();
                        showCityFields();
                        resetCity(false);
                    }
                }

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens the condition editor with page -1, whereas each condition row passes its own page.
     */
    @OnClick(2131297221)
    void onConditionClicked() {
        openConditionEditor(-1);
    }

    /**
     * Opens ConnectionFragment in the host's container on the back stack. Its edits come back into
     * view via onStart, which rebuilds the conditions.
     */
    @OnClick(R.id.connection)
    void onConnectionClicked() {
        FragmentTransactions.replaceWithBackStack(
                requireActivity().getSupportFragmentManager(),
                R.id.fragment_container,
                new ConnectionFragment());
    }

    /**
     * Puts the city picker back on the id-0 city's name and clears the request's city. The flag
     * decides whether the picker can be opened.
     */
    private void resetCity(boolean setEnabled) {
        cityLabel.setVisibility(View.VISIBLE);
        City city = City.findById(0);
        this.city.setEnabled(setEnabled);
        this.city.setText(city.getName());
        request.setCity("");
    }

    /**
     * Returns the request, the name, the saved-search id (-1 for an unsaved search) and the host's
     * orders to the caller, then finishes the host. The cast requires the host's order list to be
     * an ArrayList.
     */
    private void finishWithResult(String searchName, int id) {
        Intent i = new Intent();

        request.setFrom(-10);
        i.putExtra("request", request);
        i.putExtra("search_name", searchName);

        i.putExtra("saved_search_id", id);
        List<Order> orders = ((AdvancedSearchActivity) requireActivity()).getOrders();
        i.putParcelableArrayListExtra("orders", (ArrayList<Order>)orders);
        requireActivity().setResult(Activity.RESULT_OK, i);
        requireActivity().finish();
    }

    /**
     * The checked state comes from the request, compared against the user's own smoke value. The
     * listener is detached while the state is restored and reattached afterwards, so restoring
     * does not run onCheckedChanged and refresh the rows again.
     */
    private void updateSmokeSwitch() {
        Profile profile = Profile.load();

        smokeSwitch.clearCheckedChangeListener();
        smokeSwitch.setCheckedProgrammatically(request.isMainSmokeValueTrue(profile.smoke));
        smokeSwitch.setOnCheckedChangeListener(this);
        // The switch wording follows the same profile value that onCheckedChanged uses to choose
        // between main smoke values 2 and 1.
        if (profile.smoke == 2) {
            smokeSwitch.setText(R.string.mate_smoking_label_positive);
        } else {
            smokeSwitch.setText(R.string.mate_smoking_label_negative);
        }
    }

    /**
     * Each condition row and the generic condition click open ConditionFragment at the given page.
     * The fragment is added with a slide transition on the back stack.
     */
    private void openConditionEditor(int pager) {
        FragmentTransactions.replaceWithSlideAndBackStackArgs(
                requireActivity().getSupportFragmentManager(),
                R.id.fragment_container,
                new ConditionFragment(),
                ConditionFragment.newArguments(pager));
    }

    /**
     * Editing a saved search saves first and finishes later from onSearchSaved. A new search
     * finishes at once, with no name and id -1.
     */
    @OnClick(R.id.search_search_button)
    void onSearchClicked() {
        if (!searchName.isEmpty()) {
            AdvancedSearchActivity activity = (AdvancedSearchActivity)requireActivity();
            activity.saveSearch(searchName);
        } else {
            finishWithResult(null, -1);
        }
    }

    /**
     * Called while this fragment is the host's registered listener. It finishes using the current
     * searchName, which may have been renamed through the save dialog.
     */
    @Override
    public void onSearchSaved(int id) {
        finishWithResult(searchName, id);
    }

    /**
     * Re-selecting the distance tab keeps the existing mode 0 or 1; only a switch away from
     * location mode sets mode 1.
     */
    @OnClick(R.id.search_distance_tab)
    void onDistanceTabClicked() {
        showDistanceTab();
        if (!request.isDistanceEnabled()) {
            request.setIsDistance(1);
        }
    }

    /**
     * Switching to the location tab sets mode 2 only if a distance mode was active, so repeated
     * clicks change nothing.
     */
    @OnClick(R.id.search_location_tab)
    void onLocationTabClicked() {
        showLocationTab();
        if (request.isDistanceEnabled()) {
            request.setIsDistance(2);
        }
    }

    /**
     * Replaces the request and rebinds every control. The smoke switch and the conditions are
     * rebuilt here as well, because onStart will not run again for this load.
     */
    @Override
    public void onSearchLoaded(FullSearchRequest request) {
        this.request = request;

        bindRequest();

        updateSmokeSwitch();
        refreshConditions();
    }
}
