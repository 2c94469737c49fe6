/*
 * Gives the challenge screens one place to read and change challenges and their attached infos,
 * passing every call through to ChallengesRepository. The list of all challenges except the last,
 * and the active challenge, are fetched once when the model is created and returned as the same
 * LiveData each time. The other queries create a new LiveData on every call. Inserting or updating
 * infos registers this model as the callback, and the Long that comes back is published through
 * insertedChlgInfoID.
 */
package com.dev.solidmind.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dev.solidmind.db.entity.Challenge;
import com.dev.solidmind.db.entity.ChallengeInfos;
import com.dev.solidmind.db.entity.ChallengeWithInfos;
import com.dev.solidmind.repository.ChallengesRepository;
import com.google.common.primitives.Ints;

import java.util.List;

public class ChallengeViewModel extends AndroidViewModel implements ChallengesRepository.UpdateChallengeInfosAsyncTask.AsyncResponse {

    private final ChallengesRepository mRepository;
    private final LiveData<List<ChallengeWithInfos>> allChallengesWithInfosExceptLast;
    private final LiveData<ChallengeWithInfos> activeChallengeWithInfos;
    /**
     * Starts empty, so observers receive nothing until the first insert or update finishes.
     */
    private final MutableLiveData<Integer> insertedChlgInfoID;

    public ChallengeViewModel(Application application) {
        super(application);
        mRepository = new ChallengesRepository(application);
        allChallengesWithInfosExceptLast = mRepository.getChallengesWithInfosExceptLast();
        activeChallengeWithInfos = mRepository.getActiveChallengeWithInfos();
        insertedChlgInfoID = new MutableLiveData<>();
    }

    public LiveData<List<ChallengeWithInfos>> getChallengesWithInfosExceptLast() {
        return allChallengesWithInfosExceptLast;
    }

    public LiveData<ChallengeWithInfos> getActiveChallengeWithInfos() {
        return activeChallengeWithInfos;
    }

    public LiveData<ChallengeWithInfos> getChallengeWithInfos(int challengeID) {
        return mRepository.getChallengeWithInfos(challengeID);
    }

    public LiveData<Challenge> getLastChallenge() {
        return mRepository.getLastChallenge();
    }

    public LiveData<Integer> getChallengeAmount() {
        return mRepository.getChallengeAmount();
    }

    public void setNewActiveChallenge(int id){
        mRepository.setNewActiveChallenge(id);
    }

    public void finishJourney() {
        mRepository.finishJourney();
    }

    public LiveData<List<ChallengeInfos>> getInfosForChallenge(int challengeID) {
        return mRepository.getInfosForChallenge(challengeID);
    }

    public void insertChallengeInfos(ChallengeInfos challengeInfos) {
        mRepository.insertChallengeInfos(challengeInfos, this);
    }

    /**
     * Uses the same callback as insert, so the value this task reports also lands in
     * insertedChlgInfoID.
     */
    public void updateChallengeInfos(ChallengeInfos challengeInfos) {
        mRepository.updateChallengeInfos(challengeInfos, this);
    }

    public LiveData<Integer> getInsertedChlgInfoID(){return insertedChlgInfoID;}

    @Override
    public void processFinish(Long result) {
        // checkedCast throws IllegalArgumentException if the Long is outside int range, and
        // setValue has to be called on the main thread.
        insertedChlgInfoID.setValue(Ints.checkedCast(result));
    }

}
