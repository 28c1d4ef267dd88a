/*
 * Pairs a private title with a public list of BeanHomeBanner items; the list starts empty, its
 * getter returns the live list, and its setter stores the given reference, null included.
 */
package com.dalnelia.goshort.http.bean;

import java.util.ArrayList;
import java.util.List;

public class BeanHomeTab {
    private String tabTitle;
    public List<BeanHomeBanner> dramaList = new ArrayList<>();

    public List<BeanHomeBanner> getDramaList() {
        return dramaList;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public void setDramaList(List<BeanHomeBanner> dramaList) {
        this.dramaList = dramaList;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }
}
