/*
 * Maps the religionPractice lookup table through the inherited NamedApiItem fields. The static
 * reader returns every row or an empty list on failure, and the no-argument constructor lets
 * ORMLite build rows.
 */
package com.obbevex.randivonal.bo.database;

import com.obbevex.randivonal.logic.DaoHelper;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "religionPractice")
public class ReligionPractice extends NamedApiItem {
    public ReligionPractice() {
    }

    public static List<ReligionPractice> getAllReligionPractices() {
        try {
            return DaoHelper.queryAll(ReligionPractice.class);
        } catch (SQLException e) {
            return new ArrayList<>();
        }
    }


}
