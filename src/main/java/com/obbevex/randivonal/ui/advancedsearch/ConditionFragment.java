/*
 * Shows the advanced search filters as one scrolling list of option groups and writes every
 * change, through per-group listeners, straight into the search request held by the host
 * AdvancedSearchActivity. On first creation the list is built from the request's current values,
 * with three section headers and one weight range among the list filters. After recreation the
 * groups come back from saved state with their selections, and their change listeners are
 * reattached by fixed positions. An optional position argument opens one group and scrolls to it,
 * and on every pause the activity is told the request may have changed.
 */
package com.obbevex.randivonal.ui.advancedsearch;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.database.Alcohol;
import com.obbevex.randivonal.bo.database.BodyType;
import com.obbevex.randivonal.bo.database.Child;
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
import com.obbevex.randivonal.bo.database.Religion;
import com.obbevex.randivonal.bo.database.ReligionPractice;
import com.obbevex.randivonal.bo.database.Smoke;
import com.obbevex.randivonal.bo.database.Sport;
import com.obbevex.randivonal.bo.database.SportPractice;
import com.obbevex.randivonal.bo.database.Wage;
import com.obbevex.randivonal.bo.database.WantChild;
import com.obbevex.randivonal.bo.request.search.FullSearchRequest;
import com.obbevex.randivonal.condition.DefaultSizedOption;
import com.obbevex.randivonal.condition.OptionGroup;
import com.obbevex.randivonal.ui.adapter.ConditionListAdapter;
import com.obbevex.randivonal.ui.profilemodify.mate.ConditionsListener;
import com.obbevex.randivonal.ui.profilemodify.mate.RangeChangeListener;
import com.obbevex.randivonal.ui.view.SimpleDividerDecoration;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class ConditionFragment extends Fragment {

    /**
     * Bound in onCreateView and released by the unbinder in onDestroyView, so it is only valid
     * between those two calls.
     */
    @BindView(R.id.condition_rv)
    RecyclerView conditionRv;

    private Unbinder unbinder;
    /**
     * Ordered list of option groups; an item's index is what the position argument and
     * restoreListeners refer to, so the build order in addProfileConditions fixes those indices.
     */
    private List<OptionGroup> conditions;
    /**
     * Taken from the host activity's getRequest in each onCreateView; every listener mutates this
     * object in place.
     */
    private FullSearchRequest searchRequest;

    /**
     * Builds arguments whose position is an index into the conditions list; that group is opened
     * and scrolled to the top when the view is created, for example 13 opens the weight range.
     */
    public static Bundle newArguments(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.condition_fragment, container, false);
        // Binding must come before conditionRv is used further down.
        unbinder = ButterKnife.bind(this, result);
        requireActivity().setTitle(R.string.search_menu_advanced_search);
        Bundle args = getArguments();
        // -1 marks that no group should be opened; when arguments exist but lack the key,
        // Bundle.getInt yields 0, which is the first header.
        int selectedCondition = -1;
        if (args != null) {
            selectedCondition = args.getInt("position");
        }
        conditions = new ArrayList<>();

        // The host must be an AdvancedSearchActivity or this cast throws ClassCastException; the
        // request is fetched before the list is built because every listener writes into it.
        searchRequest = ((AdvancedSearchActivity) requireActivity()).getRequest();
        if (savedInstanceState != null) {
            // The restored groups replace the empty list, so the fresh ArrayList above only
            // survives on first creation; restoreListeners has to follow this line because it
            // indexes into the restored list.
            conditions = savedInstanceState.getParcelableArrayList("extra_data");
            restoreListeners();
        } else {
            // First creation: groups are seeded from the request's current values.
            addProfileConditions();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        conditionRv.setLayoutManager(layoutManager);
        conditionRv.setAdapter(new ConditionListAdapter(Mate.loadFirst().getSex(), conditions));
        conditionRv.addItemDecoration(new SimpleDividerDecoration(requireContext()));
        if (selectedCondition != -1) {
            // Visibility is set on the model before the first layout pass, and offset 0 puts the
            // chosen group at the top of the list; an index outside 0..22 throws
            // IndexOutOfBoundsException.
            conditions.get(selectedCondition).setVisible(true);
            layoutManager.scrollToPositionWithOffset(selectedCondition, 0);
        }
        return result;
    }

    /**
     * Appends 23 entries in a fixed order: headers at 0, 12 and 17, the weight range at 13, and
     * list filters at every other index from 1 to 22. Any insertion, removal or reorder here
     * shifts the indices that restoreListeners and callers of newArguments rely on. Each list
     * filter is preselected from a request getter and writes back through the matching setter.
     */
    private void addProfileConditions() {
        addHeader("Háttere");
        // Mother language and spoken languages both load the Language table but feed different
        // request fields.
        addListCondition(NamedApiItem.loadAll(Language.class), "Anyanyelve", searchRequest.getMotherLanguage(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setMotherLanguage(ids);
            }
        });
        addListCondition(NamedApiItem.loadAll(Language.class), "Beszélt nyelvek", searchRequest.getLanguage(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setLanguage(ids);
            }
        });
        addListCondition(NamedApiItem.loadAll(Education.class), "Végzettsége", searchRequest.getEducation(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setEducation(ids);
            }
        });
        addListCondition(NamedApiItem.loadAll(Job.class), "Foglalkozása", searchRequest.getJob(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setJob(ids);
            }
        });
        addListCondition(NamedApiItem.loadAll(Wage.class), "Keresete", searchRequest.getWage(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setWage(ids);
            }
        });
        addListCondition(NamedApiItem.loadAll(Marriage.class), "Családi állapota", searchRequest.getMarriage(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setMarriage(ids);
            }
        });
        addListCondition(NamedApiItem.loadAll(Child.class), "Gyerekei", searchRequest.getChild(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setChild(ids);
            }
        });
        addListCondition(NamedApiItem.loadAll(WantChild.class), "Szeretne-e gyereket", searchRequest.getWantChild(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setWantChild(ids);
            }
        });
        addListCondition(NamedApiItem.loadAll(Religion.class), "Vallása", searchRequest.getReligion(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setReligion(ids);
            }
        });
        addListCondition(NamedApiItem.loadAll(ReligionPractice.class), "Gyakorolja-e a vallását", searchRequest.getReligionPractice(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setReligionPractice(ids);
            }
        });
        addListCondition(NamedApiItem.loadAll(Horoscope.class), "Csillagjegye", searchRequest.getHoroscope(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setHoroscope(ids);
            }
        });

        addHeader("Külseje");
        addWeightCondition();
        addListCondition(NamedApiItem.loadAll(BodyType.class), "Testalkata", searchRequest.getBodytype(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setBodytype(ids);
            }
        });
        addListCondition(NamedApiItem.loadAll(Hair.class), "Haja színe", searchRequest.getHair(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setHair(ids);
            }
        });
        addListCondition(NamedApiItem.loadAll(Eye.class), "Szeme színe", searchRequest.getEye(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setEye(ids);
            }
        });

        addHeader("Szokásai");
        // Smoking reads through getSmokeValueList and writes through updateExtraSmokeValues rather
        // than a plain getter and setter pair, and restoreListeners uses the same write method at
        // index 18.
        addListCondition(NamedApiItem.loadAll(Smoke.class), "Dohányzás", searchRequest.getSmokeValueList(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.updateExtraSmokeValues(ids);
            }
        });
        addListCondition(NamedApiItem.loadAll(Alcohol.class), "Alkohol", searchRequest.getAlcohol(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setAlcohol(ids);
            }
        });
        addListCondition(NamedApiItem.loadAll(Food.class), "Étkezés", searchRequest.getFood(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setFood(ids);
            }
        });
        addListCondition(NamedApiItem.loadAll(SportPractice.class), "Milyen gyakran sportol?", searchRequest.getSportPractice(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setSportPractice(ids);
            }
        });
        addListCondition(NamedApiItem.loadAll(Sport.class), "Mit sportol?", searchRequest.getSport(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setSport(ids);
            }
        });
    }

    /**
     * Header rows carry only a title and the FAQ header layout, no data or listener, which is why
     * restoreListeners skips their indices.
     */
    private void addHeader(String title) {
        OptionGroup option = new OptionGroup(title, R.layout.help_faq_item_header);
        conditions.add(option);
    }

    private void addWeightCondition() {
        // Seeded with the request's current lower and upper bounds; both ends are written together
        // by setWeight whenever the range moves.
        DefaultSizedOption optionGroup = new DefaultSizedOption("Súly", R.layout.condition_weight_item_view, searchRequest.getWeightFrom(), searchRequest.getWeightTo(), new RangeChangeListener() {
            @Override
            public void onRangeChanged(int from, int to) {
                searchRequest.setWeight(from, to);
            }
        });
        conditions.add(optionGroup);
    }

    /**
     * The entry at position must be a DefaultSizedOption, otherwise the cast throws
     * ClassCastException; only index 13 holds one.
     */
    private void setWeightListener(int position) {
        ((DefaultSizedOption) conditions.get(position)).setOption(new RangeChangeListener() {
            @Override
            public void onRangeChanged(int from, int to) {
                searchRequest.setWeight(from, to);
            }
        });
    }

    private void addListCondition(List<? extends NamedApiItem> data, String title, List<Integer> selectedIds, ConditionsListener listener) {
        // selectedIds come from the request, so the filters already chosen show as selected; list
        // filters pass 0 as the layout id.
        OptionGroup optionGroup = new OptionGroup(title, 0, data, selectedIds, listener);
        conditions.add(optionGroup);
    }

    /**
     * Replaces the change listener of the group already at position without touching its
     * selections.
     */
    private void setItemListener(int position, ConditionsListener listener) {
        conditions.get(position).setEditor(listener);
    }

    // Listeners are not part of the saved state; reattach them by the positions used in addProfileConditions.
    private void restoreListeners() {
        // Indices mirror addProfileConditions: 1 to 11 are the filters after header 0, so 1 is
        // mother language and 11 is horoscope.
        setItemListener(1, new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setMotherLanguage(ids);
            }
        });
        setItemListener(2, new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setLanguage(ids);
            }
        });
        setItemListener(3, new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setEducation(ids);
            }
        });
        setItemListener(4, new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setJob(ids);
            }
        });
        setItemListener(5, new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setWage(ids);
            }
        });
        setItemListener(6, new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setMarriage(ids);
            }
        });
        setItemListener(7, new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setChild(ids);
            }
        });
        setItemListener(8, new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setWantChild(ids);
            }
        });
        setItemListener(9, new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setReligion(ids);
            }
        });
        setItemListener(10, new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setReligionPractice(ids);
            }
        });
        setItemListener(11, new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setHoroscope(ids);
            }
        });

        // Index 13 is the weight range, directly after header 12; 14 to 16 follow it in the same
        // section.
        setWeightListener(13);

        setItemListener(14, new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setBodytype(ids);
            }
        });

        setItemListener(15, new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setHair(ids);
            }
        });
        setItemListener(16, new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setEye(ids);
            }
        });
        // Index 17 is the third header, so the habit filters resume at 18 with smoking and end at
        // 22 with sport.
        setItemListener(18, new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.updateExtraSmokeValues(ids);
            }
        });
        setItemListener(19, new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setAlcohol(ids);
            }
        });
        setItemListener(20, new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setFood(ids);
            }
        });
        setItemListener(21, new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setSportPractice(ids);
            }
        });
        setItemListener(22, new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> ids) {
                searchRequest.setSport(ids);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding made in onCreateView; conditionRv is null after this until the view
        // is created again, and a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the key that onCreateView reads back; the cast holds because conditions is
        // always an ArrayList, either the one created there or the one the Bundle returns.
        outState.putParcelableArrayList("extra_data", (ArrayList<? extends Parcelable>) conditions);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen name to analytics on every resume, including returns from other
        // screens.
        FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(requireActivity(), "Search condition list", null);
    }

    @Override
    public void onPause() {
        ((AdvancedSearchActivity) requireActivity()).notifyRequestChanged();
        super.onPause();
    }
}
