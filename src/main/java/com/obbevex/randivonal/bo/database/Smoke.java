/*
 * Maps the smoke lookup table through the inherited NamedApiItem fields; the reader returns every
 * row, or an empty list when the query fails.
 */
package com.obbevex.randivonal.bo.database;

import com.obbevex.randivonal.logic.DaoHelper;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "smoke")
public class Smoke extends NamedApiItem {

    public Smoke() {
    }

    public static List<Smoke> getAllSmokes() {
        try {
            return DaoHelper.queryAll(Smoke.class);
        } catch (SQLException e) {
            return new ArrayList<>();
        }
    }
}
