/*
 * Manages self-affirmations and revealed suggestions in the shared Room database. The list of all
 * self-affirmations and the list of revealed suggestions are LiveData queries built once and
 * shared by every caller. Inserts, deletes and edits all go through one AsyncTask whose mode
 * constant picks the DAO call. Insert and delete pass the entity as the task parameter, while edit
 * stores the id and new text in fields and executes with no parameters. Concealing a suggestion
 * runs in its own task.
 */
package com.dev.solidmind.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.dev.solidmind.db.AppRoomDatabase;
import com.dev.solidmind.db.DatabaseCopier;
import com.dev.solidmind.db.dao.SADao;
import com.dev.solidmind.db.dao.SuggestionDao;
import com.dev.solidmind.db.entity.SelfAffirmation;
import com.dev.solidmind.db.entity.Suggestion;

import java.util.List;

public class SARepository {

    private final SADao saDao;
    private final SuggestionDao suggestionDao;

    private final LiveData<List<SelfAffirmation>> allSelfAffirmations;
    private final LiveData<List<Suggestion>> revealedSuggestions;
    /**
     * Mode codes for UpdateSAAsyncTask, separate from the same-valued constants in
     * ChallengesRepository.
     */
    private static final int INSERT = 0;
    private static final int DELETE = 1;
    private static final int EDIT = 2;

    public SARepository(Application application){
        AppRoomDatabase db = DatabaseCopier.getInstance(application).getRoomDatabase();
        saDao = db.saDao();
        suggestionDao = db.suggestionDao();
        allSelfAffirmations = saDao.getAllSelfAffirmations();
        revealedSuggestions = suggestionDao.getRevealedSuggestions();
    }
    public LiveData<List<SelfAffirmation>> getAllSelfAffirmations() {
        return allSelfAffirmations;
    }
    public void insertSA(SelfAffirmation self_affirmation){
        new UpdateSAAsyncTask(saDao, INSERT).execute(self_affirmation);
    }
    public void deleteSA(SelfAffirmation selfAffirmation){
        new UpdateSAAsyncTask(saDao, DELETE).execute(selfAffirmation);
    }
    /**
     * Nothing is passed to execute, so params is empty and the EDIT branch reads only the stored
     * fields.
     */
    public void editSA(int sa_id, String new_content){
        new UpdateSAAsyncTask(saDao, EDIT, sa_id, new_content).execute();
    }
    public LiveData<List<Suggestion>> getRevealedSuggestions(){
        return revealedSuggestions;
    }
    public void concealSuggestion(int id){
        new ConcealSUAsyncTask(suggestionDao).execute(id);
    }

    private static class UpdateSAAsyncTask extends AsyncTask<SelfAffirmation, Void, Void> {
        private final SADao mAsyncTaskDao;
        private final int mode;
        /**
         * Set only by the four-argument constructor. They stay 0 and null for insert and delete,
         * which never read them.
         */
        private int id;
        private String newContent;
        UpdateSAAsyncTask(SADao mDao, int mode) {
            mAsyncTaskDao = mDao;
            this.mode = mode;
        }
        UpdateSAAsyncTask(SADao mDao, int mode, int id, String newContent) {
            mAsyncTaskDao = mDao;
            this.mode = mode;
            this.id = id;
            this.newContent = newContent;
        }
        @Override
        protected Void doInBackground(final SelfAffirmation... params) {
            // params[0] is read only in INSERT and DELETE, which always receive one entity from
            // insertSA and deleteSA. EDIT runs with an empty array and must not index it.
            if(mode == INSERT){
                mAsyncTaskDao.insert(params[0]);
            }else if(mode == DELETE){
                mAsyncTaskDao.delete(params[0]);
            }else if(mode == EDIT){
                mAsyncTaskDao.edit(id, newContent);
            }
            return null;
        }
    }

    private static class ConcealSUAsyncTask extends AsyncTask<Integer, Void, Void> {
        private final SuggestionDao mAsyncTaskDao;
        ConcealSUAsyncTask(SuggestionDao mDao) {
            mAsyncTaskDao = mDao;
        }
        @Override
        protected Void doInBackground(final Integer... params) {
            // Reverses the reveal done by NotificationRepository for this one suggestion id.
            mAsyncTaskDao.concealSuggestion(params[0]);
            return null;
        }
    }
}
