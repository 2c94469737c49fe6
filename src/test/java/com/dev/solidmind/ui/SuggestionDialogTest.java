/*
 * Tests the suggestions dialog opened from the self-affirmations tab's toolbar, along with the
 * toolbar reset of added online suggestions. It reuses SAFragmentTest's static helpers to open the
 * tab, fire menu items, lay out rows and read stored entries. A guest sees only local suggestions;
 * after Online.signUp, the online list and the badge count include free online suggestions.
 * Adopting a suggestion means tapping the row's add button, writing text into its input and
 * confirming the dialog; the entry is then stored and experience is granted.
 */
package com.dev.solidmind.ui;

import static com.dev.solidmind.ui.SAFragmentTest.menu;
import static com.dev.solidmind.ui.SAFragmentTest.openTab;
import static com.dev.solidmind.ui.SAFragmentTest.row;
import static com.dev.solidmind.ui.SAFragmentTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.solidmind.R;
import com.dev.solidmind.TestApp;
import com.dev.solidmind.db.firebase.db.FirebaseDatabase;
import com.dev.solidmind.repository.NotificationRepository;
import com.dev.solidmind.ui.account.ChooserActivity;
import com.dev.solidmind.ui.intro.IntroActivity;
import com.dev.solidmind.utility.ProfileUtilities;
import com.dev.solidmind.viewmodel.firebase.FirebaseSAViewModel;
import com.dev.solidmind.viewmodel.firebase.Online;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The suggestions dialog of the self-affirmations tab and the reset of added online suggestions. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionDialogTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private MainActivity main;
    private Dialog dialog;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        prefs.edit().putBoolean("isFirstStart", false).commit();
        ProfileUtilities.profileLevel = 1;
    }

    /** The number the badge on the toolbar's suggestion icon shows. */
    private String badge() {
        // The suggestion icon is a LayerDrawable whose count layer draws text. Drawing it onto a
        // Canvas lets Robolectric's shadow record that text.
        Drawable icon = ((Toolbar) main.findViewById(R.id.action_bar)).getMenu().findItem(R.id.menu_sa_suggestion).getIcon();
        Canvas canvas = new Canvas();
        ((LayerDrawable) icon).findDrawableByLayerId(R.id.ic_suggestion_count).draw(canvas);
        // The first drawn text is the badge number; null means the layer drew no text.
        return shadowOf(canvas).getTextHistoryCount() == 0 ? null : shadowOf(canvas).getDrawnTextEvent(0).text;
    }

    private void openDialog() throws Exception {
        main = openTab();
        menu(main, R.id.menu_sa_suggestion);
        TestApp.await(() -> ShadowDialog.getLatestDialog() != null);
        dialog = ShadowDialog.getLatestDialog();
    }

    private RecyclerView list(int id) throws Exception {
        RecyclerView list = dialog.findViewById(id);
        // Waits until the list has at least one row, so row() has a holder to find.
        TestApp.await(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Taps the row's add button and writes its suggestion out. */
    private String adopt(RecyclerView list, int position) throws Exception {
        View row = row(list, position);
        // The add button comes first because it opens the row's input, as
        // addModeMovesToTheRowTappedNext checks through visibility.
        row.findViewById(R.id.sa_input_confirm_or_cancel_btn).performClick();
        String content = ((TextView) row.findViewById(R.id.sa_suggestion_text)).getText().toString();
        ((EditText) row.findViewById(R.id.sa_suggestion_input_edittext)).setText(content);
        return content;
    }

    @Test
    public void guestAdoptsARevealedSuggestion() throws Exception {
        openDialog();
        // A guest does not see the online block.
        assertEquals(View.GONE, dialog.findViewById(R.id.su_dialog_online_content_block).getVisibility());
        View confirm = dialog.findViewById(R.id.su_dialog_confirm_button);
        // Confirm stays disabled until a suggestion has been written.
        assertFalse(confirm.isEnabled());
        RecyclerView local = list(R.id.su_dialog_recycler_view_local);
        assertEquals(2, local.getAdapter().getItemCount());
        String content = adopt(local, 0);
        confirm.performClick();
        // Before adopting, two local suggestions were counted.
        assertTrue(TestApp.await(() -> "1".equals(badge()))); // the adopted one is concealed
        assertEquals(content, stored().get(0).getContent());
        // Adopting a suggestion grants 250 experience from the reset value.
        assertEquals(250, ProfileUtilities.profileExperience);
    }

    @Test
    public void addModeMovesToTheRowTappedNext() throws Exception {
        openDialog();
        RecyclerView local = list(R.id.su_dialog_recycler_view_local);
        View first = row(local, 0), second = row(local, 1);
        // Opens the first row's input but leaves it empty before the second row is adopted.
        first.findViewById(R.id.sa_input_confirm_or_cancel_btn).performClick();
        adopt(local, 1);
        // Adding on another row closes the first row's input, and the written second row shows its
        // checkmark.
        assertEquals(View.GONE, first.findViewById(R.id.sa_suggestion_input_edittext).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.confirmation_checkmark_view).getVisibility());
        first.findViewById(R.id.sa_input_confirm_or_cancel_btn).performClick(); // after a written row
        assertEquals(View.VISIBLE, first.findViewById(R.id.sa_suggestion_input_edittext).getVisibility());
    }

    @Test
    public void rowsShowTheirOwnStateWhenANotificationRevealsAnother() throws Exception {
        // The SQL expression evaluates true only for ids 2 and 3, so suggestion 1 starts hidden
        // and the local list starts with two rows.
        TestApp.sql("UPDATE Suggestions SET isRevealed = id IN (2, 3)");
        openDialog();
        RecyclerView local = list(R.id.su_dialog_recycler_view_local);
        // Row 0 gets written text, and row 1 is left open with no text.
        adopt(local, 0);
        row(local, 1).findViewById(R.id.sa_input_confirm_or_cancel_btn).performClick();
        // Revealing id 1 grows the list to three. The written row moves from position 0 to 1, so
        // the new suggestion goes in ahead of it.
        new NotificationRepository(app).revealSuggestion(1);
        assertTrue(TestApp.await(() -> local.getAdapter().getItemCount() == 3));
        // The marks follow the written suggestion, not the position, and the reveal closes the row
        // that was left open.
        for (int i = 0; i < 3; i++) { // only the written one, now second, is marked; none is open
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, row(local, i).findViewById(R.id.confirmation_checkmark_view).getVisibility());
            assertEquals(View.GONE, row(local, i).findViewById(R.id.sa_suggestion_input_edittext).getVisibility());
        }
    }

    @Test
    public void signedInUserAdoptsAFreeOnlineSuggestion() throws Exception {
        Online.signUp("ann@example.com");
        openDialog();
        assertTrue(TestApp.await(() -> "5".equals(badge()))); // 2 local, 3 free online
        // A signed-in user sees no hint to sign in.
        assertEquals(View.GONE, dialog.findViewById(R.id.su_dialog_online_content_hint_block).getVisibility());
        RecyclerView online = list(R.id.su_dialog_recycler_view_online);
        assertEquals(3, online.getAdapter().getItemCount());
        String content = adopt(online, 1);
        dialog.findViewById(R.id.su_dialog_confirm_button).performClick();
        // Confirming marks the adopted online suggestion as added, so the free, not-added list
        // drops from 3 to 2.
        assertEquals(2, Online.value(new FirebaseSAViewModel(app).getFreeOnlyNotAddedSuggestionsForCurrentUser()).size());
        assertTrue(TestApp.await(() -> { try { return stored().size() == 1; } catch (Exception e) { return false; } }));
        assertEquals(content, stored().get(0).getContent());
        // An online suggestion grants the same 250 experience as a local one.
        assertEquals(250, ProfileUtilities.profileExperience);
    }

    @Test
    public void hintBlocksOpenTheChooserAndThePaidIntro() throws Exception {
        openDialog();
        // Both hint blocks are visible to a guest.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.su_dialog_online_content_hint_block).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.su_dialog_paid_content_hint_block).getVisibility());
        dialog.findViewById(R.id.su_dialog_online_content_hint_block).performClick();
        // Robolectric records each started activity in order, so the two clicks are read back one
        // at a time.
        assertEquals(ChooserActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        dialog.findViewById(R.id.su_dialog_paid_content_hint_block).performClick();
        Intent intro = shadowOf(main).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals(IntroActivity.PAID_CNT_INTRO, intro.getIntExtra(IntroActivity.INTRO_CATEGORY_KEY, 0));
    }

    @Test
    public void theIntentExtraOpensTheDialog() throws Exception {
        // The dialog is opened by the intent extra alone, with no tab click or menu action.
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("openSuggestionsDialog", true)).setup().get();
        // The dialog is recognized by its confirm button, because other dialogs could also be the
        // latest one.
        assertTrue(TestApp.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.su_dialog_confirm_button) != null));
    }

    @Test
    public void resetNeedsASignedInUser() throws Exception {
        main = openTab();
        menu(main, R.id.menu_sa_reset_online_sus);
        // With no user signed in, the reset shows an error toast and no confirmation dialog.
        assertEquals(app.getString(R.string.sa_su_reset_error_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetBringsBackAddedOnlineSuggestionsOnceIn14Days() throws Exception {
        Online.signUp("ann@example.com");
        FirebaseSAViewModel online = new FirebaseSAViewModel(app);
        // Concealing one free suggestion marks it as added, which leaves the reset something to
        // bring back.
        online.concealSuggestionForFreeUser(Online.value(online.getFreeOnlyNotAddedSuggestionsForCurrentUser()).get(0));
        main = openTab();
        // the first try loads the list of all suggestions and asks to try again
        for (String toast : new String[]{app.getString(R.string.general_error_message),
                app.getString(R.string.sa_online_sus_reset_success_message),
                app.getString(R.string.sa_online_sus_reset_cooldown_message, 14)}) {
            menu(main, R.id.menu_sa_reset_online_sus);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The three rounds expect an error, then success, then the 14-day cooldown message, so
            // a second reset right after the first is refused.
            assertTrue(TestApp.await(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
        }
        FirebaseDatabase.getInstance().initOtherRepositories(); // as the next sign-in does
        // After the repositories are reloaded, all three free suggestions count as not added
        // again.
        assertEquals(3, Online.value(new FirebaseSAViewModel(app).getFreeOnlyNotAddedSuggestionsForCurrentUser()).size());
    }
}
