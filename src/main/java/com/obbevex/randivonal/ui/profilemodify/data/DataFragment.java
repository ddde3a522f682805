/*
 * Builds the profile-editing screen as one RecyclerView list of rows in four sections: main,
 * background, habits and appearance. Each row shows the current Profile value, and its callback
 * writes a picked value both into the host's modify-data request and into the shared Profile.
 * onCreateView loads the Profile, assembles the sections in that order and hands them to
 * ProfileModifyAdapter. The language, sport and location rows open a child fragment in
 * R.id.fragment_container, and the location row can also start location updates whose
 * reverse-geocoded result comes back through onAddressFound. onStop saves the Profile and notifies
 * the host.
 */
package com.obbevex.randivonal.ui.profilemodify.data;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.LocationCallback;
import com.obbevex.randivonal.logic.LocationManager;
import com.obbevex.randivonal.logic.LocationResultReceiver;
import com.obbevex.randivonal.bo.database.Alcohol;
import com.obbevex.randivonal.bo.database.BodyType;
import com.obbevex.randivonal.bo.database.Child;
import com.obbevex.randivonal.bo.database.Education;
import com.obbevex.randivonal.bo.database.Eye;
import com.obbevex.randivonal.bo.database.Food;
import com.obbevex.randivonal.bo.database.Hair;
import com.obbevex.randivonal.bo.database.Job;
import com.obbevex.randivonal.bo.database.Language;
import com.obbevex.randivonal.bo.database.Marriage;
import com.obbevex.randivonal.bo.database.NamedApiItem;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.database.Religion;
import com.obbevex.randivonal.bo.database.ReligionPractice;
import com.obbevex.randivonal.bo.database.Smoke;
import com.obbevex.randivonal.bo.database.Sport;
import com.obbevex.randivonal.bo.database.SportPractice;
import com.obbevex.randivonal.bo.database.Wage;
import com.obbevex.randivonal.bo.database.WantChild;
import com.obbevex.randivonal.menu.ActionMenuItem;
import com.obbevex.randivonal.menu.ClickableMenuItem;
import com.obbevex.randivonal.menu.CountedMenuItem;
import com.obbevex.randivonal.menu.DatabaseListItem;
import com.obbevex.randivonal.menu.MenuItem2;
import com.obbevex.randivonal.location.ReverseGeocodeTask;
import com.obbevex.randivonal.ui.FragmentTransactions;
import com.obbevex.randivonal.ui.profilemodify.ProfileModifyActivity;
import com.obbevex.randivonal.ui.profilemodify.ProfileModifyCallback;
import com.obbevex.randivonal.ui.view.DividerDecoration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import timber.log.Timber;
import permission.request.helper.PermissionHelper;

/**
 * The host activity must implement ModifyDataListener (cast in onAttach) and be a
 * ProfileModifyActivity (cast in onStart and onStop), or those casts throw ClassCastException.
 */
public class DataFragment extends Fragment
		implements LocationResultReceiver.LocationResultListener, ProfileModifyCallback {
	/**
	 * Bound by ButterKnife in onCreateView and set back to null by unbinder in onDestroyView.
	 */
	@BindView(R.id.profile_modify_data_background_rv)
	RecyclerView recycleView;
	/**
	 * Set in onAttach; every row callback writes through getModifyDataRequest(), so a pick only
	 * works while the fragment is attached.
	 */
	private ModifyDataListener formHost;
	private Unbinder unbinder;
	private LocationManager locationManager;
	/**
	 * Its listener is set again in onStart and cleared in onStop, matching the visible lifetime of
	 * the fragment.
	 */
	private LocationResultReceiver addressReceiver = new LocationResultReceiver(new Handler(), this);
	private ProfileModifyAdapter dataAdapter;
	/**
	 * Kept as a field so onAddressFound can change its subtitle; it is the fourth main row, so it
	 * sits at adapter position 3.
	 */
	private ActionMenuItem locationItem;
	/**
	 * Loaded in onCreateView and mutated by the row callbacks; saved in onStop, and right away by
	 * the sex, birthday and smoke callbacks.
	 */
	private Profile profile;

	/**
	 * Looks up the stored lookup row whose api key matches and returns its display name, or null
	 * when no row is found.
	 */
	private String findLookupName(Integer apiKey, Class clz) {
		NamedApiItem namedApiItem = NamedApiItem.findFirstByApiKey(apiKey, clz);
		if (namedApiItem != null) {
			return namedApiItem.getName();
		} else {
			return null;
		}
	}

	/**
	 * Puts the mother language first, followed by a localized marker string, then the other
	 * languages joined by commas. For example, mother "A" with others ["B","C"] gives "A" + marker
	 * + ", B, C". With no mother language found the result is "B, C", and with neither it is "".
	 */
	private String buildLanguageSummary(Profile profile) {
		StringBuilder summary = new StringBuilder();

		List<Language> updateLangs = Language.findByApiKeys(profile.getLanguages());
		Language motherLanguage = NamedApiItem.findFirstByApiKey(profile.motherlanguage, Language.class);
		if (motherLanguage != null) {
			summary.append(motherLanguage.name);
			summary.append(getString(R.string.profile_modify_motherlanguage));
			// Adds the comma only when more languages follow, so no separator trails the mother
			// language.
			if (!updateLangs.isEmpty()) {
				summary.append(", ");
			}
		}

		int messageListSize = updateLangs.size();
		for (int i = 0; i < messageListSize; i++) {
			Language item = updateLangs.get(i);
			summary.append(item.name);
			// Puts a separator between names but not after the last one.
			if (i < messageListSize - 1) {
				summary.append(", ");
			}
		}

		return summary.toString();
	}

	/**
	 * Each location fix starts its own ReverseGeocodeTask. That task reports to addressReceiver,
	 * which leads to onAddressFound or onAddressError. Updates are stopped in onStop.
	 */
	private void requestLocation() {
		locationManager.startLocationUpdates(getContext(), new LocationCallback() {
			@Override
			public void onLocation(Location location) {
				ReverseGeocodeTask reverseGeocodeTask = new ReverseGeocodeTask(getContext(), location, addressReceiver);
				reverseGeocodeTask.execute();
			}
		});
	}

	/**
	 * The rows are built in a fixed order. Java evaluates arguments left to right, so in
	 * "viewTypes[++i], hints[i]" the increment happens before hints[i] is read, and both arrays
	 * index the same row. Both resource arrays need at least 12 entries (indices 0 to 11) in this
	 * row order.
	 */
	private List<MenuItem2> buildBackgroundItems(Profile profile) {
		List<MenuItem2> backgroundItems = new ArrayList<>(11);

		String[] hints = getResources().getStringArray(R.array.background_hints);
		int[] viewTypes = getResources().getIntArray(R.array.background_view_types);
		int i = 0;

		backgroundItems.add(new MenuItem2(viewTypes[i], hints[i])); //Háttér i: 0

		// values[0] is the picked key as text. It is stored raw in the request and parsed for the
		// Profile, so non-numeric text throws NumberFormatException.
		MenuItem2 marriageItem = new DatabaseListItem(5, viewTypes[++i], hints[i],
				findLookupName(profile.marriage, Marriage.class),
				new MenuItem2.ValuesCallback() { //Család állapota i: 1
					@Override
					public void onSelected(String[] values) {
						formHost.getModifyDataRequest().allapot_2011 = values[0];
						profile.marriage = Integer.parseInt(values[0]);
					}
				});
		backgroundItems.add(marriageItem);

		MenuItem2 childItem = new DatabaseListItem(1, viewTypes[++i], hints[i],
				findLookupName(profile.child, Child.class),
				new MenuItem2.ValuesCallback() { //Gyermekek száma i: 2
					@Override
					public void onSelected(String[] values) {
						formHost.getModifyDataRequest().gyermek_2011 = values[0];
						profile.child = Integer.parseInt(values[0]);
					}
				});
		backgroundItems.add(childItem);

		MenuItem2 wantChildItem = new DatabaseListItem(8, viewTypes[++i], hints[i],
				findLookupName(profile.wantchild, WantChild.class),
				new MenuItem2.ValuesCallback() { //Vágyik-e gyermekre i: 3
					@Override
					public void onSelected(String[] values) {
						formHost.getModifyDataRequest().agyermek_2011 = values[0];
						profile.wantchild = Integer.parseInt(values[0]);
					}
				});
		backgroundItems.add(wantChildItem);

		MenuItem2 educationItem = new DatabaseListItem(3, viewTypes[++i], hints[i],
				findLookupName(profile.education, Education.class),
				new MenuItem2.ValuesCallback() { //Iskolázottság i: 4
					@Override
					public void onSelected(String[] values) {
						formHost.getModifyDataRequest().svegzettseg = values[0];
						profile.education = Integer.parseInt(values[0]);
					}
				});
		backgroundItems.add(educationItem);

		// A free-text field, so the value is stored unparsed in both places.
		MenuItem2 educationFieldItem = new MenuItem2(viewTypes[++i], hints[i], profile.educationField,
				new MenuItem2.ValuesCallback() { //Iskolázottság területe i: 5
					@Override
					public void onSelected(String[] values) {
						formHost.getModifyDataRequest().svegzettsegterulet = values[0];
						profile.educationField = values[0];
					}
				});
		backgroundItems.add(educationFieldItem);

		String langSummary = buildLanguageSummary(profile);
		// This row has no ValuesCallback; editing happens in LanguageFragment, and the summary is
		// computed only when the rows are built.
		ClickableMenuItem languageMenuItem = new DatabaseListItem(4, viewTypes[++i], hints[i], langSummary);
		languageMenuItem.setClickListener(new View.OnClickListener() { //Nyelvtudás i: 6
			@Override
			public void onClick(View view) {
				// The cast relies on getLanguages() returning an ArrayList; any other List type
				// throws ClassCastException.
				Bundle langArgs = LanguageFragment.createArguments(profile.motherlanguage, (ArrayList<Integer>) profile.getLanguages());

				Fragment languageFragment = new LanguageFragment();
				languageFragment.setArguments(langArgs);
				// Replacing with a back stack stops this fragment, so onStop saves the Profile,
				// and it also destroys the view. On return, onCreateView reloads the Profile and
				// rebuilds every row.
				FragmentTransactions.replaceWithSlideAndBackStack(getActivity().getSupportFragmentManager(), R.id.fragment_container, languageFragment);
			}
		});

		backgroundItems.add(languageMenuItem);

		MenuItem2 jobItem = new DatabaseListItem(12, viewTypes[++i], hints[i],
				findLookupName(profile.job, Job.class),
				new MenuItem2.ValuesCallback() { //Foglalkozás i: 7
					@Override
					public void onSelected(String[] values) {
						formHost.getModifyDataRequest().sfoglalkozas = values[0];
						profile.job = Integer.parseInt(values[0]);
					}
				});
		backgroundItems.add(jobItem);

		MenuItem2 jobFieldItem = new MenuItem2(viewTypes[++i], hints[i], profile.jobField,
				new MenuItem2.ValuesCallback() { //Foglalkozás területe i: 8
					@Override
					public void onSelected(String[] values) {
						formHost.getModifyDataRequest().sfoglalkozasterulet = values[0];
						profile.jobField = values[0];
					}
				});
		backgroundItems.add(jobFieldItem);

		MenuItem2 wageItem = new DatabaseListItem(9, viewTypes[++i], hints[i],
				findLookupName(profile.wage, Wage.class),
				new MenuItem2.ValuesCallback() { //Jövedelem i: 9
					@Override
					public void onSelected(String[] values) {
						formHost.getModifyDataRequest().sjovedelem_2011 = values[0];
						profile.wage = Integer.parseInt(values[0]);
					}
				});
		backgroundItems.add(wageItem);

		MenuItem2 religionItem = new DatabaseListItem(10, viewTypes[++i], hints[i],
				findLookupName(profile.religion, Religion.class),
				new MenuItem2.ValuesCallback() { //Felekezet i: 10
					@Override
					public void onSelected(String[] values) {
						formHost.getModifyDataRequest().vallas = values[0];
						profile.religion = Integer.parseInt(values[0]);
					}
				});
		backgroundItems.add(religionItem);

		MenuItem2 religionPracticeItem = new DatabaseListItem(11, viewTypes[++i], hints[i],
				findLookupName(profile.religionPractice, ReligionPractice.class),
				new MenuItem2.ValuesCallback() { //Vallásgyakorlat i: 11
					@Override
					public void onSelected(String[] values) {
						formHost.getModifyDataRequest().vallas_gyak = values[0];
						profile.religionPractice = Integer.parseInt(values[0]);
					}
				});
		backgroundItems.add(religionPracticeItem);

		return backgroundItems;
	}

	/**
	 * Uses the same index scheme as the background section, with six rows at indices 0 to 5 of the
	 * habit arrays.
	 */
	private List<MenuItem2> buildHabitItems(Profile profile) {
		List<MenuItem2> habitItems = new ArrayList<>(6);

		String[] hints = getResources().getStringArray(R.array.habit_hints);
		int[] viewTypes = getResources().getIntArray(R.array.habit_view_types);
		int i = 0;

		habitItems.add(new MenuItem2(viewTypes[i], hints[i])); //Szokások i: 0

		MenuItem2 sportPracticeItem = new DatabaseListItem(13, viewTypes[++i], hints[i],
				findLookupName(profile.sportPractice, SportPractice.class),
				new MenuItem2.ValuesCallback() { //Sportolás i: 1
					@Override
					public void onSelected(String[] values) {
						formHost.getModifyDataRequest().sportgyak = values[0];
						profile.sportPractice = Integer.parseInt(values[0]);
					}
				});
		habitItems.add(sportPracticeItem);

		String sportsName = Sport.getNames(profile.getSports());
		// A plain clickable row; the sport list itself is edited in SportFragment.
		ClickableMenuItem sportsClickableMenuItem = new ClickableMenuItem(viewTypes[++i], hints[i], sportsName);
		sportsClickableMenuItem.setClickListener(new View.OnClickListener() { //Sport i: 2
			@Override
			public void onClick(View view) {
				Bundle sportArgs = SportFragment.createArguments(profile.getSports());

				Fragment sportFragment = new SportFragment();
				sportFragment.setArguments(sportArgs);
				FragmentTransactions.replaceWithSlideAndBackStack(getActivity().getSupportFragmentManager(), R.id.fragment_container, sportFragment);
			}
		});
		habitItems.add(sportsClickableMenuItem);

		MenuItem2 foodItem = new DatabaseListItem(15, viewTypes[++i], hints[i],
				findLookupName(profile.food, Food.class),
				new MenuItem2.ValuesCallback() { //Étkezés i: 3
					@Override
					public void onSelected(String[] values) {
						formHost.getModifyDataRequest().etkezes = values[0];
						profile.food = Integer.parseInt(values[0]);
					}
				});
		habitItems.add(foodItem);

		MenuItem2 smokeItem = new DatabaseListItem(7, viewTypes[++i], hints[i],
				findLookupName(profile.smoke, Smoke.class),
				new MenuItem2.ValuesCallback() { //Dohányzás i: 4
					@Override
					public void onSelected(String[] values) {
						formHost.getModifyDataRequest().dohanyzas = values[0];
						profile.smoke = Integer.parseInt(values[0]);
						// Unlike the other rows in this section, the smoke row saves the Profile
						// right away instead of waiting for onStop.
						profile.update();
					}
				});
		habitItems.add(smokeItem);

		MenuItem2 alcoholItem = new DatabaseListItem(16, viewTypes[++i], hints[i],
				findLookupName(profile.alcohol, Alcohol.class),
				new MenuItem2.ValuesCallback() { //Ital i: 5
					@Override
					public void onSelected(String[] values) {
						formHost.getModifyDataRequest().ital = values[0];
						profile.alcohol = Integer.parseInt(values[0]);
					}
				});
		habitItems.add(alcoholItem);

		return habitItems;
	}

	/**
	 * These four rows are added first to the combined list, so locationItem ends up at position 3.
	 * onAddressFound depends on that position.
	 */
	private List<MenuItem2> buildMainItems(Profile profile) {
		List<MenuItem2> mainItems = new ArrayList<>(4);

		String[] backgroundHints = getResources().getStringArray(R.array.main_hints);
		int[] viewTypes = getResources().getIntArray(R.array.main_view_types);
		int i = 0;

		mainItems.add(new MenuItem2(viewTypes[i], backgroundHints[i])); //Fő i: 0
		// The sex row has an empty hint. Its callback saves right away, then passes the new sex to
		// the adapter and refreshes every row, since the adapter holds the sex for the whole list.
		mainItems.add(new MenuItem2(viewTypes[++i], "", profile.sex, //Nem i: 1
				new MenuItem2.ValuesCallback() {
					@Override
					public void onSelected(String... values) {
						formHost.getModifyDataRequest().nem = values[0];
						profile.sex = Integer.parseInt(values[0]);
						profile.update();
						dataAdapter.setGender(profile.sex);
						dataAdapter.notifyDataSetChanged();
					}
				}));

		// The three counters of CountedMenuItem carry year, zero-based month and day. The callback
		// gets them in that order and adds 1 to the month before formatting. For example, "1990",
		// "0", "15" is formatted with 1990, 1, 15 and then parsed with the registration format.
		// The Profile stores epoch milliseconds, and the request gets the same date in the request
		// format. On a ParseException nothing is stored; the error is only logged.
		CountedMenuItem birthDayMenuItem = new CountedMenuItem(viewTypes[++i], "", String.valueOf(profile.birthday), //Szül i: 2
				new MenuItem2.ValuesCallback() {
					@Override
					public void onSelected(String... values) {
						SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.registration_dateformat));
						SimpleDateFormat reqsdf = new SimpleDateFormat(getString(R.string.request_dateformat));

						try {
							String dateStringJs = getString(R.string.dateFormat, Integer.parseInt(values[0]), Integer.parseInt(values[1]) + 1, Integer.parseInt(values[2]));

							Date date = sdf.parse(dateStringJs);
							profile.birthday = date.getTime();
							formHost.getModifyDataRequest().datum = reqsdf.format(date);
							profile.update();
						} catch (ParseException e) {
							Timber.e(e, "Failed to save date");
						}
					}
				});

		// birthday is epoch milliseconds; Calendar splits it in the device's default time zone.
		Date date = new Date(profile.birthday);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		birthDayMenuItem.setTotalCount(cal.get(Calendar.YEAR));
		// Calendar.MONTH is zero-based (January is 0), which matches the +1 applied in the
		// callback.
		birthDayMenuItem.setUnreadCount(cal.get(Calendar.MONTH));
		birthDayMenuItem.setSelectedCount(cal.get(Calendar.DAY_OF_MONTH));

		mainItems.add(birthDayMenuItem);

		// The action button starts a GPS lookup, while tapping the row itself opens
		// LocationFragment.
		locationItem = new ActionMenuItem(viewTypes[++i], ""); //Hely i: 3
		locationItem.setActionListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				requestLocation();
			}
		});
		locationItem.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The keyboard is hidden before navigating away so it does not stay over the next
				// fragment.
				App.hideKeyboardFromActivity(getContext());

				Bundle locationArgs = LocationFragment.createArguments(profile.country, profile.region, profile.city);

				Fragment locationFragment = new LocationFragment();
				locationFragment.setArguments(locationArgs);
				FragmentTransactions.replaceWithSlideAndBackStack(getActivity().getSupportFragmentManager(), R.id.fragment_container, locationFragment);
			}
		});
		// A subtitle is set only for a non-empty city. Region key 1 wraps the city in a formatted
		// string; any other region shows the city as is.
		if (profile.city != null && !profile.city.isEmpty()) {
			if (profile.region != null && profile.region == 1) {
				locationItem.subtitle = getString(R.string.location_budapest, profile.city);
			} else {
				locationItem.subtitle = profile.city;
			}
		}
		mainItems.add(locationItem);

		return mainItems;
	}

	/**
	 * Six rows at indices 0 to 5 of the outside arrays. Height and weight are parsed as int for
	 * the Profile and kept as text in the request.
	 */
	private List<MenuItem2> buildOutsideItems(Profile profile) {
		List<MenuItem2> outsideItems = new ArrayList<>(6);

		String[] hints = getResources().getStringArray(R.array.outside_hints);
		int[] viewTypes = getResources().getIntArray(R.array.outside_view_types);
		int i = 0;
		outsideItems.add(new MenuItem2(viewTypes[i], hints[i])); //Külső i: 0
		outsideItems.add(new MenuItem2(viewTypes[++i], hints[i], profile.height, //Magasság i: 1
				new MenuItem2.ValuesCallback() {
					@Override
					public void onSelected(String[] values) {
						formHost.getModifyDataRequest().magassag = values[0];
						profile.height = Integer.parseInt(values[0]);
					}
				}));
		outsideItems.add(new MenuItem2(viewTypes[++i], hints[i], profile.weight, //Súly i: 2
				new MenuItem2.ValuesCallback() {
					@Override
					public void onSelected(String[] values) {
						formHost.getModifyDataRequest().suly = values[0];
						profile.weight = Integer.parseInt(values[0]);
					}
				}));

		MenuItem2 bodyTypeItem = new DatabaseListItem(0, viewTypes[++i], hints[i],
				findLookupName(profile.bodytype, BodyType.class),
				new MenuItem2.ValuesCallback() { //Alkat i: 3
					@Override
					public void onSelected(String[] values) {
						formHost.getModifyDataRequest().alkat_2011 = values[0];
						profile.bodytype = Integer.parseInt(values[0]);
					}
				});
		outsideItems.add(bodyTypeItem);
		MenuItem2 hairColorItem = new DatabaseListItem(17, viewTypes[++i], hints[i],
				findLookupName(profile.haircolor, Hair.class),
				new MenuItem2.ValuesCallback() { //Hajszín i: 4
					@Override
					public void onSelected(String[] values) {
						formHost.getModifyDataRequest().hajsz = values[0];
						profile.haircolor = Integer.parseInt(values[0]);
					}
				});
		outsideItems.add(hairColorItem);
		MenuItem2 eyeColorItem = new DatabaseListItem(18, viewTypes[++i], hints[i],
				findLookupName(profile.eyecolor, Eye.class),
				new MenuItem2.ValuesCallback() { //Szemszín i: 5
					@Override
					public void onSelected(String[] values) {
						formHost.getModifyDataRequest().szemsz = values[0];
						profile.eyecolor = Integer.parseInt(values[0]);
					}
				});
		outsideItems.add(eyeColorItem);

		return outsideItems;
	}

	/**
	 * Writes longitude and latitude as strings into the request only; the Profile's location
	 * fields are not changed here. The address becomes the location row's subtitle.
	 */
	@Override
	public void onAddressFound(String addressString, Location location) {
		formHost.getModifyDataRequest().gps_hosszusag = String.valueOf(location.getLongitude());
		formHost.getModifyDataRequest().gps_szelesseg = String.valueOf(location.getLatitude());
		locationItem.subtitle = addressString;
		// Position 3 is locationItem only while the main section is added first and keeps four
		// rows.
		recycleView.getAdapter().notifyItemChanged(3);
		Toast.makeText(getContext().getApplicationContext(), getString(R.string.registration_location_success), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAddressError(String errorMessage) {
		// Errors are only logged; the subtitle and the request stay unchanged.
		Timber.w(errorMessage);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException when the activity does not implement ModifyDataListener.
		formHost = (ModifyDataListener) activity;
	}

	/**
	 * Called by ProfileModifyActivity while this fragment is registered between onStart and
	 * onStop.
	 */
	@Override
	public void onClose() {
		formHost.notifyDataChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.profile_modify_data_fragment, container, false);
		unbinder = ButterKnife.bind(this, view);

		// A new LocationManager is created for each view, using the current activity.
		locationManager = new LocationManager(getActivity());

		// Points the singleton helper at the current activity; onResume does this again because
		// the activity can be recreated.
		PermissionHelper.getInstance().setActivity(getActivity());

		// Reloaded every time the view is created, so edits saved by child fragments show up after
		// back navigation.
		profile = Profile.load();

		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		recycleView.setLayoutManager(layoutManager);
		// The section order sets adapter positions; locationItem's position 3 depends on main
		// items coming first.
		List<MenuItem2> menuItems = new ArrayList<>(27);
		menuItems.addAll(buildMainItems(profile));
		menuItems.addAll(buildBackgroundItems(profile));
		menuItems.addAll(buildHabitItems(profile));
		menuItems.addAll(buildOutsideItems(profile));

		// The location client is connected only when the Profile has no country yet.
		if (!profile.hasCountry()) {
			locationManager.connectClient(getContext());
		}

		// The adapter receives the sex at construction; the sex row callback updates it later.
		dataAdapter = new ProfileModifyAdapter(profile.sex, menuItems);
		recycleView.setAdapter(dataAdapter);
		recycleView.addItemDecoration(new DividerDecoration(getContext()));

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears recycleView through the generated binding.
		unbinder.unbind();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards permission results to the helper, which was given this activity.
		PermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onResume() {
		super.onResume();
		PermissionHelper.getInstance().setActivity(getActivity());
	}

	@Override
	public void onStart() {
		super.onStart();
		((ProfileModifyActivity) getActivity()).addListener(this);
		// Together with addListener above, this reattaches the two listeners removed in onStop.
		addressReceiver.setListener(this);
	}

	@Override
	public void onStop() {
		// Location updates stop first, and the Profile is saved before the host is notified;
		// listeners are detached last, before super.onStop().
		locationManager.stopLocationUpdates();
		profile.update();
		formHost.notifyDataChanged();
		addressReceiver.clearListener();
		((ProfileModifyActivity) getActivity()).removeListener(this);
		super.onStop();
	}
}
