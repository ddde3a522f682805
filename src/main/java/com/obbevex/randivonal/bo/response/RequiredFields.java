/*
 * Reports, for each profile section, whether the server left that section's field unset. A section
 * counts as complete exactly when its field is null. isComplete checks one section chosen by a
 * POSITION_ constant, and isAllComplete requires all eight fields to be null.
 */
package com.obbevex.randivonal.bo.response;

public class RequiredFields {

	public static final int POSITION_ABOUT = 1;
	public static final int POSITION_PHOTO = 2;
	public static final int POSITION_PHOTO_PUBLIC = 3;
	public static final int POSITION_DATA = 4;
	public static final int POSITION_MATE = 5;
	public static final int POSITION_PERSONALITY = 6;
	public static final int POSITION_PERSONAL_IMAGE = 7;
	public static final int POSITION_LABEL = 8;

	private String egybemut;
	private String kep;
	private String keppub;
	private String tov;
	private String kit;
	private String jell;
	private String jellemkep;
	private String cimke;

	public boolean isComplete(int position) {
		switch (position) {
			case POSITION_ABOUT:
				return egybemut == null;
			case POSITION_PHOTO:
				return kep == null;
			case POSITION_PHOTO_PUBLIC:
				return keppub == null;
			case POSITION_DATA:
				return tov == null;
			case POSITION_MATE:
				return kit == null;
			case POSITION_PERSONALITY:
				return jell == null;
			case POSITION_PERSONAL_IMAGE:
				return jellemkep == null;
			case POSITION_LABEL:
				return cimke == null;
			default:
				// Any position outside 1 to 8 lands here and reports complete, so an unknown
				// section never counts as missing.
				return true;
		}
	}

	public boolean isAllComplete() {
		// Applies the same null test as isComplete to all eight fields at once, so one non-null
		// field makes the result false.
		return egybemut == null
				&& kep == null
				&& keppub == null
				&& tov == null
				&& kit == null
				&& jell == null
				&& jellemkep == null
				&& cimke == null;
	}

}
