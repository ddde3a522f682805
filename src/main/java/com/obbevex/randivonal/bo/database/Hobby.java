/*
 * Maps the hobby table and works on lists of hobbies. It loads rows whose api_key is in or outside
 * a given list, marks them through the inherited selected flag, and turns the selected keys into a
 * comma-separated string.
 */
package com.obbevex.randivonal.bo.database;

import com.obbevex.randivonal.logic.DataBaseConnector;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "hobby")
public class Hobby extends NamedApiItem {

    /**
     * Returns hobbies whose api_key is in the list, or an empty list when the query throws;
     * findExcludingApiKeys does the opposite on the same column.
     */
    public static List<Hobby> findByApiKeys(List<Integer> apiKeys) {
        try {
            return DataBaseConnector.getInstance().getDao(Hobby.class).queryBuilder()
                    .where().in("api_key", apiKeys)
                    .query();
        }
        catch (SQLException e) {
            return new ArrayList<>();
        }
    }

    public static List<Hobby> findExcludingApiKeys(List<Integer> apiKeys) {
        try {
            return DataBaseConnector.getInstance().getDao(Hobby.class).queryBuilder()
                    .where().notIn("api_key", apiKeys)
                    .query();
        }
        catch (SQLException e) {
            return new ArrayList<>();
        }
    }

    /**
     * Collects the api_key of each selected hobby in list order: hobbies 4 (selected), 9 and 11
     * (selected) give [4, 11].
     */
    public static ArrayList<Integer> selectedApiKeys(List<Hobby> hobbies) {
        ArrayList<Integer> result = new ArrayList<>();
        for (Hobby hobby : hobbies) {
            if (hobby.isSelected()) {
                result.add(hobby.api_key);
            }
        }
        return result;
    }

    /**
     * Joins with commas and no spaces, so [4, 11] gives "4,11"; an empty list gives null.
     */
    public static String joinIds(List<Integer> ids) {
        String result = null;
        for (int id : ids) {
            if (result == null) {
                result = String.valueOf(id);
            }
            else {
                result += "," + id;
            }
        }
        return result;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only sets the in-memory flag; nothing is written to the database.
     */
    public static void selectAll(List<Hobby> hobbies) {
        for (Hobby hobby : hobbies) {
            hobby.setSelected(true);
        }
    }
}
