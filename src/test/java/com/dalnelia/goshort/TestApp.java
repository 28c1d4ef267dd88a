package com.dalnelia.goshort;

import android.content.Context;

import app.util.EventBus;
import app.util.SharedPrefs;
import app.util.UserManager;
import backend.BackendServer;

import com.dalnelia.goshort.greendao.GreenDaoManager;
import com.dalnelia.goshort.http.builder.PostBuilder;
import com.dalnelia.goshort.mvp.base.CCApplication;

import java.lang.reflect.Field;

/**
 * The app as tests host it: before the app starts, a fresh backend stand-in runs on a free port of
 * 127.0.0.1 and the app's API setting points at it; statics left by the previous test's app go.
 */
public class TestApp extends CCApplication {
    public static BackendServer server;

    @Override
    public void onCreate() {
        try {
            if (server != null) {
                server.stop();
            }
            server = BackendServer.start(0);
            System.setProperty(PostBuilder.API_BASE_PROPERTY, server.baseUrl());
            instance = this;
            UserManager.instance = null;
            SharedPrefs.preferences = getSharedPreferences("cache", Context.MODE_PRIVATE);
            EventBus.channels.clear();
            for (String name : new String[]{"instance", "daoMaster", "mySQLiteOpenHelper"}) {
                Field field = GreenDaoManager.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        super.onCreate();
    }
}
