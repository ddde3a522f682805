/*
 * Edits a partner-search profile held in one Mate object: sex, age, height, distance or location,
 * diploma, smoking and a list of multi-choice conditions. Each user change is written twice, once
 * into mateModel and once into the request object returned by profileCallback.buildRequest().
 * onClose and onStop then save the model and submit that request. onCreateView restores or loads
 * the model and sets each control from it before attaching that control's listener. onResume
 * rebuilds the condition rows and the smoke switch. The chosen country decides whether a region
 * can be picked and whether the city picker row is shown.
 */
package com.obbevex.randivonal.ui.profilemodify.mate;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.database.Region;
import com.obbevex.randivonal.bo.database.Religion;
import com.obbevex.randivonal.bo.database.ReligionPractice;
import com.obbevex.randivonal.bo.database.Smoke;
import com.obbevex.randivonal.bo.database.Sport;
import com.obbevex.randivonal.bo.database.SportPractice;
import com.obbevex.randivonal.bo.database.Wage;
import com.obbevex.randivonal.bo.database.WantChild;
import com.obbevex.randivonal.condition.ProfileChange;
import com.obbevex.randivonal.condition.SizedOption;
import com.obbevex.randivonal.ui.FragmentTransactions;
import com.obbevex.randivonal.ui.adapter.ConditionAdapter;
import com.obbevex.randivonal.ui.profilemodify.ProfileModifyActivity;
import com.obbevex.randivonal.ui.profilemodify.ProfileModifyCallback;
import com.obbevex.randivonal.ui.view.CustomSwitch;
import com.obbevex.randivonal.ui.view.FilterableSelectDialog;
import com.appyvet.rangebar.RangeBar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself with ProfileModifyActivity between onStart and onStop so that onClose can be
 * delivered. It also serves as the checked-change listener for the smoke switch only;
 * onCheckedChanged ignores every other button.
 */
public class MateFragment extends Fragment implements ProfileModifyCallback, CompoundButton.OnCheckedChangeListener {

	@BindView(R.id.mate_age)
	RangeBar age;
	@BindView(R.id.mate_age_label)
	TextView ageLabel;
	@BindView(R.id.mate_distance)
	RangeBar distance;
	@BindView(R.id.height)
	RangeBar height;
	@BindView(R.id.mate_distance_tab)
	TextView distanceTab;
	@BindView(R.id.mate_location_tab)
	TextView locationTab;
	@BindView(R.id.mate_distance_container)
	LinearLayout distanceContainer;
	@BindView(R.id.location_container)
	LinearLayout locationContainer;
	@BindView(R.id.register_location_country)
	TextView country;
	@BindView(R.id.register_location_region)
	TextView region;
	@BindView(R.id.register_location_city)
	TextView city;
	@BindView(R.id.register_location_city_label)
	TextView cityLabel;
	@BindView(R.id.register_location_city_text)
	AppCompatEditText cityET;
	@BindView(R.id.register_location_city_container)
	TextInputLayout cityInputLayout;
	@BindView(R.id.register_location_city_error)
	TextView cityError;
	@BindView(R.id.mate_female_btn)
	ToggleButton femaleBtn;
	@BindView(R.id.mate_male_btn)
	ToggleButton maleBtn;
	@BindView(R.id.height_label)
	TextView heightLabel;
	@BindView(R.id.mate_distance_label)
	TextView distanceLabel;
	@BindView(R.id.mate_diploma)
	CustomSwitch diploma;
	@BindView(R.id.mate_smoke)
	CustomSwitch smokeSwitch;
	@BindView(R.id.mate_condition_rv)
	RecyclerView conditionRv;
	/**
	 * The single source of truth for the screen. It is restored from the "mate" bundle entry or
	 * loaded with Mate.loadFirst(), and every listener mutates it alongside the request.
	 */
	private Mate mateModel;
	private Unbinder unbinder;
	/**
	 * Lazily filled on the first country click and then reused for the dialog and for the api-key
	 * lookup of the clicked id.
	 */
	private List<Country> countries;
	/**
	 * Lazily filled by onRegionClicked or resetRegion. The region dialog shows
	 * Region.toNamedItems(regions), while the click handler looks the id up in regions itself.
	 */
	private List<Region> regions;
	/**
	 * Replaced by every refreshConditionList call. The sex buttons call setValue on it, so they
	 * depend on onResume having created it first.
	 */
	private ConditionAdapter conditionAdapter;
	/**
	 * Assigned in onAttach, before onCreateView runs, which is why the setup code can already call
	 * buildRequest().
	 */
	private MateView profileCallback;

	/**
	 * Resolves the stored api keys to items of the given class and adds one row holding their
	 * joined names. When the lookup yields null or an empty list, no row is added, so unset
	 * criteria do not appear in the list.
	 */
	private void addConditionRow(List<ProfileChange> target, String label, List<Integer> selectedApiKeys, Class<? extends NamedApiItem> clazz,
			com.obbevex.randivonal.ui.profilemodify.mate.MateActionListener clickListener, SettingsChangeListener settingsChangeListener) {
		List<? extends NamedApiItem> selectedItems = NamedApiItem.findAllByApiKeys(selectedApiKeys, clazz);

		if (selectedItems != null && selectedItems.size() > 0) {
			target.add(new ProfileChange(label, NamedApiItem.joinNames(selectedItems), clickListener, settingsChangeListener));
		}
	}

	// 39 and 141 stand for the open ends below 40 and above 140 kg
	private String formatWeightRange(int from, int to) {
		// Branches go from most to least specific: both ends on the same open bound, then both
		// open bounds, then a single open bound. Example: from 39, to 90 skips the first three
		// branches and yields mate_weight with the under-40 text and "90". From 60, to 141 picks
		// mate_weight_no_kg, because the upper text already carries its own unit.
		if (from == 39 && to == 39) {
			return getContext().getString(R.string.mate_weight_only_one, "40 alatt");
		}
		if (from == 141 && to == 141) {
			return getContext().getString(R.string.mate_weight_only_one, "140 kg felett");
		}
		if (from == 39 && to == 141) {
			return getContext().getString(R.string.mate_weight_no_kg, "40 alatt", "140 kg felett");
		}
		if (from == 39) {
			return getContext().getString(R.string.mate_weight, "40 alatt", String.valueOf(to));
		}
		if (to == 141) {
			return getContext().getString(R.string.mate_weight_no_kg, String.valueOf(from), "140 kg felett");
		}
		return getContext().getString(R.string.mate_weight, String.valueOf(from), String.valueOf(to));
	}

	/**
	 * Only the free-text city input is hidden here; callers pair it with showCityField to switch
	 * to the picker row.
	 */
	private void hideCityField() {
		cityInputLayout.setVisibility(View.GONE);
	}

	/**
	 * Hides the city label and picker and stores null as the city. showAnyCity stores "" instead,
	 * so the two cases reach the request with different values.
	 */
	private void clearCity() {
		cityLabel.setVisibility(View.GONE);
		city.setVisibility(View.GONE);
		mateModel.setCity(null);
		profileCallback.buildRequest().setCity(null);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		profileCallback = (MateView) activity;
	}

	private void setupAgeRange() {
		age.setPinTextFormatter(new RangeBar.PinTextFormatter() {
			@Override
			public String getText(String value) {
				// Only the display text of the two end pins changes; inner pins show their plain
				// value.
				int selectedAge = Integer.parseInt(value);
				if (selectedAge == 17) {
					return "< 18";
				}
				if (selectedAge == 71) {
					return "> 70";
				}

				return value;
			}
		});

		// Pins are positioned before the change listener is attached, so this initial placement
		// does not write back to the model or the request.
		age.setRangePinsByValue(mateModel.getAgeFrom(), mateModel.getAgeTo());

		// pin index 0 stands for age 17, i.e. under 18
		updateAgeLabel(age.getLeftIndex() + 17,
				age.getRightIndex() + 17,
				age.getLeftPinValue(),
				age.getRightPinValue());

		age.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
			@Override
			public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
				// Example: a left index of 0 and a right index of 23 give ages 17 and 40, stored
				// as from 17 and to 40.
				int from = leftPinIndex + 17;
				int to = rightPinIndex + 17;

				updateAgeLabel(from, to, leftPinValue, rightPinValue);
				mateModel.setAgeFrom(from);
				mateModel.setAgeTo(to);
				// The request takes the ages as strings, while the model keeps them as ints.
				profileCallback.buildRequest().setAgeFrom(String.valueOf(from));
				profileCallback.buildRequest().setAgeTo(String.valueOf(to));
			}
		});
	}

	@Override
	public void onClose() {
		// The model is saved before submit, so the persisted Mate matches what is sent.
		mateModel.save();
		profileCallback.submit();
	}

	private void refreshConditionList() {
		// A new layout manager and adapter are created on each call, so any rows the condition
		// screen added or removed appear here. The current sex is passed to the adapter.
		List<ProfileChange> rows = buildConditionRows();
		conditionRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
		conditionAdapter = new ConditionAdapter(mateModel.getSex(), rows);
		conditionRv.setAdapter(conditionAdapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.profile_modify_mate_fragment, container, false);
		unbinder = ButterKnife.bind(this, view);

		// A saved state is taken from the bundle only when one exists. Otherwise, or when the
		// parcel is missing, the model is reloaded with Mate.loadFirst(), which includes coming
		// back here from the back stack.
		if (savedInstanceState != null) {
			mateModel = savedInstanceState.getParcelable("mate");
		}

		if (mateModel == null || savedInstanceState == null) {
			mateModel = Mate.loadFirst();
		}

		// Sex 2 selects the male button; any other value, including 0, falls back to female.
		if (mateModel.getSex() == 2) {
			selectMale();
		} else {
			selectFemale();
		}

		// Each setup reads mateModel, so this has to run after the model is set above.
		setupHeightRange();
		setupDistanceRange();
		loadLocation();
		setupAgeRange();

		// The saved diploma flag is applied before the listener below is attached, so restoring it
		// sends nothing to the request.
		diploma.setCheckedProgrammatically(mateModel.isDiploma());

		if (mateModel.isDistanceChecked()) {
			showDistanceTab();
		} else {
			showLocationTab();
		}

		// The model stores a boolean, but the request receives "1" or "0" as a string.
		diploma.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if (isChecked) {
					mateModel.setDiploma(true);
					profileCallback.buildRequest().setDiploma(String.valueOf(1));
				} else {
					mateModel.setDiploma(false);
					profileCallback.buildRequest().setDiploma(String.valueOf(0));
				}
			}
		});

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the ButterKnife bindings; the bound views must not be touched after this.
		unbinder.unbind();
	}

	private void setupDistanceRange() {
		distance.setPinTextFormatter(new RangeBar.PinTextFormatter() {
			@Override
			public String getText(String value) {
				// Raw pin values are grouped into display steps. Example: 45 falls below 60 and
				// shows "50", 350 shows "300", 500 shows "500", and 501 or more shows "500+".
				// Values under 30 are shown as they are.
				int selectedDistance = Integer.parseInt(value);
				if (selectedDistance < 30) {
					return value;
				}
				if (selectedDistance < 40) {
					return "35";
				}
				if (selectedDistance < 60) {
					return "50";
				}
				if (selectedDistance < 80) {
					return "75";
				}
				if (selectedDistance < 120) {
					return "100";
				}
				if (selectedDistance < 170) {
					return "150";
				}
				if (selectedDistance < 250) {
					return "200";
				}
				if (selectedDistance < 400) {
					return "300";
				}
				if (selectedDistance < 501) {
					return "500";
				}

				return "500+";
			}
		});

		// Only the right pin is meaningful for distance; the label below reads getRightPinValue().
		distance.setSeekPinByValue(mateModel.getDistance());

		// pins above index 48 mean no distance limit
		if (distance.getRightIndex() > 48) {
			distanceLabel.setText(Html.fromHtml(getString(R.string.mate_distance_infinity)));
		} else {
			distanceLabel.setText(Html.fromHtml(getString(R.string.mate_distance) + " <b>max. " + distance.getRightPinValue() + " km</b>"));
		}

		distance.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
			@Override
			public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
				if (rightPinIndex > 48) {
					distanceLabel.setText(Html.fromHtml(getString(R.string.mate_distance_infinity)));
					// 0 is stored as the unlimited distance in both the model and the request.
					mateModel.setDistance(0);
					profileCallback.buildRequest().setDistance(String.valueOf(0));
				} else {
					distanceLabel.setText(Html.fromHtml(getString(R.string.mate_distance) + " <b>max. " + rightPinValue + " km</b>"));
					// Within the limit, the right pin's value is parsed as the stored maximum in
					// km and sent unchanged as a string.
					mateModel.setDistance(Integer.parseInt(rightPinValue));
					profileCallback.buildRequest().setDistance(rightPinValue);
				}
			}
		});
	}

	private void setupHeightRange() {
		height.setPinTextFormatter(new RangeBar.PinTextFormatter() {
			@Override
			public String getText(String value) {
				// Only the two end pins get comparison text; inner pins show their centimetre
				// value.
				int selectedHeight = Integer.parseInt(value);
				if (selectedHeight == 139) {
					return "<140";
				}
				if (selectedHeight == 211) {
					return ">210";
				}

				return value;
			}
		});

		// As with age, the pins are placed before the listener exists, so no write-back happens at
		// startup.
		height.setRangePinsByValue(mateModel.getHeightFrom(), mateModel.getHeightTo());

		// pin index 0 stands for 139 cm, i.e. under 140
		updateHeightLabel(height.getLeftIndex() + 139,
				height.getRightIndex() + 139,
				height.getLeftPinValue(),
				height.getRightPinValue());

		height.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
			@Override
			public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
				// Example: left index 0 and right index 41 give 139 and 180. 139 is the under-140
				// bound, so updateHeightLabel shows the under-140 text up to 180 cm.
				int from = leftPinIndex + 139;
				int to = rightPinIndex + 139;

				updateHeightLabel(from, to, leftPinValue, rightPinValue);
				mateModel.setHeightFrom(from);
				profileCallback.buildRequest().setHeightFrom(String.valueOf(from));
				mateModel.setHeightTo(to);
				profileCallback.buildRequest().setHeightTo(String.valueOf(to));
			}
		});
	}

	private void loadLocation() {
		// The country is displayed first and also written to the request by showCountry.
		Country loadedCountry = NamedApiItem.findFirstByApiKey(mateModel.getCountry(), Country.class);
		showCountry(loadedCountry);

		Region loadedRegion = NamedApiItem.findFirstByApiKey(mateModel.getRegion(), Region.class);
		// Country keys 1 and 0 keep the stored region; any other country overwrites it in the
		// model before the lookup.
		if (loadedCountry.getApiKey() != 1 && loadedCountry.getApiKey() != 0) {
			// other countries use the fixed region 21
			mateModel.setRegion(21);
			loadedRegion = NamedApiItem.findFirstByApiKey(mateModel.getRegion(), Region.class);
			showRegion(loadedRegion);
		} else {
			showRegion(loadedRegion);
		}

		// The region picker is usable only for country 1.
		region.setEnabled(loadedCountry.getApiKey() == 1);
		String loadedCity = mateModel.getCity();

		// When the country is not 1 and the region is not 0, the city picker is hidden and a
		// stored city name is put back into the text field and the request. This always holds for
		// the other countries, because their region was forced to 21 above.
		if (loadedCountry.api_key != 1 && loadedRegion.api_key != 0) {
			clearCity();
			onRegionCleared();
			if (loadedCity != null && !loadedCity.isEmpty()) {
				cityET.setText(loadedCity);
				mateModel.setCity(loadedCity);
				profileCallback.buildRequest().setCity(loadedCity);
			}
		} else {
			// The input layout is hidden and the label and picker are shown, leaving only the
			// picker row visible.
			hideCityField();
			showCityField();

			if (loadedCity != null && !loadedCity.isEmpty()) {
				city.setText(loadedCity);
				profileCallback.buildRequest().setCity(loadedCity);
			} else {
				// With no stored city, the any-city entry is shown. It can be tapped only when a
				// real region (non-zero key) is selected.
				showAnyCity(loadedRegion.getApiKey() != 0);
			}
		}
	}

	private void onRegionCleared() {

	}

	/**
	 * Rows are built in a fixed order, one per criterion. Each row gets a click listener that
	 * opens the condition screen at a section id, and a clear listener that empties the model list
	 * and sends "" for that field. The section ids are not contiguous, and the weight row is built
	 * separately.
	 */
	private List<ProfileChange> buildConditionRows() {
		List<ProfileChange> rows = new ArrayList<>();

		addConditionRow(
				rows,
				"Anyanyelve",
				mateModel.getMotherlanguage(),
				Language.class,
				new MateActionListener() {
					@Override
					public void onAction() {
						openConditionScreen(1);
					}
				},
				new SettingsChangeListener() {
					@Override
					public void onSettingsChanged() {
						mateModel.clearMotherlanguage();
						profileCallback.buildRequest().setMotherLanguage("");
					}
				}
		);

		addConditionRow(
				rows,
				"Beszélt nyelvek",
				mateModel.getLanguage(),
				Language.class,
				new MateActionListener() {
					@Override
					public void onAction() {
						openConditionScreen(2);
					}
				},
				new SettingsChangeListener() {
					@Override
					public void onSettingsChanged() {
						mateModel.clearLanguage();
						profileCallback.buildRequest().setLanguage("");
					}
				}
		);

		addConditionRow(
				rows,
				"Végzettsége",
				mateModel.getEducation(),
				Education.class,
				new MateActionListener() {
					@Override
					public void onAction() {
						openConditionScreen(3);
					}
				},
				new SettingsChangeListener() {
					@Override
					public void onSettingsChanged() {
						mateModel.clearEducation();
						profileCallback.buildRequest().setEducation("");
					}
				}
		);

		addConditionRow(
				rows,
				"Foglalkozása",
				mateModel.getJob(),
				Job.class,
				new MateActionListener() {
					@Override
					public void onAction() {
						openConditionScreen(4);
					}
				},
				new SettingsChangeListener() {
					@Override
					public void onSettingsChanged() {
						mateModel.clearJob();
						profileCallback.buildRequest().setJob("");
					}
				}
		);

		addConditionRow(
				rows,
				"Keresete",
				mateModel.getWage(),
				Wage.class,
				new MateActionListener() {
					@Override
					public void onAction() {
						openConditionScreen(5);
					}
				},
				new SettingsChangeListener() {
					@Override
					public void onSettingsChanged() {
						mateModel.clearWage();
						profileCallback.buildRequest().setWage("");
					}
				}
		);

		addConditionRow(
				rows,
				"Családi állapota",
				mateModel.getMarriage(),
				Marriage.class,
				new MateActionListener() {
					@Override
					public void onAction() {
						openConditionScreen(6);
					}
				},
				new SettingsChangeListener() {
					@Override
					public void onSettingsChanged() {
						mateModel.clearMarriage();
						profileCallback.buildRequest().setMarriage("");
					}
				}
		);

		addConditionRow(
				rows,
				"Gyerekei",
				mateModel.getChild(),
				Child.class,
				new MateActionListener() {
					@Override
					public void onAction() {
						openConditionScreen(7);
					}
				},
				new SettingsChangeListener() {
					@Override
					public void onSettingsChanged() {
						mateModel.clearChild();
						profileCallback.buildRequest().setChild("");
					}
				}
		);

		addConditionRow(
				rows,
				"Szeretne-e gyereket",
				mateModel.getWantchild(),
				WantChild.class,
				new MateActionListener() {
					@Override
					public void onAction() {
						openConditionScreen(8);
					}
				},
				new SettingsChangeListener() {
					@Override
					public void onSettingsChanged() {
						mateModel.clearWantchild();
						profileCallback.buildRequest().setWantChild("");
					}
				}
		);

		addConditionRow(
				rows,
				"Vallása",
				mateModel.getReligion(),
				Religion.class,
				new MateActionListener() {
					@Override
					public void onAction() {
						openConditionScreen(9);
					}
				},
				new SettingsChangeListener() {
					@Override
					public void onSettingsChanged() {
						mateModel.clearReligion();
						profileCallback.buildRequest().setReligion("");
					}
				}
		);

		addConditionRow(
				rows,
				"Gyakorolja-e a vallását",
				mateModel.getReligionPractice(),
				ReligionPractice.class,
				new MateActionListener() {
					@Override
					public void onAction() {
						openConditionScreen(10);
					}
				},
				new SettingsChangeListener() {
					@Override
					public void onSettingsChanged() {
						mateModel.clearReligionPractice();
						profileCallback.buildRequest().setReligionPractice("");
					}
				}
		);

		addConditionRow(
				rows,
				"Csillagjegye",
				mateModel.getHoroscope(),
				Horoscope.class,
				new MateActionListener() {
					@Override
					public void onAction() {
						openConditionScreen(11);
					}
				},
				new SettingsChangeListener() {
					@Override
					public void onSettingsChanged() {
						mateModel.clearHoroscope();
						profileCallback.buildRequest().setHoroscope("");
					}
				}
		);

		// A stored bound of 0 is treated as its open end. Example: from 0 and to 90 become 39 and
		// 90 before formatting, and those are also the sizes handed to the option.
		if (mateModel.hasWeightRange()) {
			int weightFrom = mateModel.getWeightFrom() != 0 ? mateModel.getWeightFrom() : 39;
			int weightTo = mateModel.getWeightTo() != 0 ? mateModel.getWeightTo() : 141;

			SizedOption weightOption = new SizedOption(
					formatWeightRange(weightFrom, weightTo),
					1,
					new SettingsChangeListener() {
						@Override
						public void onSettingsChanged() {
							mateModel.clearWeight();
							// Clearing the weight sends 0 for both bounds rather than an empty
							// string.
							profileCallback.buildRequest().setWeight(0, 0);
						}
					},
					new RangeChangeListener() {
						@Override
						public void onRangeChanged(int left, int right) {
							mateModel.setWeightFrom(left);
							mateModel.setWeightTo(right);
							profileCallback.buildRequest().setWeight(left, right);
						}
					}
			);

			weightOption.setSize(weightFrom, weightTo);
			rows.add(weightOption);
		}

		addConditionRow(
				rows,
				"Testalkata",
				mateModel.getBodytype(),
				BodyType.class,
				new MateActionListener() {
					@Override
					public void onAction() {
						openConditionScreen(14);
					}
				},
				new SettingsChangeListener() {
					@Override
					public void onSettingsChanged() {
						mateModel.clearBodytype();
						profileCallback.buildRequest().setBodytype("");
					}
				}
		);

		addConditionRow(
				rows,
				"Haja színe",
				mateModel.getHair(),
				Hair.class,
				new MateActionListener() {
					@Override
					public void onAction() {
						openConditionScreen(15);
					}
				},
				new SettingsChangeListener() {
					@Override
					public void onSettingsChanged() {
						mateModel.clearHair();
						profileCallback.buildRequest().setHair("");
					}
				}
		);

		addConditionRow(
				rows,
				"Szeme színe",
				mateModel.getEye(),
				Eye.class,
				new MateActionListener() {
					@Override
					public void onAction() {
						openConditionScreen(16);
					}
				},
				new SettingsChangeListener() {
					@Override
					public void onSettingsChanged() {
						mateModel.clearEye();
						profileCallback.buildRequest().setEye("");
					}
				}
		);

		addConditionRow(
				rows,
				"Dohányzás",
				mateModel.getSmoke(),
				Smoke.class,
				new MateActionListener() {
					@Override
					public void onAction() {
						openConditionScreen(18);
					}
				},
				new SettingsChangeListener() {
					@Override
					public void onSettingsChanged() {
						// Smoking is stored as a single value, so clearing the row sets 0 and
						// resynchronises the smoke switch with that value.
						mateModel.setSmokeValue(0);
						profileCallback.buildRequest().updateMainSmokeValue(0);
						updateSmokeSwitch();
					}
				}
		);

		addConditionRow(
				rows,
				"Alkohol",
				mateModel.getAlcohol(),
				Alcohol.class,
				new MateActionListener() {
					@Override
					public void onAction() {
						openConditionScreen(19);
					}
				},
				new SettingsChangeListener() {
					@Override
					public void onSettingsChanged() {
						mateModel.clearAlcohol();
						profileCallback.buildRequest().setAlcohol("");
					}
				}
		);

		addConditionRow(
				rows,
				"Étkezés",
				mateModel.getFood(),
				Food.class,
				new MateActionListener() {
					@Override
					public void onAction() {
						openConditionScreen(20);
					}
				},
				new SettingsChangeListener() {
					@Override
					public void onSettingsChanged() {
						mateModel.clearFood();
						profileCallback.buildRequest().setFood("");
					}
				}
		);

		addConditionRow(
				rows,
				"Mit sportol?",
				mateModel.getSport(),
				Sport.class,
				new MateActionListener() {
					@Override
					public void onAction() {
						openConditionScreen(22);
					}
				},
				new SettingsChangeListener() {
					@Override
					public void onSettingsChanged() {
						mateModel.clearSport();
						profileCallback.buildRequest().setSport("");
					}
				}
		);

		addConditionRow(
				rows,
				"Milyen gyakran sportol?",
				mateModel.getSportPractice(),
				SportPractice.class,
				new MateActionListener() {
					@Override
					public void onAction() {
						openConditionScreen(21);
					}
				},
				new SettingsChangeListener() {
					@Override
					public void onSettingsChanged() {
						mateModel.clearSportPractice();
						profileCallback.buildRequest().setSportPractice("");
					}
				}
		);

		return rows;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs each time the fragment becomes visible again, so the rows and the switch reflect
		// any stored changes made on the condition screen.
		refreshConditionList();
		updateSmokeSwitch();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The model is put into the bundle under the key onCreateView reads back.
		outState.putParcelable("mate", mateModel);
		super.onSaveInstanceState(outState);
	}

	private void showDistanceTab() {
		// The two tabs are exclusive: exactly one is selected and only its container is visible.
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

	@Override
	public void onStart() {
		super.onStart();
		((ProfileModifyActivity) getActivity()).addListener(this);
	}

	@Override
	public void onStop() {
		// Leaving the screen saves and submits just as onClose does, before the listener is
		// unregistered.
		mateModel.save();
		profileCallback.submit();
		((ProfileModifyActivity) getActivity()).removeListener(this);
		super.onStop();
	}

	private void updateAgeLabel(int leftIndex, int rightIndex, String leftPinValue, String rightPinValue) {
		// The arguments are ages (index plus 17), not pin indices. Example: 17 and 40 produce the
		// under-18 text up to 40. 25 and 71 produce "25" up to the over-70 text.
		if (leftIndex == 17 && rightIndex == 17) {
			ageLabel.setText(Html.fromHtml(getString(R.string.mate_age) + " <b>18 alatt</b>"));
		} else if (leftIndex == 71 && rightIndex == 71) {
			ageLabel.setText(Html.fromHtml(getString(R.string.mate_age) + " <b>70 év felett</b>"));
		} else if (leftIndex == 17 && rightIndex == 71) {
			ageLabel.setText(Html.fromHtml(getString(R.string.mate_age) + " <b>18 alatt - 70 év felett</b>"));
		} else if (leftIndex == 17) {
			ageLabel.setText(Html.fromHtml(getString(R.string.mate_age) + " <b>18 alatt - " + rightPinValue + " év</b>"));
		} else if (rightIndex == 71) {
			ageLabel.setText(Html.fromHtml(getString(R.string.mate_age) + " <b>" + leftPinValue + " - 70 év felett</b>"));
		} else {
			ageLabel.setText(Html.fromHtml(getString(R.string.mate_age) + " <b>" + leftPinValue + " - " + rightPinValue + " év</b>"));
		}
	}

	private void showAnyCity(boolean changeable) {
		// Shows the name of City id 0 as the selection and stores "" as the city in both the model
		// and the request.
		cityLabel.setVisibility(View.VISIBLE);
		City any = City.findById(0);
		city.setEnabled(changeable);
		city.setText(any.getName());
		mateModel.setCity("");
		profileCallback.buildRequest().setCity("");
	}

	private void showCountry(NamedApiItem country) {
		// The qualified field access separates the country view from the parameter of the same
		// name.
		MateFragment.this.country.setText(country.getName());
		profileCallback.buildRequest().setCountry(country.getApiKey());
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The stored value depends on the user's own Profile smoke value. For a profile value of
		// 2, checking stores 2; for any other value, checking stores 1. Unchecking stores 0 in
		// both cases.
		if (buttonView == smokeSwitch) {
			Profile profile = Profile.load();

			if (profile.smoke == 2) {
				if (isChecked) {
					mateModel.setSmokeValue(2);
					profileCallback.buildRequest().updateMainSmokeValue(2);
				} else {
					mateModel.setSmokeValue(0);
					profileCallback.buildRequest().updateMainSmokeValue(0);
				}
			} else {
				if (isChecked) {
					mateModel.setSmokeValue(1);
					profileCallback.buildRequest().updateMainSmokeValue(1);
				} else {
					mateModel.setSmokeValue(0);
					profileCallback.buildRequest().updateMainSmokeValue(0);
				}
			}

			// The list is rebuilt so the Dohányzás row matches the new smoke value.
			refreshConditionList();
		}
	}

	/**
	 * The checked button is disabled so it cannot be unchecked; only the other button can change
	 * the sex.
	 */
	private void selectFemale() {
		maleBtn.setChecked(false);
		femaleBtn.setChecked(true);
		femaleBtn.setEnabled(false);
		maleBtn.setEnabled(true);
	}

	private void updateHeightLabel(int leftIndex, int rightIndex, String leftPinValue, String rightPinValue) {
		// Mirrors updateAgeLabel with 139 and 211 as the open bounds. Example: 150 and 211 give
		// "150" up to the over-210 text.
		if (leftIndex == 139 && rightIndex == 139) {
			heightLabel.setText(Html.fromHtml(getString(R.string.mate_height) + " <b>140 cm alatt</b>"));
		} else if (leftIndex == 211 && rightIndex == 211) {
			heightLabel.setText(Html.fromHtml(getString(R.string.mate_height) + " <b>210 cm felett</b>"));
		} else if (leftIndex == 139 && rightIndex == 211) {
			heightLabel.setText(Html.fromHtml(getString(R.string.mate_height) + " <b>140 alatt - 210 cm felett</b>"));
		} else if (leftIndex == 139) {
			heightLabel.setText(Html.fromHtml(getString(R.string.mate_height) + " <b>140 alatt - " + rightPinValue + " cm</b>"));
		} else if (rightIndex == 211) {
			heightLabel.setText(Html.fromHtml(getString(R.string.mate_height) + " <b>" + leftPinValue + " - 210 cm felett</b>"));
		} else {
			heightLabel.setText(Html.fromHtml(getString(R.string.mate_height) + " <b>" + leftPinValue + " - " + rightPinValue + " cm</b>"));
		}
	}

	private void selectMale() {
		maleBtn.setChecked(true);
		femaleBtn.setChecked(false);
		femaleBtn.setEnabled(true);
		maleBtn.setEnabled(false);
	}

	private void showRegion(NamedApiItem region) {
		MateFragment.this.region.setText(region.getName());
		profileCallback.buildRequest().setRegion(region.getApiKey());
	}

	/**
	 * Used for countries other than 0 and 1. The region is fixed to 21 and its picker disabled.
	 * The regions cache is loaded here if it is still empty.
	 */
	private void resetRegion() {
		mateModel.setRegion(21);

		if (regions == null) {
			regions = NamedApiItem.loadAll(Region.class);
		}

		region.setEnabled(false);
		Region loadedRegion = NamedApiItem.findFirstByApiKey(mateModel.getRegion(), Region.class);
		showRegion(loadedRegion);
	}

	/**
	 * Sets region key 0 and disables the picker. For country 1 the caller re-enables it
	 * afterwards.
	 */
	private void clearRegion() {
		Region loadedRegion = NamedApiItem.findFirstByApiKey(0, Region.class);
		region.setEnabled(false);
		mateModel.setRegion(0);
		showRegion(loadedRegion);
	}

	private void showCityField() {
		cityLabel.setVisibility(View.VISIBLE);
		city.setVisibility(View.VISIBLE);
	}

	@OnClick(R.id.mate_distance_tab)
	void onDistanceTabClicked() {
		showDistanceTab();
		// The model and the request are written only when the distance mode is not yet active. The
		// request takes 1 for distance and 2 for location.
		if (!mateModel.isDistanceChecked()) {
			mateModel.setDistanceSet();
			profileCallback.buildRequest().setIsDistance(1);
		}
	}

	@OnClick(R.id.mate_female_btn)
	void onFemaleClicked() {
		selectFemale();
		mateModel.setSex(1);
		profileCallback.buildRequest().setSex(1);
		// The adapter is told the new sex and redrawn, so the rows update without being rebuilt.
		conditionAdapter.setValue(1);
		conditionAdapter.notifyDataSetChanged();
	}

	@OnClick(R.id.mate_location_tab)
	void onLocationTabClicked() {
		showLocationTab();
		if (mateModel.isDistanceFlag()) {
			mateModel.setDistanceUnset();
			profileCallback.buildRequest().setIsDistance(2);
		}
	}

	@OnClick(R.id.mate_male_btn)
	void onMaleButtonClicked() {
		selectMale();
		mateModel.setSex(2);
		profileCallback.buildRequest().setSex(2);
		conditionAdapter.setValue(2);
		conditionAdapter.notifyDataSetChanged();
	}

	@OnClick(R.id.register_location_country)
	void onCountryClicked() {
		// The country list is loaded once and kept for later dialogs.
		if (countries == null) {
			countries = NamedApiItem.loadAll(Country.class);
		}

		final FilterableSelectDialog dialog = new FilterableSelectDialog(
				getContext(),
				getString(R.string.registration_country),
				countries
		);

		dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The dialog's item id is used as the api key to find the country.
				NamedApiItem selectedCountry = NamedApiItem.findByApiKey(id, countries);
				// Picking the already selected country only closes the dialog.
				if (mateModel.getCountry() != selectedCountry.api_key) {
					mateModel.setCountry(selectedCountry.api_key);
					showCountry(selectedCountry);

					// Country 1 gets a selectable region and an any-city picker. Country 0 gets
					// region 0, which stays disabled. Every other country gets the fixed region
					// and no city picker.
					switch (selectedCountry.api_key) {
						case 1:
							clearRegion();
							region.setEnabled(true);
							hideCityField();
							showCityField();
							showAnyCity(false);
							break;
						case 0:
							clearRegion();
							hideCityField();
							showCityField();
							showAnyCity(false);
							break;
						default:
							resetRegion();
							clearCity();
							onRegionCleared();
							break;
					}
				}

				dialog.dismiss();
			}
		});

		dialog.show();
	}

	@OnClick(R.id.register_location_region)
	void onRegionClicked() {
		if (regions == null) {
			regions = NamedApiItem.loadAll(Region.class);
		}

		final FilterableSelectDialog dialog = new FilterableSelectDialog(
				getContext(),
				getString(R.string.registration_region),
				Region.toNamedItems(regions)
		);
		dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				NamedApiItem selectedRegion = NamedApiItem.findByApiKey(id, regions);
				if (mateModel.getRegion() != selectedRegion.api_key) {
					mateModel.setRegion(selectedRegion.api_key);
					showRegion(selectedRegion);

					// A real region allows picking a city from it. Region 0 shows the any-city
					// entry as disabled.
					if (selectedRegion.api_key != 0) {
						showAnyCity(false);
						city.setEnabled(true);
					} else {
						hideCityField();
						showCityField();
						showAnyCity(false);
					}
				}

				dialog.dismiss();
			}
		});

		dialog.show();
	}

	@OnClick(R.id.register_location_city)
	void onCityClicked() {
		// Any city error message is hidden as soon as the picker is opened.
		if (cityError.getVisibility() == View.VISIBLE) {
			cityError.setVisibility(View.GONE);
		}

		List<City> cities = City.findByRegionId(mateModel.getRegion());
		// The id 0 city is inserted at the top so the list starts with the any-city choice.
		cities.add(0, City.findById(0));

		final FilterableSelectDialog dialog = new FilterableSelectDialog(
				getContext(),
				getString(R.string.registration_city),
				cities
		);
		dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The selection is read from the clicked row's text. A row reading "Mindegy"
				// stores null as the city; any other name is stored as shown.
				String name = ((TextView) view).getText().toString();
				if (name.equals("Mindegy")) {
					mateModel.setCity(null);
					profileCallback.buildRequest().setCity(null);
				} else {
					mateModel.setCity(name);
					profileCallback.buildRequest().setCity(name);
				}
				if (cityLabel.getVisibility() != View.VISIBLE) {
					cityLabel.setVisibility(View.VISIBLE);
				}
				city.setText(name);

				App.hideKeyboard(getContext(), view);
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	@OnClick(R.id.mate_condition_btn)
	void onConditionClicked() {
		// -1 opens the condition screen without a specific section.
		openConditionScreen(-1);
	}

	private void openConditionScreen(int sectionId) {
		// The screen replaces this fragment and is added to the back stack, so going back
		// recreates this view and onResume rebuilds the list.
		FragmentTransactions.replaceWithSlideAndBackStackArgs(
				getActivity().getSupportFragmentManager(),
				R.id.fragment_container,
				new ConditionFragment(),
				ConditionFragment.createArguments(sectionId)
		);
	}

	private void updateSmokeSwitch() {
		Profile profile = Profile.load();

		// The listener is removed while the state is set, so restoring the switch does not run
		// onCheckedChanged and overwrite the stored smoke value. It is reattached afterwards.
		smokeSwitch.clearCheckedChangeListener();
		smokeSwitch.setCheckedProgrammatically(mateModel.matchesSmoke(profile.smoke));
		smokeSwitch.setOnCheckedChangeListener(this);

		// The label wording depends on whether the user's own profile smoke value is 2.
		if (profile.smoke == 2) {
			smokeSwitch.setText(R.string.mate_smoking_label_positive);
		} else {
			smokeSwitch.setText(R.string.mate_smoking_label_negative);
		}
	}
}
