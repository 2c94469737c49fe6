package com.dev.solidmind.db.firebase.model;

/**
 * Online copy of the local Profile, stored per user; the empty constructor lets mappers build it
 * by reflection.
 */
public class OnlineProfile {
    private int experience;

    private int level;

    public OnlineProfile() {}

    public OnlineProfile(int experience, int level) {
        this.experience = experience;
        this.level = level;
    }

    public int getExperience() {
        return experience;
    }

    public int getLevel() {
        return level;
    }
}
