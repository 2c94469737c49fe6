/*
 * Checks that ProfileViewModel.addExperienceAndCheckForLevelUp carries surplus experience across
 * more than one level and that the result reaches both the local Profile LiveData and the
 * signed-in user's online profile. The test sets the starting level and experience in
 * ProfileUtilities' static fields and adds 1200 experience. It then polls until the local profile
 * shows level 3 and reads the online profile through Online.value.
 */
package com.dev.solidmind.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.dev.solidmind.TestApp;
import com.dev.solidmind.db.entity.Profile;
import com.dev.solidmind.db.firebase.db.FirebaseDatabase;
import com.dev.solidmind.db.firebase.model.OnlineProfile;
import com.dev.solidmind.utility.ProfileUtilities;
import com.dev.solidmind.viewmodel.firebase.Online;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class ProfileViewModelTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    @Test
    public void experienceCarriesOverSeveralLevelsAndIsSavedLocallyAndOnline() throws Exception {
        Online.signUp("ann@example.com");
        // These static fields are what the level-up check starts from and updates, as the asserts
        // after the call show.
        ProfileUtilities.profileLevel = 1;
        ProfileUtilities.profileExperience = 0;
        ProfileViewModel profiles = new ProfileViewModel(RuntimeEnvironment.getApplication());
        LiveData<Profile> local = profiles.getProfile();
        // A no-op observer keeps the LiveData active. An unobserved LiveData that is only fed
        // while observed would stay null in the polling loop below.
        local.observeForever(profile -> { });

        // 500 reach level 2, 600 more level 3, 100 remain
        assertTrue(profiles.addExperienceAndCheckForLevelUp(1200));
        assertEquals(3, ProfileUtilities.profileLevel);
        assertEquals(100, ProfileUtilities.profileExperience);

        // Polls at most 500 times at 10 ms, about 5 seconds, and stops as soon as level 3 arrives.
        // The sleep gives work off the main thread time to finish, and idling the main looper
        // delivers the values it posted.
        for (int i = 0; i < 500 && (local.getValue() == null || local.getValue().getLevel() != 3); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, local.getValue().getLevel());
        assertEquals(100, local.getValue().getExperience());
        // The online profile is read for ann, whom Online.signUp left signed in.
        OnlineProfile online = Online.value(FirebaseDatabase.getInstance().getFirebaseUserRepository().getOnlineProfile());
        assertEquals(3, online.getLevel());
        assertEquals(100, online.getExperience());
    }
}
