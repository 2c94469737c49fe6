/*
 * Lists the Firestore suggestions the signed-in user has not yet added, and records additions
 * under Users/{email}/Added Suggestions. Each load reads the added IDs first, then the suggestions
 * themselves, either all of them or only those with isPremium false, and splits them into a full
 * list and a not-added list. The full list is kept in allSuggestions, shared by both loads, while
 * each not-added list has its own LiveData. The conceal and reset methods read those LiveData
 * fields directly, so the matching getter must have been called before them.
 */
package com.dev.solidmind.repository.firebase;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dev.solidmind.db.firebase.model.OnlineSuggestion;
import com.dev.solidmind.utility.FirebaseUtilities;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.ArrayList;

public class FirebaseSARepository {
    private static final String TAG = "FB_SuggestionRepository";
    private final CollectionReference suggestionReference;
    /**
     * Holds one document per added suggestion, named by the suggestion ID; the loads read back
     * only the IDs.
     */
    private final CollectionReference addedSuggestionsReference;
    private MutableLiveData<ArrayList<OnlineSuggestion>> allSuggestions;
    private MutableLiveData<ArrayList<OnlineSuggestion>> notAddedSuggestionsForUser;
    private MutableLiveData<ArrayList<OnlineSuggestion>> freeOnlyNotAddedSuggestionsForUser;

    public FirebaseSARepository() {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        suggestionReference = firebaseFirestore.collection("Suggestions");
        // FirebaseUtilities.currentUser must be set before construction; its email selects the
        // user's document.
        addedSuggestionsReference = firebaseFirestore.collection("Users").document(FirebaseUtilities.currentUser.getEmail()).collection("Added Suggestions");
    }

    /**
     * The suggestion query starts only after the added IDs are in, so the filter sees the complete
     * ID list. Both lists are published together, and a failure at either step leaves the returned
     * LiveData empty.
     */
    public LiveData<ArrayList<OnlineSuggestion>> getAllNotAddedSuggestionsForCurrentUser(){
        // allSuggestions is shared with the free-only getter, which fills it only while it holds
        // no list. A full load here replaces a free-only one.
        if(allSuggestions == null || notAddedSuggestionsForUser == null){
            allSuggestions = new MutableLiveData<>();
            notAddedSuggestionsForUser = new MutableLiveData<>();
            ArrayList<String> ids = new ArrayList<>();
            ArrayList<OnlineSuggestion> all = new ArrayList<>();
            ArrayList<OnlineSuggestion> notAdded = new ArrayList<>();
            addedSuggestionsReference.get().addOnCompleteListener(task -> {
                if(task.isSuccessful() && task.getResult() != null){
                    for(QueryDocumentSnapshot queryDocumentSnapshot : task.getResult()){
                        String ID = queryDocumentSnapshot.getId();
                        ids.add(ID);
                    }
                    suggestionReference.get().addOnCompleteListener(task2 -> {
                        if(task2.isSuccessful() && task2.getResult() != null){
                            for(QueryDocumentSnapshot queryDocumentSnapshot : task2.getResult()){
                                String ID = queryDocumentSnapshot.getId();
                                OnlineSuggestion suggestion = queryDocumentSnapshot.toObject(OnlineSuggestion.class);
                                suggestion.setId(ID);
                                all.add(suggestion);
                                // ids is a list, so each check scans it; a suggestion is kept when
                                // no added document has its ID.
                                if(!ids.contains(ID)){
                                    notAdded.add(suggestion);
                                }
                            }
                            notAddedSuggestionsForUser.setValue(notAdded);
                            allSuggestions.setValue(all);
                        }
                    }).addOnFailureListener(e -> {
                        Log.e(TAG, "getNotAddedSuggestionsForCurrentUser: suggestionReference: " + e.getMessage());
                        notAddedSuggestionsForUser = null; // the next call loads again
                    });
                }
            }).addOnFailureListener(e -> {
                Log.e(TAG, "getNotAddedSuggestionsForCurrentUser: " + e.getMessage());
                notAddedSuggestionsForUser = null;
            });
        }
        return notAddedSuggestionsForUser;
    }

    public LiveData<ArrayList<OnlineSuggestion>> getFreeOnlyNotAddedSuggestionsForCurrentUser(){
        // Loads again whenever allSuggestions is null, even if a free-only list exists, and then
        // hands callers a new LiveData.
        if(allSuggestions == null || freeOnlyNotAddedSuggestionsForUser == null){
            if(allSuggestions == null) {
                allSuggestions = new MutableLiveData<>();
            }
            freeOnlyNotAddedSuggestionsForUser = new MutableLiveData<>();
            ArrayList<String> ids = new ArrayList<>();
            ArrayList<OnlineSuggestion> all = new ArrayList<>();
            ArrayList<OnlineSuggestion> notAdded = new ArrayList<>();
            addedSuggestionsReference.get().addOnCompleteListener(task -> {
                if(task.isSuccessful() && task.getResult() != null){
                    for(QueryDocumentSnapshot queryDocumentSnapshot : task.getResult()){
                        String ID = queryDocumentSnapshot.getId();
                        ids.add(ID);
                    }
                    // Firestore equality filters skip documents that lack the isPremium field, so
                    // such suggestions appear in neither list from this load.
                    suggestionReference.whereEqualTo("isPremium", false).get().addOnCompleteListener(task2 -> {
                        if(task2.isSuccessful() && task2.getResult() != null){
                            for(QueryDocumentSnapshot queryDocumentSnapshot : task2.getResult()){
                                String ID = queryDocumentSnapshot.getId();
                                OnlineSuggestion suggestion = queryDocumentSnapshot.toObject(OnlineSuggestion.class);
                                suggestion.setId(ID);
                                all.add(suggestion);
                                if(!ids.contains(ID)){
                                    notAdded.add(suggestion);
                                }
                            }
                            freeOnlyNotAddedSuggestionsForUser.setValue(notAdded);
                            // A full list loaded before stays.
                            if(allSuggestions.getValue() == null) {
                                allSuggestions.setValue(all);
                            }
                        }
                    }).addOnFailureListener(e -> {
                        Log.e(TAG, "getFreeOnlyNotAddedSuggestionsForCurrentUser: suggestionReference: " + e.getMessage());
                        freeOnlyNotAddedSuggestionsForUser = null; // the next call loads again
                    });
                }
            }).addOnFailureListener(e -> {
                Log.e(TAG, "getFreeOnlyNotAddedSuggestionsForCurrentUser: " + e.getMessage());
                freeOnlyNotAddedSuggestionsForUser = null;
            });
        }
        return freeOnlyNotAddedSuggestionsForUser;
    }

    /**
     * Writes the whole suggestion under its ID in the added collection and drops it from the full
     * not-added list only; the free-only list keeps it. The removal goes through
     * OnlineSuggestion.equals and changes the list in place without setValue, so observers are not
     * notified.
     */
    public LiveData<Boolean> concealSuggestionForPremiumUser(OnlineSuggestion onlineSuggestion) {
        MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();
        // getAllNotAddedSuggestionsForCurrentUser must have run first, since the field is read
        // here without a null check.
        if(notAddedSuggestionsForUser.getValue() != null) {
            addedSuggestionsReference.document(onlineSuggestion.getId()).set(onlineSuggestion).addOnFailureListener(e -> mutableLiveData.setValue(false));
            notAddedSuggestionsForUser.getValue().remove(onlineSuggestion);
            mutableLiveData.setValue(true);
        } else {
            // Not loaded yet: the load is started and false lets the caller try again.
            getAllNotAddedSuggestionsForCurrentUser();
            mutableLiveData.setValue(false);
        }
        return mutableLiveData;
    }

    /**
     * Same steps as concealSuggestionForPremiumUser, applied to the free-only list, which
     * getFreeOnlyNotAddedSuggestionsForCurrentUser must have created first.
     */
    public LiveData<Boolean> concealSuggestionForFreeUser(OnlineSuggestion onlineSuggestion) {
        MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();
        if(freeOnlyNotAddedSuggestionsForUser.getValue() != null) {
            addedSuggestionsReference.document(onlineSuggestion.getId()).set(onlineSuggestion).addOnFailureListener(e -> mutableLiveData.setValue(false));
            freeOnlyNotAddedSuggestionsForUser.getValue().remove(onlineSuggestion);
            mutableLiveData.setValue(true);
        } else {
            getFreeOnlyNotAddedSuggestionsForCurrentUser();
            mutableLiveData.setValue(false);
        }
        return mutableLiveData;
    }

    /**
     * Deletes every added-suggestion document one by one, then makes the full not-added list equal
     * to allSuggestions again; the free-only list is not reset. Needs the full load finished, else
     * it starts that load and returns false.
     */
    public LiveData<Boolean> resetAddedSuggestionsForCurrentUser() {
        MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();
        if(notAddedSuggestionsForUser != null && notAddedSuggestionsForUser.getValue() != null && allSuggestions.getValue() != null) {
            addedSuggestionsReference.get().addOnCompleteListener(task -> {
                if(task.isSuccessful() && task.getResult() != null) {
                    for(QueryDocumentSnapshot queryDocumentSnapshot : task.getResult()) {
                        addedSuggestionsReference.document(queryDocumentSnapshot.getId()).delete().addOnFailureListener(e -> mutableLiveData.setValue(false));
                    }
                    // A copy, so that later in-place removals leave allSuggestions whole.
                    notAddedSuggestionsForUser.setValue(new ArrayList<>(allSuggestions.getValue()));
                    // True once every delete has been started; a failing delete can later change
                    // it to false.
                    mutableLiveData.setValue(true);
                }
            }).addOnFailureListener(e -> mutableLiveData.setValue(false));
        } else {
            getAllNotAddedSuggestionsForCurrentUser();
            mutableLiveData.setValue(false);
        }
        return mutableLiveData;
    }
}
