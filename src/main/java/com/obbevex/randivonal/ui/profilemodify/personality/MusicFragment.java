/*
 * Lists every music style with the user's current styles first, after running them through
 * MusicStyle.selectAll. Saving writes the selected api keys to the stored profile and to the
 * host's request. The list is built in onCreate from the "music" integer list in the arguments,
 * handed to the adapter in onCreateView and read back by the save menu item, which then notifies
 * the host and leaves the screen.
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
import com.obbevex.randivonal.bo.database.MusicStyle;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.ui.profilemodify.personality.adapter.MusicStyleAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * The hosting activity has to implement PersonalityHost; onAttach casts to it without a check.
 */
public class MusicFragment extends Fragment {
	/**
	 * Valid only between onCreateView and onDestroyView, because the unbinder nulls it when the
	 * view is destroyed.
	 */
	@BindView( R.id.data_sport_list ) RecyclerView        musicRV;
	private                           PersonalityHost     host;
	/**
	 * Holds the passed-in styles first and the remaining styles after them, with no style listed
	 * twice.
	 */
	private                           List< MusicStyle >  styles;
	private                           Unbinder            unbinder;
	@Override public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		View view = inflater.inflate( R.layout.profile_modify_sport_fragment, container, false );
		this.unbinder = ButterKnife.bind( MusicFragment.this, view );

		getActivity().setTitle( R.string.music_title );

		// Required for the save item added in onCreateOptionsMenu to appear.
		setHasOptionsMenu( true );

		// styles is already filled at this point, since onCreate precedes onCreateView.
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
		// Falls back to an empty key list when the arguments or the "music" entry are missing.
		ArrayList< Integer > musicStyles = new ArrayList<>();

		if ( arguments != null && arguments.getIntegerArrayList( "music" ) != null ) {
			musicStyles = arguments.getIntegerArrayList( "music" );
		}

		this.styles = new ArrayList<>();

		// Only the styles matching the passed keys are handed to selectAll; the rest are added
		// below them unchanged.
		List< MusicStyle > enabledStyles = MusicStyle.findByApiKeys( musicStyles );

		MusicStyle.selectAll( enabledStyles );
		this.styles.addAll( enabledStyles );
		this.styles.addAll( MusicStyle.findExcludingApiKeys( musicStyles ) );
	}

	@Override public void onCreateOptionsMenu( Menu menu, MenuInflater inflater ) {
		super.onCreateOptionsMenu( menu, inflater );
		inflater.inflate( R.menu.menu_save, menu );

	}

	@Override public boolean onOptionsItemSelected( MenuItem item ) {
		if ( item.getItemId() == R.id.menu_save ) {
			// The selection is read from styles, the same list the adapter was given.
			ArrayList< Integer > selectedIds = MusicStyle.getSelectedApiKeys( this.styles );
			Profile profile = Profile.load();
			// The joined keys go to both the profile and the request, so the local copy and the
			// outgoing request hold the same value.
			profile.musicStyle = MusicStyle.joinApiKeys( selectedIds );
			profile.update();
			this.host.getRequest().setMusicStyles( profile.musicStyle );

			this.host.onSaved();
			// Leaves this screen once the host has been told about the save.
			this.getActivity().onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected( item );
	}

	@Override public void onResume() {
		super.onResume();
		// Logs the screen to Firebase Analytics as "Music" every time the fragment resumes.
		FirebaseAnalytics.getInstance( this.getContext() ).setCurrentScreen( this.getActivity(), "Music", null );
	}

	private void setupRecyclerView() {
		MusicStyleAdapter adapter = new MusicStyleAdapter( this.styles );
		this.musicRV.setLayoutManager( new LinearLayoutManager( this.getContext(), LinearLayoutManager.VERTICAL, false ) );
		this.musicRV.setAdapter( adapter );
	}

	/**
	 * Uses the same "music" key that onCreate reads; passing null is handled there like an empty
	 * list.
	 */
	public static Bundle createArguments( ArrayList< Integer > values ) {
		Bundle arguments = new Bundle();
		arguments.putIntegerArrayList( "music", values );
		return arguments;
	}
}
