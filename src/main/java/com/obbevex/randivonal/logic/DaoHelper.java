/*
 * Generic static shortcuts over ORMLite DAOs. Each fetches the DAO for the object's class from the
 * DataBaseConnector singleton, so DataBaseConnector.init must have run first. Ids are assumed to
 * be Long through unchecked casts, and database errors surface as SQLException.
 */
package com.obbevex.randivonal.logic;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * ORMLite helpers
 */
public class DaoHelper {
    public static <TObj> void delete(TObj obj) throws SQLException {
        Dao<TObj, Long> dao = (Dao<TObj, Long>) DataBaseConnector.getInstance().getDao(obj.getClass());
        dao.delete(obj);
    }

    public static <TObj> List<TObj> queryAll(Class<TObj> objClass) throws SQLException {
        Dao<TObj, Long> dao = (Dao<TObj, Long>) DataBaseConnector.getInstance().getDao(objClass);
        return dao.queryBuilder().query();
    }


    public static <TObj> TObj findById(long id, Class<TObj> objClass) throws SQLException {
        // Matches on the column named id and returns the first row, or null when none matches.
        return DataBaseConnector.getInstance().getDao(objClass).queryBuilder().where().eq("id", id).queryForFirst();
    }

    /**
     * The write runs inside a transaction. With overwrite, createOrUpdate inserts the object or
     * updates the row with its id; without it, createIfNotExists leaves an existing row untouched.
     */
    public static <TObj> void save(TObj obj, boolean overwrite) throws SQLException {
        TransactionManager.callInTransaction(DataBaseConnector.getInstance().getConnectionSource(),
                new Callable<Void>() {
                    public Void call() throws SQLException {

                        Dao<TObj, Long> dao = (Dao<TObj, Long>) DataBaseConnector.getInstance().getDao(obj.getClass());
                        if (overwrite) {
                            dao.createOrUpdate(obj);
                        } else {
                            dao.createIfNotExists(obj);
                        }
                        return null;
                    }
                });
    }

    public static <TObj> void update(TObj obj) throws SQLException {
        Dao<TObj, Long> dao = (Dao<TObj, Long>) DataBaseConnector.getInstance().getDao(obj.getClass());
        dao.update(obj);
    }
}
