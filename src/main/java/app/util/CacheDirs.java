/*
 * Builds and creates the "/video/", "/tmp/" and "/image/" folders under the app's internal cache
 * directory. getCacheRoot returns the path with no trailing separator, which is why every subpath
 * passed in starts with "/".
 */
package app.util;

import com.dalnelia.goshort.mvp.base.CCApplication;

import java.io.File;

public abstract class CacheDirs {

    /**
     * Creates the folder if needed and returns it with a trailing slash, e.g. "<cacheDir>/image/".
     */
    public static String getImageDir() {
        ensureDir("/image/");
        return getCacheRoot() + "/image/";
    }

    public static String getCacheRoot() {
        return CCApplication.getInstance().getApplicationContext().getCacheDir().toString();
    }

    public static void createDirs() {
        ensureDir("/video/");
        ensureDir("/tmp/");
        ensureDir("/image/");
    }

    public static void ensureDir(String path) {
        try {
            File dirFile = new File(getCacheRoot() + path);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
