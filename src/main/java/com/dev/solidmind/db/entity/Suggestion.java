package com.dev.solidmind.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the Suggestions table. isRevealed is only changed in the table, by the update queries of
 * SuggestionDao.
 */
@Entity(tableName = "Suggestions")
public class Suggestion {
    @PrimaryKey()
    private int id = 0;

    private final String content;

    private final boolean isRevealed;

    private final boolean isPremium;

    public Suggestion(String content, boolean isRevealed, boolean isPremium) {
        this.content = content;
        this.isRevealed = isRevealed;
        this.isPremium = isPremium;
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

    public boolean isPremium() {
        return isPremium;
    }
}
