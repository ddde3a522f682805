package com.obbevex.randivonal.bo.database;

import com.obbevex.randivonal.logic.DaoHelper;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps the horoscope table onto NamedApiItem; findAll returns every row from DaoHelper, or an
 * empty list when the query throws.
 */
@DatabaseTable(tableName = "horoscope")
public class Horoscope extends NamedApiItem {
    public static List<Horoscope> findAll() {
        try {
            return DaoHelper.queryAll(Horoscope.class);
        }
        catch (SQLException e) {
            return new ArrayList<>();
        }
    }
}
