/*
 * Gives background access to notification and suggestion rows in the shared Room database, built
 * from a plain Context. Each public method starts a new AsyncTask so the DAO work runs off the
 * main thread, and none of them returns data directly. Fetching the next notification hands the
 * DAO result to a caller-supplied delegate on the main thread. Choosing the next notification
 * first clears the existing marker and then sets the new one. Premium suggestions are revealed or
 * concealed by a single task switched by a mode constant.
 */
package com.dev.solidmind.repository;

import android.content.Context;
import android.os.AsyncTask;

import com.dev.solidmind.db.AppRoomDatabase;
import com.dev.solidmind.db.DatabaseCopier;
import com.dev.solidmind.db.dao.MNotificationDao;
import com.dev.solidmind.db.dao.SuggestionDao;
import com.dev.solidmind.db.entity.MessageNotification;

public class NotificationRepository {

    private final MNotificationDao mNotificationDao;
    private final SuggestionDao suggestionDao;

    /**
     * Mode codes read by RevealPremiumAsyncTask.
     */
    private static final int REVEAL = 0;
    private static final int CONCEAL = 1;

    public NotificationRepository(Context context){
        AppRoomDatabase db = DatabaseCopier.getInstance(context).getRoomDatabase();
        mNotificationDao = db.mNotificationDao();
        suggestionDao = db.suggestionDao();
    }
    /**
     * The delegate receives whatever the DAO returns, including null, since onPostExecute passes
     * the result through unchecked.
     */
    public void startGetNextNotificationAsync(FetchNextNotifAsyncTask.AsyncResponse delegate){
        new FetchNextNotifAsyncTask(delegate, mNotificationDao).execute();
    }
    public void setNewNextNotification(int id){
        new UpdateNextNotifAsyncTask(mNotificationDao).execute(id);
    }
    public void revealSuggestion(int id){
        new UpdateIsRevealedAsyncTask(suggestionDao).execute(id);
    }
    public void revealPremiumSuggestions(){
        new RevealPremiumAsyncTask(suggestionDao, REVEAL).execute();
    }
    public void concealPremiumSuggestions(){
        new RevealPremiumAsyncTask(suggestionDao, CONCEAL).execute();
    }

    private static class UpdateNextNotifAsyncTask extends AsyncTask<Integer, Void, Void> {
        private final MNotificationDao mAsyncTaskDao;
        UpdateNextNotifAsyncTask(MNotificationDao mDao) {
            mAsyncTaskDao = mDao;
        }
        @Override
        protected Void doInBackground(final Integer... params) {
            // Clearing comes first so the previous next notification loses its flag. Unlike the
            // active-challenge task there is no guard on the id, so the set always runs.
            mAsyncTaskDao.resetIsNextColumn();
            mAsyncTaskDao.setNewNextNotification(params[0]);
            return null;
        }
    }

    private static class UpdateIsRevealedAsyncTask extends AsyncTask<Integer, Void, Void> {
        private final SuggestionDao mAsyncTaskDao;
        UpdateIsRevealedAsyncTask(SuggestionDao mDao) {
            mAsyncTaskDao = mDao;
        }
        @Override
        protected Void doInBackground(final Integer... params) {
            // Only reveals a single suggestion; concealing one is done through SARepository.
            mAsyncTaskDao.revealSuggestion(params[0]);
            return null;
        }
    }

    private static class RevealPremiumAsyncTask extends AsyncTask<Void, Void, Void> {
        private final SuggestionDao mAsyncTaskDao;
        private final int mode;
        RevealPremiumAsyncTask(SuggestionDao mDao, int mode) {
            mAsyncTaskDao = mDao;
            this.mode = mode;
        }
        @Override
        protected Void doInBackground(final Void... voids) {
            // Any other mode value makes this task a no-op.
            if(mode == REVEAL){
                mAsyncTaskDao.revealPremiumSuggestions();
            }else if(mode == CONCEAL){
                mAsyncTaskDao.concealPremiumSuggestions();
            }

            return null;
        }
    }

    /**
     * Public so callers can implement its AsyncResponse interface.
     */
    public static class FetchNextNotifAsyncTask extends AsyncTask<Void, Void, MessageNotification> {

        private final AsyncResponse delegate;
        private final MNotificationDao mAsyncTaskDao;

        FetchNextNotifAsyncTask(AsyncResponse delegate, MNotificationDao mNotificationDao) {
            this.delegate = delegate;
            mAsyncTaskDao = mNotificationDao;
        }

        @Override
        protected MessageNotification doInBackground(Void... voids) {
            return mAsyncTaskDao.getNextNotification();
        }

        @Override
        protected void onPostExecute(MessageNotification result) {
            // Called unconditionally, so the delegate must not be null.
            delegate.processFinish(result);
        }

        public interface AsyncResponse {
            void processFinish(MessageNotification result);
        }
    }
}
