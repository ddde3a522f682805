/*
 * Maps the bodytype table onto NamedApiItem; findAll loads all rows and turns an SQLException into
 * an empty list, so failure looks like no rows.
 */
package com.obbevex.randivonal.bo.database;

import com.obbevex.randivonal.logic.DaoHelper;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "bodytype")
public class BodyType extends NamedApiItem {
    public static List<BodyType> findAll() {
        try {
            return DaoHelper.queryAll(BodyType.class);
        }
        catch (SQLException e) {
            return new ArrayList<>();
        }
    }
}
