/*
 * Keeps the user's photos as rows in the photo table and turns each stored reference into a
 * displayable Uri. The constructors that take values insert a row straight away, while the
 * no-argument and Parcel constructors insert nothing, so they suit ORMLite reads and Android
 * handoff. Changes go through setters followed by update(), and switchChosen moves the chosen flag
 * from one photo to another. The integer columns are exposed as booleans, while the Uri, RectF and
 * reviewed fields live only in memory and in the Parcel.
 */
package com.obbevex.randivonal.bo.database;

import android.graphics.RectF;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.obbevex.randivonal.logic.DaoHelper;
import com.obbevex.randivonal.logic.DataBaseConnector;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = Photo.TABLE_NAME)
public class Photo implements Parcelable {

	@DatabaseField
	private int	    api_id;

    @DatabaseField
	private String original;

    /**
     * active, publicPhoto, choosen and uploading are 0/1 flags whose getters treat only 1 as true;
     * active is set only by the constructors.
     */
    @DatabaseField
	private int	   active;

    @DatabaseField
	private int	   publicPhoto;	    // 0 , 1

    @DatabaseField
    private int    choosen;

	@DatabaseField
	private int	   uploading;

    /**
     * Generated by the database on insert, and also written to the Parcel so a rebuilt copy keeps
     * the row id used by update and delete.
     */
    @DatabaseField(generatedId = true)
    private int    id;
    private 	boolean reviewed = false;

    private		Uri thumbnailUri;

    private		Uri mediumUri;

    private		Uri wideUri;



	private RectF  faceRect;

    private RectF bodyRect;

    public static final String TABLE_NAME = "photo";

    /**
     * Sets both flags in memory first and saves the rows afterwards; with a null prevPhoto only
     * the new photo is flagged and saved. Any other row that is still flagged is left untouched,
     * and photo must be non-null.
     */
    public static void switchChosen(Photo photo, Photo prevPhoto) {
        if(prevPhoto != null) {
            prevPhoto.setChosen(false);
            photo.setChosen(true);
            prevPhoto.update();
            photo.update();
        } else {
            photo.setChosen(true);
            photo.update();
        }
    }

    /**
     * Removes every row of the photo table through the writable database, bypassing ORMLite; no
     * local files are touched.
     */
    public static void deleteAll() {
        DataBaseConnector.getInstance().getWritableDatabase().delete(TABLE_NAME,null,null);
    }

    /**
     * The chosen photo sorts first (choosen descending), then the rest by api_id ascending; a
     * failing query yields an empty list without logging.
     */
    public static List<Photo> getAll() {
        try {
            return DataBaseConnector.getInstance().getDao(Photo.class).queryBuilder().orderBy("choosen", false).orderBy("api_id", true).query();
        } catch (SQLException e) {
            return new ArrayList<>();
        }
    }

    public static Photo getById(long id) {
        try {
            return DaoHelper.findById(id,Photo.class);
        } catch (SQLException se) {
            timber.log.Timber.e(se,"Failed to get user photo from database");
            return null;
        }
    }

    /**
     * First row whose choosen column is 1, or null when none is flagged or the query fails.
     */
    public static Photo getChosen() {
        try {
        return DataBaseConnector.getInstance().getDao(Photo.class).queryBuilder().where().eq("choosen",1).queryForFirst();
        } catch (SQLException se) {
            timber.log.Timber.e(se,"failed to get photo from database");
            return null;
        }
    }

    /**
     * Used by ORMLite to build the rows it reads; it inserts nothing and leaves original null, so
     * the Uri getters need original set first.
     */
    public Photo() {

    }
	/**
	 * Stores the given values with uploading cleared and inserts the row immediately.
	 */
	public Photo(int api_id,String original,int active,int publicPhoto,int chosen) {
		this.api_id = api_id;
		this.original = original;
		this.active = active;
		this.publicPhoto = publicPhoto;
        this.choosen = chosen;
        this.uploading = 0;
        insert();
	}


	/**
	 * A photo pending upload: inactive, public, not chosen and flagged uploading, inserted at
	 * once.
	 */
	public Photo(String original) {
		this.original = original;
		this.active = 0;
		this.publicPhoto = 1;
		this.choosen = 0;
		this.uploading = 1;
        insert();
	}

    /**
     * Same defaults as the single-string constructor; the thumbnail Uri is kept only in memory
     * because it has no column.
     */
    public Photo(String uri,String thumbnail) {
        this.original = uri;
        this.thumbnailUri = Uri.parse(thumbnail);
        this.active = 0;
        this.publicPhoto = 1;
        this.choosen = 0;
        this.uploading = 1;
        insert();
    }

    /**
     * Stores only the Uri's path, which getUriWithSuffix later turns back into a file Uri.
     */
    public Photo(Uri uri) {
        this(uri.getPath());
    }

    /**
     * Resolves original with an empty suffix and deletes only when the path names an existing
     * regular file, so a path that is not a local file is skipped.
     */
    public void deleteLocalFile() {
        String path = getUriWithSuffix("").getPath();
        if(path == null) {
            return;
        }
        File f = new File(path);
        if(f.isFile() && f.exists()) {
            f.delete();
        }
    }

    public void setApiId(int api_id) {
        this.api_id = api_id;
    }

    public void setReviewed(boolean reviewed) {
        this.reviewed = reviewed;
    }

    public void setMediumUri(Uri mediumUri) {
        this.mediumUri = mediumUri;
    }

    public void setFaceRect(RectF rectF) {
        this.faceRect = rectF;
    }

    public void setOriginal(String original) {
        this.original=original;
    }

    public void setChosen(boolean chosen) {
        this.choosen=chosen ? 1 : 0;
    }

    public void setWideUri(Uri wideUri) {
        this.wideUri = wideUri;
    }

    public void setBodyRect(RectF bodyRect) {
        this.bodyRect = bodyRect;
    }

    public void setPublicPhoto(boolean publicPhoto) {
        this.publicPhoto = publicPhoto ? 1 : 0;
    }

    public void setThumbnailUri(Uri uri) {
        this.thumbnailUri = uri;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading ? 1 : 0;
    }

    /**
     * Writes the current column values of this row; a failure is only logged.
     */
    public void update () {
        try {
            DaoHelper.update(this);
        } catch (SQLException se) {
            timber.log.Timber.e(se,"Failed to update photo in database");
        }
    }

    public void delete() {
        try {
            DaoHelper.delete(this);
        } catch (SQLException se) {
            timber.log.Timber.e(se,"Failed to delete photo from database");
        }
    }

    public int getApiId() {
		return api_id;
	}

	public Uri getUriWithSuffix(String suffix)
	{
		if(original.contains("photos.example")) { //külső kép
			return Uri.parse(original+suffix);
		} else {
            if(original.contains("http")) {
                return Uri.parse(original);
            } else {
                return Uri.fromFile(new File(original));
            }
        }
	}

    public  int getId() {
        return id;
    }

    /**
     * An explicitly set mediumUri wins; otherwise the 480x480 variant is derived from original.
     */
    public Uri getMediumUri() {
        if(mediumUri != null) {
            return mediumUri;
        } else {
            return getUriWithSuffix("_480x480.jpg");
        }
    }

    public RectF getFaceRect() {
        return faceRect;
    }

	/**
	 * While uploading, getUriWithSuffix returns a local path as the file itself; otherwise .jpg is
	 * appended to original whatever its form.
	 */
	public Uri getJpegUri() {
		if(uploading == 1) { // feltöltés alatt a lokális fájl
			return getUriWithSuffix(".jpg");
		} else {
			return Uri.parse(original+".jpg");
		}
	}

    /**
     * Same override rule as getMediumUri, falling back to the 480x580 variant.
     */
    public Uri getWideUri()
    {
        if(wideUri != null) {
            return wideUri;
        } else {
            return getUriWithSuffix("_480x580.jpg");
        }
    }

    public RectF getBodyRect() {
		return bodyRect;
	}

    /**
     * Saves through DaoHelper; a SQLException is logged and swallowed, so neither callers nor the
     * constructors learn of a failure.
     */
    public void insert() {
        try {
            DaoHelper.save(this, true);
        } catch (SQLException se) {
            timber.log.Timber.e(se, "Failed to insert photo into database");
        }
    }

	public boolean isActive() {
		return active==1;
	}

    public  boolean isReviewed() {
        return reviewed;
    }

    public boolean hasMediumUri() {
        return mediumUri != null;
    }

	public boolean hasWideUri() {
		return wideUri != null;
	}

    public boolean isChosen() {
        return choosen==1;
    }

    public boolean isPublicPhoto() {
        return publicPhoto ==1;
    }


	public boolean isUploading() {
		return uploading==1;
	}
    /**
     * Must read the fields in exactly the order writeToParcel writes them; any mismatch shifts
     * every later value.
     */
    protected Photo(Parcel in) {
        this.id = in.readInt();
        this.api_id = in.readInt();
        this.original = in.readString();
        this.active = in.readInt();
        this.publicPhoto = in.readInt();
        this.choosen = in.readInt();
        this.uploading = in.readInt();
        // The boolean travels as one byte, nonzero meaning true.
        this.reviewed = in.readByte() != 0;
        this.thumbnailUri = in.readParcelable(Uri.class.getClassLoader());
        this.mediumUri = in.readParcelable(Uri.class.getClassLoader());
        this.wideUri = in.readParcelable(Uri.class.getClassLoader());
        this.faceRect = in.readParcelable(RectF.class.getClassLoader());
        this.bodyRect = in.readParcelable(RectF.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.api_id);
        dest.writeString(this.original);
        dest.writeInt(this.active);
        dest.writeInt(this.publicPhoto);
        dest.writeInt(this.choosen);
        dest.writeInt(this.uploading);
        dest.writeByte(this.reviewed ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.thumbnailUri, flags);
        dest.writeParcelable(this.mediumUri, flags);
        dest.writeParcelable(this.wideUri, flags);
        dest.writeParcelable(this.faceRect, flags);
        dest.writeParcelable(this.bodyRect, flags);
    }

    /**
     * Required by Parcelable; Android uses it to rebuild single Photo objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            return new Photo(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
