/*
 * Checks the content that FirebaseSAViewModel, FirebaseChallengeViewModel and
 * FirebaseGeneralViewModel deliver from the seeded store for a freshly signed-up user. It covers
 * suggestions with their concealing and resetting, extra challenges with their per-user infos, and
 * the what's-new entry. Each change is followed by relogin and a new view model, so the next read
 * reflects what was written online rather than what old repositories held. The counts come from
 * the seeded data: 5 suggestions, 3 of them free, and 6 challenges.
 */
package com.dev.solidmind.viewmodel.firebase;

import static com.dev.solidmind.viewmodel.firebase.Online.signUp;
import static com.dev.solidmind.viewmodel.firebase.Online.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dev.solidmind.db.firebase.db.FirebaseDatabase;
import com.dev.solidmind.db.firebase.model.ExtraChallenge;
import com.dev.solidmind.db.firebase.model.OnlineChallengeInfos;
import com.dev.solidmind.db.firebase.model.OnlineSuggestion;
import com.dev.solidmind.db.firebase.model.WhatsNewObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OnlineContentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Online.startFresh();
        signUp("ann@example.com");
    }

    /** The repositories as a new login makes them, reading what is stored online. */
    private void relogin() {
        FirebaseDatabase.getInstance().initOtherRepositories();
    }

    @Test
    public void concealedSuggestionsStayHiddenUntilReset() {
        FirebaseSAViewModel suggestions = new FirebaseSAViewModel(app);
        List<OnlineSuggestion> all = value(suggestions.getAllNotAddedSuggestionsForCurrentUser());
        assertEquals(5, all.size());
        // In the seeded order the fourth suggestion (index 3) is a premium one.
        OnlineSuggestion premium = all.get(3);
        assertTrue(premium.getIsPremium());
        assertTrue(value(suggestions.concealSuggestionForPremiumUser(premium)));
        // The list already read shrinks from 5 to 4 in place, so concealing removes the suggestion
        // from the same list object.
        assertEquals(4, all.size());

        relogin();
        suggestions = new FirebaseSAViewModel(app);
        // Still 4 after relogin, so the concealing was stored online.
        assertEquals(4, value(suggestions.getAllNotAddedSuggestionsForCurrentUser()).size());
        assertTrue(value(suggestions.resetAddedSuggestionsForCurrentUser()));
        // Read without idling: the reset has already refilled the list to 5.
        List<OnlineSuggestion> afterReset = suggestions.getAllNotAddedSuggestionsForCurrentUser().getValue();
        assertEquals(5, afterReset.size());
        assertTrue(value(suggestions.concealSuggestionForPremiumUser(afterReset.get(0))));
        // Concealing one and resetting again shows a reset works more than once.
        assertTrue(value(suggestions.resetAddedSuggestionsForCurrentUser()));  // again: all come back
        assertEquals(5, suggestions.getAllNotAddedSuggestionsForCurrentUser().getValue().size());

        relogin();
        // After another relogin all 5 remain, so the reset was stored as well.
        assertEquals(5, value(new FirebaseSAViewModel(app).getAllNotAddedSuggestionsForCurrentUser()).size());
    }

    @Test
    public void freeUserGetsFreeSuggestionsOnly() {
        FirebaseSAViewModel suggestions = new FirebaseSAViewModel(app);
        List<OnlineSuggestion> free = value(suggestions.getFreeOnlyNotAddedSuggestionsForCurrentUser());
        // Of the 5 suggestions, 3 are free, and only those are returned.
        assertEquals(3, free.size());
        for (OnlineSuggestion suggestion : free) {
            assertFalse(suggestion.getIsPremium());
        }
        assertTrue(value(suggestions.concealSuggestionForFreeUser(free.get(0))));

        relogin();
        // 3 free suggestions minus the one concealed leaves 2 after relogin.
        assertEquals(2, value(new FirebaseSAViewModel(app).getFreeOnlyNotAddedSuggestionsForCurrentUser()).size());
    }

    @Test
    public void extraChallengesAndTheirInfos() {
        FirebaseChallengeViewModel challenges = new FirebaseChallengeViewModel(app);
        assertNull(value(challenges.getAllChallengeInfos()));  // only after the challenges arrived
        assertEquals(6, value(challenges.getAllChallengeInfos()).size());  // a later call loads them

        relogin();
        challenges = new FirebaseChallengeViewModel(app);
        // The 6 challenges are keyed by their id.
        HashMap<String, ExtraChallenge> all = value(challenges.getAllChallenges());
        assertEquals(6, all.size());
        // health2 is seeded as a health challenge worth 300 experience that needs 4 attempts.
        ExtraChallenge walk = all.get("health2");
        assertEquals("health2", walk.getId());
        assertEquals(ExtraChallenge.TYPE_HEALTH, walk.getType());
        assertEquals(300, walk.getExperience());
        assertEquals(4, walk.getNeededAttempts());
        assertTrue(all.get("inner2").getIsPremium());
        HashMap<String, OnlineChallengeInfos> infos = value(challenges.getAllChallengeInfos());
        // The infos have a key for every challenge, but a challenge the user never started maps to
        // null, as inner1 does here.
        assertEquals(all.keySet(), infos.keySet());
        assertNull(infos.get("inner1"));
    }

    @Test
    public void activeAttemptsAndFinishingAreStored() {
        FirebaseChallengeViewModel challenges = new FirebaseChallengeViewModel(app);
        // The challenges are loaded before the infos because, as extraChallengesAndTheirInfos
        // shows, the infos are null until the challenges have arrived.
        value(challenges.getAllChallenges());
        value(challenges.getAllChallengeInfos());
        assertTrue(value(challenges.setNewActiveChallenge("inner1")));
        // outer1 is made active after inner1. After relogin inner1 reads as neither active nor
        // done, which this test expects.
        assertTrue(value(challenges.setNewActiveChallenge("outer1")));
        // Saves infos with an attempt amount of 1, the value read back after relogin.
        assertTrue(value(challenges.saveNewAttemptForChallenge("outer1", new OnlineChallengeInfos(1, true, false))));
        assertTrue(value(challenges.finishChallenge("outer1")));

        relogin();
        challenges = new FirebaseChallengeViewModel(app);
        value(challenges.getAllChallenges());
        HashMap<String, OnlineChallengeInfos> infos = value(challenges.getAllChallengeInfos());
        assertFalse(infos.get("inner1").getIsActive());
        assertFalse(infos.get("inner1").getIsDone());
        OnlineChallengeInfos outer = infos.get("outer1");
        assertFalse(outer.getIsActive());
        assertTrue(outer.getIsDone());
        assertEquals(1, outer.getAttemptAmount());
        // The single-challenge lookup agrees with the map read above.
        assertTrue(value(challenges.getChallengeInfosForChallenge("outer1")).getIsDone());
    }

    @Test
    public void whatsNew() {
        WhatsNewObject whatsNew = value(new FirebaseGeneralViewModel(app).getWhatsNewObject());
        // The seeded what's-new entry reports version 3.26.
        assertEquals("3.26", whatsNew.getVersion());
        assertTrue(whatsNew.getText().contains("_n"));
    }
}
