/*
 * Robolectric tests of OutroActivity, the closing screen, built fresh in setUp after TestApp.reset
 * and with the static profile level forced to 1. The first test advances the main looper past the
 * activity's scroll duration and the fades, then opens the sources dialog. close presses the close
 * button and checks the shared outcome, isJourneyOver stored and the activity finishing, before
 * returning the next started intent. The guest and signed-in tests then differ in server flag,
 * achievement and XP.
 */
package com.dev.solidmind.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.dev.solidmind.R;
import com.dev.solidmind.TestApp;
import com.dev.solidmind.db.firebase.db.FirebaseDatabase;
import com.dev.solidmind.utility.AchievementChecker;
import com.dev.solidmind.utility.FirebaseUtilities;
import com.dev.solidmind.utility.ProfileUtilities;
import com.dev.solidmind.viewmodel.ProfileViewModel;
import com.dev.solidmind.viewmodel.firebase.Online;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OutroActivityTest {

    /**
     * The default SharedPreferences, where closing writes isJourneyOver.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private OutroActivity activity;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        // ProfileUtilities is static and outlives each activity, so the level is fixed before the
        // build; the signed-in XP arithmetic starts from level 1.
        ProfileUtilities.profileLevel = 1;
        activity = Robolectric.buildActivity(OutroActivity.class).setup().get();
    }

    private Intent close() {
        activity.findViewById(R.id.close_button).performClick();
        // Idles the looper so the close handling, including any work it posts, runs before the
        // checks.
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.getBoolean("isJourneyOver", false));
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void lastTextScrolls_thenQuoteSourcesAndCloseFadeIn_sourcesDialogShowsParsedSources() throws Exception {
        TextView text = activity.findViewById(R.id.scrollingTextView);
        assertTrue(TestApp.await(() -> text.length() > 0));
        assertTrue(text.getText().toString().startsWith("You made it to the end of the journey."));
        int[] faded = {R.id.quoteImageView, R.id.sourceButton, R.id.close_button};
        // The quote image, source button and close button all start fully transparent.
        for (int id : faded) assertEquals(0f, activity.findViewById(id).getAlpha(), 0);

        // Runs the looper past the scroll, then 2 more seconds for the fades. Afterwards all three
        // views are opaque and the scrolling text is INVISIBLE.
        ShadowLooper.idleMainLooper(OutroActivity.TEXT_SCROLL_DURATION, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        for (int id : faded) assertEquals(1f, activity.findViewById(id).getAlpha(), 0);
        assertEquals(View.INVISIBLE, text.getVisibility());

        activity.findViewById(R.id.sourceButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the parsed sources as one string, with the bracketed note kept.
        assertEquals("All challenge texts were written for this app, based on common advice on well-being. "
                + "[They do not replace professional help.]",
                ((TextView) dialog.findViewById(R.id.sources_textview)).getText().toString());
    }

    @Test
    public void closeAsGuest_storesTheJourneyAsOverAndOpensMain() {
        // As a guest, closing gives no XP and no journey achievement.
        assertEquals(MainActivity.class.getName(), close().getComponent().getClassName());
        assertEquals(0, ProfileUtilities.profileExperience);
        assertFalse(AchievementChecker.acquiredAchievements.contains("ChallengeJourneyFinished"));
    }

    @Test
    public void closeSignedIn_setsTheServerFlagAndGrantsTheJourneyAchievementWithItsXp() {
        Online.signUp("ann@example.com");
        // Loads the achievement list into the static AchievementChecker field, so closing can
        // grant "ChallengeJourneyFinished".
        AchievementChecker.achievements = Online.value(new ProfileViewModel(RuntimeEnvironment.getApplication()).getAchievements());

        assertEquals(MainActivity.class.getName(), close().getComponent().getClassName());
        assertTrue(FirebaseUtilities.currentUser.getHasFinishedJourney());
        // The Firestore read completes only after the main looper runs, so the task result is read
        // after idling.
        Task<DocumentSnapshot> user = FirebaseFirestore.getInstance().collection("Users").document("ann@example.com").get();
        ShadowLooper.idleMainLooper();
        assertEquals(true, user.getResult().get("hasFinishedJourney"));
        assertTrue(Online.value(FirebaseDatabase.getInstance().getFirebaseUserRepository().getAcquiredAchievementIDs())
                .contains("ChallengeJourneyFinished"));
        // 1000 XP: level 2 at 500, 500 left over
        assertEquals(2, ProfileUtilities.profileLevel);
        assertEquals(500, ProfileUtilities.profileExperience);
    }
}
