/*
 * Kinds of message a MessageNotification row can carry.
 */
package com.dev.solidmind.db.entity;

public enum NotificationType {
    Reminder,
    Suggestion
}
