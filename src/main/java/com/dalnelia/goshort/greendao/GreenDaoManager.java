/*
 * Lazily creates one shared manager whose constructor opens a writable database through
 * MySQLiteOpenHelper on the application context, and hands out DaoSession objects from the
 * resulting DaoMaster.
 */
package com.dalnelia.goshort.greendao;

import com.dalnelia.goshort.greendao.gen.DaoMaster;
import com.dalnelia.goshort.greendao.gen.DaoSession;
import com.dalnelia.goshort.greendao.util.MySQLiteOpenHelper;
import com.dalnelia.goshort.mvp.base.CCApplication;

public class GreenDaoManager {
    private static GreenDaoManager instance;
    private static DaoMaster daoMaster;
    private static MySQLiteOpenHelper mySQLiteOpenHelper;
    public GreenDaoManager() {
        mySQLiteOpenHelper = new MySQLiteOpenHelper(CCApplication.getInstance(),"read",null);
        daoMaster = new DaoMaster(mySQLiteOpenHelper.getWritableDatabase());

    }

    public static GreenDaoManager getInstance() {
        if (instance == null) {
            instance = new GreenDaoManager();
        }
        return instance;
    }

    public DaoSession getSession() {
        // Each call returns a new session over the same DaoMaster and database.
        return daoMaster.newSession();
    }

}
