package com.dev.solidmind.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Self_Affirmations")
public class SelfAffirmation {
    @PrimaryKey()
    private int id = 0;

    private final String content;

    public SelfAffirmation(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
