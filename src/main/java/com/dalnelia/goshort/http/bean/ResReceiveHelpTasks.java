/*
 * Carries two long time values and one String of share text, public and through accessors. The
 * longs read 0 and the String reads null until set, and nothing here ties them together.
 */
package com.dalnelia.goshort.http.bean;

public class ResReceiveHelpTasks {
    public long endTime;
    public long updateTime;
    public String shareContent;

    public long getEndTime() {
        return endTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
