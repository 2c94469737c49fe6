/*
 * Checks what the home tab shows once MainActivity has started. setUp resets state and clears
 * isFirstStart, then each test seeds database rows with TestApp.sql, preferences, or a sign-up
 * before start builds a fresh MainActivity. Fields that load later are polled with TestApp.await.
 * The tests cover level and experience for guests and signed-in users, the stored extra-challenge
 * count behind the "new" flag, the home view rebuilt after a tab switch, streak and
 * consecutive-day counting, the journey and active-challenge cards, the finished journey, card
 * navigation, and the what's-new bubble.
 */
package com.dev.solidmind.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dev.solidmind.R;
import com.dev.solidmind.TestApp;
import com.dev.solidmind.ui.account.ChooserActivity;
import com.dev.solidmind.ui.intro.IntroActivity;
import com.dev.solidmind.utility.ProfileUtilities;
import com.dev.solidmind.viewmodel.firebase.Online;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** The home tab as MainActivity opens it (a later start: no intro). */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Replaced on each start call, so the helpers below always read the latest activity.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        // commit writes synchronously, so the value is stored before the activity reads it.
        prefs.edit().putBoolean("isFirstStart", false).commit();
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The generic findViewById casts to TextView, so this helper must only be given ids of text
     * views.
     */
    private TextView text(int id) {
        return activity.findViewById(id);
    }

    private boolean filled(int id) {
        return text(id).getText().length() > 0;
    }

    @Test
    public void guest_seesLevelAndXpOfTheStoredProfile_inHintColours() throws Exception {
        // Sets profile row 1 to 150 experience at level 3.
        TestApp.sql("UPDATE Profile SET experience = ?, level = ? WHERE id = 1", 150, 3);
        start();
        assertTrue(TestApp.await(() -> filled(R.id.homescreen_level_status_tv)));

        int needed = ProfileUtilities.getBaseRequiredExpForNextLevel(3);
        // A guest sees the not-logged-in wording in the hint colour, with the extra status line
        // visible.
        assertEquals(app.getString(R.string.home_current_level_text_not_logged_in, 3), text(R.id.homescreen_level_status_tv).getText().toString());
        assertEquals(ContextCompat.getColor(app, R.color.hintText), text(R.id.homescreen_level_status_tv).getCurrentTextColor());
        assertEquals(View.VISIBLE, text(R.id.homescreen_level_status_extra_tv).getVisibility());
        assertEquals(app.getString(R.string.profile_progress_bar_text, 150, needed), text(R.id.homescreen_exp_progress_bar_tv).getText().toString());
        // The percentage is truncated to int. For example, if 300 were needed, 100.0 / 300 * 150 =
        // 50.0 gives 50.
        assertEquals((int) (100.0 / needed * 150), ((ProgressBar) activity.findViewById(R.id.homescreen_exp_progress_bar)).getProgress());
    }

    @Test
    public void signedIn_seesThePlainLevel_andTheNewFlagWhenExtraChallengesWereAdded() throws Exception {
        Online.signUp("home@example.com");
        // A stored count of 1 is below the real number of extra challenges, so the flag must show.
        // Once loaded, the stored count is raised to the real one.
        prefs.edit().putInt("lastExtraChlgCount", 1).commit();
        start();
        assertTrue(TestApp.await(() -> filled(R.id.homescreen_level_status_tv)
                && text(R.id.homescreen_extra_chlg_new_flag_tv).getVisibility() == View.VISIBLE));

        assertEquals(app.getString(R.string.home_current_level_text, 1), text(R.id.homescreen_level_status_tv).getText().toString());
        assertEquals(View.GONE, text(R.id.homescreen_level_status_extra_tv).getVisibility());
        assertTrue(prefs.getInt("lastExtraChlgCount", 0) > 1);
    }

    @Test
    public void signedIn_firstRunStoresTheExtraChallengeCount_soOneAddedLaterIsFlaggedNew() throws Exception {
        Online.signUp("count@example.com");
        start();
        // On the first run there is no stored count, so 6 is saved and nothing is flagged.
        assertTrue(TestApp.await(() -> prefs.getInt("lastExtraChlgCount", 0) == 6));
        assertEquals(View.GONE, text(R.id.homescreen_extra_chlg_new_flag_tv).getVisibility());

        // Adding a seventh document makes the live count exceed the stored 6.
        FirebaseFirestore.getInstance().collection("ExtraChallenges").document("added").set(new HashMap<>());
        Online.signUp("next@example.com"); // a new sign-in reads the extra challenges again
        start();
        assertTrue(TestApp.await(() -> text(R.id.homescreen_extra_chlg_new_flag_tv).getVisibility() == View.VISIBLE));
    }

    @Test
    public void signedIn_backFromAnotherTab_theNewHomeViewShowsLevelAndJourneyAgain() throws Exception {
        Online.signUp("back@example.com");
        start();
        BooleanSupplier shown = () -> filled(R.id.homescreen_level_status_tv) && filled(R.id.homescreen_journey_amount_tv);
        assertTrue(TestApp.await(shown));
        // Switching to the affirmations tab and back builds a new home view, and its level and
        // journey fields must be filled again.
        activity.findViewById(R.id.navigation_sas).performClick();
        ShadowLooper.idleMainLooper();
        activity.onBackPressed();
        assertTrue(TestApp.await(shown));
    }

    @Test
    public void streakAndConsecutiveDays_areShown_andTheDayIsCountedOncePerDay() throws Exception {
        // The first start shows the stored 2 and then saves 3. The second start on the same day
        // shows 3 and leaves it at 3.
        prefs.edit().putInt("streakCounter", 4).putInt("consecutiveDays", 2).commit();
        start();
        assertEquals(app.getString(R.string.streak_counter_text, 4), text(R.id.homescreen_sa_streak_tv).getText().toString());
        assertEquals(View.VISIBLE, text(R.id.homescreen_sa_streak_tv).getVisibility());
        assertEquals(app.getString(R.string.home_consecutive_days_text, 2), text(R.id.homescreen_consec_days_tv).getText().toString());
        assertEquals(3, prefs.getInt("consecutiveDays", 0));

        start();
        assertEquals(app.getString(R.string.home_consecutive_days_text, 3), text(R.id.homescreen_consec_days_tv).getText().toString());
        assertEquals(3, prefs.getInt("consecutiveDays", 0));
    }

    @Test
    public void journeyAndActiveChallengeCards_showTheActiveChallengeWithItsAttempts() throws Exception {
        // The expression id = ? is true only for row 2, so exactly challenge 2 becomes active.
        TestApp.sql("UPDATE Challenges SET isActive = (id = ?)", 2);
        // Records one attempt on challenge 2 that is not yet done.
        TestApp.sql("INSERT INTO ChallengeInfos (id, chlgId, isDone, attemptAmount) VALUES (?, ?, ?, ?)", 1, 2, 0, 1);
        start();
        assertTrue(TestApp.await(() -> filled(R.id.homescreen_journey_amount_tv)));

        assertEquals("Gratitude", text(R.id.homescreen_active_chlg_name_tv).getText().toString());
        assertEquals(app.getString(R.string.profile_achievements_card_amount, 2, 14), text(R.id.homescreen_journey_amount_tv).getText().toString());
        ViewGroup checkmarks = activity.findViewById(R.id.homescreen_active_chlg_checkmark_container);
        assertEquals(3, checkmarks.getChildCount());
        // The first checkmark's drawable differs from the others, while the second and third share
        // the same drawable object, marking one attempt made out of three.
        assertNotSame(((ImageView) checkmarks.getChildAt(0)).getDrawable(), ((ImageView) checkmarks.getChildAt(1)).getDrawable());
        assertTrue(((ImageView) checkmarks.getChildAt(1)).getDrawable() == ((ImageView) checkmarks.getChildAt(2)).getDrawable());
    }

    @Test
    public void finishedJourney_isShown_andTheActiveCardOpensTheOutro() throws Exception {
        // With no active challenge, home treats the journey as finished.
        TestApp.sql("UPDATE Challenges SET isActive = ?", 0);
        start();
        assertTrue(TestApp.await(() -> activity.findViewById(R.id.homescreen_journey_card_checkmark).getVisibility() == View.VISIBLE));

        assertEquals(app.getString(R.string.home_journey_finished_text), text(R.id.homescreen_active_chlg_name_tv).getText().toString());
        activity.findViewById(R.id.homescreen_active_chlg_card_container).performClick();
        assertEquals(OutroActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardsAndButtonsOpenTheirScreens_guestExtraChallengesAskForAnAccount() throws Exception {
        start();
        int[] views = {R.id.homescreen_journey_card_container, R.id.homescreen_active_chlg_card_container,
                R.id.homescreen_open_intro_btn, R.id.homescreen_extra_chlg_help_imageBtn, R.id.homescreen_extra_chlg_card_container};
        // Each entry pairs the class name with the categoryKey extra, which is 0 when the extra is
        // absent. For example, the help image button opens IntroActivity with category 6.
        String[] screens = {JourneyActivity.class.getName() + " 0", ChallengeActivity.class.getName() + " 0",
                IntroActivity.class.getName() + " 1", IntroActivity.class.getName() + " 6", ChooserActivity.class.getName() + " 0"};
        for (int i = 0; i < views.length; i++) {
            activity.findViewById(views[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i], intent.getComponent().getClassName() + " " + intent.getIntExtra("categoryKey", 0));
        }
        // The last tap, by a guest on the extra card, opens the chooser and also shows the
        // account-required toast.
        assertEquals(app.getString(R.string.main_account_required_error_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whatsNewBubble_isClearedByItsDialog() throws Exception {
        start();
        assertTrue(TestApp.await(() -> activity.findViewById(R.id.homescreen_whats_new_notif_bubble).getVisibility() == View.VISIBLE));

        // Opening the dialog hides the bubble and stores the version string it shows, and the
        // message must span several lines.
        text(R.id.homescreen_whats_new_tv).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("\n"));
        assertEquals(View.GONE, activity.findViewById(R.id.homescreen_whats_new_notif_bubble).getVisibility());
        assertEquals("3.26", prefs.getString("whatsNewLastUpdateVersion", ""));

        start();
        // The looper is idled so any work posted by the new start has run before the bubble is
        // checked again.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.homescreen_whats_new_notif_bubble).getVisibility());
    }
}
