/*
 * Stores a keyed, ordered name through ORMLite and offers static helpers over its subtypes.
 * loadAll, findOneByKey and findAllByKeys query the table through the DataBaseConnector DAO. The
 * find and join helpers work on lists already loaded and match on api_key. Instances also pass
 * between Android components as Parcelables, and writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.obbevex.randivonal.bo.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.obbevex.randivonal.logic.DataBaseConnector;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApiConstant implements Parcelable, IdNamed {

    /**
     * The database does not generate api_key or order_number, so both must be set before a row is
     * stored.
     */
    @DatabaseField(generatedId = false)
    public int api_key;
    @DatabaseField(generatedId = false)
    public int order_number;
    @DatabaseField
    public String name;

    /**
     * Not a DatabaseField, so it is never persisted: rows read by loadAll come back false, and the
     * value lasts only across Parcel round trips.
     */
    public boolean enabled;

    public ApiConstant() {
    }

    /**
     * Reads in the exact order writeToParcel writes (order_number, api_key, name, enabled byte);
     * changing one side alone misassigns fields.
     */
    protected ApiConstant(Parcel in) {
        order_number = in.readInt();
        api_key = in.readInt();
        name = in.readString();
        enabled = in.readByte() != 0;
    }

    @Override
    public int getApiKey() {
        return api_key;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Returns all rows sorted ascending by order_number. A SQLException yields an immutable empty
     * list instead of null, so callers can iterate without a check but must not add to it.
     */
    public static <T> List<T> loadAll(final Class<T> clazz) {
        List<T> result;
        try {
            final Dao<T, String> dao = DataBaseConnector.getInstance().getDao(clazz);
            result = dao.queryBuilder().orderBy("order_number", true).query();
        } catch (final SQLException e) {
            result = Collections.emptyList();
        }
        return result;
    }

    public static List<String> extractNames(final List<? extends ApiConstant> items) {
        final List<String> result = new ArrayList<>(items.size());
        for (final ApiConstant item : items) {
            result.add(item.name);
        }
        return result;
    }

    /**
     * Returns the first match on api_key, or else the first item's name: key 7 over keys [1,2]
     * gives the name of key 1. An empty list throws IndexOutOfBoundsException.
     */
    public static String findNameByKey(final int key, List<? extends ApiConstant> items) {
        for (final ApiConstant item : items) {
            if (item.api_key == key) {
                return item.name;
            }
        }
        return items.get(0).name;
    }

    /**
     * Uses the same first-item fallback as findNameByKey. The long key is compared against api_key
     * widened to long, so a key outside int range never matches.
     */
    public static ApiConstant findByKey(final long key, List<? extends ApiConstant> goals) {
        ApiConstant result = null;
        for (final ApiConstant entity : goals) {
            if (entity.api_key == key) {
                result = entity;
                break;
            }
        }
        if (result == null) {
            result = goals.get(0);
        }
        return result;
    }

    /**
     * A null key skips the query; a null key, no matching row or a SQLException all return null.
     */
    public static <T extends ApiConstant> T findOneByKey(final Integer key, final Class<T> clazz) {
        T result;
        try {
            result = key == null ? null
                    : DataBaseConnector.getInstance().getDao(clazz)
                    .queryBuilder().where().eq("api_key", key).queryForFirst();
        } catch (final SQLException e) {
            result = null;
        }

        return result;
    }

    /**
     * Unlike loadAll, this returns null on SQLException, so callers must check for null.
     */
    public static <T extends ApiConstant> List<T> findAllByKeys(final List<Integer> keys, final Class<T> clazz) {
        List<T> result;
        try {
            result = DataBaseConnector.getInstance().getDao(clazz)
                    .queryBuilder().where().in("api_key", keys).query();
        } catch (final SQLException e) {
            result = null;
        }

        return result;
    }

    /**
     * Joins names with ", " in list order; an empty list returns null.
     */
    public static String joinNames(final List<? extends ApiConstant> constants) {
        String names = null;
        for (final ApiConstant item : constants) {
            names = names == null ? item.getName() : names + ", " + item.getName();
        }
        return names;
    }

    /**
     * Joins the names of constants whose api_key is absent from keys, in constants order: keys [2]
     * over constants 1,2,3 gives "name1, name3". Returns null if nothing is left.
     */
    public static String joinNamesByKeysFiltered(final List<Integer> keys,
            final List<? extends ApiConstant> constants) {
        String names = null;
        for (final ApiConstant item : constants) {
            String name = null;
            boolean hasConstant = false;
            for (final int key : keys) {
                if (key == item.getApiKey()) {
                    hasConstant = true;
                }
            }
            if (!hasConstant) {
                name = names == null ? item.getName() : names.concat(", ").concat(item.getName());
            }

            names = name == null ? names : name;
        }
        return names;
    }

    /**
     * Output follows the order of keys: keys [3,1] gives "name3, name1". A repeated key repeats
     * its name, unmatched keys are skipped, and no match returns null.
     */
    public static String joinNamesByKeys(final List<Integer> keys,
            final List<? extends ApiConstant> constants) {
        String names = null;
        for (final int key : keys) {
            for (final ApiConstant item : constants) {
                String name = null;
                if (key == item.getApiKey()) {
                    name = names == null ? item.getName() : names.concat(", ").concat(item.getName());
                }
                names = name == null ? names : name;
            }
        }
        return names;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(order_number);
        dest.writeInt(api_key);
        dest.writeString(name);
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    public static final Parcelable.Creator<ApiConstant> CREATOR = new Parcelable.Creator<ApiConstant>() {
        @Override
        public ApiConstant createFromParcel(final Parcel in) {
            return new ApiConstant(in);
        }

        @Override
        public ApiConstant[] newArray(final int size) {
            return new ApiConstant[size];
        }
    };
}
