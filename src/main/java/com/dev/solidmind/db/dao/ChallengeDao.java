package com.dev.solidmind.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import com.dev.solidmind.db.entity.Challenge;
import com.dev.solidmind.db.entity.ChallengeType;
import com.dev.solidmind.db.entity.ChallengeWithInfos;

import java.util.List;

/**
 * getChallengesWithInfosExceptLast keeps, in ascending id order, every Challenge whose id is below
 * the highest id of the given type. When the type has no rows, the subquery is NULL and the list
 * is empty. getLastChallenge picks the row of the type with the highest id. resetIsActiveColumn
 * must run before setNewActiveChallenge, or the previous active row stays set.
 * getActiveChallengeWithInfos yields at most one row, or null.
 */
@Dao
public interface ChallengeDao {

    //Description: Returns a LiveData wrapped amount of all Challenges
    @Query("SELECT COUNT(*) from Challenges")
    LiveData<Integer> getChallengeAmount();


    //Description: Returns a LiveData wrapped Challenge and its Challenge Info
    @Transaction
    @Query("SELECT * from Challenges WHERE id=:id")
    LiveData<ChallengeWithInfos> getChallengeWithInfos(int id);


    //Description: Returns a LiveData wrapped List of Challenges and their Challenge Infos
    //             which come before the last one of the given Type, in ascending id order
    @Transaction
    @Query("SELECT * FROM Challenges WHERE " +
            "id < (SELECT id FROM Challenges WHERE type = :type " +
            "order by id desc Limit 1)" +
            "order by id")
    LiveData<List<ChallengeWithInfos>> getChallengesWithInfosExceptLast(ChallengeType type);


    //Description: Returns a LiveData wrapped Challenge which is of the given Type and has the highest id
    @Query("SELECT * FROM Challenges WHERE type = :type Order by id desc Limit 1")
    LiveData<Challenge> getLastChallenge(ChallengeType type);


    //Description: Returns a LiveData wrapped active Challenge and its Challenge Info
    @Transaction
    @Query("SELECT * from Challenges WHERE isActive=1 LIMIT 1")
    LiveData<ChallengeWithInfos> getActiveChallengeWithInfos();


    //Description: Sets the isActive column of all Challenges to false
    @Query("UPDATE Challenges SET isActive = 0")
    void resetIsActiveColumn();


    //Description: Sets the isActive column of a Challenge with the given ID to true
    @Query("UPDATE Challenges SET isActive = 1 WHERE id=:id")
    void setNewActiveChallenge(int id);
}
