/*
 * Data model for a user record: an email plus flags for a premium purchase and a finished journey.
 * Only hasFinishedJourney has a setter. email and hasPurchasedPremium come from the constructor or
 * a mapper and cannot be changed through this class.
 */
package com.dev.solidmind.db.firebase.model;

public class User {
    private String email;

    private boolean hasPurchasedPremium;

    private boolean hasFinishedJourney;

    public User() {}

    public User(String email, boolean hasPurchasedPremium, boolean hasFinishedJourney) {
        this.email = email;
        this.hasPurchasedPremium = hasPurchasedPremium;
        this.hasFinishedJourney = hasFinishedJourney;
    }

    public String getEmail() {
        return email;
    }

    public boolean getHasPurchasedPremium() {
        return hasPurchasedPremium;
    }

    public boolean getHasFinishedJourney() {
        return hasFinishedJourney;
    }

    public void setHasFinishedJourney(boolean hasFinishedJourney) {
        this.hasFinishedJourney = hasFinishedJourney;
    }
}
