/*
 * Shows every sport as a multi-select list, with the profile's current sports first, and saves the
 * selection. onCreate turns the id list from the arguments into Sport objects, marks those as
 * selected and appends the rest. onCreateView hands that list to a SportMultiselectAdapter. The
 * save item turns the same list back into api keys and stores the joined string in the local
 * Profile. It copies that string into the host's ModifyDataRequest, notifies the host and leaves
 * the screen.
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
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.database.Sport;
import com.obbevex.randivonal.ui.profilemodify.personality.adapter.SportMultiselectAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class SportFragment extends Fragment {

    private Unbinder unbinder;
    private ModifyDataListener listener;
    /**
     * Shared by the adapter and the save handler; the selected sports lead.
     */
    private List<Sport> sports;


    @BindView(R.id.data_sport_list)
    RecyclerView sportRV;


    /**
     * A null list is stored as is; onCreate treats it as no selection.
     */
    public static Bundle createArguments(ArrayList<Integer> sports) {
        Bundle args = new Bundle();
        args.putIntegerArrayList("sports", sports);
        return args;
    }

    private void setupRecyclerView() {
        SportMultiselectAdapter adapter = new SportMultiselectAdapter(this.sports);
        sportRV.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        sportRV.setAdapter(adapter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.listener = (ModifyDataListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Starts empty so the queries below get an empty list, not null, when no ids were passed.
        ArrayList<Integer> sports = new ArrayList<>();

        if (args != null) {
            if (args.getIntegerArrayList("sports") != null) {
                ArrayList<Integer> ids = args.getIntegerArrayList("sports");
                if (ids != null) {
                    sports.addAll(ids);
                }
            }
        }

        // Selected sports come first, followed by all the others.
        this.sports = new ArrayList<>();
        // selectAll marks the profile's current sports before the adapter sees them.
        // findExcludingApiKeys then adds the sports whose keys are not in that id list.
        List<Sport> chosenSports = Sport.findByApiKeys(sports);
        Sport.selectAll(chosenSports);
        this.sports.addAll(chosenSports);

        this.sports.addAll(Sport.findExcludingApiKeys(sports));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_modify_sport_fragment, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        getActivity().setTitle(R.string.data_sport_title);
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

            // The keys are taken from this.sports, the same list the adapter shows.
            ArrayList<Integer> sports = Sport.getApiKeys(this.sports);
            Profile profile = Profile.load();
            // The joined string goes to the profile and, unchanged, to the request, so both hold
            // the same value.
            profile.sport = Sport.joinApiKeys(sports);
            profile.update();
            listener.getModifyDataRequest().sport = profile.sport;
            listener.notifyDataChanged();
            // Closes the screen right after the host has been notified.
            getActivity().onBackPressed();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(getActivity(),
                "Sport",
                null);
    }
}
