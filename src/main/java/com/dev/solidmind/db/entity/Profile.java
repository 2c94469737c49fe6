package com.dev.solidmind.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the Profile table. The app keeps one local profile, under id 1.
 */
@Entity(tableName = "Profile")
public class Profile {
    @PrimaryKey()
    private final int id;

    private final int experience;

    private final int level;

    public Profile(int id, int experience, int level) {
        this.id = id;
        this.experience = experience;
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public int getExperience() {
        return experience;
    }

    public int getLevel() {
        return level;
    }
}
