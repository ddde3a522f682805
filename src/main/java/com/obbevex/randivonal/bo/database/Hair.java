/*
 * Maps the hair table onto NamedApiItem and lists all its rows, with an empty list standing for
 * both no rows and a failed query.
 */
package com.obbevex.randivonal.bo.database;

import com.obbevex.randivonal.logic.DaoHelper;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "hair")
public class Hair extends NamedApiItem {

    public static List<Hair> findAll() {
        try {
            return DaoHelper.queryAll(Hair.class);
        }
        catch (SQLException e) {
            return new ArrayList<>();
        }
    }
}
