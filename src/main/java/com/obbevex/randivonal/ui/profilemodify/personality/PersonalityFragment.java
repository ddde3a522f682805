/*
 * Builds the personality part of profile editing as one RecyclerView list in three groups:
 * personality, home and free time. Each group starts with a header row and is filled from a pair
 * of parallel resource arrays holding hint strings and view types. Most rows edit one numeric
 * profile field: their callback copies the chosen value into the host's request, parses it into
 * the profile loaded in onCreateView and stores it with update(). The music, hobby and pet rows
 * instead open MusicFragment, HobbyFragment or PetFragment on the back stack. The host is told to
 * save when the screen pauses or when the activity calls onClose.
 */
package com.obbevex.randivonal.ui.profilemodify.personality;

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
import com.obbevex.randivonal.bo.database.Hobby;
import com.obbevex.randivonal.bo.database.Home;
import com.obbevex.randivonal.bo.database.MusicStyle;
import com.obbevex.randivonal.bo.database.NamedApiItem;
import com.obbevex.randivonal.bo.database.Pets;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.database.WantToLive;
import com.obbevex.randivonal.menu.DatabaseListItem;
import com.obbevex.randivonal.condition.NamedItem;
import com.obbevex.randivonal.menu.ClickableMenuItem;
import com.obbevex.randivonal.menu.MenuItem2;
import com.obbevex.randivonal.ui.FragmentTransactions;
import com.obbevex.randivonal.ui.profilemodify.ProfileModifyActivity;
import com.obbevex.randivonal.ui.profilemodify.ProfileModifyCallback;
import com.obbevex.randivonal.ui.profilemodify.personality.adapter.ProfileItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The hosting activity must be both a PersonalityHost and a ProfileModifyActivity, because
 * onAttach, onPause and onResume cast it to each.
 */
public class PersonalityFragment extends Fragment implements ProfileModifyCallback {
	@BindView( R.id.personality_rv ) RecyclerView  personalityRv;
	private                          PersonalityHost host;
	private                          Unbinder        unbinder;
	/**
	 * Rows in display order; all of them are appended before setAdapter, so the adapter sees the
	 * complete list.
	 */
	private                          List< MenuItem2 > items;
	@Override public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		View    view    = inflater.inflate( R.layout.profile_modify_personality_fragment, container, false );
		this.unbinder = ButterKnife.bind( PersonalityFragment.this, view );
		// Loaded again on every onCreateView, which also runs when the view is rebuilt after
		// coming back from a sub-screen, so the music and hobby summaries show what those screens
		// saved.
		final Profile profile = Profile.load();
		// This is only the starting capacity; the three groups add 8, 7 and 8 rows, 23 in all, and
		// the list grows to fit.
		this.items = new ArrayList<>( 22 );

		// The order of these three calls is the order of the groups on screen.
		this.addPersonalityItems( R.array.personality_hints, R.array.personality_view_types, profile );
		this.addHomeItems( R.array.home_hints, R.array.home_view_types, profile );
		this.addFreetimeItems( R.array.freetime_hints, R.array.freetime_view_types, profile );

		this.personalityRv.setLayoutManager( new LinearLayoutManager( this.getContext(), LinearLayoutManager.VERTICAL, false ) );
		this.personalityRv.setAdapter( new ProfileItemAdapter( this.items ) );
		return view;
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		// Clears personalityRv; the rows and their callbacks stay in items until the next
		// onCreateView replaces the list.
		this.unbinder.unbind();
	}

	@Override public void onAttach( Activity activity ) {
		super.onAttach( activity );
		// A ClassCastException here means the hosting activity does not implement PersonalityHost.
		this.host = (PersonalityHost)this.getActivity();
	}

	/**
	 * Saves through the host before unregistering, so opening a sub-screen or leaving the activity
	 * both trigger onSaved, and no onClose can reach this fragment while it is paused.
	 */
	@Override public void onPause() {
		this.host.onSaved();
		( (ProfileModifyActivity)this.getActivity() ).removeListener( this );
		super.onPause();
	}

	/**
	 * Registers with the activity so its onClose reaches this fragment; because onPause removes
	 * the listener, each resume adds it only once.
	 */
	@Override public void onResume() {
		super.onResume();
		( (ProfileModifyActivity)this.getActivity() ).addListener( this );
	}

	/**
	 * Called by the activity only while this fragment is registered; it simply forwards to the
	 * host's save.
	 */
	@Override public void onClose() {
		this.host.onSaved();
	}

	/**
	 * Index i of hintsData matches index i of typeData, and both arrays need at least eight
	 * entries or the indexing throws. Rows 1 and 3 are clickable summaries for music styles and
	 * hobbies; rows 2 and 4 to 7 are single-value NamedItem rows.
	 */
	private void addFreetimeItems( int hints, int types, final Profile profile ) {
		final String[] hintsData = this.getResources().getStringArray( hints );
		final int[]    typeData  = this.getResources().getIntArray( types );
		this.items.add( new MenuItem2( typeData[0], hintsData[0] ) );

		// The summary text comes from musicNames and is computed once, when the row is built.
		ClickableMenuItem listItem = new ClickableMenuItem( typeData[1], hintsData[1], this.musicNames( profile ) );
		listItem.setClickListener( new View.OnClickListener() {
			@Override public void onClick( View view ) {
				// Reads the profile at click time and passes its music style keys to MusicFragment
				// through that fragment's own argument helper.
				Bundle   bundle   = MusicFragment.createArguments( profile.getMusicStyles() );
				Fragment fragment = new MusicFragment();
				fragment.setArguments( bundle );
				FragmentTransactions.replaceWithSlideAndBackStack( PersonalityFragment.this.getActivity().getSupportFragmentManager(), R.id.fragment_container, fragment );
			}
		} );
		this.items.add( listItem );

		// a hint entry holds three parts separated by '/'
		String[] pieces = hintsData[2].split( "/" );
		// For a hint "a/b/c", pieces is ["a", "b", "c"]: "b" and "c" become the first two
		// arguments and "a" the fourth. A hint with fewer than three parts throws here.
		NamedItem databaseItem = new NamedItem( pieces[1], pieces[2], typeData[2], pieces[0], profile.music, new MenuItem2.ValuesCallback() {
			@Override public void onSelected( String... data ) {
				// The request receives the raw string first; if it is not numeric, parseInt then
				// throws NumberFormatException and profile is neither changed nor saved.
				PersonalityFragment.this.host.getRequest().setMusic( data[ 0 ] );
				profile.music = Integer.parseInt( data[ 0 ] );
				profile.update();
			}
		} );
		this.items.add( databaseItem );

		ClickableMenuItem hobbyItem = new ClickableMenuItem( typeData[3], hintsData[3], this.hobbyNames( profile ) );
		hobbyItem.setClickListener( new View.OnClickListener() {
			@Override public void onClick( View view ) {
				// Same pattern as the music row: HobbyFragment gets the profile's hobby keys, read
				// when the row is clicked.
				Bundle   bundle   = HobbyFragment.createArguments( profile.getHobbies() );
				Fragment fragment = new HobbyFragment();
				fragment.setArguments( bundle );
				FragmentTransactions.replaceWithSlideAndBackStack( PersonalityFragment.this.getActivity().getSupportFragmentManager(), R.id.fragment_container, fragment );
			}
		} );
		this.items.add( hobbyItem );

		pieces = hintsData[4].split( "/" );
		databaseItem = new NamedItem( pieces[1], pieces[2], typeData[4], pieces[0], profile.vacation, new MenuItem2.ValuesCallback() {
			@Override public void onSelected( String... data ) {
				PersonalityFragment.this.host.getRequest().setVacation( data[ 0 ] );
				profile.vacation = Integer.parseInt( data[ 0 ] );
				profile.update();
			}
		} );
		this.items.add( databaseItem );

		pieces = hintsData[5].split( "/" );
		databaseItem = new NamedItem( pieces[1], pieces[2], typeData[5], pieces[0], profile.travel, new MenuItem2.ValuesCallback() {
			@Override public void onSelected( String... data ) {
				PersonalityFragment.this.host.getRequest().setTravel( data[ 0 ] );
				profile.travel = Integer.parseInt( data[ 0 ] );
				profile.update();
			}
		} );
		this.items.add( databaseItem );

		pieces = hintsData[6].split( "/" );
		databaseItem = new NamedItem( pieces[1], pieces[2], typeData[6], pieces[0], profile.cinema, new MenuItem2.ValuesCallback() {
			@Override public void onSelected( String... data ) {
				PersonalityFragment.this.host.getRequest().setCinema( data[ 0 ] );
				profile.cinema = Integer.parseInt( data[ 0 ] );
				profile.update();
			}
		} );
		this.items.add( databaseItem );

		pieces = hintsData[7].split( "/" );
		databaseItem = new NamedItem( pieces[1], pieces[2], typeData[7], pieces[0], profile.night, new MenuItem2.ValuesCallback() {
			@Override public void onSelected( String... data ) {
				PersonalityFragment.this.host.getRequest().setNight( data[ 0 ] );
				profile.night = Integer.parseInt( data[ 0 ] );
				profile.update();
			}
		} );
		this.items.add( databaseItem );
	}

	/**
	 * Looks up the item of the given class with this api key and returns its name, or null when no
	 * item matches.
	 */
	@SuppressWarnings( "rawtypes" ) private String findEnumLabel( int apiKey, Class clazz ) {
		NamedApiItem enumItem = NamedApiItem.findFirstByApiKey( apiKey, clazz );
		return ( enumItem != null ) ? enumItem.getName() : null;
	}

	/**
	 * Joins the names of the profile's hobbies with ", ". For Chess and Golf the builder holds
	 * "Chess, Golf, ", and the two deleteCharAt calls remove the trailing space and then the
	 * comma, giving "Chess, Golf". With no hobbies the result is "".
	 */
	private String hobbyNames( Profile profile ) {
		StringBuilder data  = new StringBuilder();
		List< Hobby > hobby = Hobby.findByApiKeys( profile.getHobbies() );
		for ( Hobby item : hobby ) {
			data.append( item.getName() ).append( ", " );
		}
		// This guard is needed because with no matches the builder is empty and deleteCharAt(-1)
		// would throw StringIndexOutOfBoundsException.
		if ( data.length() > 0 ) {
			data.deleteCharAt( data.length() - 1 );
			data.deleteCharAt( data.length() - 1 );
		}
		return data.toString();
	}

	/**
	 * Needs at least seven hints and types. Rows 1 and 2 are DatabaseListItem rows whose current
	 * label is found through findEnumLabel in WantToLive and Home; rows 3 to 5 are NamedItem rows,
	 * and row 6 opens PetFragment.
	 */
	private void addHomeItems( int hints, int types, final Profile profile ) {
		final String[] hintsData = this.getResources().getStringArray( hints );
		final int[]    typeData  = this.getResources().getIntArray( types );
		this.items.add( new MenuItem2( typeData[0], hintsData[0] ) );

		// wantToLive is stored as the parsed int, and findEnumLabel turns it back into a name the
		// next time this row is built.
		DatabaseListItem listItem = new DatabaseListItem( 23, typeData[1], hintsData[1], this.findEnumLabel( profile.wantToLive, WantToLive.class ), new MenuItem2.ValuesCallback() {
			@Override public void onSelected( String... data ) {
				PersonalityFragment.this.host.getRequest().setWantToLive( data[ 0 ] );
				profile.wantToLive = Integer.parseInt( data[ 0 ] );
				profile.update();
			}
		} );
		this.items.add( listItem );

		listItem = new DatabaseListItem( 22, typeData[2], hintsData[2], this.findEnumLabel( profile.homeStyle, Home.class ), new MenuItem2.ValuesCallback() {
			@Override public void onSelected( String... data ) {
				PersonalityFragment.this.host.getRequest().setHomeStyle( data[ 0 ] );
				profile.homeStyle = Integer.parseInt( data[ 0 ] );
				profile.update();
			}
		} );
		this.items.add( listItem );

		// Uses the same three-part hint layout as the NamedItem rows in addFreetimeItems.
		String[]     pieces   = hintsData[3].split( "/" );
		NamedItem databaseItem = new NamedItem( pieces[1], pieces[2], typeData[3], pieces[0], profile.home, new MenuItem2.ValuesCallback() {
			@Override public void onSelected( String... data ) {
				PersonalityFragment.this.host.getRequest().setHome( data[ 0 ] );
				profile.home = Integer.parseInt( data[ 0 ] );
				profile.update();
			}
		} );
		this.items.add( databaseItem );

		pieces = hintsData[4].split( "/" );
		databaseItem = new NamedItem( pieces[1], pieces[2], typeData[4], pieces[0], profile.kitchen, new MenuItem2.ValuesCallback() {
			@Override public void onSelected( String... data ) {
				PersonalityFragment.this.host.getRequest().setKitchen( data[ 0 ] );
				profile.kitchen = Integer.parseInt( data[ 0 ] );
				profile.update();
			}
		} );
		this.items.add( databaseItem );

		pieces = hintsData[5].split( "/" );
		databaseItem = new NamedItem( pieces[1], pieces[2], typeData[5], pieces[0], profile.pet, new MenuItem2.ValuesCallback() {
			@Override public void onSelected( String... data ) {
				PersonalityFragment.this.host.getRequest().setPet( data[ 0 ] );
				profile.pet = Integer.parseInt( data[ 0 ] );
				profile.update();
			}
		} );
		this.items.add( databaseItem );

		// Pet summary row; unlike the single profile.pet value above, it lists the keys from
		// profile.getPets() and opens PetFragment with them.
		ClickableMenuItem listMenuItem = new ClickableMenuItem( typeData[6], hintsData[6], this.petNames( profile ) );
		listMenuItem.setClickListener( new View.OnClickListener() {
			@Override public void onClick( View view ) {
				Bundle   bundle   = PetFragment.createArguments( profile.getPets() );
				Fragment fragment = new PetFragment();
				fragment.setArguments( bundle );
				FragmentTransactions.replaceWithSlideAndBackStack( PersonalityFragment.this.getActivity().getSupportFragmentManager(), R.id.fragment_container, fragment );
			}
		} );
		this.items.add( listMenuItem );
	}

	/**
	 * Needs at least eight hints and types. After the header, rows 1 to 7 are all NamedItem rows,
	 * and each callback writes exactly one profile field.
	 */
	private void addPersonalityItems( int hints, int types, final Profile profile ) {
		final String[] hintsData = this.getResources().getStringArray( hints );
		final int[]    typeData  = this.getResources().getIntArray( types );
		this.items.add( new MenuItem2( typeData[0], hintsData[0] ) );

		String[]     pieces   = hintsData[1].split( "/" );
		NamedItem databaseItem = new NamedItem( pieces[1], pieces[2], typeData[1], pieces[0], profile.humor, new MenuItem2.ValuesCallback() {
			// Every callback in this class follows the same order: update the host request, parse
			// the value into the profile, then save it.
			@Override public void onSelected( String... data ) {
				PersonalityFragment.this.host.getRequest().setHumor( data[ 0 ] );
				profile.humor = Integer.parseInt( data[ 0 ] );
				profile.update();
			}
		} );
		this.items.add( databaseItem );

		pieces = hintsData[2].split( "/" );
		databaseItem = new NamedItem( pieces[1], pieces[2], typeData[2], pieces[0], profile.punctual, new MenuItem2.ValuesCallback() {
			@Override public void onSelected( String... data ) {
				PersonalityFragment.this.host.getRequest().setPunctual( data[ 0 ] );
				profile.punctual = Integer.parseInt( data[ 0 ] );
				profile.update();
			}
		} );
		this.items.add( databaseItem );

		pieces = hintsData[3].split( "/" );
		databaseItem = new NamedItem( pieces[1], pieces[2], typeData[3], pieces[0], profile.money, new MenuItem2.ValuesCallback() {
			@Override public void onSelected( String... data ) {
				PersonalityFragment.this.host.getRequest().setMoney( data[ 0 ] );
				profile.money = Integer.parseInt( data[ 0 ] );
				profile.update();
			}
		} );
		this.items.add( databaseItem );

		pieces = hintsData[4].split( "/" );
		databaseItem = new NamedItem( pieces[1], pieces[2], typeData[4], pieces[0], profile.clothing, new MenuItem2.ValuesCallback() {
			@Override public void onSelected( String... data ) {
				PersonalityFragment.this.host.getRequest().setClothing( data[ 0 ] );
				profile.clothing = Integer.parseInt( data[ 0 ] );
				profile.update();
			}
		} );
		this.items.add( databaseItem );

		pieces = hintsData[5].split( "/" );
		databaseItem = new NamedItem( pieces[1], pieces[2], typeData[5], pieces[0], profile.company, new MenuItem2.ValuesCallback() {
			@Override public void onSelected( String... data ) {
				PersonalityFragment.this.host.getRequest().setCompany( data[ 0 ] );
				profile.company = Integer.parseInt( data[ 0 ] );
				profile.update();
			}
		} );
		this.items.add( databaseItem );

		pieces = hintsData[6].split( "/" );
		databaseItem = new NamedItem( pieces[1], pieces[2], typeData[6], pieces[0], profile.schedule, new MenuItem2.ValuesCallback() {
			@Override public void onSelected( String... data ) {
				PersonalityFragment.this.host.getRequest().setSchedule( data[ 0 ] );
				profile.schedule = Integer.parseInt( data[ 0 ] );
				profile.update();
			}
		} );
		this.items.add( databaseItem );

		pieces = hintsData[7].split( "/" );
		databaseItem = new NamedItem( pieces[1], pieces[2], typeData[7], pieces[0], profile.work, new MenuItem2.ValuesCallback() {
			@Override public void onSelected( String... data ) {
				PersonalityFragment.this.host.getRequest().setWork( data[ 0 ] );
				profile.work = Integer.parseInt( data[ 0 ] );
				profile.update();
			}
		} );
		this.items.add( databaseItem );
	}

	/**
	 * Joins names the same way as hobbyNames, but over the profile's music style keys; it returns
	 * "" when no style matches.
	 */
	private String musicNames( Profile profile ) {
		StringBuilder data  = new StringBuilder();
		List< MusicStyle > style = MusicStyle.findByApiKeys( profile.getMusicStyles() );
		for ( MusicStyle item : style ) {
			data.append( item.getName() ).append( ", " );
		}
		if ( data.length() > 0 ) {
			data.deleteCharAt( data.length() - 1 );
			data.deleteCharAt( data.length() - 1 );
		}
		return data.toString();
	}

	/**
	 * Joins names the same way as hobbyNames, over the profile's pet keys; with no match the guard
	 * below is skipped and "" is returned.
	 */
	private String petNames( Profile profile ) {
		StringBuilder data  = new StringBuilder();
		List< Pets > pets  = Pets.findByApiKeys( profile.getPets() );
		for ( Pets pet : pets ) {
			data.append( pet.getName() ).append( ", " );
		}

		if ( data.length() > 0 ) {
			data.deleteCharAt( data.length() - 1 );
			data.deleteCharAt( data.length() - 1 );
		}
		return data.toString();
	}
}
