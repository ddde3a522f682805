/*
 * Maps the language table and helps pick one language from a list. Finders load rows by whether
 * their api_key is in a given list, and static helpers set and read two in-memory flags, chosen
 * and enabled. The enabled but unchosen entries can be turned into a comma-separated key string.
 */
package com.obbevex.randivonal.bo.database;

import com.obbevex.randivonal.logic.DaoHelper;
import com.obbevex.randivonal.logic.DataBaseConnector;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "language")
public class Language extends NamedApiItem {
    private boolean chosen = false;
    private boolean enabled = false;

    public static List<Language> findAll() {
        try {
            return DaoHelper.queryAll(Language.class);
        }
        catch (SQLException e) {
            return new ArrayList<>();
        }
    }

    public static List<Language> findByApiKeys(List<Integer> apiKeys) {
        try {
            return DataBaseConnector.getInstance().getDao(Language.class).queryBuilder()
                    .where().in("api_key", apiKeys)
                    .query();
        }
        catch (SQLException e) {
            return new ArrayList<>();
        }
    }

    /**
     * Returns the api_key of the first chosen language in list order, or -1 when none is chosen or
     * the list is empty.
     */
    public static int firstChosenApiKey(List<Language> languages) {

        for (Language l : languages) {
            if (l.isChosen()) {
                return l.api_key;
            }
        }
        return -1;
    }

    public static List<Language> findExcludingApiKeys(List<Integer> apiKeys) {
        try {
            return DataBaseConnector.getInstance().getDao(Language.class).queryBuilder()
                    .where().notIn("api_key", apiKeys)
                    .query();
        }
        catch (SQLException e) {
            return new ArrayList<>();
        }
    }

    /**
     * Enabled languages 1, 2 and 3 with 2 chosen give [1, 3]; disabled entries are skipped
     * whatever their chosen flag.
     */
    public static ArrayList<Integer> unchosenEnabledApiKeys(List<Language> languages) {
        ArrayList<Integer> result = new ArrayList<>();
        for (Language l : languages) {
            if (l.isEnabled() && !l.chosen) {
                result.add(l.api_key);
            }
        }
        return result;
    }

    /**
     * Joins like Hobby.joinIds: [1, 3] gives "1,3" and an empty list gives null.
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

    public static void enableAll(List<Language> languages) {
        for (Language l : languages) {
            l.setEnabled(true);
        }
    }

    /**
     * Marks only the first language with that key and leaves other flags alone, so an earlier
     * choice stays set; an unknown key changes nothing.
     */
    public static void chooseByApiKey(List<Language> languages, int apiKey) {
        for (Language l : languages) {
            if (l.api_key == apiKey) {
                l.setChosen(true);
                break;
            }
        }
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isChosen() {
        return chosen;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
