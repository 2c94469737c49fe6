/*
 * Data model for a milestone with a levelReq value, main text, extra text and an isPremium flag.
 * The empty constructor lets an object mapper create it. No constructor takes id, so it is
 * assigned afterwards through setId.
 */
package com.dev.solidmind.db.firebase.model;

public class Milestone {
    private String id;
    private int levelReq;
    private String text;
    private String extraText;
    private boolean isPremium;

    public Milestone() {}

    public Milestone(int levelReq, String text, String extraText, boolean isPremium) {
        this.levelReq = levelReq;
        this.text = text;
        this.extraText = extraText;
        this.isPremium = isPremium;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLevelReq() {
        return levelReq;
    }

    public String getText() {
        return text;
    }

    public String getExtraText() {
        return extraText;
    }

    public boolean getIsPremium() {
        return isPremium;
    }
}
