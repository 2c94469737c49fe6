/*
 * Drives the self-affirmations tab of MainActivity under Robolectric. Each test stores entries
 * through SAViewModel, starts the activity and taps the tab, then clicks rows, toolbar menu items
 * and dialogs. It checks the list, the stored entries, toasts and the default SharedPreferences.
 * SuggestionDialogTest imports the static helpers openTab, menu, row and stored, so changing their
 * signatures affects both classes. setUp runs before each test, so every test starts with the
 * first-start flag false and profile level 1.
 */
package com.dev.solidmind.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.solidmind.R;
import com.dev.solidmind.TestApp;
import com.dev.solidmind.db.entity.SelfAffirmation;
import com.dev.solidmind.ui.intro.IntroActivity;
import com.dev.solidmind.utility.AchievementChecker;
import com.dev.solidmind.utility.ProfileUtilities;
import com.dev.solidmind.viewmodel.SAViewModel;
import com.dev.solidmind.viewmodel.firebase.Online;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The self-affirmations tab as a user drives it from the bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class SAFragmentTest {

    /**
     * The same default SharedPreferences the activity writes to, since the tests read streak and
     * read-state keys back from it after clicks.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        // commit() writes synchronously, so the flag is in place before any test builds
        // MainActivity.
        prefs.edit().putBoolean("isFirstStart", false).commit();
        // profileLevel is a static field and would otherwise carry over between tests in the same
        // JVM; the level-up test needs to start from 1.
        ProfileUtilities.profileLevel = 1;
    }

    /** Stores the given affirmations, starts main and taps the tab. */
    static MainActivity openTab(String... entries) throws Exception {
        // A separate view model writes the entries, and the activity reads them back later, so
        // they travel through shared storage rather than through this object.
        SAViewModel sas = new SAViewModel(RuntimeEnvironment.getApplication());
        for (String entry : entries) sas.insertSA(new SelfAffirmation(entry));
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before the tab is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // The tab's views exist only after the navigation click, so the test waits until the
        // recycler view can be found.
        main.findViewById(R.id.navigation_sas).performClick();
        TestApp.await(() -> main.findViewById(R.id.sa_fragment_recycler_view) != null);
        return main;
    }

    private void open(String... entries) throws Exception {
        main = openTab(entries);
        list = main.findViewById(R.id.sa_fragment_recycler_view);
        // With no entries the condition already holds for an empty adapter. In edit mode the count
        // is one higher, because edit mode adds an extra row.
        TestApp.await(() -> list.getAdapter().getItemCount() == entries.length);
    }

    /**
     * Fires the item through the toolbar's Menu as if the user selected it, without opening any
     * popup; the flags argument is 0.
     */
    static void menu(MainActivity main, int id) {
        ((Toolbar) main.findViewById(R.id.action_bar)).getMenu().performIdentifierAction(id, 0);
    }

    /** The row at the position once the list has laid it out. */
    static View row(RecyclerView list, int position) throws Exception {
        // Each poll measures and lays the list out at an exact 1080 by 1920 pixels. This binds
        // pending adapter changes to view holders before the holder for the position is looked up.
        TestApp.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // The holder is looked up again after the wait because the one found inside the lambda is
        // not kept.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private View row(int position) throws Exception {
        return row(list, position);
    }

    private String text(int position) throws Exception {
        return ((TextView) row(position).findViewById(R.id.affirmation_textView)).getText().toString();
    }

    static List<SelfAffirmation> stored() throws Exception {
        SAViewModel sas = new SAViewModel(RuntimeEnvironment.getApplication());
        // The no-op observer keeps the LiveData active; getValue stays null until a first value
        // arrives, and the await waits for that.
        sas.getAllSelfAffirmations().observeForever(l -> { });
        TestApp.await(() -> sas.getAllSelfAffirmations().getValue() != null);
        return sas.getAllSelfAffirmations().getValue();
    }

    @Test
    public void editModeAddsAnEntryAndRefusesEmptyInput() throws Exception {
        open();
        // With no entries stored, the empty-list text is shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_sa_fragment_list_textView).getVisibility());
        menu(main, R.id.menu_sa_edit);
        assertEquals(app.getString(R.string.sa_edit_mode_toast), ShadowToast.getTextOfLatestToast());
        // In edit mode row 0 holds the add button; clicking it turns row 0 into the input row,
        // which is fetched again on the next line.
        row(0).findViewById(R.id.sa_fragment_add_row_btn).performClick();
        View input = row(0);
        // Confirming with an empty input is refused with a warning toast, and nothing is stored.
        input.findViewById(R.id.sa_input_confirm_btn).performClick();
        assertEquals(app.getString(R.string.sa_input_toast_warning_empty_string), ShadowToast.getTextOfLatestToast());

        ((EditText) input.findViewById(R.id.sa_input_edittext)).setText("I am calm.");
        input.findViewById(R.id.sa_input_confirm_btn).performClick();
        // The count of 2 is the new entry plus the extra row that edit mode still shows.
        assertTrue(TestApp.await(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("I am calm.", stored().get(0).getContent());
        // The new entry now sits at position 0, ahead of the edit-mode row.
        assertEquals("I am calm.", text(0));
        menu(main, R.id.menu_sa_edit);
        // Leaving edit mode drops the extra row, which leaves only the stored entry.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void editsAnEntry() throws Exception {
        open("Old words");
        menu(main, R.id.menu_sa_edit);
        // In edit mode a long click opens the row's inline editor, prefilled with the stored text.
        row(0).performLongClick();
        EditText edit = row(0).findViewById(R.id.affirmation_editText);
        assertEquals("Old words", edit.getText().toString());
        edit.setText("New words");
        row(0).findViewById(R.id.sa_confirm_edit_btn).performClick();
        // The holder at position 0 is looked up fresh on each poll, because the row can be rebound
        // after the update.
        assertTrue(TestApp.await(() -> "New words".equals(((TextView) list.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.affirmation_textView)).getText().toString())));
        assertEquals("New words", stored().get(0).getContent());
    }

    @Test
    public void deletesAnEntryUnlessUndone() throws Exception {
        open("First", "Second");
        menu(main, R.id.menu_sa_edit);
        row(0).findViewById(R.id.sa_delete_btn).performClick();
        // The row disappears at once and "Second" moves up, before any storage change is checked.
        assertEquals("Second", text(0));
        View undo = main.findViewById(R.id.snackbar_action);
        assertEquals(app.getString(R.string.snackbarUndoText), ((TextView) undo).getText().toString());
        undo.performClick();
        assertEquals("First", text(0));
        // Advancing the main looper six seconds after the undo shows that both entries stay
        // stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(2, stored().size());

        // After the undo, "Second" is back at position 1; this time it is deleted without undo.
        row(1).findViewById(R.id.sa_delete_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // stored() can throw inside the poll, so an exception counts as not yet done.
        assertTrue(TestApp.await(() -> { try { return stored().size() == 1; } catch (Exception e) { return false; } }));
        assertEquals("First", stored().get(0).getContent());
        menu(main, R.id.menu_sa_edit);
        row(0).performClick(); // the deleted entry, never read, is not waited for
        // With "Second" deleted, reading "First" alone is enough to set allEntriesRead.
        assertTrue(prefs.getBoolean("allEntriesRead", false));
    }

    @Test
    public void readingAllEntriesOnceGrowsTheStreakWithExperienceAndLevelUp() throws Exception {
        ProfileUtilities.profileExperience = 350;
        open("One", "Two");
        row(0).performClick();
        // The second tap only removes the highlight. Later assertions show that row 0 still counts
        // as read.
        row(0).performClick(); // highlight off
        assertEquals(0, prefs.getInt("streakCounter", 0));
        row(1).performClick();
        // The streak grows only once every entry has been read, here on the second distinct row.
        assertEquals(1, prefs.getInt("streakCounter", 0));
        assertTrue(prefs.getBoolean("allEntriesRead", false));
        // Starting from 350 experience, the experience gained for reading lifts level 1 to 2; the
        // streak test below counts 200 for reading.
        assertEquals(2, ProfileUtilities.profileLevel);
        assertEquals(app.getString(R.string.lvl_up_toast_message_text), ((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.exp_toast_message_textview)).getText().toString());
    }

    @Test
    public void aReadingStreakUnlocksItsAchievementWhenSignedIn() throws Exception {
        Online.signUp("ann@example.com");
        // A stored streak of 4 means one more full read reaches the five-day value.
        prefs.edit().putInt("streakCounter", 4).commit();
        main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // Waits for the achievement data to load after sign-in, so the unlock check below has
        // something to compare against.
        assertTrue(TestApp.await(() -> AchievementChecker.getSA5Achievement() != null));
        // The entry is inserted after the activity starts, so the list picks it up when the tab
        // opens.
        new SAViewModel(app).insertSA(new SelfAffirmation("Only one"));
        main.findViewById(R.id.navigation_sas).performClick();
        TestApp.await(() -> main.findViewById(R.id.sa_fragment_recycler_view) != null);
        list = main.findViewById(R.id.sa_fragment_recycler_view);
        row(0).performClick();
        assertEquals(5, prefs.getInt("streakCounter", 0));
        assertTrue(AchievementChecker.acquiredAchievements.contains("SA5DayStreak"));
        assertEquals(300, ProfileUtilities.profileExperience); // 200 for reading, 100 for the achievement
    }

    @Test
    public void usageHintAndIntro() throws Exception {
        open();
        // The help button opens a dialog whose message is the expanded usage hint.
        main.findViewById(R.id.sa_fragment_usage_hint_button).performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.sa_usage_hint_expanded),
                ((TextView) hint.findViewById(android.R.id.message)).getText().toString());
        menu(main, R.id.menu_sa_intro);
        // Robolectric records the started intent instead of launching IntroActivity, so its
        // component and extra can be read here.
        Intent intro = shadowOf(main).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals(IntroActivity.SA_INTRO, intro.getIntExtra(IntroActivity.INTRO_CATEGORY_KEY, 0));
    }
}
