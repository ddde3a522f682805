/*
 * Maps the religion lookup table through the inherited NamedApiItem fields and lists every row,
 * giving an empty list when the query fails.
 */
package com.obbevex.randivonal.bo.database;

import com.obbevex.randivonal.logic.DaoHelper;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "religion")
public class Religion extends NamedApiItem {

    public static List<Religion> getAllReligions() {
        try {
            return DaoHelper.queryAll(Religion.class);
        } catch (SQLException e) {
            return new ArrayList<>();
        }
    }
}
