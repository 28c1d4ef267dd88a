/*
 * Holds a title, a language value and a selection flag. The only constructor needs both strings
 * and always starts the flag at false, and after that setSelect is the only way to change it.
 */
package com.dalnelia.goshort.http.bean;

public class BeanLanguage {
    private String title;
    private String language;
    private boolean isSelect;

    public BeanLanguage(String title, String language) {
        this.isSelect = false;
        this.title = title;
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
