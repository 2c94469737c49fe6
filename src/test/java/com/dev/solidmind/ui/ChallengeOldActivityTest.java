/*
 * Checks the read-only screen for a finished challenge, using the helpers in
 * ChallengeActivityTest. Challenge 1 is stored as done and challenge 2 is made active, then the
 * First Step bubble in the journey opens ChallengeOldActivity. The test checks the attempt count
 * and content, the two help texts, the sources dialog, the scroll button, and that the back button
 * only closes the screen.
 */
package com.dev.solidmind.ui;

import static com.dev.solidmind.TestApp.await;
import static com.dev.solidmind.ui.ChallengeActivityTest.awaitTitle;
import static com.dev.solidmind.ui.ChallengeActivityTest.bubble;
import static com.dev.solidmind.ui.ChallengeActivityTest.home;
import static com.dev.solidmind.ui.ChallengeActivityTest.journey;
import static com.dev.solidmind.ui.ChallengeActivityTest.start;
import static com.dev.solidmind.ui.ChallengeActivityTest.tap;
import static com.dev.solidmind.ui.ChallengeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.dev.solidmind.R;
import com.dev.solidmind.TestApp;
import com.dev.solidmind.db.entity.ChallengeInfos;
import com.dev.solidmind.viewmodel.ChallengeViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChallengeOldActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    @Test
    public void doneChallengeOpensReadOnlyAndGoesBackToTheJourney() throws Exception {
        ChallengeViewModel challenges = new ChallengeViewModel(RuntimeEnvironment.getApplication());
        // This info record is what makes the First Step bubble open the read-only screen and show
        // 1 of 1 attempts.
        challenges.insertChallengeInfos(new ChallengeInfos(1, 1, true));
        challenges.setNewActiveChallenge(2);
        JourneyActivity journey = journey(home("Gratitude"));
        ChallengeOldActivity old = start(tap(journey, bubble(journey, "First Step")), ChallengeOldActivity.class);
        awaitTitle(old, "First Step");
        assertEquals("1/1", text(old, R.id.chlg_attempt_amt_tv_old));
        assertTrue(text(old, R.id.challenge_content_textView).length() > 0);

        View why = old.findViewById(R.id.chlg_help_txt_view_why), how = old.findViewById(R.id.chlg_help_txt_view_how);
        // The two help texts behave as an exclusive toggle: opening "how" hides "why", and tapping
        // "how" again hides it.
        old.findViewById(R.id.chlg_help_btn_why).performClick();
        assertEquals(View.VISIBLE, why.getVisibility());
        old.findViewById(R.id.chlg_help_btn_how).performClick();
        assertEquals(View.GONE, why.getVisibility());
        assertEquals(View.VISIBLE, how.getVisibility());
        old.findViewById(R.id.chlg_help_btn_how).performClick();
        assertEquals(View.GONE, how.getVisibility());

        // The sources button shows a dialog whose text view must hold text. It is dismissed so it
        // does not stay open for the rest of the test.
        old.findViewById(R.id.chlg_sources_btn).performClick();
        Dialog sources = ShadowDialog.getLatestDialog();
        assertTrue(sources.isShowing());
        assertTrue(((android.widget.TextView) sources.findViewById(R.id.sources_textview)).length() > 0);
        sources.dismiss();

        // The scroll position changes only after the click has been handled, so the test waits for
        // scrollY to leave 0.
        old.findViewById(R.id.chlg_fab_scroll_down_old).performClick();
        NestedScrollView scroll = old.findViewById(R.id.chlg_old_include);
        assertTrue(await(() -> scroll.getScrollY() > 0));

        // Back starts no activity and finishes the screen, returning to the journey beneath it.
        assertNull(tap(old, old.findViewById(R.id.chlg_old_back_to_jrn_button)));
        assertTrue(old.isFinishing());
    }
}
