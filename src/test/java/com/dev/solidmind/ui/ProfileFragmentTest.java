/*
 * Robolectric tests of the profile tab inside MainActivity, run on state reset by TestApp.reset.
 * openProfileTab builds the activity, selects the profile item in the bottom navigation and waits
 * for the level number to be filled in. Signed-in tests first create an account with
 * Online.signUp, and sometimes an online profile, so the tab loads them. text and latestAlert read
 * labels from the activity or from the dialog that is showing.
 */
package com.dev.solidmind.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dev.solidmind.R;
import com.dev.solidmind.TestApp;
import com.dev.solidmind.db.firebase.db.FirebaseDatabase;
import com.dev.solidmind.db.firebase.model.OnlineProfile;
import com.dev.solidmind.ui.account.ChooserActivity;
import com.dev.solidmind.utility.FirebaseUtilities;
import com.dev.solidmind.viewmodel.firebase.Online;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.paperdb.Paper;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    /**
     * Replaced after recreate, because the old activity instance is destroyed.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    private void openProfileTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        // The await result is not checked; each test waits for or asserts its own conditions.
        TestApp.await(() -> text(main, R.id.profile_level_as_number_tv).length() > 0);
    }

    private static String text(Object root, int id) {
        // Accepts only a Dialog or a MainActivity; anything else fails with a ClassCastException.
        View view = root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((MainActivity) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private boolean shown(int id) {
        // Only VISIBLE counts as shown, so INVISIBLE and GONE both give false.
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void guestSeesGreyLevelBarAndLoginHints() throws Exception {
        openProfileTab();
        TextView level = main.findViewById(R.id.profile_level_as_number_tv);
        // A guest sees level 1 in the hint color, 0 of 500 XP, every login hint and the login
        // button; the login button opens ChooserActivity.
        assertEquals("1", level.getText().toString());
        assertEquals(ContextCompat.getColor(main, R.color.hintText), level.getCurrentTextColor());
        assertEquals("0 / 500 XP", text(main, R.id.profile_exp_progress_bar_tv));
        assertTrue(shown(R.id.profile_guest_hint_tv) && shown(R.id.profile_achievements_log_in_hint_tv)
                && shown(R.id.profile_milestones_log_in_hint_tv) && shown(R.id.profile_login_button));
        assertFalse(shown(R.id.profile_logged_in_status_cotainer) || shown(R.id.profile_level_as_text_tv));

        main.findViewById(R.id.profile_login_button).performClick();
        assertEquals(ChooserActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInSeesLevelNameHeadAchievementsAndMilestones() throws Exception {
        Online.signUp("ann@example.com");
        // The level shown, 5, comes from this online profile, which names it "Seeker" and shows
        // the monk_head_2 image.
        FirebaseDatabase.getInstance().getFirebaseUserRepository().updateOnlineProfile(new OnlineProfile(100, 5));
        openProfileTab();
        // The achievement count and the milestone rows load later than the level, so both are
        // awaited.
        assertTrue(TestApp.await(() -> text(main, R.id.profile_achievements_amount_tv).length() > 0
                && ((ViewGroup) main.findViewById(R.id.profile_milestones_container)).getChildCount() > 0));
        assertEquals("5", text(main, R.id.profile_level_as_number_tv));
        assertEquals("Seeker", text(main, R.id.profile_level_as_text_tv));
        assertEquals(R.drawable.monk_head_2, shadowOf(((ImageView) main.findViewById(R.id.profile_monk_head_imageview)).getDrawable()).getCreatedFromResId());
        assertEquals("Signed in as ann@example.com", text(main, R.id.profile_logged_in_status_tv));
        assertFalse(shown(R.id.profile_login_button) || shown(R.id.profile_milestones_log_in_hint_tv));
        // None of the 11 achievements is acquired yet.
        assertEquals("0 / 11", text(main, R.id.profile_achievements_amount_tv));

        // the card opens the grid (11 achievements with their trophies in rows of three); an entry opens its info dialog
        main.findViewById(R.id.profile_achievements_card_container).performClick();
        TestApp.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.achv_dialog_main_container) != null);
        ViewGroup grid = ShadowDialog.getLatestDialog().findViewById(R.id.achv_dialog_main_container);
        // 11 achievements in rows of three need 3 + 3 + 3 + 2, which is 4 rows.
        assertEquals(4, grid.getChildCount());
        // The trophy is the first child of the first cell in the first row; its image loads later,
        // so the test waits for it.
        ImageView trophy = (ImageView) ((ViewGroup) ((ViewGroup) grid.getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertTrue(TestApp.await(() -> trophy.getDrawable() != null));
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("Five Days Read", text(latestAlert(), R.id.alertTitle));
        assertEquals("Read all self-affirmations 5 days in a row.", text(latestAlert(), android.R.id.message));

        // milestones: four rows, each with an info button showing its extra text
        ViewGroup firstMilestone = (ViewGroup) ((ViewGroup) main.findViewById(R.id.profile_milestones_container)).getChildAt(0);
        // Each milestone row holds its text at child 0 and its info button at child 1.
        assertEquals("1. Your journey begins.", ((TextView) firstMilestone.getChildAt(0)).getText().toString());
        firstMilestone.getChildAt(1).performClick();
        assertEquals("Every level brings you closer to the next milestone.", text(latestAlert(), android.R.id.message));
    }

    @Test
    public void signedInUserAheadLocallySeesTheLoggedInViewAndTheGridClosesOnRotation() throws Exception {
        // The local profile is at level 5, ahead of the online level 2 set below, and the tab
        // shows the local 5 in the logged-in view.
        TestApp.sql("UPDATE Profile SET experience = ?, level = ? WHERE id = 1", 100, 5);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // signed in after the home tab was built: the profile tab is the first to compare the levels
        Online.signUp("ann@example.com");
        FirebaseDatabase.getInstance().getFirebaseUserRepository().updateOnlineProfile(new OnlineProfile(0, 2));
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        assertTrue(TestApp.await(() -> shown(R.id.profile_logged_in_status_cotainer)));
        assertEquals("5", text(main, R.id.profile_level_as_number_tv));
        assertFalse(shown(R.id.profile_login_button));

        // the open grid is rebuilt without its data: it closes instead of crashing
        TestApp.await(() -> text(main, R.id.profile_achievements_amount_tv).length() > 0);
        main.findViewById(R.id.profile_achievements_card_container).performClick();
        TestApp.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // After recreate the test waits both for the new views and for the old grid dialog to have
        // closed.
        main = controller.recreate().get();
        assertTrue(TestApp.await(() -> main.findViewById(R.id.profile_level_as_number_tv) != null
                && !ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void logoutAfterConfirmationShowsGuestViewAgain() throws Exception {
        Online.signUp("ann@example.com");
        // Stores the email so the test can check that logout removes it.
        Paper.book().write("email", "ann@example.com");
        openProfileTab();
        TestApp.await(() -> shown(R.id.profile_logged_in_status_cotainer));

        main.findViewById(R.id.profile_logout_button).performClick();
        // The positive button confirms the logout. Afterwards currentUser and the stored email are
        // null, a sign-out toast appears and the guest view returns.
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestApp.await(() -> shown(R.id.profile_login_button)));
        assertNull(FirebaseUtilities.currentUser);
        assertNull(Paper.book().read("email"));
        assertEquals("You are signed out.", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(R.id.profile_logged_in_status_cotainer));
    }
}
