/*
 * Maps the eye table onto NamedApiItem and loads all rows through DaoHelper, handing back an empty
 * list if the query throws.
 */
package com.obbevex.randivonal.bo.database;

import com.obbevex.randivonal.logic.DaoHelper;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "eye")
public class Eye extends NamedApiItem {
    public static List<Eye> findAll() {
        try {
            return DaoHelper.queryAll(Eye.class);
        }
        catch (SQLException e) {
            return new ArrayList<>();
        }
    }
}
