/*
 * Exposes the profile row from the shared Room database as one LiveData created in the
 * constructor, and writes changes off the main thread. Updates run through AsyncTask.execute with
 * a lambda, so no result or callback reaches the caller.
 */
package com.dev.solidmind.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.dev.solidmind.db.AppRoomDatabase;
import com.dev.solidmind.db.DatabaseCopier;
import com.dev.solidmind.db.dao.ProfileDao;
import com.dev.solidmind.db.entity.Profile;

public class ProfileRepository {

    private final ProfileDao profileDao;

    private final LiveData<Profile> profile;

    public ProfileRepository(Application application){
        AppRoomDatabase db = DatabaseCopier.getInstance(application).getRoomDatabase();
        profileDao = db.profileDao();
        profile = profileDao.getProfile();
    }
    public LiveData<Profile> getProfile(){
        return profile;
    }
    public void updateProfile(Profile newProfile){
        // The static AsyncTask.execute(Runnable) uses the serial executor, so successive profile
        // updates run one after another in call order.
        AsyncTask.execute(()->{
            profileDao.updateProfile(newProfile);
        });
    }

}
