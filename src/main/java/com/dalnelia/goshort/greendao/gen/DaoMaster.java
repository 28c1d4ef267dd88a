/*
 * Builds the greenDAO entry point for the app's local SQLite schema. Constructing a DaoMaster
 * registers the four DAO classes against one Database, and newSession passes their configurations
 * to a DaoSession that serves the DAOs. The nested helpers decide table setup when the file is
 * opened: OpenHelper creates every table when a new database is created, and DevOpenHelper
 * rebuilds them from scratch on an upgrade.
 */
package com.dalnelia.goshort.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Master of DAO (schema version 3): 管理数据库并访问
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the base class and the open helpers; raising it makes an existing database
     * file with a lower stored version trigger onUpgrade on its next open.
     */
    public static final int SCHEMA_VERSION = 3;

    /** 使用SQLiteOpenHelper创建底层数据库. */
    public static DaoSession newDevSession(Context context, String name) {
        // Opening the writable database here is what runs onCreate or onUpgrade, so the tables are
        // in place before any DAO from the returned session touches them.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration order matches createAllTables and dropAllTables; each registered class gets
        // one config in daoConfigMap, which DaoSession later looks up by DAO class.
        registerDaoClass(BeanHomeBannerDao.class);
        registerDaoClass(BeanPlayRecordDao.class);
        registerDaoClass(BeanTrailerDao.class);
        registerDaoClass(EpisodeDao.class);
    }

    /**创建指定数据库架构的所有表. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BeanHomeBannerDao.createTable(db, ifNotExists);
        BeanPlayRecordDao.createTable(db, ifNotExists);
        BeanTrailerDao.createTable(db, ifNotExists);
        EpisodeDao.createTable(db, ifNotExists);
    }

    /** 删除指定数据库架构的所有表. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BeanHomeBannerDao.dropTable(db, ifExists);
        BeanPlayRecordDao.dropTable(db, ifExists);
        BeanTrailerDao.dropTable(db, ifExists);
        EpisodeDao.dropTable(db, ifExists);
    }

    @Override
    public DaoSession newSession() {
        // Session scope makes the session keep one object per primary key, so repeated loads of a
        // row return the same instance until the session is cleared.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 调用数据库版本更改时会调用此辅助类（可根据需求升级表）
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only for a freshly created database that
            // has no tables yet.
            createAllTables(db, false);
        }
    }

    /** 升级时删除所有表并重新创建 */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps the drop from failing on a table the old version never had; every
            // stored row is discarded before onCreate rebuilds empty tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
