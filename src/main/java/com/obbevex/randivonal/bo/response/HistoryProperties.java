/*
 * Holds user-side and mate-side interaction timestamps, plus block and hide markers, and can
 * travel through an Android Parcel. getHistoryOrdered wraps each non-zero timestamp in a
 * TimedValue tagged with its USER_ or MATE_ event code, then sorts the list. Events whose
 * timestamp is 0 are therefore left out. The Parcel constructor and writeToParcel must handle the
 * same eleven longs and one trailing int in the same order, or values shift into the wrong fields.
 */
package com.obbevex.randivonal.bo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.obbevex.randivonal.condition.TimedValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryProperties implements Parcelable {


	public static final Creator<HistoryProperties> CREATOR = new Creator<HistoryProperties>() {
		@Override
		public HistoryProperties createFromParcel(Parcel in) {
			return new HistoryProperties(in);
		}

		@Override
		public HistoryProperties[] newArray(int size) {
			return new HistoryProperties[size];
		}
	};

	/**
	 * Each MATE_ code is one less than its USER_ counterpart: first seen 2/3, like 4/5, first
	 * message 6/7, last seen 8/9, last message 10/11.
	 */
	public static final int MATE_FIRST_MESSAGE = 6;

	public static final int MATE_FIRST_SEEN = 2;

	public static final int MATE_LAST_MESSAGE = 10;

	public static final int MATE_LAST_SEEN = 8;

	public static final int MATE_LIKE = 4;

	public static final int USER_FIRST_MESSAGE = 7;

	public static final int USER_FIRST_SEEN = 3;

	public static final int USER_LAST_MESSAGE = 11;

	public static final int USER_LAST_SEEN = 9;

	public static final int USER_LIKE = 5;

	/**
	 * Ten timestamps yield at most ten entries, so the list never has to grow.
	 */
	public static final int HISTORY_INITIAL_CAPACITY = 10;

	/** Az időpontok 0 értéke azt jelenti, hogy az esemény nem történt meg. */
	public final long lattamdatum2011;

	/**
	 * Each rem field pairs with the field of the same name without rem. addItems tags the plain
	 * field with a USER_ code and the rem field with the matching MATE_ code.
	 */
	public final long remlattamdatum2011;

	public final long lattamdatum;


	public final long remlattamdatum;

	public final long kedvencdatum;

	public final long remkedvencdatum;

	public final long kuldtemdatum;

	public final long remkuldtemdatum;

	public final long kuldtemdatumu;

	public final long remkuldtemdatumu;

	/** Nem 0, ha letiltottam a felhasználót. */
	public final long tiltdatum;

	/** Nem 0, ha elrejtettem a felhasználót. */
	public final int elrejt;

	/**
	 * The read order must match writeToParcel exactly, ending with elrejt read as an int.
	 */
	protected HistoryProperties(Parcel in) {
		lattamdatum2011 = in.readLong();
		remlattamdatum2011 = in.readLong();
		lattamdatum = in.readLong();
		remlattamdatum = in.readLong();
		kedvencdatum = in.readLong();
		remkedvencdatum = in.readLong();
		kuldtemdatum = in.readLong();
		remkuldtemdatum = in.readLong();
		kuldtemdatumu = in.readLong();
		remkuldtemdatumu = in.readLong();
		tiltdatum = in.readLong();
		elrejt = in.readInt();
	}

	/**
	 * Adds entries in field order and skips zeros. lattamdatum2011 maps to FIRST_SEEN and
	 * lattamdatum to LAST_SEEN. kedvencdatum maps to LIKE. kuldtemdatum maps to FIRST_MESSAGE and
	 * kuldtemdatumu to LAST_MESSAGE. tiltdatum and elrejt are never added.
	 */
	private void addItems(List<TimedValue> list) {
		if (lattamdatum2011 != 0) {
			list.add(
				new TimedValue(HistoryProperties.USER_FIRST_SEEN, lattamdatum2011)
			);
		}

		if (remlattamdatum2011 != 0) {
			list.add(
				new TimedValue(HistoryProperties.MATE_FIRST_SEEN, remlattamdatum2011)
			);
		}

		if (lattamdatum != 0) {
			list.add(
					new TimedValue(HistoryProperties.USER_LAST_SEEN, lattamdatum)
			);
		}

		if (remlattamdatum != 0) {
			list.add(
					new TimedValue(HistoryProperties.MATE_LAST_SEEN, remlattamdatum)
			);
		}

		if (kedvencdatum != 0) {
			list.add(
					new TimedValue(HistoryProperties.USER_LIKE, kedvencdatum)
			);
		}

		if (remkedvencdatum != 0) {
			list.add(
					new TimedValue(HistoryProperties.MATE_LIKE, remkedvencdatum)
			);
		}

		if (kuldtemdatum != 0) {
			list.add(
					new TimedValue(HistoryProperties.USER_FIRST_MESSAGE, kuldtemdatum)
			);
		}

		if (remkuldtemdatum != 0) {
			list.add(
					new TimedValue(HistoryProperties.MATE_FIRST_MESSAGE, remkuldtemdatum)
			);
		}

		if (kuldtemdatumu != 0) {
			list.add(
					new TimedValue(HistoryProperties.USER_LAST_MESSAGE, kuldtemdatumu)
			);
		}

		if (remkuldtemdatumu != 0) {
			list.add(
					new TimedValue(HistoryProperties.MATE_LAST_MESSAGE, remkuldtemdatumu)
			);
		}
	}

	public List<TimedValue> getHistoryOrdered() {
		ArrayList<TimedValue> list = new ArrayList<>(HISTORY_INITIAL_CAPACITY);

		addItems(list);

		// Sorts by TimedValue's natural ordering, so the insertion order from addItems does not
		// survive.
		Collections.sort(list);

		return list;
	}

	/**
	 * Any non-zero value counts, whatever the timestamp.
	 */
	public boolean isBlocked() {
		return tiltdatum != 0;
	}

	public boolean isHidden() {
		return elrejt != 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(lattamdatum2011);
		dest.writeLong(remlattamdatum2011);
		dest.writeLong(lattamdatum);
		dest.writeLong(remlattamdatum);
		dest.writeLong(kedvencdatum);
		dest.writeLong(remkedvencdatum);
		dest.writeLong(kuldtemdatum);
		dest.writeLong(remkuldtemdatum);
		dest.writeLong(kuldtemdatumu);
		dest.writeLong(remkuldtemdatumu);
		dest.writeLong(tiltdatum);
		dest.writeInt(elrejt);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
