/*
 * Tracks which music styles from the "musicStyle" table are selected in memory and converts
 * between selections and lists of integer api keys. getSelectedApiKeys collects the keys of
 * selected items, joinApiKeys turns such keys into a comma string, and findByApiKeys or
 * findExcludingApiKeys load the rows whose key is inside or outside a list.
 */
package com.obbevex.randivonal.bo.database;

import com.obbevex.randivonal.logic.DataBaseConnector;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "musicStyle")
public class MusicStyle extends NamedApiItem {
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns null rather than "" for an empty list; [2, 5] gives "2,5".
     */
    public static String joinApiKeys(List<Integer> keys) {
        String ret = null;
        for (int key : keys) {
            ret = ret == null ? String.valueOf(key) : ret + "," + key;
        }
        return ret;
    }

    public static ArrayList<Integer> getSelectedApiKeys(List<MusicStyle> styles) {
        ArrayList<Integer> ret = new ArrayList<>();
        for (MusicStyle style : styles) {
            if (style.isSelected()) {
                ret.add(Integer.valueOf(style.api_key));
            }
        }
        return ret;
    }

    public static void selectAll(List<MusicStyle> styles) {
        for (MusicStyle style : styles) {
            style.setSelected(true);
        }
    }

    /**
     * Runs an IN query on api_key; a database error returns an empty list, the same as no match.
     */
    public static List<MusicStyle> findByApiKeys(List<Integer> ids) {
        try {
            Dao<MusicStyle, String> dao = DataBaseConnector.getInstance().getDao(MusicStyle.class);
            return dao.queryBuilder().where().in("api_key", ids).query();
        } catch (SQLException e) {
            return new ArrayList<>();
        }
    }

    public static List<MusicStyle> findExcludingApiKeys(List<Integer> ids) {
        try {
            Dao<MusicStyle, String> dao = DataBaseConnector.getInstance().getDao(MusicStyle.class);
            return dao.queryBuilder().where().notIn("api_key", ids).query();
        } catch (SQLException e) {
            return new ArrayList<>();
        }
    }
}
