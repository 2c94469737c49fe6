/*
 * Room result type that pairs a Challenge with the ChallengeInfos row whose chlgId equals the
 * challenge's id.
 */
package com.dev.solidmind.db.entity;

import androidx.room.Embedded;
import androidx.room.Relation;

public class ChallengeWithInfos {
    @Embedded
    public Challenge challenge;

    @Relation(
            parentColumn = "id",
            entityColumn = "chlgId"
    )
    public ChallengeInfos challengeInfos;
}
