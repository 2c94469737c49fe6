package com.dev.solidmind.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.dev.solidmind.db.entity.ChallengeInfos;

import java.util.List;

@Dao
public interface ChallengeInfosDao {

    /**
     * Returns the row id SQLite assigns; an id of 0 lets SQLite choose a new one.
     */
    @Insert
    long insert(ChallengeInfos challengeInfos);


    /**
     * Matches the row by id; an object whose id has no row changes nothing.
     */
    @Update
    void update(ChallengeInfos challengeInfos);


    //Description: Returns a LiveData wrapped ChallengeInfos associated with
    //             the Challenge that has the provided id
    @Query("SELECT * from ChallengeInfos WHERE chlgId=:id")
    LiveData<List<ChallengeInfos>> getChallengeInfosForChallenge(int id);
}
