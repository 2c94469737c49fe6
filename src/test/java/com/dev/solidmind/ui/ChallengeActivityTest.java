/*
 * Drives the challenge screens through the whole app under Robolectric. Each test opens
 * MainActivity with home, reads the intent each tap started, launches that activity with start,
 * and waits on UI that fills in later through TestApp.await. The static helpers home, tap, start,
 * text, awaitTitle, bubble and journey are also used by the old-challenge and extra-challenge
 * tests. The tests cover finishing the first challenge on a new install, attempts counted across
 * separate screen instances, finishing the last challenge, and opening a challenge that is not yet
 * active from the journey.
 */
package com.dev.solidmind.ui;

import static com.dev.solidmind.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dev.solidmind.R;
import com.dev.solidmind.TestApp;
import com.dev.solidmind.utility.AchievementChecker;
import com.dev.solidmind.viewmodel.ChallengeViewModel;
import com.dev.solidmind.viewmodel.firebase.Online;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChallengeActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one begins from the state TestApp.reset sets up rather
        // than from what the previous test left behind.
        TestApp.reset();
    }

    /** The app as the launcher opens it, once the home card shows the given text. */
    static MainActivity home(String card) throws Exception {
        // granted at install on a device; home asks for it through Dexter's activity
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity's first started intent is Dexter's permission activity, and running it lets
        // the permission request complete so home can go on loading.
        Robolectric.buildActivity(DexterActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // The card name is filled in after setup, so this waits for it. contentEquals compares the
        // content of any CharSequence, where equals against a String could fail on a styled text.
        assertTrue(await(() -> card.contentEquals(text(main, R.id.homescreen_active_chlg_name_tv))));
        return main;
    }

    /** Taps the view and returns what the tap started. */
    static Intent tap(Activity from, View view) {
        // Clearing first means the returned intent comes from this click and not from earlier
        // starts such as Dexter's. A null result means the tap started nothing, which some tests
        // assert.
        shadowOf(from).clearNextStartedActivities();
        view.performClick();
        return shadowOf(from).getNextStartedActivity();
    }

    static <T extends Activity> T start(Intent intent, Class<T> type) {
        // Only explicit intents work here, because getComponent must be set, and a wrong target
        // fails with both class names before anything is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    static void awaitTitle(Activity activity, String title) throws Exception {
        // The challenge name goes into the collapsing toolbar title once the challenge data has
        // loaded, so the title is polled.
        CollapsingToolbarLayout bar = activity.findViewById(R.id.challenge_collapsing_toolbar);
        assertTrue(await(() -> title.contentEquals(bar.getTitle())));
    }

    /** The journey bubble with the challenge's name, once the journey is drawn. */
    static View bubble(JourneyActivity journey, String name) throws Exception {
        ViewGroup root = journey.findViewById(R.id.journey_activity_root_layout);
        // A one-element array lets the lambda hand the match back, because a lambda may only
        // capture effectively final locals.
        View[] found = new View[1];
        assertTrue(await(() -> {
            // Only direct children of the root are scanned, and if several TextViews match, the
            // last one wins. Bubbles are added after the journey is drawn, so the scan repeats
            // until one appears.
            for (int i = 0; i < root.getChildCount(); i++)
                if (root.getChildAt(i) instanceof TextView && name.contentEquals(((TextView) root.getChildAt(i)).getText()))
                    found[0] = root.getChildAt(i);
            return found[0] != null;
        }));
        return found[0];
    }

    static JourneyActivity journey(MainActivity main) {
        return start(tap(main, main.findViewById(R.id.homescreen_journey_card_container)), JourneyActivity.class);
    }

    private static ChallengeActivity fromHomeCard(MainActivity main) {
        return start(tap(main, main.findViewById(R.id.homescreen_active_chlg_card_container)), ChallengeActivity.class);
    }

    /** Taps the finish button and, when the content-check dialog comes, confirms it. */
    private static AlertDialog finishAttempt(Activity challenge, boolean dontShowAgain) {
        // Resetting makes getLatestDialog return only a dialog shown by this click. A null return
        // means the content-check dialog did not come, for example after "don't show again" was
        // ticked.
        ShadowDialog.reset();
        challenge.findViewById(R.id.chlg_finish_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (dialog != null) {
            ((CheckBox) dialog.findViewById(R.id.chlg_content_checkbox)).setChecked(dontShowAgain);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        return dialog;
    }

    @Test
    public void newInstallFinishesChallenge1FromHomeAndJourneyShowsChallenge2() throws Exception {
        MainActivity main = home("First Step");
        ChallengeActivity challenge = fromHomeCard(main);
        awaitTitle(challenge, "First Step");
        // Challenge 1 needs a single attempt, so a fresh install shows 0 of 1.
        assertEquals("0/1", text(challenge, R.id.chlg_attempt_amt_tv));
        // as on the home card, challenge 1 has no checkmarks
        assertEquals(View.GONE, challenge.findViewById(R.id.chlg_checkmark_container).getVisibility());

        // On a new install the content-check dialog must appear on the first finish.
        assertTrue(finishAttempt(challenge, false) != null);
        // The finish-main button exists only once the finished layout is shown, so a non-null
        // lookup marks that switch.
        assertTrue(await(() -> challenge.findViewById(R.id.chlg_finish_main_button) != null));
        assertEquals("+ 50", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.exp_toast_exp_textview)).getText());

        Intent toJourney = tap(challenge, challenge.findViewById(R.id.chlg_finish_main_button));
        // The finished screen sends the user to the journey with source key 3 and closes itself.
        assertEquals(3, toJourney.getIntExtra("sourceActivityKey", 0));
        assertTrue(challenge.isFinishing());
        JourneyActivity journey = start(toJourney, JourneyActivity.class);
        // After finishing, the next challenge's bubble opens the live challenge screen with chlgID
        // 2, while the done one opens the read-only screen.
        Intent active = tap(journey, bubble(journey, "Gratitude"));
        assertEquals(ChallengeActivity.class.getName(), active.getComponent().getClassName());
        assertEquals(2, active.getIntExtra("chlgID", 0));
        Intent done = tap(journey, bubble(journey, "First Step"));
        assertEquals(ChallengeOldActivity.class.getName(), done.getComponent().getClassName());

        // A fresh home now shows challenge 2, and its progress text starts with the 50 experience
        // just earned.
        MainActivity again = home("Gratitude");
        assertTrue(await(() -> text(again, R.id.homescreen_exp_progress_bar_tv).toString().startsWith("50 /")));
    }

    @Test
    public void attemptsCountAcrossVisitsTickedDialogStaysAwayAndDoneUnlocksAchievement() throws Exception {
        // Signing up first allows the achievement check further down to run.
        Online.signUp("ann@example.com");
        // Makes challenge 2 active directly, skipping the finish of challenge 1.
        new ChallengeViewModel(RuntimeEnvironment.getApplication()).setNewActiveChallenge(2);
        MainActivity main = home("Gratitude");
        ChallengeActivity first = fromHomeCard(main);
        awaitTitle(first, "Gratitude");
        // Ticking "don't show again" here is what makes the second visit's finish come without a
        // dialog.
        assertTrue(finishAttempt(first, true) != null);
        assertTrue(await(() -> "1/3".contentEquals(text(first, R.id.chlg_attempt_amt_tv))));
        // Challenge 2 needs three attempts, so the container holds three checkmarks.
        assertEquals(3, ((ViewGroup) first.findViewById(R.id.chlg_checkmark_container)).getChildCount());

        // A new screen opened from the same home must read the stored count, not start again from
        // 0.
        ChallengeActivity second = fromHomeCard(main);
        assertTrue(await(() -> "1/3".contentEquals(text(second, R.id.chlg_attempt_amt_tv))));
        // The dialog stays away because it was ticked in the first visit.
        assertNull(finishAttempt(second, false));
        assertTrue(await(() -> "2/3".contentEquals(text(second, R.id.chlg_attempt_amt_tv))));

        ChallengeActivity third = fromHomeCard(main);
        assertTrue(await(() -> "2/3".contentEquals(text(third, R.id.chlg_attempt_amt_tv))));
        // signed in, the journey's second challenge unlocks its achievement
        assertTrue(await(() -> !AchievementChecker.achievements.isEmpty()));
        // The third attempt reaches 3 of 3 and finishes challenge 2.
        finishAttempt(third, false);
        assertTrue(await(() -> AchievementChecker.acquiredAchievements.contains("Challenge1And2Finished")));
        // the screens still open get the next active challenge now, not late in the next test
        awaitTitle(first, "Kind Words");
        awaitTitle(second, "Kind Words");
    }

    @Test
    public void finishingTheLastChallengeEndsTheJourney() throws Exception {
        // Challenge 14 is made active, and finishing it leaves no next challenge.
        new ChallengeViewModel(RuntimeEnvironment.getApplication()).setNewActiveChallenge(14);
        ChallengeActivity challenge = fromHomeCard(home("Pass It On"));
        awaitTitle(challenge, "Pass It On");
        finishAttempt(challenge, false);
        assertTrue(await(() -> challenge.findViewById(R.id.chlg_finish_main_button) != null));

        // With no active challenge left, the home card shows the journey-finished text in place of
        // a name, and tapping it opens the outro rather than a challenge.
        MainActivity main = home(RuntimeEnvironment.getApplication().getString(R.string.home_journey_finished_text));
        Intent outro = tap(main, main.findViewById(R.id.homescreen_active_chlg_card_container));
        assertEquals(OutroActivity.class.getName(), outro.getComponent().getClassName());
    }

    @Test
    public void nextChallengeShowsHintAndIntroComesOnce() throws Exception {
        JourneyActivity journey = journey(home("First Step"));
        // Challenge 2 is not active yet while challenge 1 is, so this opens a challenge that can
        // only be viewed.
        ChallengeActivity next = start(tap(journey, bubble(journey, "Gratitude")), ChallengeActivity.class);
        // The first challenge screen opened starts the intro with category 4, which
        // IntroActivityTest maps to the challenge slides.
        assertEquals(4, shadowOf(next).getNextStartedActivity().getIntExtra("categoryKey", 0));
        awaitTitle(next, "Gratitude");
        // A challenge that is not active shows the hint and hides the finish button.
        assertEquals(View.VISIBLE, next.findViewById(R.id.challenge_hint_group).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.chlg_finish_btn).getVisibility());

        ChallengeActivity active = start(tap(journey, bubble(journey, "First Step")), ChallengeActivity.class);
        // The second challenge screen starts nothing, so the intro is shown only once.
        assertNull(shadowOf(active).getNextStartedActivity());
        awaitTitle(active, "First Step");
        assertEquals(View.VISIBLE, active.findViewById(R.id.chlg_finish_btn).getVisibility());
    }
}
