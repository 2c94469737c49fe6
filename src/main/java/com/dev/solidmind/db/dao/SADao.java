package com.dev.solidmind.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.dev.solidmind.db.entity.SelfAffirmation;

import java.util.List;

/**
 * delete matches by id only, so content on the passed object is ignored. edit with an unknown id
 * changes nothing; a null newContent stores NULL.
 */
@Dao
public interface SADao {

    //Description: Returns a LiveData wrapped List of all Self Affirmations in Ascending order
    @Query("SELECT * from Self_Affirmations ORDER BY id ASC")
    LiveData<List<SelfAffirmation>> getAllSelfAffirmations();


    //Description: Inserts a Self Affirmation
    @Insert
    void insert(SelfAffirmation selfAffirmation);


    //Description: Deletes a Self Affirmation
    @Delete
    void delete(SelfAffirmation selfAffirmation);


    //Description: Changes a Self Affirmation with the given ID to the content provided
    @Query("UPDATE Self_Affirmations SET content = :newContent WHERE id=:id")
    void edit(int id, String newContent);
}
