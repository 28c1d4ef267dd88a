/*
 * Holds the content of one response as eleven independent lists: ten of BeanHomeBanner items and
 * one of BeanHomeTab groups, and each group can carry its own BeanHomeBanner items. Every field is
 * public and also has a getter and setter that read or replace the field directly, with no
 * copying, validation or logic across lists. Each list starts as an empty ArrayList, so a new
 * instance can be iterated without null checks until a setter or direct assignment puts null in.
 */
package com.dalnelia.goshort.http.bean;

import java.util.ArrayList;
import java.util.List;

public class BaseHomeData {
    /**
     * 轮播图
     */
    public List<BeanHomeBanner> bannerList = new ArrayList<>();
    /**
     * 新剧发布
     */
    public List<BeanHomeBanner> newReleaseList = new ArrayList<>();
    /**
     * 继续观看
     */
    public List<BeanHomeBanner> continueWatchingList = new ArrayList<>();
    /**
     * 即将上线
     */
    public List<BeanHomeBanner> upcomingNextList = new ArrayList<>();
    /**
     * This list has no label of its own, but it is typed and initialised the same way as the
     * banner lists around it.
     */
    public List<BeanHomeBanner> mostTrendingList = new ArrayList<>();
    /**
     * 剧集分类
     */
    public List<BeanHomeTab> dramaTabList = new ArrayList<>();
    /**
     * 婚后恋
     */
    public List<BeanHomeBanner> loveAfterMarriagList = new ArrayList<>();
    /**
     * This list and the next are plain banner lists with no extra rule, and both start empty like
     * the rest.
     */
    public List<BeanHomeBanner> fallingForTheAlphaList = new ArrayList<>();
    public List<BeanHomeBanner> sweetRevengeList = new ArrayList<>();
    /**
     * 爱上我的上司
     */
    public List<BeanHomeBanner> datingMyBossList = new ArrayList<>();
    /**
     * 火爆热剧
     */
    public List<BeanHomeBanner> mostPopularList = new ArrayList<>();

    /**
     * Each getter returns the live list, so adding or removing items through the result changes
     * this object.
     */
    public List<BeanHomeBanner> getBannerList() {
        return bannerList;
    }

    public List<BeanHomeBanner> getContinueWatchingList() {
        return continueWatchingList;
    }

    public List<BeanHomeBanner> getDatingMyBossList() {
        return datingMyBossList;
    }

    public List<BeanHomeTab> getDramaTabList() {
        return dramaTabList;
    }

    public List<BeanHomeBanner> getFallingForTheAlphaList() {
        return fallingForTheAlphaList;
    }

    public List<BeanHomeBanner> getLoveAfterMarriagList() {
        return loveAfterMarriagList;
    }

    public List<BeanHomeBanner> getMostPopularList() {
        return mostPopularList;
    }

    public List<BeanHomeBanner> getMostTrendingList() {
        return mostTrendingList;
    }

    public List<BeanHomeBanner> getNewReleaseList() {
        return newReleaseList;
    }

    public List<BeanHomeBanner> getSweetRevengeList() {
        return sweetRevengeList;
    }

    public List<BeanHomeBanner> getUpcomingNextList() {
        return upcomingNextList;
    }

    /**
     * Each setter stores the given reference as-is: a null argument replaces the empty default
     * with null, and later changes the caller makes to its own list show through here.
     */
    public void setBannerList(List<BeanHomeBanner> bannerList) {
        this.bannerList = bannerList;
    }

    public void setContinueWatchingList(List<BeanHomeBanner> continueWatchingList) {
        this.continueWatchingList = continueWatchingList;
    }

    public void setDatingMyBossList(List<BeanHomeBanner> datingMyBossList) {
        this.datingMyBossList = datingMyBossList;
    }

    public void setDramaTabList(List<BeanHomeTab> dramaTabList) {
        this.dramaTabList = dramaTabList;
    }

    public void setFallingForTheAlphaList(List<BeanHomeBanner> fallingForTheAlphaList) {
        this.fallingForTheAlphaList = fallingForTheAlphaList;
    }

    public void setLoveAfterMarriagList(List<BeanHomeBanner> loveAfterMarriagList) {
        this.loveAfterMarriagList = loveAfterMarriagList;
    }

    public void setMostPopularList(List<BeanHomeBanner> mostPopularList) {
        this.mostPopularList = mostPopularList;
    }

    public void setMostTrendingList(List<BeanHomeBanner> mostTrendingList) {
        this.mostTrendingList = mostTrendingList;
    }

    public void setNewReleaseList(List<BeanHomeBanner> newReleaseList) {
        this.newReleaseList = newReleaseList;
    }

    public void setSweetRevengeList(List<BeanHomeBanner> sweetRevengeList) {
        this.sweetRevengeList = sweetRevengeList;
    }

    public void setUpcomingNextList(List<BeanHomeBanner> upcomingNextList) {
        this.upcomingNextList = upcomingNextList;
    }
}
