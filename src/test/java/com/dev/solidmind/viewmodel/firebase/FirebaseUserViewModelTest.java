package com.dev.solidmind.viewmodel.firebase;

import static com.dev.solidmind.viewmodel.firebase.Online.signUp;
import static com.dev.solidmind.viewmodel.firebase.Online.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dev.solidmind.db.firebase.db.FirebaseDatabase;
import com.dev.solidmind.db.firebase.model.Achievement;
import com.dev.solidmind.db.firebase.model.Milestone;
import com.dev.solidmind.db.firebase.model.OnlineProfile;
import com.dev.solidmind.repository.firebase.FirebaseUserRepository;
import com.dev.solidmind.utility.FirebaseUtilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseUserViewModelTest {

    private FirebaseUserViewModel users;
    private FirebaseUserRepository repository;

    @Before
    public void setUp() throws Exception {
        Online.startFresh();
        users = signUp("ann@example.com");
        // This is fetched after startFresh has put a new repository into the singleton, so no
        // state carries over from an earlier test.
        repository = FirebaseDatabase.getInstance().getFirebaseUserRepository();
    }

    @Test
    public void signUpSignsInAndRefusesATakenEmail() {
        assertEquals("ann@example.com", FirebaseUtilities.currentUser.getEmail());
        assertFalse(FirebaseUtilities.currentUser.getHasFinishedJourney());
        // A second sign-up with an email already taken fails whatever password is given.
        assertFalse(value(users.createUserWithEmailAndPassword("ann@example.com", "other1")));
    }

    @Test
    public void loginNeedsTheRightPasswordOfAKnownEmail() {
        users.logoutCurrentUser();
        // A wrong password and an unknown email both fail, and neither leaves a user signed in.
        assertFalse(value(users.loginUserWithEmailAndPassword("ann@example.com", "wrong1")));
        assertFalse(value(users.loginUserWithEmailAndPassword("bob@example.com", "secret1")));
        assertNull(FirebaseUtilities.currentUser);
        assertTrue(value(users.loginUserWithEmailAndPassword("ann@example.com", "secret1")));
        assertEquals("ann@example.com", FirebaseUtilities.currentUser.getEmail());
    }

    @Test
    public void userForEmailFindsTheStoredUserDocumentOnly() {
        // The flag is written online before logging out. The later lookup shows that
        // getUserForEmail reloads the stored user document into currentUser.
        users.setHasFinishedJourneyToTrue();
        users.logoutCurrentUser();
        assertFalse(value(users.getUserForEmail("bob@example.com")));
        assertTrue(value(users.getUserForEmail("ann@example.com")));
        assertTrue(FirebaseUtilities.currentUser.getHasFinishedJourney());
    }

    @Test
    public void resetMailOnlyForAKnownEmail() {
        assertTrue(value(users.resetUserPassword("ann@example.com")));
        assertFalse(value(users.resetUserPassword("bob@example.com")));
    }

    @Test
    public void logoutClearsUserAndSyncFlag() {
        // The flag is set by hand so that its clearing by logout can be seen.
        FirebaseUtilities.userDataAlreadySynced = true;
        users.logoutCurrentUser();
        assertNull(FirebaseUtilities.currentUser);
        assertFalse(FirebaseUtilities.userDataAlreadySynced);
    }

    @Test
    public void onlineProfileIsStoredPerUser() {
        // A new user has no online profile at all (null), not a zero-valued one.
        assertNull(value(repository.getOnlineProfile()));
        // The profile is stored with 120 experience and level 3, the values read back for ann at
        // the end of this test.
        repository.updateOnlineProfile(new OnlineProfile(120, 3));
        users.logoutCurrentUser();
        // bob signs up with a new view model, but the same repository now answers null for him, so
        // profiles are kept per user.
        signUp("bob@example.com");
        assertNull(value(repository.getOnlineProfile()));
        users.logoutCurrentUser();
        value(users.loginUserWithEmailAndPassword("ann@example.com", "secret1"));
        OnlineProfile profile = value(repository.getOnlineProfile());
        assertEquals(120, profile.getExperience());
        assertEquals(3, profile.getLevel());
    }

    @Test
    public void logoutLeavesNothingOfTheUserToTheNext() {
        // The acquired IDs are loaded before one is added, in the same order as
        // acquiredAchievementIsAddedAndStored.
        value(repository.getAcquiredAchievementIDs());
        repository.addAcquiredAchievement(value(repository.getAchievements()).get("ChallengeFirstExtraFinished"));
        users.logoutCurrentUser();
        // The update is made while nobody is signed in. The null read at the end shows it was not
        // stored under ann.
        repository.updateOnlineProfile(new OnlineProfile(120, 3));
        signUp("bob@example.com");
        // bob sees none of ann's acquired achievements.
        assertTrue(value(repository.getAcquiredAchievementIDs()).isEmpty());
        users.logoutCurrentUser();
        value(users.loginUserWithEmailAndPassword("ann@example.com", "secret1"));
        assertNull(value(repository.getOnlineProfile()));
    }

    @Test
    public void profileContent() {
        // The seeded content has 5 level names, 11 achievements and milestones "1" to "4".
        assertEquals(5, value(repository.getLevelNames()).size());

        LinkedHashMap<String, Achievement> achievements = value(repository.getAchievements());
        assertEquals(11, achievements.size());
        List<Integer> rewards = new ArrayList<>();
        for (Achievement achievement : achievements.values()) {
            rewards.add(achievement.getRewardedExperience());
        }
        // A copy is sorted by natural order and compared with the original. They are equal only if
        // the map already iterates in non-decreasing reward order, and equal rewards are allowed.
        List<Integer> sorted = new ArrayList<>(rewards);
        sorted.sort(null);
        assertEquals(sorted, rewards);
        assertEquals("SA5DayStreak", achievements.values().iterator().next().getId());

        List<String> milestoneIds = new ArrayList<>();
        for (Milestone milestone : value(repository.getMilestones())) {
            milestoneIds.add(milestone.getId());
        }
        assertEquals(Arrays.asList("1", "2", "3", "4"), milestoneIds);
    }

    @Test
    public void acquiredAchievementIsAddedAndStored() {
        assertTrue(value(repository.getAcquiredAchievementIDs()).isEmpty());
        Achievement achievement = value(repository.getAchievements()).get("ChallengeFirstExtraFinished");
        repository.addAcquiredAchievement(achievement);
        // getValue is read without idling the looper, so the added ID is already in the LiveData
        // right after the call.
        assertEquals(Arrays.asList("ChallengeFirstExtraFinished"), repository.getAcquiredAchievementIDs().getValue());

        // A new repository knows only what is stored online. Loading ann's user document into it
        // and finding the ID shows the achievement was saved, not just held in memory.
        FirebaseUserRepository later = new FirebaseUserRepository();
        value(later.getUserForEmail("ann@example.com"));
        assertEquals(Arrays.asList("ChallengeFirstExtraFinished"), value(later.getAcquiredAchievementIDs()));
    }
}
