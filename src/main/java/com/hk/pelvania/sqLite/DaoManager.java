/*
 * Holds one process-wide greenDAO session for the pelvania.db database. getInstance lazily creates
 * the singleton, init opens the database and builds the session, and getDaoSession returns null
 * until init has run.
 */
package com.hk.pelvania.sqLite;

import android.content.Context;

/**
 * Opens the module's greenDAO database once (from the application) and hands out its session.
 */
public class DaoManager {

    private static final String DB_NAME = "pelvania.db";

    private static volatile DaoManager instance;

    private DaoSession daoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        // Double-checked locking: the volatile field lets other threads see a fully built
        // instance, and the second null check stops two threads from both creating one.
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Context context) {
        // Each call to init builds a new helper and replaces any session made earlier.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
