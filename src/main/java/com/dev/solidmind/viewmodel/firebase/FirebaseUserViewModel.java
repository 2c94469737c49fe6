/*
 * Forwards account actions to the user repository taken from FirebaseDatabase.getInstance().
 * Login, lookup, password reset and sign-up return LiveData<Boolean>, which callers observe for
 * the result. Logout and the journey flag return nothing. The journey flag also changes the shared
 * FirebaseUtilities.currentUser, which the other methods leave alone.
 */
package com.dev.solidmind.viewmodel.firebase;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dev.solidmind.db.firebase.db.FirebaseDatabase;
import com.dev.solidmind.repository.firebase.FirebaseUserRepository;
import com.dev.solidmind.utility.FirebaseUtilities;

public class FirebaseUserViewModel extends AndroidViewModel {

    private final FirebaseUserRepository repository;

    public FirebaseUserViewModel(Application application) {
        super(application);
        this.repository = FirebaseDatabase.getInstance().getFirebaseUserRepository();
    }

    public LiveData<Boolean> loginUserWithEmailAndPassword(String email, String password) {
        return repository.loginUserWithEmailAndPassword(email, password);
    }
    public LiveData<Boolean> getUserForEmail(String email) {
        return repository.getUserForEmail(email);
    }
    public LiveData<Boolean> resetUserPassword(String email) {
        return repository.resetUserPassword(email);
    }
    public LiveData<Boolean> createUserWithEmailAndPassword(String email, String password) {
        return repository.createUserWithEmailAndPassword(email, password);
    }

    /**
     * Returns nothing, so callers get no signal of when, or whether, the logout has finished.
     */
    public void logoutCurrentUser() {
        repository.logoutCurrentUser();
    }

    /**
     * Needs FirebaseUtilities.currentUser to be set, because its email is read before anything
     * else runs.
     */
    public void setHasFinishedJourneyToTrue() {
        repository.setHasFinishedJourneyToTrue(FirebaseUtilities.currentUser.getEmail());
        // The local copy is set to true right after the repository call, without waiting for any
        // result, so the in-memory user shows the flag even if saving it fails.
        FirebaseUtilities.currentUser.setHasFinishedJourney(true);
    }

}
