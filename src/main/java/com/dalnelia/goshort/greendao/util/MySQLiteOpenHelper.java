/*
 * Opens the greenDAO database through DevOpenHelper with the given name and cursor factory, and
 * keeps its table creation and upgrade handling unchanged.
 */
package com.dalnelia.goshort.greendao.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dalnelia.goshort.greendao.gen.DaoMaster;

/**
 * 数据库帮助类：版本升级时删除并重建所有表（表中只有可从服务器重新获取的缓存数据）
 */
public class MySQLiteOpenHelper extends DaoMaster.DevOpenHelper {
    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
}
