/*
 * Hands suggestion lists to the UI and forwards changes to them through the suggestion repository
 * taken from FirebaseDatabase.getInstance(). List reads return LiveData of ArrayList, and writes
 * return LiveData<Boolean>. Each call passes straight through, with no filtering or state of its
 * own.
 */
package com.dev.solidmind.viewmodel.firebase;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dev.solidmind.db.firebase.db.FirebaseDatabase;
import com.dev.solidmind.db.firebase.model.OnlineSuggestion;
import com.dev.solidmind.repository.firebase.FirebaseSARepository;

import java.util.ArrayList;

public class FirebaseSAViewModel extends AndroidViewModel {

    private final FirebaseSARepository repository;

    public FirebaseSAViewModel(Application application) {
        super(application);
        this.repository = FirebaseDatabase.getInstance().getFirebaseSARepository();
    }

    public LiveData<ArrayList<OnlineSuggestion>> getAllNotAddedSuggestionsForCurrentUser() {
        return repository.getAllNotAddedSuggestionsForCurrentUser();
    }

    /**
     * This is a separate repository query, not a filter over the full list above, so the two
     * LiveData objects are independent.
     */
    public LiveData<ArrayList<OnlineSuggestion>> getFreeOnlyNotAddedSuggestionsForCurrentUser() {
        return repository.getFreeOnlyNotAddedSuggestionsForCurrentUser();
    }

    /**
     * The premium and free variants are never chosen here, so the caller must pick the one that
     * fits the current user.
     */
    public LiveData<Boolean> concealSuggestionForPremiumUser(OnlineSuggestion suggestion) {
        return repository.concealSuggestionForPremiumUser(suggestion);
    }

    public LiveData<Boolean> concealSuggestionForFreeUser(OnlineSuggestion suggestion) {
        return repository.concealSuggestionForFreeUser(suggestion);
    }

    /**
     * This takes no argument, so it acts on whichever user the repository treats as current.
     */
    public LiveData<Boolean> resetAddedSuggestionsForCurrentUser() {
        return repository.resetAddedSuggestionsForCurrentUser();
    }

}
