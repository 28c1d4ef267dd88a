/*
 * Shared base for the entity services. Each method gets the session from the GreenDaoManager
 * singleton on every call and passes the object or SQL straight to it, so subclasses inherit plain
 * insert, update, delete and raw query helpers. No state is kept in fields, so the calls need no
 * setup order.
 */
package com.dalnelia.goshort.greendao.service;

import android.database.Cursor;

import com.dalnelia.goshort.greendao.GreenDaoManager;
import com.dalnelia.goshort.greendao.gen.DaoSession;

public class BaseService {

    /**
     * 插入
     */
    public void addEntity(Object obj) {
        DaoSession daoSession = GreenDaoManager.getInstance().getSession();
        daoSession.insert(obj);
    }

    public void rawQuery(String sql, String[] condition) {
        DaoSession daoSession = GreenDaoManager.getInstance().getSession();
        daoSession.getDatabase().rawQuery(sql, condition);
    }

    /**
     * 更新
     */
    public void updateEntity(Object obj) {
        DaoSession daoSession = GreenDaoManager.getInstance().getSession();
        daoSession.update(obj);
    }

    /**
     * 删除
     */
    public void deleteEntity(Object obj) {
        DaoSession daoSession = GreenDaoManager.getInstance().getSession();
        daoSession.delete(obj);
    }

    /**
     * 查询，出错时返回 null
     */
    public Cursor selectBySql(String sql, String[] condition) {
        try {
            DaoSession daoSession = GreenDaoManager.getInstance().getSession();
            // Arguments bind to the ? placeholders in order. The caller owns the returned cursor
            // and must close it.
            return daoSession.getDatabase().rawQuery(sql, condition);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
