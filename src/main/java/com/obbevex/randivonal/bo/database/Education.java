/*
 * Maps the education table onto NamedApiItem; findAll returns every row through DaoHelper, or an
 * empty list when an SQLException occurs.
 */
package com.obbevex.randivonal.bo.database;

import com.obbevex.randivonal.logic.DaoHelper;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "education")
public class Education extends NamedApiItem {
    public static List<Education> findAll() {
        try {
            return DaoHelper.queryAll(Education.class);
        }
        catch (SQLException e) {
            return new ArrayList<>();
        }
    }
}
