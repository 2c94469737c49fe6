package com.dev.solidmind.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.dev.solidmind.db.entity.Suggestion;

import java.util.List;

/**
 * concealPremiumSuggestions and revealPremiumSuggestions touch only rows with isPremium = 1, so
 * non-premium Suggestions keep their revealed state. The single-id updates change nothing for an
 * unknown id.
 */
@Dao
public interface SuggestionDao {

    //Description: Returns a LiveData wrapped List of revealed Suggestions
    @Query("SELECT * from Suggestions where isRevealed = 1")
    LiveData<List<Suggestion>> getRevealedSuggestions();


    //Description: Sets the isRevealed column of a Suggestion with the given ID to false
    @Query("UPDATE Suggestions SET isRevealed = 0 WHERE id=:id")
    void concealSuggestion(int id);


    //Description: Sets the isRevealed column of a Suggestion with the given ID to true
    @Query("UPDATE Suggestions SET isRevealed = 1 WHERE id=:id")
    void revealSuggestion(int id);


    //Description: Sets the isRevealed column of all premium Suggestions to false
    @Query("UPDATE Suggestions SET isRevealed = 0 WHERE isPremium = 1")
    void concealPremiumSuggestions();


    //Description: Sets the isRevealed column of all premium Suggestions to true
    @Query("UPDATE Suggestions SET isRevealed = 1 WHERE isPremium = 1")
    void revealPremiumSuggestions();

}
