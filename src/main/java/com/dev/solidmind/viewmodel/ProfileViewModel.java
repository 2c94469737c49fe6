/*
 * Keeps the user's experience and level in step between the local profile and an online one, and
 * passes achievement, milestone and level-name queries through to the online user repository. The
 * current level and experience live in static fields of ProfileUtilities. Adding experience
 * changes those fields first, then writes a profile built from them locally and, when a user is
 * signed in, online as well. The static flag FirebaseUtilities.userDataAlreadySynced lets each
 * sync method copy data only once, and createNewOnlineProfile sets that flag too.
 */
package com.dev.solidmind.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dev.solidmind.db.entity.Profile;
import com.dev.solidmind.db.firebase.db.FirebaseDatabase;
import com.dev.solidmind.db.firebase.model.Achievement;
import com.dev.solidmind.db.firebase.model.Milestone;
import com.dev.solidmind.db.firebase.model.OnlineProfile;
import com.dev.solidmind.repository.ProfileRepository;
import com.dev.solidmind.repository.firebase.FirebaseUserRepository;
import com.dev.solidmind.utility.AchievementChecker;
import com.dev.solidmind.utility.FirebaseUtilities;
import com.dev.solidmind.utility.ProfileUtilities;

import java.util.LinkedHashMap;
import java.util.List;

public class ProfileViewModel extends AndroidViewModel {

    private final ProfileRepository profileRepository;
    private final FirebaseUserRepository firebaseUserRepository;

    private LiveData<Profile> profile;
    private LiveData<OnlineProfile> onlineProfile;

    public ProfileViewModel(Application app) {
        super(app);
        profileRepository = new ProfileRepository(app);
        firebaseUserRepository = FirebaseDatabase.getInstance().getFirebaseUserRepository();
        loadProfilesFromCorrectSource();
    }

    /**
     * Both sources are attached at construction, so getProfile and getOnlineProfile always return
     * these same two instances.
     */
    private void loadProfilesFromCorrectSource() {
        profile = profileRepository.getProfile();
        onlineProfile = firebaseUserRepository.getOnlineProfile();
    }

    public LiveData<Profile> getProfile() {
        return profile;
    }

    public LiveData<OnlineProfile> getOnlineProfile() {
        return onlineProfile;
    }

    /**
     * The return value reflects only the first check, so it says whether any level-up happened,
     * not how many levels were gained.
     */
    public boolean addExperienceAndCheckForLevelUp(int amount) {

        boolean leveledUp = ProfileUtilities.checkForLevelUp(amount);

        if(leveledUp) {
            boolean levelUpPending = leveledUp;
            while(levelUpPending) {
                // Example: the next level needs 100, the user has 80 and gains 50, so remainder is
                // -30. The level rises, experience resets to 0 and the loop checks 30, which
                // becomes the stored experience once it no longer levels up.
                int remainder = ProfileUtilities.getBaseRequiredExpForNextLevel(ProfileUtilities.profileLevel)
                        - (ProfileUtilities.profileExperience + amount);
                ProfileUtilities.profileLevel++;
                ProfileUtilities.profileExperience = 0;
                levelUpPending = ProfileUtilities.checkForLevelUp(amount = Math.abs(remainder));
                if(!levelUpPending) // remainder does not have enough experience to level up yet
                    ProfileUtilities.profileExperience = Math.abs(remainder);
            }
        }
        else
            ProfileUtilities.profileExperience += amount;

        // Id 1 addresses the single local profile row, which is overwritten with the static values
        // just computed.
        Profile profile = new Profile(1, ProfileUtilities.profileExperience, ProfileUtilities.profileLevel);
        profileRepository.updateProfile(profile);
        if(FirebaseUtilities.currentUser != null) {
            OnlineProfile onlineProfile = new OnlineProfile(profile.getExperience(), profile.getLevel());
            firebaseUserRepository.updateOnlineProfile(onlineProfile);
        }
        return leveledUp;
    }

    public void syncLocalToOnlineProfile(Profile profile) {
        // Both conditions must hold: with no signed-in user, or after any earlier sync, nothing is
        // written.
        if(FirebaseUtilities.currentUser != null) {
            if(!FirebaseUtilities.userDataAlreadySynced) {
                OnlineProfile onlineProfile = new OnlineProfile(profile.getExperience(), profile.getLevel());
                firebaseUserRepository.updateOnlineProfile(onlineProfile);
                FirebaseUtilities.userDataAlreadySynced = true;
            }
        }
    }

    public void syncOnlineToLocalProfile(OnlineProfile onlineProfile) {
        // Unlike the local-to-online direction, this does not check for a signed-in user before
        // overwriting the local row.
        if(!FirebaseUtilities.userDataAlreadySynced) {
            Profile profile = new Profile(1, onlineProfile.getExperience(), onlineProfile.getLevel());
            profileRepository.updateProfile(profile);
            FirebaseUtilities.userDataAlreadySynced = true;
        }
    }

    /**
     * Writes unconditionally and marks data as synced, so later calls to either sync method do
     * nothing.
     */
    public OnlineProfile createNewOnlineProfile(Profile profile) {
        OnlineProfile onlineProfile = new OnlineProfile(profile.getExperience(), profile.getLevel());
        firebaseUserRepository.updateOnlineProfile(onlineProfile);
        FirebaseUtilities.userDataAlreadySynced = true;
        return onlineProfile;
    }

    public LiveData<List<String>> getLevelNames() {
        return firebaseUserRepository.getLevelNames();
    }

    public LiveData<LinkedHashMap<String, Achievement>> getAchievements() {
        return firebaseUserRepository.getAchievements();
    }

    public LiveData<List<Milestone>> getMilestones() {
        return firebaseUserRepository.getMilestones();
    }

    public LiveData<List<String>> getAcquiredAchievements() {
        return firebaseUserRepository.getAcquiredAchievementIDs();
    }

    public void addAcquiredAchievement(Achievement achievement) {
        // The in-memory list prevents writing the same achievement twice, and the id is added to
        // it only after the write call has been made.
        if(!AchievementChecker.acquiredAchievements.contains(achievement.getId())) {
            firebaseUserRepository.addAcquiredAchievement(achievement);
            AchievementChecker.acquiredAchievements.add(achievement.getId());
        }
    }
}
