/*
 * Tests the extra-challenge list for a signed-in user. setUp signs up, opens home, taps the
 * extra-challenge card and builds ExtraChallengesActivity only through create, so a test can see
 * the loading state before it calls start and resume itself. One test lists the entries by type,
 * then makes the first inner entry active, records three attempts, finishes it, and checks that
 * both the list and the read-only screen show it as done. The other opens a premium entry without
 * a purchase and checks the paid hint.
 */
package com.dev.solidmind.ui;

import static com.dev.solidmind.TestApp.await;
import static com.dev.solidmind.ui.ChallengeActivityTest.awaitTitle;
import static com.dev.solidmind.ui.ChallengeActivityTest.home;
import static com.dev.solidmind.ui.ChallengeActivityTest.start;
import static com.dev.solidmind.ui.ChallengeActivityTest.tap;
import static com.dev.solidmind.ui.ChallengeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dev.solidmind.R;
import com.dev.solidmind.TestApp;
import com.dev.solidmind.utility.AchievementChecker;
import com.dev.solidmind.viewmodel.firebase.FirebaseChallengeViewModel;
import com.dev.solidmind.viewmodel.firebase.Online;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ExtraChallengesActivityTest {

    private MainActivity main;
    /**
     * The controller is kept so tests step the lifecycle themselves, including a later stop and
     * restart.
     */
    private ActivityController<ExtraChallengesActivity> list;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        // The account is needed because a guest tapping the extra card is sent to the account
        // chooser, as HomeScreenFragmentTest shows.
        Online.signUp("ann@example.com");
        main = home("First Step");
        Intent intent = tap(main, main.findViewById(R.id.homescreen_extra_chlg_card_container));
        assertEquals(ExtraChallengesActivity.class.getName(), intent.getComponent().getClassName());
        list = Robolectric.buildActivity(ExtraChallengesActivity.class, intent).create();
    }

    /** The entry at the index of a type's first row. */
    private View entry(int row, int index) {
        // row is a type container id and index is the child position. getChildAt returns null past
        // the end, so the second test can wait for an entry to appear.
        return ((ViewGroup) list.get().findViewById(row)).getChildAt(index);
    }

    @Test
    public void listsByTypeAndAnExtraChallengeIsMadeActiveAttemptedAndFinished() throws Exception {
        ExtraChallengesActivity activity = list.get();
        // Right after create the spinner is visible, before any data arrives.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.su_dialog_spin_kit).getVisibility());
        list.start().resume().visible();
        assertTrue(await(() -> activity.findViewById(R.id.su_dialog_spin_kit).getVisibility() == View.GONE));
        // Each of the three type rows holds two entries. Inside an entry, child 0 is the name and
        // child 1 is the attempt count.
        for (int row : new int[]{R.id.extra_chlg_container_inner1, R.id.extra_chlg_container_outer1, R.id.extra_chlg_container_health1})
            assertEquals(2, ((ViewGroup) activity.findViewById(row)).getChildCount());
        assertEquals("Quiet Minutes", ((TextView) ((ViewGroup) entry(R.id.extra_chlg_container_inner1, 0)).getChildAt(0)).getText());
        assertTrue(await(() -> !AchievementChecker.achievements.isEmpty()));

        Intent open = tap(activity, entry(R.id.extra_chlg_container_inner1, 0));
        // Extra challenges pass a string id and source key 4, where journey challenges pass an int
        // id.
        assertEquals("inner1", open.getStringExtra("chlgID"));
        assertEquals(4, open.getIntExtra("sourceActivityKey", 0));
        ChallengeActivity challenge = start(open, ChallengeActivity.class);
        awaitTitle(challenge, "Quiet Minutes");
        // With this preference already true, the finish button counts an attempt without the
        // content-check dialog, so the loop can click it directly.
        PreferenceManager.getDefaultSharedPreferences(challenge).edit().putBoolean("chlgDialolgDontShowAgain", true).apply();
        // Each click is followed by a wait for the new count, so the next click starts from the
        // updated state. Two clicks give 1 of 3 and then 2 of 3.
        for (int i = 1; i <= 2; i++) {
            challenge.findViewById(R.id.chlg_finish_btn).performClick();
            String attempts = i + "/3";
            assertTrue(await(() -> attempts.contentEquals(text(challenge, R.id.chlg_attempt_amt_tv))));
        }
        // After two of three attempts, the stored info for inner1 still marks it active.
        assertTrue(new FirebaseChallengeViewModel(RuntimeEnvironment.getApplication()).getAllChallengeInfos().getValue().get("inner1").getIsActive());
        // The third attempt finishes the challenge, which shows the finish button and grants the
        // first-extra achievement.
        challenge.findViewById(R.id.chlg_finish_btn).performClick();
        assertTrue(await(() -> challenge.findViewById(R.id.chlg_finish_main_button) != null));
        assertTrue(AchievementChecker.acquiredAchievements.contains("ChallengeFirstExtraFinished"));
        // Unlike the journey flow, which starts JourneyActivity, this finish button starts nothing
        // and only closes the screen, back to the list.
        assertNull(tap(challenge, challenge.findViewById(R.id.chlg_finish_main_button)));
        assertTrue(challenge.isFinishing());

        // Cycling the list through stop and restart makes it show the finished count of 3 of 3.
        list.pause().stop().restart();
        assertEquals("3/3", ((TextView) ((ViewGroup) entry(R.id.extra_chlg_container_inner1, 0)).getChildAt(1)).getText());
        // A finished extra entry now opens the read-only screen instead of the live one.
        ChallengeOldActivity old = start(tap(activity, entry(R.id.extra_chlg_container_inner1, 0)), ChallengeOldActivity.class);
        awaitTitle(old, "Quiet Minutes");
        assertEquals("3/3", text(old, R.id.chlg_attempt_amt_tv_old));
    }

    @Test
    public void premiumChallengeWithoutPurchaseShowsThePaidHint() throws Exception {
        list.start().resume().visible();
        assertTrue(await(() -> entry(R.id.extra_chlg_container_inner1, 1) != null));
        ChallengeActivity challenge = start(tap(list.get(), entry(R.id.extra_chlg_container_inner1, 1)), ChallengeActivity.class);
        awaitTitle(challenge, "Three Good Things");
        // Without a purchase the premium content stays hidden. Tapping the hint opens the intro
        // with category 5, the paid slides.
        assertEquals(View.GONE, challenge.findViewById(R.id.challenge_content_normal_layout).getVisibility());
        View hint = challenge.findViewById(R.id.chlg_paid_content_hint_block);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(5, tap(challenge, hint).getIntExtra("categoryKey", 0));
    }
}
