package com.dev.solidmind.db.firebase.model;

public class OnlineSuggestion {
    private String id;

    private String content;

    private boolean isPremium;

    /**
     * Empty constructor for reflective mapping; id stays null until setId.
     */
    public OnlineSuggestion() {}

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    /**
     * Named getIsPremium, so bean-style mapping sees a property called isPremium.
     */
    public boolean getIsPremium() {
        return isPremium;
    }
}
