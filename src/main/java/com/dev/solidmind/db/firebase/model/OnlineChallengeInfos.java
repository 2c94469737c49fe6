/*
 * Firebase-side counterpart of ChallengeInfos. It holds attemptAmount and isDone, plus an isActive
 * flag that the local schema keeps on Challenge instead. Nothing in the object identifies its
 * challenge, so that link has to come from where the object is stored.
 */
package com.dev.solidmind.db.firebase.model;

public class OnlineChallengeInfos {
    private boolean isDone;

    private boolean isActive;

    private int attemptAmount;

    public OnlineChallengeInfos() {}

    public OnlineChallengeInfos(int attemptAmount, boolean isActive, boolean isDone) {
        this.attemptAmount = attemptAmount;
        this.isActive = isActive;
        this.isDone = isDone;
    }

    public boolean getIsDone() {
        return isDone;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public int getAttemptAmount() {
        return attemptAmount;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setAttemptAmount(int attemptAmount) {
        this.attemptAmount = attemptAmount;
    }
}
