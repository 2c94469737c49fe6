/*
 * Wraps the challenge and challenge-info DAOs from the shared Room database returned by
 * DatabaseCopier. Reads come back as LiveData and writes run on AsyncTask background threads. Two
 * streams are queried once in the constructor and handed to every caller, while the other queries
 * build a new LiveData per call. Changing the active challenge always clears the active flag first
 * and then sets it on the given id, with 0 leaving none active. Challenge-info inserts and updates
 * share one task switched by a mode constant, and only an insert with a non-null id reaches the
 * caller's delegate.
 */
package com.dev.solidmind.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.dev.solidmind.db.AppRoomDatabase;
import com.dev.solidmind.db.DatabaseCopier;
import com.dev.solidmind.db.dao.ChallengeDao;
import com.dev.solidmind.db.dao.ChallengeInfosDao;
import com.dev.solidmind.db.entity.Challenge;
import com.dev.solidmind.db.entity.ChallengeInfos;
import com.dev.solidmind.db.entity.ChallengeType;
import com.dev.solidmind.db.entity.ChallengeWithInfos;

import java.util.List;

public class ChallengesRepository {

    private final ChallengeDao challengeDao;
    private final ChallengeInfosDao challengeInfosDao;

    /**
     * Built once, excluding challenges of type Last, so every caller observes the same LiveData
     * instance.
     */
    private final LiveData<List<ChallengeWithInfos>> allChallengesWithInfosExceptLast;

    private final LiveData<ChallengeWithInfos> activeChallengeWithInfos;

    /**
     * Mode codes read by UpdateChallengeInfosAsyncTask to pick insert or update.
     */
    private static final int INSERT = 0;
    private static final int UPDATE = 1;

    public ChallengesRepository(Application application){
        AppRoomDatabase db = DatabaseCopier.getInstance(application).getRoomDatabase();
        challengeDao = db.challengeDao();
        challengeInfosDao = db.challengeInfosDao();
        allChallengesWithInfosExceptLast = challengeDao.getChallengesWithInfosExceptLast(ChallengeType.Last);
        activeChallengeWithInfos = challengeDao.getActiveChallengeWithInfos();
    }
    public LiveData<List<ChallengeWithInfos>> getChallengesWithInfosExceptLast(){
        return allChallengesWithInfosExceptLast;
    }
    public LiveData<ChallengeWithInfos> getActiveChallengeWithInfos(){
        return activeChallengeWithInfos;
    }
    /**
     * Unlike the two cached streams, each call here returns a new LiveData from the DAO.
     */
    public LiveData<ChallengeWithInfos> getChallengeWithInfos(int id){
        return challengeDao.getChallengeWithInfos(id);
    }
    public LiveData<Challenge> getLastChallenge(){
        return challengeDao.getLastChallenge(ChallengeType.Last);
    }
    public LiveData<Integer> getChallengeAmount(){
        return challengeDao.getChallengeAmount();
    }
    public void setNewActiveChallenge(int id){
        new UpdateActChlgAsyncTask(challengeDao).execute(id);
    }
    /**
     * Passing 0 makes the task clear the active flag and skip the set step, so no challenge is
     * left active.
     */
    public void finishJourney(){
        new UpdateActChlgAsyncTask(challengeDao).execute(0);
    }
    public LiveData<List<ChallengeInfos>> getInfosForChallenge(int id){
        return challengeInfosDao.getChallengeInfosForChallenge(id);
    }
    /**
     * After the insert, the delegate receives the new row id on the main thread.
     */
    public void insertChallengeInfos(ChallengeInfos challengeInfos, UpdateChallengeInfosAsyncTask.AsyncResponse delegate) {
        new UpdateChallengeInfosAsyncTask(challengeInfosDao,INSERT, delegate).execute(challengeInfos);
    }
    /**
     * The delegate is accepted but never called, because the task returns null in update mode.
     */
    public void updateChallengeInfos(ChallengeInfos challengeInfos, UpdateChallengeInfosAsyncTask.AsyncResponse delegate) {
        new UpdateChallengeInfosAsyncTask(challengeInfosDao,UPDATE, delegate).execute(challengeInfos);
    }

//-------------------------------------------ASYNC TASKS------------------------------------------

    private static class UpdateActChlgAsyncTask extends AsyncTask<Integer, Void, Void> {
        private final ChallengeDao mAsyncTaskDao;
        UpdateActChlgAsyncTask(ChallengeDao mDao) {
            this.mAsyncTaskDao = mDao;
        }
        @Override
        protected Void doInBackground(final Integer... params) {
            // The clear runs before the set inside one background call, so the old active
            // challenge loses its flag first. Example: execute(5) clears, then activates 5, while
            // execute(0) only clears.
            mAsyncTaskDao.resetIsActiveColumn();
            if(params[0] > 0)
                mAsyncTaskDao.setNewActiveChallenge(params[0]);
            return null;
        }
    }

    /**
     * Public so that callers can implement its nested AsyncResponse, which appears in the
     * repository's public method signatures.
     */
    public static class UpdateChallengeInfosAsyncTask extends AsyncTask<ChallengeInfos, Void, Long> {

        private final ChallengeInfosDao mAsyncTaskDao;
        private final int mode;

        public UpdateChallengeInfosAsyncTask.AsyncResponse delegate;

        UpdateChallengeInfosAsyncTask(ChallengeInfosDao mDao, int mode, UpdateChallengeInfosAsyncTask.AsyncResponse delegate) {
            this.mAsyncTaskDao = mDao;
            this.mode = mode;
            this.delegate = delegate;
        }

        @Override
        protected Long doInBackground(final ChallengeInfos... params) {
            // Any mode other than INSERT or UPDATE touches nothing and returns null.
            if(mode == INSERT) {
                return mAsyncTaskDao.insert(params[0]);
            }else if(mode==UPDATE) {
                mAsyncTaskDao.update(params[0]);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Long insertId) {
            if(insertId!=null)
                delegate.processFinish(insertId);
        }

        public interface AsyncResponse {
            void processFinish(Long insertId);
        }
    }
}
