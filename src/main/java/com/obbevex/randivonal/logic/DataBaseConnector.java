/*
 * SQLite helper for the app's ORMLite database, held in a static instance that init sets and
 * getInstance reads. The file is database.db under the given directory. If it is missing at
 * construction, a prebuilt copy is streamed from the app's assets, so the schema comes from that
 * file and onCreate does nothing. The parent is given version 11 and runs onUpgrade when it opens
 * an older file.
 */
package com.obbevex.randivonal.logic;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

import timber.log.Timber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseConnector extends OrmLiteSqliteOpenHelper {
    private static DataBaseConnector instance;
    private final String databaseDir;

    public DataBaseConnector(Context context, String databaseDir) {
        // This path, the existence check and the copy target all use the same database.db name and
        // must stay in sync. The parent constructor does not open the file, so the copy below
        // still happens before any access.
        super(context, databaseDir + "/database.db", null, 11);
        this.databaseDir = databaseDir;
        if (!databaseExists()) {
            copyDatabaseFromAssets(context);
        }
    }

    private boolean databaseExists() {
        String dbPath = databaseDir + "/database.db";
        File file = new File(dbPath);
        boolean exists = file.exists();
        Timber.w("database exist: %b", exists);
        return exists;
    }

    private void copyDatabaseFromAssets(Context context) {
        try {
            new File(databaseDir).mkdirs();
            InputStream myInput = context.getAssets().open("database.db");
            String dbPath = databaseDir + "/database.db";
            Timber.d("DB Path : %s", dbPath);
            OutputStream myOutput = new FileOutputStream(dbPath);

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the asset, which ends the loop. Each pass writes only
            // the bytes actually read.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }


            myOutput.flush();
            myOutput.close();
            myInput.close();
        } catch (IOException exp) {
            // A failed copy removes the partial file and aborts construction.
            Timber.e(exp, "Failed to save database");
            new File(databaseDir + "/database.db").delete();
            throw new RuntimeException("Failed to save database", exp);
        }
    }

    public static DataBaseConnector getInstance() {
        if (instance == null) {
            throw new RuntimeException("Needs to be initialized with init(Context context)");
        }
        return instance;
    }


    public static void init(Context context) {
        // Each call builds a new helper and replaces the previous instance.
        instance = new DataBaseConnector(context, context.getFilesDir().getPath());
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // The email column is added only when upgrading from exactly version 6.
        if (oldVersion == 6 && newVersion >= 7) {
            database.execSQL("ALTER TABLE profile ADD email TEXT");
        }
        // This runs on any upgrade whose target is 11, whatever the old version. The table name
        // order is quoted because it is an SQL keyword.
        if (newVersion == 11) {
            database.execSQL("INSERT OR REPLACE INTO `order` (api_key, order_number, name, isvisible) VALUES ('rand', 13,  'Őket ajánljuk', 1)");
        }
    }
}
