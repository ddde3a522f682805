/*
 * Parcelable wrapper that carries a single HistoryProperties between Android components.
 */
package com.obbevex.randivonal.bo.response;

import android.os.Parcel;
import android.os.Parcelable;

public class HistoryParams implements Parcelable {


	public static final Creator<HistoryParams> CREATOR = new Creator<HistoryParams>() {
		@Override
		public HistoryParams createFromParcel(Parcel in) {
			return new HistoryParams(in);
		}

		@Override
		public HistoryParams[] newArray(int size) {
			return new HistoryParams[size];
		}
	};


	public final HistoryProperties tulajdonsagok;

	protected HistoryParams(Parcel in) {
		// Uses the HistoryProperties class loader and must mirror writeParcelable in
		// writeToParcel. The result is null if null was written.
		tulajdonsagok = in.readParcelable(HistoryProperties.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(tulajdonsagok, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
