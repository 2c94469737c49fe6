/*
 * Room entity for the ChallengeInfos table. It holds mutable progress for one challenge:
 * attemptAmount and isDone, which change through setters. chlgId refers to a Challenge id.
 */
package com.dev.solidmind.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "ChallengeInfos")
public class ChallengeInfos {
    @PrimaryKey()
    private int id = 0;

    /**
     * chlgId is final, so a row cannot be reattached to another challenge. ChallengeWithInfos
     * joins on this column.
     */
    private final int chlgId;

    private boolean isDone;

    private int attemptAmount;

    public ChallengeInfos(int chlgId, int attemptAmount, boolean isDone) {
        this.chlgId = chlgId;
        this.attemptAmount = attemptAmount;
        this.isDone = isDone;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getChlgId() { return chlgId; }

    public boolean getIsDone() {
        return isDone;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    public int getAttemptAmount() {
        return attemptAmount;
    }

    public void setAttemptAmount(int attemptAmount) {
        this.attemptAmount = attemptAmount;
    }
}
