/*
 * Hands challenge data to the UI by forwarding each call, with unchanged arguments, to the
 * challenge repository taken from FirebaseDatabase.getInstance() in the constructor. Reads return
 * LiveData holding either a map keyed by challenge ID or a single entry for one ID. Writes return
 * LiveData<Boolean>, so callers observe the outcome instead of getting it directly. The repository
 * reference is the only state the class holds.
 */
package com.dev.solidmind.viewmodel.firebase;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dev.solidmind.db.firebase.db.FirebaseDatabase;
import com.dev.solidmind.db.firebase.model.ExtraChallenge;
import com.dev.solidmind.db.firebase.model.OnlineChallengeInfos;
import com.dev.solidmind.repository.firebase.FirebaseChallengeRepository;

import java.util.HashMap;

public class FirebaseChallengeViewModel  extends AndroidViewModel {

    private final FirebaseChallengeRepository repository;

    public FirebaseChallengeViewModel(Application application) {
        super(application);
        // The repository is fetched once, here, and reused by every method for the lifetime of
        // this ViewModel.
        this.repository = FirebaseDatabase.getInstance().getFirebaseChallengeRepository();
    }

    // -----------------------------------------------------------------------------------------------------------------
    // ------------------------------------------------ Challenges -----------------------------------------------------
    // -----------------------------------------------------------------------------------------------------------------

    public LiveData<HashMap<String, ExtraChallenge>> getAllChallenges() {
        // Returns the repository's LiveData as is, so observers see exactly what the repository
        // posts.
        return repository.getAllChallenges();
    }

    public LiveData<HashMap<String, OnlineChallengeInfos>> getAllChallengeInfos() {
        return repository.getAllChallengeInfos();
    }

    public LiveData<ExtraChallenge> getChallenge(String ID){
        return repository.getChallenge(ID);
    }

    /**
     * The ID is passed through unchecked; any handling of null or unknown IDs rests with the
     * repository.
     */
    public LiveData<OnlineChallengeInfos> getChallengeInfosForChallenge(String ID) {
        return repository.getChallengeInfosForChallenge(ID);
    }

    /**
     * Like the other writes, this returns the repository's Boolean LiveData rather than a plain
     * result, so success is known only once it emits.
     */
    public LiveData<Boolean> setNewActiveChallenge(String ID) {
        return repository.setNewActiveChallenge(ID);
    }

    /**
     * The infos object goes to the repository along with the ID; this class neither copies nor
     * checks it.
     */
    public LiveData<Boolean> saveNewAttemptForChallenge(String ID, OnlineChallengeInfos challengeInfos) {
        return repository.saveNewAttemptForChallenge(ID, challengeInfos);
    }

    public LiveData<Boolean> finishChallenge(String ID) {
        return repository.finishChallenge(ID);
    }

}
