/*
 * Data model for an achievement: a title, condition text, rewarded experience and an image URL.
 * The empty constructor and getters let an object mapper build it from a stored record. id is not
 * a constructor argument and is filled in through setId.
 */
package com.dev.solidmind.db.firebase.model;

public class Achievement {
    private String id;
    private String title;
    private String conditionText;
    private int rewardedExperience;
    private String imageURL;

    public Achievement() {}

    public Achievement(String title, String conditionText, int rewardedExperience, String imageURL) {
        this.title = title;
        this.conditionText = conditionText;
        this.rewardedExperience = rewardedExperience;
        this.imageURL = imageURL;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getConditionText() {
        return conditionText;
    }

    public int getRewardedExperience() {
        return rewardedExperience;
    }

    public String getImageURL() {
        return imageURL;
    }
}
