/*
 * Maps the sportPractice lookup table through the inherited NamedApiItem fields; the reader lists
 * every row, or an empty list when the query fails.
 */
package com.obbevex.randivonal.bo.database;

import com.obbevex.randivonal.logic.DaoHelper;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "sportPractice")
public class SportPractice extends NamedApiItem {
    public SportPractice() {
    }

    public static List<SportPractice> getAllSportPractices() {
        try {
            return DaoHelper.queryAll(SportPractice.class);
        } catch (SQLException e) {
            return new ArrayList<>();
        }
    }
}
