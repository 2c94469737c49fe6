/*
 * Room entity for the Challenges table, with one row per challenge. A row holds its display texts,
 * its ChallengeType, an isActive flag, the experience it carries and neededAttempts. Every field
 * except id is final and set through the constructor, so an instance cannot be changed after it is
 * built. Only the primary key is assigned afterwards, through setId. ChallengeWithInfos pairs a
 * row with its ChallengeInfos by matching this id against chlgId.
 */
package com.dev.solidmind.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Challenges")
public class Challenge {
    @PrimaryKey()
    private int id = 0;

    @NonNull
    private final String name;

    @NonNull
    private final ChallengeType type;

    @NonNull
    private final String summary;

    @NonNull
    private final String content;

    @NonNull
    private final String activePartContent;

    @NonNull
    private final String helpContentWhy;

    @NonNull
    private final String helpContentHow;

    @NonNull
    private final String sources;

    private final boolean isActive;

    private final int experience;

    private final int neededAttempts;

    /**
     * Room rebuilds rows through this constructor by matching parameter names to fields. id is not
     * a parameter, so Room fills it through setId.
     */
    public Challenge(@NonNull String name, @NonNull ChallengeType type, @NonNull String summary, @NonNull String content, @NonNull String activePartContent, @NonNull String helpContentWhy, @NonNull String helpContentHow, @NonNull String sources, boolean isActive, int experience, int neededAttempts) {
        this.name = name;
        this.type = type;
        this.summary = summary;
        this.content = content;
        this.activePartContent = activePartContent;
        this.helpContentWhy = helpContentWhy;
        this.helpContentHow = helpContentHow;
        this.sources = sources;
        this.isActive = isActive;
        this.experience = experience;
        this.neededAttempts = neededAttempts;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public ChallengeType getType() {
        return type;
    }

    @NonNull
    public String getContent() {
        return content;
    }

    @NonNull
    public String getActivePartContent() {
        return activePartContent;
    }

    @NonNull
    public String getHelpContentWhy() { return helpContentWhy; }

    @NonNull
    public String getHelpContentHow() { return helpContentHow; }

    public boolean isActive() {
        return isActive;
    }

    @NonNull
    public String getSummary() {
        return summary;
    }

    @NonNull
    public String getSources() {
        return sources;
    }

    public int getExperience() {
        return experience;
    }

    public int getNeededAttempts() {
        return neededAttempts;
    }
}
