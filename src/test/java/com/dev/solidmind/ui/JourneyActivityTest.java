/*
 * Robolectric tests that build JourneyActivity on the data left by TestApp.reset and check how the
 * journey lays out challenge bubbles, progress flags and "?" covers for a new, a half-done and a
 * finished journey. open or sort splits the root layout's TextView children into bubbles, flag
 * texts and a count of covers. tap clicks one bubble and returns the intent it started, which
 * assertOpens checks against a screen class and a "chlgID" extra. Some tests first change state
 * through ChallengeViewModel or raw SQL and wait on its LiveData, so the activity reads that state
 * when it is built.
 */
package com.dev.solidmind.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dev.solidmind.R;
import com.dev.solidmind.TestApp;
import com.dev.solidmind.db.entity.ChallengeInfos;
import com.dev.solidmind.db.entity.ChallengeWithInfos;
import com.dev.solidmind.ui.intro.IntroActivity;
import com.dev.solidmind.utility.GlobalUtilities;
import com.dev.solidmind.viewmodel.ChallengeViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JourneyActivityTest {

    /**
     * The journey under test, set by sort; a few tests replace it with a second activity built
     * later in the same test.
     */
    private JourneyActivity activity;
    /**
     * Full-opacity TextViews whose width is not wrap-content, in child order, so index 0 is the
     * first challenge; tap and done index into this list.
     */
    private final List<TextView> bubbles = new ArrayList<>();
    /**
     * Texts of the wrap-content TextViews in layout order, such as "Active" or "0/3".
     */
    private final List<String> flags = new ArrayList<>();
    /**
     * Number of TextViews drawn with alpha below 1, the "?" covers.
     */
    private int hidden;

    @Before
    public void setUp() throws Exception {
        // The expected counts below, such as 14 bubbles with 12 of them covered on a new install,
        // assume the state this reset sets up.
        TestApp.reset();
    }

    /** Opens the journey and sorts the views it laid out: bubbles, their flags and "?" covers. */
    private void open(Intent intent) throws Exception {
        // setup() takes the activity through create, start, resume and visible; a null intent
        // means the activity gets no extras.
        sort(Robolectric.buildActivity(JourneyActivity.class, intent).setup());
    }

    /**
     * Takes a controller that has already been made visible, so the views exist.
     */
    private void sort(ActivityController<JourneyActivity> controller) throws Exception {
        activity = controller.get();
        ViewGroup root = activity.findViewById(R.id.journey_activity_root_layout);
        // The bubbles are added only after the journey data loads, so this waits for the root to
        // hold more than its first child. If the wait returns false, the test fails here.
        assertTrue(TestApp.await(() -> root.getChildCount() > 1));
        for (int i = 0; i < root.getChildCount(); i++) {
            // Children that are not TextViews, such as the drawing view, are ignored.
            if (!(root.getChildAt(i) instanceof TextView)) continue;
            TextView view = (TextView) root.getChildAt(i);
            // The order of checks matters: a wrap-content view counts as a flag even if it is
            // faded, and only the remaining faded views count as covers.
            if (view.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) flags.add(view.getText().toString());
            else if (view.getAlpha() < 1) hidden++;
            else bubbles.add(view);
        }
    }

    /**
     * Returns null when the click started nothing, as for a locked bubble.
     */
    private Intent tap(int bubble) {
        bubbles.get(bubble).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * A missing "chlgID" reads as 0, so it fails against any real challenge id.
     */
    private static void assertOpens(Class<?> screen, int id, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra("chlgID", 0));
    }

    private static boolean done(TextView bubble) {
        // Index 3 of getCompoundDrawables is the bottom drawable, which only a completed bubble
        // carries.
        return bubble.getCompoundDrawables()[3] != null;
    }

    @Test
    public void newInstall_firstActiveSecondShowsAttemptsRestHidden_linesDrawn() throws Exception {
        // On a new install only bubbles 0 and 1 are reachable: they carry the "Active" and "0/3"
        // flags, and the other 12 of the 14 are covered.
        open(null);
        assertEquals(14, bubbles.size());
        assertEquals("First Step", bubbles.get(0).getText().toString());
        assertEquals("Gratitude", bubbles.get(1).getText().toString());
        assertEquals("", bubbles.get(2).getText().toString());
        assertEquals(List.of("Active", "0/3"), flags);
        assertEquals(12, hidden);
        // The active flag is found by the tag that the delayed scroll looks for.
        assertNotNull(activity.findViewById(R.id.journey_activity_root_layout).findViewWithTag("jrn_active_flag"));

        assertOpens(ChallengeActivity.class, 1, tap(0));
        assertOpens(ChallengeActivity.class, 2, tap(1));
        // A covered bubble starts no screen.
        assertNull(tap(2));

        // The connecting lines are drawn after a delay. Once it passes, the drawing view paints
        // one path for each gap between the 14 bubbles: 14 - 1 = 13.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Canvas canvas = new Canvas();
        activity.findViewById(R.id.custom_drawing_view).draw(canvas);
        assertEquals(13, shadowOf(canvas).getPathPaintHistoryCount());
    }

    @Test
    public void midJourney_doneBubblesCheckedWithAttempts_earlierOnesOpenTheFinishedScreen() throws Exception {
        ChallengeViewModel vm = new ChallengeViewModel(RuntimeEnvironment.getApplication());
        LiveData<ChallengeWithInfos> active = vm.getActiveChallengeWithInfos();
        // An observer keeps the LiveData active, so its value updates and the await below can see
        // it.
        active.observeForever(c -> { });
        vm.insertChallengeInfos(new ChallengeInfos(1, 1, true));
        vm.insertChallengeInfos(new ChallengeInfos(2, 3, true));
        vm.setNewActiveChallenge(3);
        // Waits until challenge 3 is active, so that the activity built next reads the changed
        // state.
        TestApp.await(() -> active.getValue() != null && active.getValue().challenge.getId() == 3);

        open(null);
        // Flags in layout order: "3/3" on a done bubble, "Active" on bubble 3 and "0/3" on bubble
        // 4. With 4 bubbles reachable, 14 - 4 = 10 are covered.
        assertEquals(List.of("3/3", "Active", "0/3"), flags);
        assertEquals(10, hidden);
        assertTrue(done(bubbles.get(0)) && done(bubbles.get(1)));
        assertFalse(done(bubbles.get(2)) || done(bubbles.get(3)));

        // Done bubbles open ChallengeOldActivity, the active and next bubbles open
        // ChallengeActivity, and bubble 5 opens nothing.
        assertOpens(ChallengeOldActivity.class, 1, tap(0));
        assertOpens(ChallengeOldActivity.class, 2, tap(1));
        assertOpens(ChallengeActivity.class, 3, tap(2));
        assertOpens(ChallengeActivity.class, 4, tap(3));
        assertNull(tap(4));
    }

    @Test
    public void finishedJourney_allBubblesDoneAndOpenTheFinishedScreen() throws Exception {
        ChallengeViewModel vm = new ChallengeViewModel(RuntimeEnvironment.getApplication());
        LiveData<ChallengeWithInfos> active = vm.getActiveChallengeWithInfos();
        active.observeForever(c -> { });
        TestApp.await(() -> active.getValue() != null);
        vm.finishJourney();
        TestApp.await(() -> active.getValue() == null);

        open(null);
        // All 14 bubbles carry the done drawable, with 13 flags and no covers.
        assertEquals(14, bubbles.stream().filter(JourneyActivityTest::done).count());
        assertEquals("Gratitude", bubbles.get(1).getText().toString());
        assertEquals("Pass It On", bubbles.get(13).getText().toString());
        assertEquals(13, flags.size());
        assertEquals(0, hidden);
        assertOpens(ChallengeOldActivity.class, 1, tap(0));
        assertOpens(ChallengeOldActivity.class, 14, tap(13));
        // Lets the delayed line drawing and scroll run on a journey with no active flag.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    }

    @Test
    public void finishedJourney_challengeListDeliveredFirst_isStillDrawnFinished() throws Exception {
        // Clears isActive on every challenge, so no challenge is active when the activity loads.
        TestApp.sql("UPDATE Challenges SET isActive = ?", 0);
        // The activity is only created here, so its view model can deliver the challenge list
        // before the screen starts.
        ActivityController<JourneyActivity> controller = Robolectric.buildActivity(JourneyActivity.class).create();
        // The provider is keyed to this activity, and the list is awaited so that it arrives
        // before any active-challenge value.
        LiveData<List<ChallengeWithInfos>> list = new ViewModelProvider(controller.get()).get(ChallengeViewModel.class).getChallengesWithInfosExceptLast();
        list.observeForever(l -> { });
        assertTrue(TestApp.await(() -> list.getValue() != null));

        // Runs the rest of the lifecycle that setup() would have run after create.
        sort(controller.start().postCreate(null).resume().visible());
        assertEquals(14, bubbles.stream().filter(JourneyActivityTest::done).count());
        assertEquals(0, hidden);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    }

    @Test
    public void noBubbleActive_theLastChallengeIsActive_theScreenOpensWithoutScrolling() throws Exception {
        // Only challenge 15, which has no bubble among the 14, is active, so no bubble gets the
        // "Active" flag.
        TestApp.sql("UPDATE Challenges SET isActive = (id = ?)", 15);
        open(null);
        assertFalse(flags.contains("Active"));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS); // the delayed scroll finds no flag
    }

    @Test
    public void introFromTheMenuAndOnFirstStart() throws Exception {
        open(null);
        // The menu entry opens IntroActivity with categoryKey 3.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_jrn_intro));
        Intent intro = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals(3, intro.getIntExtra("categoryKey", 0));

        // The flag is static, so it must be set before the second activity is built; that activity
        // then starts the same intro by itself and sets journeyIntroShown.
        GlobalUtilities.isFirstStart = true;
        activity = Robolectric.buildActivity(JourneyActivity.class).setup().get();
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("categoryKey", 0));
        assertTrue(GlobalUtilities.journeyIntroShown);
    }

    @Test
    public void backAfterAFinishedChallengeOpensAFreshMain_otherwiseClosesTheJourney() throws Exception {
        // With sourceActivityKey 3, back starts MainActivity with NEW_TASK and CLEAR_TASK, which
        // replaces the task.
        open(new Intent(RuntimeEnvironment.getApplication(), JourneyActivity.class).putExtra("sourceActivityKey", 3));
        activity.onBackPressed();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());

        // Without that extra, back starts nothing and only finishes the journey.
        activity = Robolectric.buildActivity(JourneyActivity.class).setup().get();
        activity.onBackPressed();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
