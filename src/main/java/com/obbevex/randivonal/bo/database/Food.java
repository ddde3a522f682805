/*
 * Maps the food table onto NamedApiItem; findAll lists every row and swallows an SQLException by
 * returning an empty list.
 */
package com.obbevex.randivonal.bo.database;

import com.obbevex.randivonal.logic.DaoHelper;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "food")
public class Food extends NamedApiItem {
    public static List<Food> findAll() {
        try {
            return DaoHelper.queryAll(Food.class);
        }
        catch (SQLException e) {
            return new ArrayList<>();
        }
    }
}
