/*
 * Maps the job table onto NamedApiItem and loads all of its rows, falling back to an empty list on
 * an SQLException.
 */
package com.obbevex.randivonal.bo.database;

import com.obbevex.randivonal.logic.DaoHelper;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "job")
public class Job extends NamedApiItem {

    public static List<Job> findAll() {
        try {
            return DaoHelper.queryAll(Job.class);
        }
        catch (SQLException e) {
            return new ArrayList<>();
        }
    }
}
