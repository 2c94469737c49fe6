/*
 * Firebase-side data model for a challenge. It mirrors the local Challenge fields, but stores type
 * as a String and has an isPremium flag where Challenge has isActive. The empty constructor and
 * getters let an object mapper fill it. id is set separately through setId. The TYPE_ constants
 * list the type strings.
 */
package com.dev.solidmind.db.firebase.model;

public class ExtraChallenge {
    private String id;

    private String name;

    /**
     * A plain String, so values other than the TYPE_ constants are not rejected by this class.
     */
    private String type;

    private String summary;

    private String content;

    private String activePartContent;

    private String helpContentWhy;

    private String helpContentHow;

    private String sources;

    private boolean isPremium;

    private int experience;

    private int neededAttempts;

    public ExtraChallenge() {}

    public ExtraChallenge(String name, String type, String summary, String content, String activePartContent, String helpContentWhy, String helpContentHow, String sources, boolean isPremium, int experience, int neededAttempts) {
        this.name = name;
        this.type = type;
        this.summary = summary;
        this.content = content;
        this.activePartContent = activePartContent;
        this.helpContentWhy = helpContentWhy;
        this.helpContentHow = helpContentHow;
        this.sources = sources;
        this.isPremium = isPremium;
        this.experience = experience;
        this.neededAttempts = neededAttempts;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getActivePartContent() {
        return activePartContent;
    }

    public String getHelpContentWhy() { return helpContentWhy; }

    public String getHelpContentHow() { return helpContentHow; }

    public String getSummary() {
        return summary;
    }

    public String getSources() {
        return sources;
    }

    public boolean getIsPremium() {
        return isPremium;
    }

    public int getExperience() {
        return experience;
    }

    public int getNeededAttempts() {
        return neededAttempts;
    }

    // Enumeration for the different goal types as string
    public static final String TYPE_OUTER = "Outer";
    /**
     * These spellings match the ChallengeType constants Inner, Outer and Health, so
     * ChallengeType.valueOf resolves each of them. There is no string for Last.
     */
    public static final String TYPE_INNER = "Inner";
    public static final String TYPE_HEALTH = "Health";

}
