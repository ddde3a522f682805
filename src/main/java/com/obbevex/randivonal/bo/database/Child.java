/*
 * Maps the child table onto NamedApiItem and lists all of its rows, giving back an empty list
 * rather than an error when the query fails.
 */
package com.obbevex.randivonal.bo.database;

import com.obbevex.randivonal.logic.DaoHelper;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "child")
public class Child extends NamedApiItem {
    public static List<Child> findAll() {
        try {
            return DaoHelper.queryAll(Child.class);
        }
        catch (SQLException e) {
            return new ArrayList<>();
        }
    }
}
