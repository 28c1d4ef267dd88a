/*
 * Gathers optional sections and two int switches: a PremiumPackCheckIn, an Upgrade record, an
 * AppActivity record, buriedStatus and helpActivityStatus. The object fields start null and must
 * be checked before use. Upgrade and AppActivity are non-static inner classes, so each of their
 * instances needs an enclosing ResUpgrade. The accessors read and write the fields directly.
 */
package com.dalnelia.goshort.http.bean;

public class ResUpgrade {
    public PremiumPackCheckIn premiumPacks;
    public Upgrade upgrade;
    public AppActivity appActivity;

    //活动埋点上传开关（枚举值=1-开启，0-关闭。默认为1）
    public int buriedStatus = 1;
    /**
     * Has no initializer, so it reads 0 on a fresh object, while buriedStatus starts at 1.
     */
    public int helpActivityStatus;

    public int getHelpActivityStatus() {
        return helpActivityStatus;
    }

    public void setHelpActivityStatus(int helpActivityStatus) {
        this.helpActivityStatus = helpActivityStatus;
    }

    public AppActivity getAppActivity() {
        return appActivity;
    }

    public int getBuriedStatus() {
        return buriedStatus;
    }

    public PremiumPackCheckIn getPremiumPacks() {
        return premiumPacks;
    }

    public Upgrade getUpgrade() {
        return upgrade;
    }

    public void setAppActivity(AppActivity appActivity) {
        this.appActivity = appActivity;
    }

    public void setBuriedStatus(int buriedStatus) {
        this.buriedStatus = buriedStatus;
    }

    public void setPremiumPacks(PremiumPackCheckIn premiumPacks) {
        this.premiumPacks = premiumPacks;
    }

    public void setUpgrade(Upgrade upgrade) {
        this.upgrade = upgrade;
    }

    /**
     * Describes a newer version with a version String, a title, text and a url. iscompulsively is
     * a plain int, so values other than 1 or 0 are stored as given rather than rejected.
     */
    public class Upgrade {

        public int iscompulsively;//是否强制更新枚举值=1-强制更新，0-非强制更新
        /**
         * Kept as a String, so comparing versions needs parsing. Plain string comparison would
         * rank "10" below "9".
         */
        public String newVersion;
        public String title;
        public String upgradeContent;
        public String url;

        public int getIscompulsively() {
            return iscompulsively;
        }

        public String getNewVersion() {
            return newVersion;
        }

        public String getTitle() {
            return title;
        }

        public String getUpgradeContent() {
            return upgradeContent;
        }

        public String getUrl() {
            return url;
        }

        public void setIscompulsively(int iscompulsively) {
            this.iscompulsively = iscompulsively;
        }

        public void setNewVersion(String newVersion) {
            this.newVersion = newVersion;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpgradeContent(String upgradeContent) {
            this.upgradeContent = upgradeContent;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Describes one activity with a content String, an int type, a title and a url. activityType
     * is stored without any range check.
     */
    public class AppActivity {

        public String activityContent;
        public int activityType;
        public String title;
        public String url;

        public String getActivityContent() {
            return activityContent;
        }

        public int getActivityType() {
            return activityType;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setActivityContent(String activityContent) {
            this.activityContent = activityContent;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
