/*
 * Describes one user in a search result and passes between Android components as a Parcelable. The
 * derived checks read raw fields: premium status compares kiemelt with the current time in
 * seconds, privacy tests kepoldal, and messaging and blocking look into the nested kapcsolat
 * record. The Parcel constructor and writeToParcel must read and write the fields in the same
 * order and with the same types, including the trailing isNewLine byte; otherwise later values
 * land in the wrong fields.
 */
package com.obbevex.randivonal.bo.response;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchUser implements Parcelable {

	public String foto;
	public String fotohomalyos;
	public long kod;
	public int kor;
	public int regio;
	public String varos;
	public String kereszt;
	public int online;
	public int kiemelt;
	public int nem;
	public String tavolsag;
	public String bemutatkozasf;
	public String bemutatkozas;
	public String pelkepzeles;
	public int fotokszama;
	public float szelesseg;
	public float hosszusag;
	public HistoryParams kapcsolat;
	public int kepoldal;

	/**
	 * Only setNewLine and the Parcel constructor set this flag, and the flag is carried through
	 * the parcel.
	 */
	private boolean isNewLine;

	public boolean isPremium() {
		// Dividing the milliseconds by 1000 means kiemelt is read as a timestamp in seconds. For
		// example, at 999,500 ms the clock is at second 999, so a kiemelt of 1000 counts as
		// premium and a kiemelt of 0 does not.
		return System.currentTimeMillis() / 1000 <= kiemelt;
	}

	public boolean isPrivate() {
		// Every kepoldal value other than 2, including the default 0, counts as private.
		return 2 != kepoldal;
	}

	public boolean isNewLine() {
		return isNewLine;
	}

	public void setNewLine(boolean newLine) {
		isNewLine = newLine;
	}

	public boolean isMessaging() {
		// True when either sent-date field in tulajdonsagok is non-zero. A missing kapcsolat or
		// tulajdonsagok gives false rather than throwing.
		return kapcsolat != null
				&& kapcsolat.tulajdonsagok != null
				&& (kapcsolat.tulajdonsagok.kuldtemdatum != 0
					|| kapcsolat.tulajdonsagok.remkuldtemdatum != 0);
	}

	public boolean isBlocked() {
		// A null kapcsolat or tulajdonsagok means not blocked; otherwise the answer comes from
		// tulajdonsagok.isBlocked().
		return kapcsolat != null
				&& kapcsolat.tulajdonsagok != null
				&& kapcsolat.tulajdonsagok.isBlocked();
	}

	protected SearchUser(Parcel in) {
		foto = in.readString();
		fotohomalyos = in.readString();
		kod = in.readLong();
		kor = in.readInt();
		regio = in.readInt();
		varos = in.readString();
		kereszt = in.readString();
		online = in.readInt();
		kiemelt = in.readInt();
		nem = in.readInt();
		tavolsag = in.readString();
		bemutatkozasf = in.readString();
		bemutatkozas = in.readString();
		pelkepzeles = in.readString();
		fotokszama = in.readInt();
		szelesseg = in.readFloat();
		hosszusag = in.readFloat();
		// Passes HistoryParams' class loader so the nested parcelable can be recreated.
		kapcsolat = in.readParcelable(HistoryParams.class.getClassLoader());
		kepoldal = in.readInt();
		// The boolean is stored as one byte, and any non-zero byte reads back as true.
		isNewLine = in.readByte() != 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(foto);
		dest.writeString(fotohomalyos);
		dest.writeLong(kod);
		dest.writeInt(kor);
		dest.writeInt(regio);
		dest.writeString(varos);
		dest.writeString(kereszt);
		dest.writeInt(online);
		dest.writeInt(kiemelt);
		dest.writeInt(nem);
		dest.writeString(tavolsag);
		dest.writeString(bemutatkozasf);
		dest.writeString(bemutatkozas);
		dest.writeString(pelkepzeles);
		dest.writeInt(fotokszama);
		dest.writeFloat(szelesseg);
		dest.writeFloat(hosszusag);
		dest.writeParcelable(kapcsolat, flags);
		dest.writeInt(kepoldal);
		dest.writeByte((byte) (isNewLine ? 1 : 0));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<SearchUser> CREATOR = new Creator<SearchUser>() {
		@Override
		public SearchUser createFromParcel(Parcel in) {
			return new SearchUser(in);
		}

		@Override
		public SearchUser[] newArray(int size) {
			return new SearchUser[size];
		}
	};
}
