/*
 * Holds a fixed set of integer settings from the server and passes them between Android components
 * as a Parcelable. The Parcel constructor reads the twenty-one ints in exactly the order that
 * writeToParcel writes them. Adding, removing or reordering a field must therefore change both
 * methods in the same way, or every later value shifts into the wrong field. The fields are plain
 * ints that default to zero, and neither method checks their values.
 */
package com.obbevex.randivonal.bo.response;

import android.os.Parcel;
import android.os.Parcelable;

public class SettingsResponse extends BasicResponse implements Parcelable {

	public int vanelofizetese;
	public int adatlap;
	public int elevel;
	public int elevel_mobil;
	public int randijoypontospoz;
	public int randijoylatott;
	public int randijoylatott_mobil;
	public int randijoykedvenc;
	public int randijoykedvenc_mobil;
	public int randijoypontozott;
	public int randijoypontozott_mobil;
	public int alkalmi2008;
	public int alkalmi2008_mobil;
	public int kedvencednektetszel;
	public int kedvencednektetszel_mobil;
	public int eegyezes;
	public int eegyezes_mobil;
	public int level_kapcsnapiossz;
	public int ajanlottag_mobil;
	public int uzenettovabbitaslevelbe;
	public int szurakitker;

	/**
	 * CREATOR builds instances through this constructor, which must mirror writeToParcel field for
	 * field.
	 */
	protected SettingsResponse(Parcel in) {
		vanelofizetese = in.readInt();
		adatlap = in.readInt();
		elevel = in.readInt();
		elevel_mobil = in.readInt();
		randijoypontospoz = in.readInt();
		randijoylatott = in.readInt();
		randijoylatott_mobil = in.readInt();
		randijoykedvenc = in.readInt();
		randijoykedvenc_mobil = in.readInt();
		randijoypontozott = in.readInt();
		randijoypontozott_mobil = in.readInt();
		alkalmi2008 = in.readInt();
		alkalmi2008_mobil = in.readInt();
		kedvencednektetszel = in.readInt();
		kedvencednektetszel_mobil = in.readInt();
		eegyezes = in.readInt();
		eegyezes_mobil = in.readInt();
		level_kapcsnapiossz = in.readInt();
		ajanlottag_mobil = in.readInt();
		uzenettovabbitaslevelbe = in.readInt();
		szurakitker = in.readInt();
	}

	/**
	 * This write order is the format that the Parcel constructor reads back. No count or marker is
	 * written, so a mismatch between the two methods goes undetected and only shows as wrong
	 * values.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(vanelofizetese);
		dest.writeInt(adatlap);
		dest.writeInt(elevel);
		dest.writeInt(elevel_mobil);
		dest.writeInt(randijoypontospoz);
		dest.writeInt(randijoylatott);
		dest.writeInt(randijoylatott_mobil);
		dest.writeInt(randijoykedvenc);
		dest.writeInt(randijoykedvenc_mobil);
		dest.writeInt(randijoypontozott);
		dest.writeInt(randijoypontozott_mobil);
		dest.writeInt(alkalmi2008);
		dest.writeInt(alkalmi2008_mobil);
		dest.writeInt(kedvencednektetszel);
		dest.writeInt(kedvencednektetszel_mobil);
		dest.writeInt(eegyezes);
		dest.writeInt(eegyezes_mobil);
		dest.writeInt(level_kapcsnapiossz);
		dest.writeInt(ajanlottag_mobil);
		dest.writeInt(uzenettovabbitaslevelbe);
		dest.writeInt(szurakitker);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android looks up this static CREATOR field to rebuild instances from a parcel and to
	 * allocate arrays of them.
	 */
	public static final Creator<SettingsResponse> CREATOR = new Creator<SettingsResponse>() {
		@Override
		public SettingsResponse createFromParcel(Parcel in) {
			return new SettingsResponse(in);
		}

		@Override
		public SettingsResponse[] newArray(int size) {
			return new SettingsResponse[size];
		}
	};
}
