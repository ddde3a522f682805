/*
 * Maps the sport lookup table and adds selection helpers: an in-memory selected flag per sport,
 * queries by lists of api_key values, and conversions between selected sports, their keys and a
 * comma-separated string.
 */
package com.obbevex.randivonal.bo.database;

import com.obbevex.randivonal.logic.DaoHelper;
import com.obbevex.randivonal.logic.DataBaseConnector;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "sport")
public class Sport extends NamedApiItem {

    /**
     * Not a column, so every sport read from the table starts unselected.
     */
    private boolean selected;

    public Sport() {
    }

    public static List<Sport> getAllSports() {
        try {
            return DaoHelper.queryAll(Sport.class);
        } catch (SQLException e) {
            return new ArrayList<>();
        }
    }

    /**
     * Rows whose api_key appears in keys; a failing query gives an empty list.
     */
    public static List<Sport> findByApiKeys(List<Integer> keys) {
        try {
            Dao<Sport, Integer> dao = DataBaseConnector.getInstance().getDao(Sport.class);
            return dao.queryBuilder().where().in("api_key",keys).query();
        } catch (SQLException se) {
            return new ArrayList<>();
        }
    }

    /**
     * Names of the matching sports joined with ", " in query order; null when nothing matches or
     * the query fails.
     */
    public static String getNames(ArrayList<Integer> ids) {
        String res = null;
        try {
            Dao<Sport, Integer> dao = DataBaseConnector.getInstance().getDao(Sport.class);
            List<Sport> list = dao.queryBuilder().where().in("api_key",ids).query();
            for(Sport category : list) {
                if(res!=null) {
                    res = res + ", " + category.getName();
                } else {
                    res = category.getName();
                }
            }
            return res;
        } catch (SQLException se) {
            return null;
        }
    }

    /**
     * Complement of findByApiKeys: rows whose api_key is not in keys.
     */
    public static List<Sport> findExcludingApiKeys(List<Integer> keys) {
        try {
            Dao<Sport, Integer> dao = DataBaseConnector.getInstance().getDao(Sport.class);
            return dao.queryBuilder().where().notIn("api_key", keys).query();
        } catch (SQLException se) {
            return new ArrayList<>();
        }
    }

    /**
     * Collects api_key only from selected sports, keeping list order.
     */
    public static ArrayList<Integer> getApiKeys(List<Sport> sports) {
        ArrayList<Integer> res = new ArrayList<>();

        for(Sport sport : sports) {
            if(sport.isSelected()) {
                res.add(sport.api_key);
            }
        }

        return res;
    }

    /**
     * Joins with commas, e.g. [1, 4] gives "1,4"; an empty list gives null.
     */
    public static String joinApiKeys(List<Integer> keys) {
        String s = null;
        for(int key : keys) {
            if(s==null) {
                s=String.valueOf(key);
            } else {
                s = s + "," + key;
            }
        }

        return s;
    }

    public static void selectAll(List<Sport> sports) {
        for(Sport sport : sports) {
            sport.setSelected(true);
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
