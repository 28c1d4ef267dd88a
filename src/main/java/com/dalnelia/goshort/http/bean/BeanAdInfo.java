/*
 * Holds four ad-related values behind private fields with plain getters and setters.
 */
package com.dalnelia.goshort.http.bean;

public class BeanAdInfo {
    /**
     * Starts at 1 rather than 0, so an instance whose setAdStatus is never called reports 1, while
     * the two counts default to 0 and the unit id to null.
     */
    private int adStatus = 1;
    private int adsViewed;
    private String adUnitID;
    private int totalAds;

    public int getAdStatus() {
        return adStatus;
    }

    public String getAdUnitID() {
        return adUnitID;
    }

    public int getAdsViewed() {
        return adsViewed;
    }

    public int getTotalAds() {
        return totalAds;
    }

    public void setAdStatus(int adStatus) {
        this.adStatus = adStatus;
    }

    public void setAdUnitID(String adUnitID) {
        this.adUnitID = adUnitID;
    }

    public void setAdsViewed(int adsViewed) {
        this.adsViewed = adsViewed;
    }

    public void setTotalAds(int totalAds) {
        this.totalAds = totalAds;
    }
}
