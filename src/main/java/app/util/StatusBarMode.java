/*
 * Holds two mutable static settings: an app id string and romType, initially -1.
 */
package app.util;

public abstract class StatusBarMode {

    public static String appId = "YOUR_APP_ID";
    public static int romType = -1;
}
