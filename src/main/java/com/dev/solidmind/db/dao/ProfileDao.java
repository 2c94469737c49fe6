package com.dev.solidmind.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Update;

import com.dev.solidmind.db.entity.Profile;

/**
 * Only the row with id 1 is read; getProfile emits null while that row is missing.
 */
@Dao
public interface ProfileDao {

    //Description: Returns a LiveData wrapped Profile
    @Query("SELECT * from Profile WHERE id = 1")
    LiveData<Profile> getProfile();


    //Description: Updates a Profile
    @Update
    void updateProfile(Profile profile);

}
