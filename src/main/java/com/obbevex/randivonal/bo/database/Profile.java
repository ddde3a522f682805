/*
 * Holds a user profile in the profile table, keyed by the id copied from Userparams. copyFrom maps
 * each Userparams value onto the columns and saves, and load reads the first row back or returns
 * an unsaved blank Profile. Multi-valued answers such as languages, pets, music styles, hobbies
 * and sports are stored as comma-separated id strings. The join helpers write these strings and
 * the list getters split them back into Integers. saveLanguages and saveLocation change a few
 * columns and save at once, throwing on failure, whereas update only logs.
 */
package com.obbevex.randivonal.bo.database;

import com.obbevex.randivonal.bo.response.PayInfo;
import com.obbevex.randivonal.bo.response.Userparams;
import com.obbevex.randivonal.condition.DateUtils;
import com.obbevex.randivonal.logic.DaoHelper;
import com.obbevex.randivonal.logic.DataBaseConnector;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "profile")


public class Profile {



	/********Adatbázis************************/
	@DatabaseField(generatedId = false, id = true)
	public long id;

	@DatabaseField
	public String email;

	@DatabaseField
	public String firstname;

	@DatabaseField
	public int age;

	@DatabaseField
	public long birthday;

	@DatabaseField
	public int sex;

	@DatabaseField
	public String about;

	@DatabaseField
	public String motto;

	@DatabaseField
	public String mate;

	/**
	 * Boxed Integer columns stay null when copyFrom receives null; hasCountry treats a null
	 * country and 0 alike.
	 */
	@DatabaseField
	public Integer marriage;

	@DatabaseField
	public Integer wantchild;

	@DatabaseField
	public Integer child;

	/**
	 * Comma-separated ids such as "3,7", or null when there are none; read back by getPets.
	 */
	@DatabaseField
	public String pets;

	@DatabaseField
	public Integer education;

	@DatabaseField
	public String educationField;

	@DatabaseField
	public int job;

	@DatabaseField
	public String jobField;

	@DatabaseField
	public Integer motherlanguage;

    /**
     * Comma-separated ids of the other languages, written by copyFrom and saveLanguages and read
     * by getLanguages.
     */
    @DatabaseField
	private String language;

	@DatabaseField
	public String city;

	@DatabaseField
	public Integer country;

	@DatabaseField
	public Integer region;

	@DatabaseField
	public int wage;

	@DatabaseField
	public int religion;

	@DatabaseField
	public int religionPractice;

	@DatabaseField
	public int smoke;

	@DatabaseField
	public int alcohol;

	@DatabaseField
	public int food;

	@DatabaseField
	public int music;

	@DatabaseField
	public int wantToLive;

	@DatabaseField
	public int homeStyle;

	@DatabaseField
	public int travel;

	@DatabaseField
	public int night;

	@DatabaseField
	public int sportPractice;

	@DatabaseField
	public String musicStyle;

	@DatabaseField
	public String hobby;

	@DatabaseField
	public int punctual;

	@DatabaseField
	public int money;

	@DatabaseField
	public int clothing;

	@DatabaseField
	public int company;

	@DatabaseField
	public int schedule;

	@DatabaseField
	public int work;

	@DatabaseField
	public int home;

	@DatabaseField
	public int kitchen;

	@DatabaseField
	public int pet;

	@DatabaseField
	public int vacation;

	@DatabaseField
	public int cinema;

	@DatabaseField
	public Integer bodytype;

	@DatabaseField
	public int height;

	@DatabaseField
	public int weight;

	@DatabaseField
	public int eyecolor;

	@DatabaseField
	public int haircolor;

	@DatabaseField
	public int humor;

    @DatabaseField
    public String sport;

	/**
	 * Package type from csomag, or 0 when there is none; isSubscribed() counts any nonzero value.
	 */
	@DatabaseField
	public int isSubscribed;

	/**
	 * Removes every row of the profile table through the writable database, bypassing ORMLite.
	 */
	public static void deleteAll() {
        DataBaseConnector.getInstance().getWritableDatabase().delete("profile",null,null);
    }

	/**
	 * Converts the date text to epoch milliseconds with the shared DateUtils.DATE_FORMAT; null
	 * text and unparsable text both give 0, and only the latter is logged.
	 */
	private long parseBirthday(String s) {
		SimpleDateFormat format = DateUtils.DATE_FORMAT;
		if (s == null) {
			return 0;
		}
		try {
			return format.parse(s).getTime();
		} catch (ParseException pe) {
			timber.log.Timber.e(pe, "Failed to parse date");
			return 0;
		}
	}

	/**
	 * Joins with commas and no spaces, e.g. {3, 7, 9} gives "3,7,9"; a null or empty array gives
	 * null rather than an empty string.
	 */
	private String joinIntegers(Integer[] ints) {
		String res = null;
		if(ints!=null && ints.length>0) {
			res = String.valueOf(ints[0]);
			for(int i=1;i<ints.length;i++) {
				res = res  + ","+ ints[i];
			}
		}
		return res;
	}

    /**
     * Same join for primitive ids; a null or empty array returns null because the loop never sets
     * res.
     */
    private String joinSportIds(int[] ids) {
        String res = null;
        if(ids!=null) {
            for(int id : ids) {
                if(res==null) {
                    res = String.valueOf(id);
                } else {
                    res = res + "," + id;
                }
            }
        }
        return res;
    }

	/**
	 * Same join as joinSportIds, used for pets, music styles and hobbies.
	 */
	private String joinIds(int[] ids) {
		String res = null;
		if(ids!=null) {
			for(int id : ids) {
				if(res==null) {
					res = String.valueOf(id);
				} else {
					res = res + "," + id;
				}
			}
		}
		return res;
	}

    /**
     * Splits the stored string back into Integers, e.g. "3,7" gives [3, 7], and null gives an
     * empty list. This class writes null instead of an empty string, because Integer.valueOf("")
     * would throw NumberFormatException, as would any non-numeric token.
     */
    public ArrayList<Integer> getHobbies() {
        if(hobby != null) {
            String[] sids = hobby.split(",");
            ArrayList<Integer> ids = new ArrayList<>(sids.length);
            for(String sid : sids) {
                ids.add(Integer.valueOf(sid));
            }
            return ids;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Same parsing as getHobbies, for the other languages only; the mother language is kept in
     * motherlanguage.
     */
    public List<Integer> getLanguages() {
        if(language != null) {
            String[] sids = language.split(",");
            List<Integer> ids = new ArrayList<>(sids.length);
            for(String sid : sids) {
                ids.add(Integer.valueOf(sid));
            }
            return ids;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Same parsing as getHobbies, applied to musicStyle.
     */
    public ArrayList<Integer> getMusicStyles() {
        if(musicStyle != null) {
            String[] sids = musicStyle.split(",");
            ArrayList<Integer> ids = new ArrayList<>(sids.length);
            for(String sid : sids) {
                ids.add(Integer.valueOf(sid));
            }
            return ids;
        } else {
            return new ArrayList<>();
        }
    }


    /**
     * Same parsing as getHobbies, applied to pets.
     */
    public ArrayList<Integer> getPets() {
        if(pets != null) {
            String[] sids = pets.split(",");
            ArrayList<Integer> ids = new ArrayList<>(sids.length);
            for(String sid : sids) {
                ids.add(Integer.valueOf(sid));
            }
            return ids;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Same parsing as getHobbies, applied to sport.
     */
    public ArrayList<Integer> getSports() {
        if(sport != null) {
            String[] sids = sport.split(",");
            ArrayList<Integer> ids = new ArrayList<>(sids.length);
            for(String sid : sids) {
                ids.add(Integer.valueOf(sid));
            }
            return ids;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Returns the first stored row; an empty table or a failed query gives a new Profile with
     * default values that is not saved.
     */
    public static Profile load() {
        try {
            List<Profile> profiles = DaoHelper.queryAll(Profile.class);
            if(profiles.size()>0) {
                return profiles.get(0);
            } else {
                return new Profile();
            }
        } catch (SQLException e) {
            timber.log.Timber.e(e, "Failed to load profile");
            return new Profile();
        }
    }

    public boolean hasCountry() {
        return country != null && country != 0;
    }

    public boolean isSubscribed() {
        return isSubscribed !=0;
    }

    /**
     * Joins the other languages, e.g. [2, 5] gives "2,5" and an empty list gives null, then saves.
     * otherLanguages must be non-null, and a SQLException reaches the caller.
     */
    public void saveLanguages(int motherLanguage, List<Integer> otherLanguages) throws SQLException {
        motherlanguage = motherLanguage;
        if(otherLanguages.size()>0) {
            String langStr = String.valueOf(otherLanguages.get(0));
            for(int i = 1,s=otherLanguages.size();i<s;i++) {
                langStr = langStr + "," + String.valueOf(otherLanguages.get(i));
            }
            language = langStr;
        } else {
            language = null;
        }
        DaoHelper.save(this,true);
    }

    /**
     * Overwrites country, region and city together and saves; errors propagate.
     */
    public void saveLocation(int country, int region, String city) throws SQLException {
        this.country = country;
        this.region = region;
        this.city = city;
        DaoHelper.save(this,true);
    }

	/**
	 * Copies each Userparams value onto this object and then saves, so the stored row mirrors the
	 * given Userparams. Boxed fields take nulls as they come, but smoke and bodytype keep their
	 * earlier values when the source is null. Height or weight text that is neither a labelled
	 * case nor an integer makes Integer.parseInt throw NumberFormatException before anything is
	 * saved.
	 */
	public void copyFrom(Userparams userparams) throws SQLException {
		this.firstname = userparams.getName();
        this.email = userparams.emil ;

		this.age = userparams.kor;

		this.id = userparams.kod;

		this.about =userparams.getAbout();
		this.motto = userparams.getMotto();
		this.mate = userparams.getMate();
		this.marriage = userparams.allapot_2011;
		this.wantchild = userparams.agyermek_2011;
		this.child = userparams.gyermek_2011;
		this.education = userparams.svegzettseg;
		this.educationField = userparams.svegzettsegterulet;
		this.job = userparams.sfoglalkozas;
		this.jobField = userparams.sfoglalkozasterulet;
		this.sex = userparams.nem;
		this.motherlanguage = userparams.nyelv_2011;
		this.language = joinIntegers(userparams.nyelv2_2011);
		this.birthday = parseBirthday(userparams.datum);
		this.country = userparams.orszag;
		this.region = userparams.regio;
		this.city = userparams.varos;
		this.wage = userparams.sjovedelem_2011;
		this.religion = userparams.vallas;
		this.religionPractice = userparams.vallas_gyak;

        // Assigned only when present, so a null leaves smoke unchanged instead of failing on
        // unboxing.
        Integer fdohanyzas = userparams.dohanyzas;
		if(fdohanyzas!=null) {
			this.smoke = fdohanyzas;
		}
		this.alcohol = userparams.ital;
		this.food = userparams.etkezes;
        this.sport = joinSportIds(userparams.sport);
		this.sportPractice = userparams.sportgyak;
		// The two labelled cases become 139 and 211, other text is parsed as a number ("175" gives
		// 175), and a missing value falls back to 139.
		String fmagassag = userparams.magassag;
		if(fmagassag!=null) {
			switch(fmagassag) {
				case "140 cm alatt": this.height=139;
					break;
				case "210 cm felett": this.height=211;
					break;
				default: this.height = Integer.parseInt(userparams.magassag);
			}
		} else {
			this.height = 139;
		}
		// Same scheme for weight: the labels give 39 and 141, and a missing value gives 39.
		String fsuly = userparams.suly;
		if(fsuly!=null) {
			switch(fsuly) {
				case "40 kg alatt": this.weight=39;
					break;
				case "140 kg felett": this.weight=141;
					break;
				default: this.weight = Integer.parseInt(userparams.suly);
			}
		} else {
			this.weight = 39;
		}
        Integer falkat = userparams.alkat_2011;
		if(falkat!=null) {
			this.bodytype=falkat;
		}
		this.eyecolor = userparams.szemsz;
		this.haircolor = userparams.hajsz;
		this.humor = userparams.f_humor_cs_2011;
		this.punctual = userparams.f_talalkozo_cs_2011;
		this.money = userparams.f_penz_cs_2011;
		this.clothing = userparams.f_oltozkodes_cs_2011;
		this.company = userparams.f_tarsasag_cs_2011;
		this.schedule = userparams.f_idobeosztas_cs_2011;
		this.work = userparams.f_munka_cs_2011;
		this.home = userparams.f_eljossz_cs_2011;
		this.kitchen = userparams.f_konyha_cs_2011;
		this.pet = userparams.f_haziall_cs_2011;
		this.music = userparams.f_zene_cs_2011;
		this.vacation = userparams.f_nyaralas_cs_2011;
		this.travel = userparams.f_kivelutazol_cs_2011;
		this.cinema = userparams.f_moziban_cs_2011;
		this.night = userparams.f_estenkent_cs_2011;
		this.wantToLive = userparams.f_ihely_2011;
		this.homeStyle = userparams.f_eljossz_2011;

		this.pets=joinIds(userparams.f_haziall_t_2011);
		this.musicStyle=joinIds(userparams.f_zene_t_2011);
		this.hobby=joinIds(userparams.f_hobby_t);

        PayInfo csomag = userparams.csomag;
        if(csomag == null) {
            this.isSubscribed=0;
        } else {
            this.isSubscribed=csomag.getType();
        }
		// Runs only after every field is set, so a parse failure above leaves the stored row
		// unchanged even though this object is already partly overwritten.
		DaoHelper.save(this,true);
	}

    /**
     * Writes the current values; unlike saveLanguages and saveLocation, a failure is only logged.
     */
    public void update () {
        try {
            DaoHelper.update(this);
        } catch (SQLException se) {
            timber.log.Timber.e(se,"Failed to update profile");
        }     
    }
}
