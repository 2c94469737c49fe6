package com.dev.solidmind.db;

import androidx.room.TypeConverter;

import com.dev.solidmind.db.entity.ChallengeType;
import com.dev.solidmind.db.entity.NotificationType;

/**
 * Stores the enums by their names. A NULL column reads as null, and a null enum is stored as NULL.
 */
public class EnumConverter {

    @TypeConverter
    public static ChallengeType fromStringToChallengeType(String value) {
        return value == null ? null : ChallengeType.valueOf(value);
    }

    @TypeConverter
    public static String fromChallengeTypeToString(ChallengeType type) {
        return type == null ? null : type.name();
    }

    @TypeConverter
    public static NotificationType fromStringToNotificationType(String value) {
        return value == null ? null : NotificationType.valueOf(value);
    }
}
