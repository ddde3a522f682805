/*
 * Lets the user edit partner-search conditions, starting from the first stored Mate. onCreateView
 * loads that Mate and appends rows to conditionItems in a fixed order: headers, multi-choice
 * groups and a weight range. It then hands the list to ConditionListAdapter. Each row's listener
 * writes the new value into mate and into host.buildRequest(), so the local copy and the host's
 * request change together. onStop saves mate and then calls host.submit. An optional "position"
 * argument opens the row at that list index and scrolls to it.
 */
package com.obbevex.randivonal.ui.profilemodify.mate;

import android.app.Activity;
import android.os.Bundle;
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
import com.obbevex.randivonal.condition.DefaultSizedOption;
import com.obbevex.randivonal.condition.OptionGroup;
import com.obbevex.randivonal.ui.adapter.ConditionListAdapter;
import com.obbevex.randivonal.ui.view.SimpleDividerDecoration;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the stored Mate search conditions. Each change updates both the local Mate and the host's
 * request, and onStop saves and submits them.
 */
public class ConditionFragment extends Fragment {

    @BindView(R.id.condition_rv) RecyclerView conditionRv;
    private Unbinder unbinder;
    private Mate mate;
    /**
     * List index equals adapter position, and the "position" argument indexes into this list. With
     * the rows added below, index 0 is the first header, index 13 is the weight range and index 22
     * is the sport row.
     */
    private List<OptionGroup> conditionItems;
    /**
     * Set in onAttach. The activity must implement MateView or the cast throws.
     */
    private MateView host;

    /**
     * The position is a conditionItems index. For example, createArguments(13) opens the weight
     * row.
     */
    public static Bundle createArguments(int itemPos) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", itemPos);
        return bundle;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        host = (MateView) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.condition_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The activity title is set every time this view is created.
        getActivity().setTitle(R.string.condition_title);
        int openPosition = -1;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so a bundle without "position" opens row 0,
            // the first header. Only a missing bundle, or an explicit -1, leaves all rows closed.
            openPosition = bundle.getInt("position");
        }

        // Every callback below writes into this instance, and onStop saves it.
        mate = Mate.loadFirst();

        conditionItems = new ArrayList<>();

        addHeader("Háttere");
        // Each choice row starts from the stored selection in mate. The two language rows use the
        // same option list but write to different fields.
        addChoiceItem(NamedApiItem.loadAll(Language.class), "Anyanyelve", mate.getMotherlanguage(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> conditions) {
                mate.setMotherlanguage(conditions);
                // On every change the host's request gets the same id list, so it matches mate by
                // the time onStop submits.
                host.buildRequest().setMotherLanguage(conditions);
            }
        });
        addChoiceItem(NamedApiItem.loadAll(Language.class), "Beszélt nyelvek", mate.getLanguage(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> conditions) {
                mate.setLanguage(conditions);
                host.buildRequest().setLanguage(conditions);
            }
        });
        addChoiceItem(NamedApiItem.loadAll(Education.class), "Végzettsége", mate.getEducation(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> conditions) {
                mate.setEducation(conditions);
                host.buildRequest().setEducation(conditions);
            }
        });
        addChoiceItem(NamedApiItem.loadAll(Job.class), "Foglalkozása", mate.getJob(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> conditions) {
                mate.setJob(conditions);
                host.buildRequest().setJob(conditions);
            }
        });
        addChoiceItem(NamedApiItem.loadAll(Wage.class), "Keresete", mate.getWage(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> conditions) {
                mate.setWage(conditions);
                host.buildRequest().setWage(conditions);
            }
        });
        addChoiceItem(NamedApiItem.loadAll(Marriage.class), "Családi állapota", mate.getMarriage(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> conditions) {
                mate.setMarriage(conditions);
                host.buildRequest().setMarriage(conditions);
            }
        });
        addChoiceItem(NamedApiItem.loadAll(Child.class), "Gyerekei", mate.getChild(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> conditions) {
                mate.setChild(conditions);
                host.buildRequest().setChild(conditions);
            }
        });
        addChoiceItem(NamedApiItem.loadAll(WantChild.class), "Szeretne-e gyereket", mate.getWantchild(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> conditions) {
                mate.setWantchild(conditions);
                host.buildRequest().setWantChild(conditions);
            }
        });
        addChoiceItem(NamedApiItem.loadAll(Religion.class), "Vallása", mate.getReligion(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> conditions) {
                mate.setReligion(conditions);
                host.buildRequest().setReligion(conditions);
            }
        });
        addChoiceItem(NamedApiItem.loadAll(ReligionPractice.class), "Gyakorolja-e a vallását", mate.getReligionPractice(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> conditions) {
                mate.setReligionPractice(conditions);
                host.buildRequest().setReligionPractice(conditions);
            }
        });
        addChoiceItem(NamedApiItem.loadAll(Horoscope.class), "Csillagjegye", mate.getHoroscope(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> conditions) {
                mate.setHoroscope(conditions);
                host.buildRequest().setHoroscope(conditions);
            }
        });
        addHeader("Külseje");
        // The weight row is the only range row, and it sits at index 13, right after the second
        // header.
        addWeightRange();
        addChoiceItem(NamedApiItem.loadAll(BodyType.class), "Testalkata", mate.getBodytype(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> conditions) {
                mate.setBodytype(conditions);
                host.buildRequest().setBodytype(conditions);
            }
        });
        addChoiceItem(NamedApiItem.loadAll(Hair.class), "Haja színe", mate.getHair(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> conditions) {
                mate.setHair(conditions);
                host.buildRequest().setHair(conditions);
            }
        });
        addChoiceItem(NamedApiItem.loadAll(Eye.class), "Szeme színe", mate.getEye(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> conditions) {
                mate.setEye(conditions);
                host.buildRequest().setEye(conditions);
            }
        });
        addHeader("Szokásai");
        addChoiceItem(NamedApiItem.loadAll(Smoke.class), "Dohányzás", mate.getSmoke(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> conditions) {
                mate.setSmoke(conditions);
                // Smoke is the only choice passed to the request through updateExtraSmokeValues
                // instead of a matching setter.
                host.buildRequest().updateExtraSmokeValues( conditions);
            }
        });
        addChoiceItem(NamedApiItem.loadAll(Alcohol.class), "Alkohol", mate.getAlcohol(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> conditions) {
                mate.setAlcohol(conditions);
                host.buildRequest().setAlcohol(conditions);
            }
        });
        addChoiceItem(NamedApiItem.loadAll(Food.class), "Étkezés", mate.getFood(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> conditions) {
                mate.setFood(conditions);
                host.buildRequest().setFood(conditions);
            }
        });
        addChoiceItem(NamedApiItem.loadAll(SportPractice.class), "Milyen gyakran sportol?", mate.getSportPractice(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> conditions) {
                mate.setSportPractice(conditions);
                host.buildRequest().setSportPractice(conditions);
            }
        });
        addChoiceItem(NamedApiItem.loadAll(Sport.class), "Mit sportol?", mate.getSport(), new ConditionsListener() {
            @Override
            public void onConditionsChanged(List<Integer> conditions) {
                mate.setSport(conditions);
                host.buildRequest().setSport(conditions);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);

        // The manager is kept in a local variable because the scroll below needs it.
        conditionRv.setLayoutManager(manager);
        conditionRv.setAdapter(new ConditionListAdapter(mate.getSex(), conditionItems));
        conditionRv.addItemDecoration(new SimpleDividerDecoration(requireContext()));
        // open and scroll to the requested item
        if (openPosition != -1) {
            // openPosition must lie within conditionItems, which is 0..22 with the rows above, or get
            // throws.
            conditionItems.get(openPosition).setVisible(true);
            // Offset 0 places the opened row at the top edge of the list.
            manager.scrollToPositionWithOffset(openPosition, 0);
        }
        return view;
    }

    /**
     * A header row uses the header layout and has no options or listener.
     */
    private void addHeader(String title) {
        OptionGroup option = new OptionGroup(title, R.layout.help_faq_item_header);
        conditionItems.add(option);
    }

    /**
     * The listener receives the full list of chosen ids on every change, not just the id that
     * changed.
     */
    private void addChoiceItem(List<? extends NamedApiItem> items, String title, List<Integer> preselect, ConditionsListener listener) {
        OptionGroup option = new OptionGroup(title, 0, items, preselect, listener);
        conditionItems.add(option);
    }

    /**
     * The range starts from the stored weightFrom and weightTo, and each change writes both bounds
     * to mate and to the request together.
     */
    private void addWeightRange() {
        DefaultSizedOption option = new DefaultSizedOption("Súly", R.layout.condition_weight_item_view, mate.getWeightFrom(), mate.getWeightTo(), new RangeChangeListener() {
            @Override
            public void onRangeChanged(int from, int to) {
                mate.setWeightFrom(from);
                mate.setWeightTo(to);
                host.buildRequest().setWeight(from, to);
            }
        });
        conditionItems.add(option);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding from onCreateView is released here, once per created view.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports this screen under the name "Mate condition" every time onStart runs.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        firebaseAnalytics.setCurrentScreen(getActivity(), "Mate condition", null);
    }

    @Override
    public void onStop() {
        // Runs on every onStop, changed or not. The local Mate is saved before host.submit.
        mate.save();
        // submit runs after save, so the stored Mate already holds every change when the host's
        // request goes out.
        host.submit();
        super.onStop();
    }
}
