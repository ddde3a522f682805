/*
 * Keeps orderable entries from the "order" table, each with a sort number, api key, name and
 * visibility flag. loadAll reads them, setVisibleByApiKey toggles visibility in memory, and
 * getVisibleSorted returns the visible ones ordered by order_number through compareTo. The class
 * is also Parcelable so a list can be passed between components.
 */
package com.obbevex.randivonal.bo.database;

import timber.log.Timber;

import android.os.Parcel;
import android.os.Parcelable;

import com.obbevex.randivonal.logic.DaoHelper;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@DatabaseTable(tableName = "order")
public class Order implements Comparable<Order>, Parcelable {
    @DatabaseField(generatedId = false)
    public int order_number;
    @DatabaseField(generatedId = false)
    public String api_key;
    @DatabaseField
    public String name;
    /**
     * 1 means visible; any other value reads as hidden in isVisible.
     */
    @DatabaseField
    private int isVisible;

    public Order() {
    }

    public static List<Order> loadAll() {
        try {
            return DaoHelper.queryAll(Order.class);
        } catch (SQLException e) {
            Timber.e(e, "Failed to get all orders");
            // Collections.emptyList is immutable, so callers must not add to the result of a
            // failed load.
            return Collections.emptyList();
        }
    }

    /**
     * Linear search by api key; the first match wins, and "" is returned when nothing matches.
     */
    public static String getNameByApiKey(String apiKey, List<Order> orders) {
        for (Order order : orders) {
            if (order.api_key.equals(apiKey)) {
                return order.name;
            }
        }
        return "";
    }

    /**
     * Copies visible entries into a new list before sorting, so the input list keeps its order;
     * the result is ascending by order_number.
     */
    public static List<Order> getVisibleSorted(List<Order> orders) {
        List<Order> result = new ArrayList<>();
        for (Order order : orders) {
            if (order.isVisible()) {
                result.add(order);
            }
        }

        Collections.sort(result);

        return result;
    }

    /**
     * Orders ascending by order_number: with this at 3 and the other at 5 the result is -1, and
     * equal numbers give 0.
     */
    @Override
    public int compareTo(Order order) {
        return order.order_number > this.order_number ? -1 : order.order_number == this.order_number ? 0 : 1;
    }

    public boolean isVisible() {
        return isVisible == 1;
    }

    private void setVisible(boolean visible) {
        isVisible = visible ? 1 : 0;
    }

    /**
     * Changes only the first matching entry and only in memory; nothing here writes to the
     * database.
     */
    public static void setVisibleByApiKey(boolean visible, String apiKey, List<Order> orders) {
        for (Order order : orders) {
            if (order.api_key.equals(apiKey)) {
                order.setVisible(visible);
                break;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.order_number);
        dest.writeString(this.api_key);
        dest.writeString(this.name);
        dest.writeInt(this.isVisible);
    }

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    protected Order(Parcel in) {
        this.order_number = in.readInt();
        this.api_key = in.readString();
        this.name = in.readString();
        this.isVisible = in.readInt();
    }

    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
