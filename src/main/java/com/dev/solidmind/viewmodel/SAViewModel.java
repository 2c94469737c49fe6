/*
 * Backs the self-affirmation screens. The lists of affirmations and of revealed suggestions are
 * fetched once from SARepository at construction and returned as the same instances, while insert,
 * delete, edit and conceal calls are forwarded to the repository unchanged.
 */
package com.dev.solidmind.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dev.solidmind.db.entity.SelfAffirmation;
import com.dev.solidmind.db.entity.Suggestion;
import com.dev.solidmind.repository.SARepository;

import java.util.List;

public class SAViewModel extends AndroidViewModel {

    private final SARepository mRepository;
    private final LiveData<List<SelfAffirmation>> allSelfAffirmations;
    private final LiveData<List<Suggestion>> revealedSuggestions;

    public SAViewModel(Application application) {
        super(application);
        mRepository = new SARepository(application);
        allSelfAffirmations = mRepository.getAllSelfAffirmations();
        this.revealedSuggestions = mRepository.getRevealedSuggestions();
    }

    public LiveData<List<SelfAffirmation>> getAllSelfAffirmations() {
        return allSelfAffirmations;
    }

    public void insertSA(SelfAffirmation selfAffirmation) {
        mRepository.insertSA(selfAffirmation);
    }

    public void deleteSA(SelfAffirmation selfAffirmation) {
        mRepository.deleteSA(selfAffirmation);
    }

    /**
     * Edits by id with the new text, instead of taking a SelfAffirmation object as insert and
     * delete do.
     */
    public void editSA(int id, String newThought) {
        mRepository.editSA(id, newThought);
    }

    public LiveData<List<Suggestion>> getRevealedSuggestions() {
        return revealedSuggestions;
    }

    /**
     * Takes only the suggestion id, matching the revealSuggestion call that NotificationReceiver
     * makes through its repository when it shows a suggestion.
     */
    public void concealSuggestion(int id) {
        mRepository.concealSuggestion(id);
    }

}
