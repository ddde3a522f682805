/*
 * Shows every hobby in one list, with the user's current hobbies placed first and run through
 * Hobby.selectAll. On save it writes the chosen api keys to the locally stored profile and to the
 * host's pending request. onCreate builds the list from the integer list in the arguments, so the
 * list is ready before onCreateView hands it to the adapter. The save menu item reads the
 * selection back from that list, tells the host and then leaves the screen.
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
import com.obbevex.randivonal.bo.database.Hobby;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.ui.profilemodify.personality.adapter.HobbyAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Must be attached to an activity that implements PersonalityHost, because onAttach casts to it
 * unconditionally; any other activity fails there with ClassCastException.
 */
public class HobbyFragment extends Fragment {
	/**
	 * Set by ButterKnife in onCreateView and set back to null by the unbinder in onDestroyView, so
	 * it can only be used while the view exists.
	 */
	@BindView( R.id.data_sport_list ) RecyclerView         hobbyRV;
	private                           PersonalityHost      host;
	/**
	 * Holds the passed-in hobbies first, then all the others; built once per onCreate and used by
	 * both the adapter and the save handler.
	 */
	private                           List< Hobby >        hobbies;
	private                           Unbinder             unbinder;

	@Override public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		View view = inflater.inflate( R.layout.profile_modify_sport_fragment, container, false );
		// The returned Unbinder is kept so onDestroyView can release the view reference.
		this.unbinder = ButterKnife.bind( HobbyFragment.this, view );

		getActivity().setTitle( R.string.personality_hobby_title );

		// Without this, the save item inflated in onCreateOptionsMenu is never shown.
		setHasOptionsMenu( true );

		// Works because onCreate, which fills hobbies, always runs before onCreateView.
		this.setupRecyclerView();
		return view;
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		this.unbinder.unbind();
	}

	@Override public void onAttach( Activity activity ) {
		super.onAttach( activity );
		this.host = (PersonalityHost)activity;
	}

	@Override public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		Bundle           arguments = this.getArguments();
		// Stays empty when there are no arguments or no "sports" entry, so both queries below then
		// receive an empty key list.
		ArrayList< Integer > hobbiesIds = new ArrayList<>();

		if ( arguments != null && arguments.getIntegerArrayList( "sports" ) != null ) {
			hobbiesIds = arguments.getIntegerArrayList( "sports" );
		}

		this.hobbies = new ArrayList<>();

		// Keys 3 and 7, for example, give those two hobbies first, followed by every hobby outside
		// 3 and 7, so no hobby appears twice.
		List< Hobby > enabledHobbies = Hobby.findByApiKeys( hobbiesIds );

		Hobby.selectAll( enabledHobbies );
		this.hobbies.addAll( enabledHobbies );
		this.hobbies.addAll( Hobby.findExcludingApiKeys( hobbiesIds ) );
	}

	@Override public void onCreateOptionsMenu( Menu menu, MenuInflater inflater ) {
		super.onCreateOptionsMenu( menu, inflater );
		inflater.inflate( R.menu.menu_save, menu );

	}

	@Override public boolean onOptionsItemSelected( MenuItem item ) {
		if ( item.getItemId() == R.id.menu_save ) {
			// Builds the selection from the hobbies list itself, so it covers both the preselected
			// and the other entries.
			ArrayList< Integer > selectedIds = Hobby.selectedApiKeys( this.hobbies );
			Profile profile = Profile.load();
			// The same joined value is stored in the profile and sent to the request, which keeps
			// the two in step.
			profile.hobby = Hobby.joinIds( selectedIds );
			profile.update();
			this.host.getRequest().setHobby( profile.hobby );

			this.host.onSaved();
			this.getActivity().onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected( item );
	}

	@Override public void onResume() {
		super.onResume();
		// Reports this screen to Firebase Analytics under the name "Hobby" each time it becomes
		// visible.
		FirebaseAnalytics.getInstance( this.getContext() ).setCurrentScreen( this.getActivity(), "Hobby", null );
	}

	private void setupRecyclerView() {
		HobbyAdapter adapter = new HobbyAdapter( this.hobbies );
		this.hobbyRV.setLayoutManager( new LinearLayoutManager( this.getContext(), LinearLayoutManager.VERTICAL, false ) );
		this.hobbyRV.setAdapter( adapter );
	}

	/**
	 * Stores the list under the key that onCreate reads; a null list reads back as missing and is
	 * treated as empty.
	 */
	public static Bundle createArguments( ArrayList< Integer > values ) {
		Bundle arguments = new Bundle();
		arguments.putIntegerArrayList( "sports", values );
		return arguments;
	}
}
