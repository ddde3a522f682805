/*
 * Maps the alcohol table onto NamedApiItem and loads every row through DaoHelper, returning an
 * empty list instead of throwing when the query fails.
 */
package com.obbevex.randivonal.bo.database;

import com.obbevex.randivonal.logic.DaoHelper;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "alcohol")
public class Alcohol extends NamedApiItem {
    public static List<Alcohol> findAll() {
        try {
            return DaoHelper.queryAll(Alcohol.class);
        }
        catch (SQLException e) {
            return new ArrayList<>();
        }
    }
}
