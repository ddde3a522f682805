/*
 * Maps the marriage table onto NamedApiItem; findAll lists every row through DaoHelper and returns
 * an empty list if the query fails.
 */
package com.obbevex.randivonal.bo.database;

import com.obbevex.randivonal.logic.DaoHelper;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "marriage")
public class Marriage extends NamedApiItem {
    public static List<Marriage> findAll() {
        try {
            return DaoHelper.queryAll(Marriage.class);
        }
        catch (SQLException e) {
            return new ArrayList<>();
        }
    }
}
