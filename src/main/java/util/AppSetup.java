/*
 * Requests the GreenDaoManager instance once at startup, discarding the returned object.
 */
package util;

import com.dalnelia.goshort.greendao.GreenDaoManager;

/**
 * 应用启动时的初始化：打开本地数据库
 */
public class AppSetup {
    public static void init() {
        GreenDaoManager.getInstance();
    }
}
