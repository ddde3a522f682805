/*
 * Tracks which pets entries from the "pets" table are selected in memory and converts selections
 * to and from integer api key lists. getSelectedApiKeys gathers the selected keys, joinApiKeys
 * makes a comma string, and findByApiKeys or findExcludingApiKeys query rows inside or outside a
 * key list.
 */
package com.obbevex.randivonal.bo.database;

import com.obbevex.randivonal.logic.DataBaseConnector;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "pets")
public class Pets extends NamedApiItem {
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * An empty list gives null rather than ""; [1, 4] gives "1,4".
     */
    public static String joinApiKeys(List<Integer> keys) {
        String ret = null;
        for (int key : keys) {
            ret = ret == null ? String.valueOf(key) : ret + "," + key;
        }
        return ret;
    }

    public static ArrayList<Integer> getSelectedApiKeys(List<Pets> petsList) {
        ArrayList<Integer> ret = new ArrayList<>();
        for (Pets pets : petsList) {
            if (pets.isSelected()) {
                ret.add(Integer.valueOf(pets.api_key));
            }
        }
        return ret;
    }

    public static void selectAll(List<Pets> petsList) {
        for (Pets pets : petsList) {
            pets.setSelected(true);
        }
    }

    public static List<Pets> findByApiKeys(List<Integer> ids) {
        try {
            Dao<Pets, String> dao = DataBaseConnector.getInstance().getDao(Pets.class);
            return dao.queryBuilder().where().in("api_key", ids).query();
        } catch (SQLException e) {
            return new ArrayList<>();
        }
    }

    /**
     * Runs a NOT IN query on api_key; a database error returns an empty list.
     */
    public static List<Pets> findExcludingApiKeys(List<Integer> ids) {
        try {
            Dao<Pets, String> dao = DataBaseConnector.getInstance().getDao(Pets.class);
            return dao.queryBuilder().where().notIn("api_key", ids).query();
        } catch (SQLException e) {
            return new ArrayList<>();
        }
    }
}
