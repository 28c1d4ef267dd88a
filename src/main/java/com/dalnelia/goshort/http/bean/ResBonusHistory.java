/*
 * Holds one bonus history entry in private fields that are read and written only through getters
 * and setters.
 */
package com.dalnelia.goshort.http.bean;

public class ResBonusHistory {
    /**
     * addDate and expiresDate are longs with no unit fixed here, and bonusNumber is kept as a
     * String rather than a number, so callers format or parse it themselves.
     */
    private long addDate,expiresDate;
    private String bonusNumber,title;

    public long getAddDate(){
        return this.addDate;
    }
    public String getBonusNumber(){
        return this.bonusNumber;
    }
    public long getExpiresDate(){
        return this.expiresDate;
    }
    public String getTitle(){
        return this.title;
    }
    public void setAddDate(long addDate){
        this.addDate = addDate;
    }
    public void setBonusNumber(String bonusNumber){
        this.bonusNumber = bonusNumber;
    }
    public void setExpiresDate(long expiresDate){
        this.expiresDate = expiresDate;
    }
    public void setTitle(String title){
        this.title = title;
    }

}
