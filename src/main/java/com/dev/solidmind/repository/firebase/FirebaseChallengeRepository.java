/*
 * Reads and writes challenge data in Cloud Firestore for the signed-in user: challenge definitions
 * come from the shared ExtraChallenges collection, and the user's progress from
 * Users/{email}/ChallengeInfos, keyed by the same document ID. The info map can only be built from
 * a loaded challenge map. So any call that finds a cache empty starts the missing load and returns
 * no value or false for now, and the caller must ask again. The write methods change the remote
 * document and, where present, the cached OnlineChallengeInfos object, so later reads use the
 * cached map without fetching again.
 */
package com.dev.solidmind.repository.firebase;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dev.solidmind.db.firebase.model.ExtraChallenge;
import com.dev.solidmind.db.firebase.model.OnlineChallengeInfos;
import com.dev.solidmind.utility.FirebaseUtilities;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Caches all challenges and the current user's per-challenge infos in LiveData. Each map is
 * fetched once, on the first getter call (the infos again on each later call until they hold a
 * value), and the same LiveData is returned after that.
 */
public class FirebaseChallengeRepository {

    private static final String TAG = "FB_ChallengeRepository";
    private MutableLiveData<HashMap<String, ExtraChallenge>> allChallenges;
    /**
     * Keyed by challenge ID. An entry maps to null when the user has no info document for that
     * challenge, and the write methods below treat null as not yet stored.
     */
    private MutableLiveData<HashMap<String, OnlineChallengeInfos>> allChallengeInfos;
    private final CollectionReference challengesReference;
    private final CollectionReference challengeInfosReference;

    public FirebaseChallengeRepository() {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        challengesReference = firebaseFirestore.collection("ExtraChallenges");
        // FirebaseUtilities.currentUser must be set before construction; its email names the
        // user's document, so each instance stays bound to the user signed in at that time.
        challengeInfosReference = firebaseFirestore.collection("Users").document(FirebaseUtilities.currentUser.getEmail()).collection("ChallengeInfos");
    }

    /**
     * The map is built locally and published in one setValue, so observers never see it half
     * filled. A failed query leaves the LiveData without a value, and because the field is no
     * longer null, later calls return it without querying again.
     */
    public LiveData<HashMap<String, ExtraChallenge>> getAllChallenges() {
        if (allChallenges == null) {
            allChallenges = new MutableLiveData<>();
            HashMap<String, ExtraChallenge> helper = new HashMap<>();
            challengesReference.get().addOnCompleteListener(task -> {
                if (task.isSuccessful() && task.getResult() != null) {
                    for (QueryDocumentSnapshot queryDocumentSnapshots : task.getResult()) {
                        String ID = queryDocumentSnapshots.getId();
                        ExtraChallenge extraChallenge = queryDocumentSnapshots.toObject(ExtraChallenge.class);
                        // The document ID is not among the stored fields, so it is set by hand;
                        // getAllChallengeInfos reads it back through getId() to address each info
                        // document.
                        extraChallenge.setId(ID);
                        helper.put(ID, extraChallenge);
                    }
                    allChallenges.setValue(helper);
                }
            }).addOnFailureListener(e -> Log.e(TAG, "loadChallengeData: " + e.getMessage()));
        }
        return allChallenges;
    }

    public LiveData<HashMap<String, OnlineChallengeInfos>> getAllChallengeInfos() {
        if (allChallengeInfos == null) {
            allChallengeInfos = new MutableLiveData<>();
        }
        if (allChallengeInfos.getValue() == null) {
            // Infos are fetched one document per challenge ID, so the challenge map must already
            // hold a value. Otherwise only the challenge load is started and this LiveData is left
            // empty until a later call.
            if(allChallenges != null && allChallenges.getValue() != null) {
                Collection<ExtraChallenge> extraChallenges = allChallenges.getValue().values();
                HashMap<String, OnlineChallengeInfos> helper = new HashMap<>();
                // With an empty challenge map countTo is 0, no fetch starts and the infos LiveData
                // keeps no value.
                int countTo = allChallenges.getValue().size();
                // The listeners run later and lambdas cannot reassign a local int, so the count
                // lives in a mutable holder; helper is shared by all listeners in the same way.
                AtomicInteger counter = new AtomicInteger();
                for(ExtraChallenge extraChallenge : extraChallenges) {
                    String ID = extraChallenge.getId();
                    challengeInfosReference.document(ID).get().addOnCompleteListener(task -> {
                        // Counts every completed fetch, successful or not. The map is published
                        // when the count reaches countTo. For example, with 3 challenges it is
                        // published when the third fetch completes; a failed one adds no entry.
                        counter.getAndIncrement();
                        if (task.isSuccessful() && task.getResult() != null) {
                            // A challenge with no info document yields null here, which is stored
                            // as a null entry.
                            OnlineChallengeInfos info = task.getResult().toObject(OnlineChallengeInfos.class);
                            helper.put(ID, info);
                        }
                        if(counter.get() == countTo){
                            allChallengeInfos.setValue(helper);
                        }
                    }).addOnFailureListener(e -> Log.e(TAG, "getAllChallengeInfos: " + e.getMessage()));
                }
            } else {
                getAllChallenges();
            }
        }
        return allChallengeInfos;
    }


    /**
     * Returns a new LiveData on each call. With the map loaded it is filled at once, with null for
     * an unknown ID; otherwise the one document is fetched and the full load is started so later
     * calls hit the cache.
     */
    public LiveData<ExtraChallenge> getChallenge(String ID){
        MutableLiveData<ExtraChallenge> extraChallengeMutableLiveData = new MutableLiveData<>();
        if(allChallenges != null && allChallenges.getValue() != null) {
            extraChallengeMutableLiveData.setValue(allChallenges.getValue().get(ID));
        } else {
            challengesReference.document(ID).get().addOnCompleteListener(task -> {
                if(task.isSuccessful() && task.getResult() != null) {
                    DocumentSnapshot snapshot = task.getResult();
                    String sID = snapshot.getId();
                    ExtraChallenge extraChallenge = snapshot.toObject(ExtraChallenge.class);
                    if(extraChallenge != null) {
                        extraChallenge.setId(sID);
                        extraChallengeMutableLiveData.setValue(extraChallenge);
                    }
                }
            }).addOnFailureListener(e -> Log.e(TAG, "getChallenge: " + e.getMessage()));
            getAllChallenges();
        }
        return extraChallengeMutableLiveData;
    }

    /**
     * Works like getChallenge against the info map, except that a missing document is published as
     * null, and a failed fetch only leaves the LiveData empty.
     */
    public LiveData<OnlineChallengeInfos> getChallengeInfosForChallenge(String ID){
        MutableLiveData<OnlineChallengeInfos> onlineChallengeInfosMutableLiveData = new MutableLiveData<>();
        if(allChallengeInfos != null && allChallengeInfos.getValue() != null) {
            onlineChallengeInfosMutableLiveData.setValue(allChallengeInfos.getValue().get(ID));
        } else {
            challengeInfosReference.document(ID).get().addOnCompleteListener(task -> {
                if(task.isSuccessful() && task.getResult() != null) {
                    onlineChallengeInfosMutableLiveData.setValue(task.getResult().toObject(OnlineChallengeInfos.class));
                }
            });
            getAllChallengeInfos();
        }
        return onlineChallengeInfosMutableLiveData;
    }

    /**
     * Reads the challenge IDs fresh and lets the cached info decide each write. The chosen ID gets
     * an isActive update, or a new document if it has no info, and every other ID with an info is
     * set inactive. For example, with infos for A (active) and B, a call for C sets A and B
     * inactive and creates C's document.
     */
    public LiveData<Boolean> setNewActiveChallenge(String ID) {
        MutableLiveData<Boolean> successfulMutableLiveData = new MutableLiveData<>();
        if(allChallengeInfos.getValue() != null) {
            challengesReference.get().addOnCompleteListener(task -> {
                if (task.isSuccessful() && task.getResult() != null) {
                    for (QueryDocumentSnapshot queryDocumentSnapshots : task.getResult()) {
                        String sID = queryDocumentSnapshots.getId();
                        //current challenge
                        if (sID.equals(ID)) {
                            if (allChallengeInfos.getValue().get(ID) != null) {
                                //ist schon in der DB
                                challengeInfosReference.document(ID).update("isActive", true).addOnFailureListener(e -> successfulMutableLiveData.setValue(false));
                                allChallengeInfos.getValue().get(ID).setActive(true);
                            } else {
                                //Ist eine neue OnlineChallengeInfo
                                OnlineChallengeInfos newInfo = new OnlineChallengeInfos(0,true,false);
                                challengeInfosReference.document(ID).set(newInfo).addOnFailureListener(e -> successfulMutableLiveData.setValue(false));
                                allChallengeInfos.getValue().put(ID, newInfo);
                            }
                        } else { //other challenges
                            if (allChallengeInfos.getValue().get(sID) != null) {
                                //Ist schon in der DB
                                challengeInfosReference.document(sID).update("isActive", false).addOnFailureListener(e -> successfulMutableLiveData.setValue(false));
                                allChallengeInfos.getValue().get(sID).setActive(false);
                            }
                        }
                    }
                    // True is set once all writes have been started; a failure listener on any of
                    // them can later change it to false.
                    successfulMutableLiveData.setValue(true);
                }
            }).addOnFailureListener(e -> successfulMutableLiveData.setValue(false));

        } else {
            // With no infos loaded nothing is written; the load is started and false tells the
            // caller to retry.
            getAllChallengeInfos();
            successfulMutableLiveData.setValue(false);
        }
        return successfulMutableLiveData;
    }

    /**
     * Replaces the whole info document and the cached entry with newInfo; true only means the
     * write was started, since nothing waits for it.
     */
    public LiveData<Boolean> saveNewAttemptForChallenge(String ID, OnlineChallengeInfos newInfo) {
        MutableLiveData<Boolean> successfulLiveData = new MutableLiveData<>();
            if(allChallengeInfos.getValue() != null) {
                challengeInfosReference.document(ID).set(newInfo);
                allChallengeInfos.getValue().put(ID, newInfo);
                successfulLiveData.setValue(true);
            } else {
                getAllChallengeInfos();
                successfulLiveData.setValue(false);
            }
        return successfulLiveData;
    }

    public LiveData<Boolean> finishChallenge(String ID){
        MutableLiveData<Boolean> successfulLiveData = new MutableLiveData<>();
        // The document is read first and updated only after a successful read, with the two fields
        // written by two separate updates.
        DocumentReference documentReference = challengeInfosReference.document(ID);
        documentReference.get().addOnCompleteListener(task -> {
            if(task.isSuccessful() && task.getResult() != null) {
                documentReference.update("isActive", false);
                documentReference.update("isDone", true);
            }
        }).addOnFailureListener(e -> successfulLiveData.setValue(false));
        // The result depends on the cached entry alone and is set at once, before the read above
        // completes, so a failed read can still turn true into false later.
        if(allChallengeInfos.getValue() != null && allChallengeInfos.getValue().get(ID) != null) {
            allChallengeInfos.getValue().get(ID).setActive(false);
            allChallengeInfos.getValue().get(ID).setDone(true);
            successfulLiveData.setValue(true);
        } else {
            successfulLiveData.setValue(false);
        }
        return successfulLiveData;
    }
}
