/*
 * Holds one row label and whether it is selected, and is Parcelable so a whole array of them can
 * be put into a saved-state Bundle and read back.
 */
package com.obbevex.randivonal.ui.advancedsearch.connection;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectableHint implements Parcelable
{
	public static final Creator<SelectableHint> CREATOR =
			new Creator<SelectableHint>()
	{
		@Override
		public SelectableHint createFromParcel(Parcel in)
		{
			return new SelectableHint(in);
		}
		
		@Override
		public SelectableHint[] newArray(int size)
		{
			return new SelectableHint[size];
		}
	};
	
	public final String hint;
	/**
	 * Starts false, so a new hint is unselected until set.
	 */
	private boolean selected;
	
	public SelectableHint(String hintString)
	{
		hint = hintString;
	}
	
	public boolean getSelected()
	{
		return selected;
	}
	
	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(hint);
		// The flag is written as one byte after the string; the Parcel constructor must read them
		// in this same order.
		dest.writeByte((byte) (getSelected() ? 1 : 0));
	}
	
	protected SelectableHint(Parcel in)
	{
		hint = in.readString();
		setSelected(in.readByte() != 0);
	}
}
