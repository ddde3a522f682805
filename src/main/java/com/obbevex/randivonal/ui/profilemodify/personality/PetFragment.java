/*
 * Shows pets as a multi-select list and writes the chosen ones to the stored profile. onCreate
 * takes the selected api keys from the arguments built by createArguments, marks the matching Pets
 * selected and orders them ahead of the rest. onCreateView binds the layout and hands that list to
 * PetMultiselectAdapter. When save is tapped, the selection is read back from the same Pets
 * objects, stored on the Profile, copied into the host's request, and the fragment closes. The
 * attached activity must implement PersonalityHost.
 */
package com.obbevex.randivonal.ui.profilemodify.personality;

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
import com.obbevex.randivonal.bo.database.Pets;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.ui.profilemodify.personality.adapter.PetMultiselectAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class PetFragment extends Fragment 
{
    private Unbinder unbinder;

    @BindView(R.id.data_sport_list)
    RecyclerView petRV;

    /**
     * Selected-first list shared with the adapter; its Pets objects carry the selection state that
     * save reads back.
     */
    private List<Pets> pets;

    private PersonalityHost host;

    /**
     * Stores the selected api keys under "pets", the key onCreate reads back.
     */
    public static Bundle createArguments(ArrayList<Integer> petIds)
    {
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("pets", petIds);
        return bundle;
    }

    private void setupRecycler()
    {
        PetMultiselectAdapter adapter = new PetMultiselectAdapter(pets);
        petRV.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        petRV.setAdapter(adapter);
    }

    @Override
    public void onAttach(Activity context)
    {
        super.onAttach(context);
        // Throws ClassCastException at attach if the activity does not implement PersonalityHost.
        this.host = (PersonalityHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        ArrayList<Integer> pets = new ArrayList<>();
        // Missing arguments or a missing list fall back to an empty key list rather than null.
        if(bundle != null && bundle.getIntegerArrayList("pets") != null)
        {
            pets = bundle.getIntegerArrayList("pets");
        }
        // sort pets in such a way, that selected pets are first in list/adapter
        this.pets = new ArrayList<>();
        // Example: for keys [3, 7], the pets found for 3 and 7 are marked selected and added
        // first, then the pets findExcludingApiKeys returns for the same keys.
        List<Pets> selected = Pets.findByApiKeys(pets);
        Pets.selectAll(selected);
        this.pets.addAll(selected);
        this.pets.addAll(Pets.findExcludingApiKeys(pets));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.profile_modify_sport_fragment, container, false);
        // Binding must come before setupRecycler, which needs petRV to be set.
        unbinder = ButterKnife.bind(this, view);
        getActivity().setTitle(R.string.personality_pet_title);
        // Without this the framework does not call onCreateOptionsMenu, so no save item appears.
        setHasOptionsMenu(true);
        setupRecycler();
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears petRV; a second unbind on the same binding throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId() == R.id.menu_save)
        {
            // Reads whatever selection the Pets objects in the adapter's list hold at the moment
            // save is tapped.
            ArrayList<Integer> apiIds = Pets.getSelectedApiKeys(pets);
            Profile profile = Profile.load();
            profile.pets = Pets.joinApiKeys(apiIds);
            profile.update();
            // Passes the same joined string stored on the profile, so profile and request agree.
            host.getRequest().setPets(profile.pets);
            host.onSaved();
            // Leaves the screen only after the host has been notified.
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen as "Pet" on every resume, including returns from other screens.
        FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(getActivity(), "Pet", null);
    }
}
