/*
 * Maps a keyed, ordered, named row to an ORMLite table and offers static helpers that either query
 * the DAO from DataBaseConnector for a given subclass or scan an already loaded list by api_key.
 * The list helpers turn keys into names or join names into one comma-separated string, and the
 * join helpers return null when nothing is added. Instances also pass between Android components
 * as Parcelables, and the parcel constructor must read fields in exactly the order writeToParcel
 * writes them.
 */
package com.obbevex.randivonal.bo.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.obbevex.randivonal.logic.DataBaseConnector;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NamedApiItem implements IdNamed, Parcelable {

    @DatabaseField(generatedId = false)
    public int order_number;

    @DatabaseField(generatedId = false)
    public int api_key;

    @DatabaseField
    public String name;

    /**
     * Not annotated, so it is not stored in the table, but it is written to and read from parcels.
     */
    public boolean selected;


    public static <T> List<T> loadAll(Class<T> aClass) {
        try {
            // Rows are sorted ascending by order_number. A SQLException yields an immutable empty
            // list instead of propagating.
            return DataBaseConnector.getInstance().getDao(aClass).queryBuilder().orderBy("order_number", true).query();
        } catch (SQLException e) {
            return Collections.emptyList();
        }
    }


    public static NamedApiItem findByApiKey(long apiKey, List<? extends NamedApiItem> listToSearchFor) {
        // The first element is the fallback when no key matches, so an empty list throws
        // IndexOutOfBoundsException before the loop even runs.
        NamedApiItem namedApiItem = listToSearchFor.get(0);
        for (NamedApiItem search : listToSearchFor) {
            if (search.api_key == apiKey) {
                namedApiItem = search;
                break;
            }
        }
        return namedApiItem;
    }


    /**
     * für db-objekte
     */
    public static <T extends NamedApiItem> T findFirstByApiKey(final Integer apiKey, Class<T> aClass) {
        // A null key returns null without touching the database.
        if (apiKey == null) {
            return null;
        }

        try {
            // queryForFirst gives the first row whose api_key matches, or null if there is none; a
            // SQLException also ends in null.
            return DataBaseConnector.getInstance().getDao(aClass).queryBuilder().where().eq("api_key", apiKey).queryForFirst();
        } catch (SQLException e) {
        }
        return null;
    }

    /**
     * für db-objekte
     */
    public static <T extends NamedApiItem> List<T> findAllByApiKeys(final List<Integer> apiKeys, Class<T> aClass) {

        try {
            // Builds an IN clause over apiKeys. On SQLException this method returns null, while
            // loadAll returns an empty list.
            return DataBaseConnector.getInstance().getDao(aClass).queryBuilder().where().in("api_key", apiKeys).query();
        } catch (SQLException e) {
        }
        return null;
    }

    public static String nameForApiKey(int api_key, List<? extends NamedApiItem> listToSearchFor) {
        for (NamedApiItem namedApiItem : listToSearchFor) {
            if (namedApiItem.api_key == api_key) {
                return namedApiItem.name;
            }
        }
        // With no match, the first element's name is returned, and an empty list throws.
        return listToSearchFor.get(0).name;
    }

    public static List<String> namesOf(List<? extends NamedApiItem> list) {
        List<String> result = new ArrayList<>(list.size());
        for (NamedApiItem namedApiItem : list) {
            result.add(namedApiItem.name);
        }
        return result;
    }

    /**
     * Names come out in the order of ids, not list: ids [3, 1] against items 1 "A" and 3 "C" give
     * "C, A". A key that appears more than once repeats its name, and no match at all gives null.
     */
    public static String joinNamesOfIds(List<Integer> ids, List<? extends NamedApiItem> list) {
        String all = null;
        for (Integer id : ids) {
            for (NamedApiItem namedApiItem : list) {
                // The Integer id is unboxed for this comparison, so a null entry in ids throws
                // NullPointerException.
                if (id == namedApiItem.getApiKey()) {
                    all = all == null ? namedApiItem.getName() : all.concat(", ").concat(namedApiItem.getName());
                }
            }
        }
        return all;
    }

    /**
     * Keeps list order and names only the items whose key is absent from ids: items 1 "A" and 2
     * "B" with ids [2] give "A". If every item is excluded, the result is null.
     */
    public static String joinNamesNotIn(List<Integer> ids, List<? extends NamedApiItem> list) {
        String all = null;
        for (NamedApiItem namedApiItem : list) {
            boolean contains = false;
            for (Integer id : ids) {
                if (id == namedApiItem.getApiKey()) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                all = all == null ? namedApiItem.getName() : all.concat(", ").concat(namedApiItem.getName());
            }
        }
        return all;
    }

    /**
     * An empty list returns null, not an empty string.
     */
    public static String joinNames(List<? extends NamedApiItem> list) {
        String all = null;
        for (NamedApiItem namedApiItem : list) {
            all = all == null ? namedApiItem.getName() : all + ", " + namedApiItem.getName();
        }
        return all;
    }

    @Override
    public int getApiKey() {
        return api_key;
    }

    @Override
    public String getName() {
        return name;
    }

    public NamedApiItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.order_number);
        dest.writeInt(this.api_key);
        dest.writeString(this.name);
        // selected is encoded as a single byte, 1 or 0, and read back as true for any nonzero
        // byte.
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected NamedApiItem(Parcel in) {
        this.order_number = in.readInt();
        this.api_key = in.readInt();
        this.name = in.readString();
        this.selected = in.readByte() != 0;
    }

    /**
     * createFromParcel always builds a plain NamedApiItem, so a parcelled subclass instance comes
     * back as the base type.
     */
    public static final Parcelable.Creator<NamedApiItem> CREATOR = new Parcelable.Creator<NamedApiItem>() {
        public NamedApiItem createFromParcel(Parcel source) {
            return new NamedApiItem(source);
        }

        public NamedApiItem[] newArray(int size) {
            return new NamedApiItem[size];
        }
    };
}
