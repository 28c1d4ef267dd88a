/*
 * Holds one record in four private fields, so the accessors are the only way in. bonusNumber and
 * episode are Strings, while consumptionDate is a primitive long that reads 0 when never set.
 */
package com.dalnelia.goshort.http.bean;

public class ResEpisodesUnlocked {


    private String bonusNumber;
    private long consumptionDate;
    private String episode;
    private String title;


    public String getBonusNumber() {
        return bonusNumber;
    }

    public long getConsumptionDate() {
        return consumptionDate;
    }

    public String getEpisode() {
        return episode;
    }

    public String getTitle() {
        return title;
    }

    public void setBonusNumber(String bonusNumber) {
        this.bonusNumber = bonusNumber;
    }

    public void setConsumptionDate(long consumptionDate) {
        this.consumptionDate = consumptionDate;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
