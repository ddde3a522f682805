/*
 * Maps the city table (id, name, regionId) and finds cities by id, by exact name or by region. It
 * satisfies IdNamed by reporting id as the API key.
 */
package com.obbevex.randivonal.bo.database;

import com.obbevex.randivonal.logic.DataBaseConnector;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "city")
public class City implements IdNamed {
    /**
     * The id isn't generated by the database, so it must be set on the object before the row is
     * stored.
     */
    @DatabaseField(generatedId = false)
    public int id;
    @DatabaseField
    public String name;
    @DatabaseField
    public int regionId;

    /**
     * Returns the first row with this id, or null when none matches or the query throws; a failure
     * is logged.
     */
    public static City findById(int id) {
        try {
            Dao<City, Integer> prefetchDao = DataBaseConnector.getInstance().getDao(City.class);
            QueryBuilder<City, Integer> queryBuilder = prefetchDao.queryBuilder();
            Where<City, Integer> where = queryBuilder.where();
            where.eq("id", id);
            return queryBuilder.queryForFirst();
        }
        catch (SQLException e) {
            timber.log.Timber.e(e, "Failed to find city by id");
            return null;
        }
    }

    /**
     * Matches the name exactly; with duplicate names the first row returned wins, and null means
     * no match or a logged failure.
     */
    public static City findByName(String name) {
        try {
            Dao<City, Integer> prefetchDao = DataBaseConnector.getInstance().getDao(City.class);
            QueryBuilder<City, Integer> queryBuilder = prefetchDao.queryBuilder();
            Where<City, Integer> where = queryBuilder.where();
            where.eq("name", name);
            return queryBuilder.queryForFirst();
        }
        catch (SQLException e) {
            timber.log.Timber.e(e, "Failed to find city by name");
            return null;
        }
    }

    /**
     * Returns every city in the region, or an empty list on failure, which is not logged, unlike
     * the two lookups above.
     */
    public static List<City> findByRegionId(int regionId) {
        try {
            return DataBaseConnector.getInstance().getDao(City.class).queryBuilder()
                    .where().eq("regionId", regionId)
                    .query();
        }
        catch (SQLException e) {
            return new ArrayList<>();
        }
    }

    @Override
    public int getApiKey() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
