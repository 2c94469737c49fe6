/*
 * Room entity for the Notifications table. Each row holds a NotificationType, message text, a
 * suggestionId, an isNext flag and a daysUntilNext count. Every field except id is final and given
 * to the constructor, which Room also uses to rebuild rows. id is set afterwards through setId.
 */
package com.dev.solidmind.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Notifications")
public class MessageNotification {
    @PrimaryKey()
    private int id = 0;

    private final int suggestionId;

    @NonNull
    private final NotificationType type;

    @NonNull
    private final String content;

    private final boolean isNext;

    private final int daysUntilNext;

    public MessageNotification(int suggestionId, @NonNull NotificationType type, @NonNull String content, boolean isNext, int daysUntilNext) {
        this.suggestionId = suggestionId;
        this.type = type;
        this.content = content;
        this.isNext = isNext;
        this.daysUntilNext = daysUntilNext;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSuggestionId() {
        return suggestionId;
    }

    @NonNull
    public NotificationType getType() {
        return type;
    }

    @NonNull
    public String getContent() {
        return content;
    }

    public boolean isNext() {
        return isNext;
    }

    public int getDaysUntilNext() {
        return daysUntilNext;
    }
}
