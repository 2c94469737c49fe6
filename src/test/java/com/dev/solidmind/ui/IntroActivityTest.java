/*
 * Checks IntroActivity's slides for each categoryKey. open builds the activity with an optional
 * category, slide returns the view of the fragment manager's first fragment, collect walks that
 * view tree gathering non-button texts and counting images that have a drawable, and button finds
 * a Button by its text. The tests page through every category with Next, recreate the activity on
 * the second slide, follow the main intro's buttons, and run the paid purchase and sign-up
 * buttons.
 */
package com.dev.solidmind.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.dev.solidmind.R;
import com.dev.solidmind.TestApp;
import com.dev.solidmind.ui.account.SignUpActivity;
import com.dev.solidmind.ui.intro.IntroActivity;
import com.dev.solidmind.utility.BillingClientHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    private IntroActivity activity;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    private void open(Integer category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class);
        // With no extra the default intro opens, which the first test expects to match category 1.
        if (category != null) intent.putExtra("categoryKey", category);
        activity = Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
    }

    private View slide() {
        // The first fragment is taken as the current slide.
        return activity.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** Texts and the number of shown images in the view tree. */
    private static void collect(View view, List<String> texts, int[] images) {
        // Button extends TextView, so buttons are skipped to keep their labels out of the slide
        // texts.
        if (view instanceof TextView && !(view instanceof Button)) texts.add(((TextView) view).getText().toString());
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) images[0]++;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts, images);
    }

    private View button(String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given text, ignoring case,
        // so non-buttons are filtered out. get(0) throws if no button matches.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !(v instanceof Button));
        return found.get(0);
    }

    @Test
    public void eachCategoryShowsItsSlidesWithTextsAndImages_thePagerFinishesAfterTheLast() {
        Integer[] categories = {null, 1, 2, 3, 4, 5, 6};
        // Each row c lists the expected string for each slide of categories[c], and the row length
        // is that category's number of slides.
        int[][] texts = {
                {R.string.intro_main_slide_1, R.string.intro_main_slide_2, R.string.intro_main_slide_3, R.string.intro_main_slide_4_2},
                {R.string.intro_main_slide_1, R.string.intro_main_slide_2, R.string.intro_main_slide_3, R.string.intro_main_slide_4_2},
                {R.string.intro_sa_slide_1, R.string.intro_sa_slide_2, R.string.intro_sa_slide_3, R.string.intro_sa_slide_4},
                {R.string.intro_journey_slide_1, R.string.intro_journey_slide_2, R.string.intro_journey_slide_3, R.string.intro_journey_slide_4},
                {R.string.intro_challenge_slide_1, R.string.intro_challenge_slide_2},
                {R.string.intro_paid_slide_1, R.string.intro_paid_slide_2, R.string.intro_paid_slide_3, R.string.intro_paid_slide_4, R.string.intro_paid_slide_5_2},
                {R.string.intro_extra_chlgs_content_right, R.string.intro_extra_chlg_slide_2}};
        // Per-slide counts of images with a drawable. For example, category 5 has five slides, and
        // only the last shows no image.
        int[][] images = {{0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 1}, {0, 0, 1, 0}, {0, 1}, {1, 1, 1, 1, 0}, {2, 0}};
        for (int c = 0; c < categories.length; c++) {
            open(categories[c]);
            for (int s = 0; s < texts[c].length; s++) {
                List<String> shown = new ArrayList<>();
                int[] shownImages = {0};
                collect(slide(), shown, shownImages);
                String what = "category " + categories[c] + " slide " + (s + 1);
                assertTrue(what + ": " + shown, shown.contains(activity.getString(texts[c][s])));
                assertEquals(what, images[c][s], shownImages[0]);
                assertFalse(activity.isFinishing());
                button("Next").performClick();
                // Idling the main looper runs the page change posted by Next before the next slide
                // is read.
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Next on the last slide finishes the activity instead of paging on.
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void eachIntroSurvivesRecreationWhileItsSecondSlideIsShown_theSlideKeepsItsText() {
        int[] second = {R.string.intro_main_slide_2, R.string.intro_sa_slide_2, R.string.intro_journey_slide_2,
                R.string.intro_challenge_slide_2, R.string.intro_paid_slide_2, R.string.intro_extra_chlg_slide_2};
        for (int category = 1; category <= 6; category++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class).putExtra("categoryKey", category);
            ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class, intent).setup();
            activity = controller.get();
            button("Next").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // After recreation the looper is idled so the restored fragment is attached before its
            // view is read.
            activity = controller.recreate().get();
            shadowOf(Looper.getMainLooper()).idle();
            List<String> shown = new ArrayList<>();
            collect(slide(), shown, new int[1]);
            assertTrue("category " + category + ": " + shown, shown.contains(activity.getString(second[category - 1])));
        }
    }

    @Test
    public void mainIntroButtonsOpenTheJourneyAndTheAffirmationsTab() {
        open(null);
        slide().findViewById(R.id.intro_content_main1_journey_btn).performClick();
        assertEquals(JourneyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        slide().findViewById(R.id.intro_content_main1_sa_btn).performClick();
        Intent main = shadowOf(activity).getNextStartedActivity();
        // Feeding the started intent to MainActivity shows that it lands on the affirmations
        // destination.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(R.id.navigation_sas,
                Navigation.findNavController(mainActivity, R.id.nav_host_fragment).getCurrentDestination().getId());
    }

    @Test
    public void paidIntroPurchaseUnpaidEndsInAnErrorToast_signUpButtonOpensSignUp() {
        // Creates the billing helper instance and lets its posted work run before the paid intro
        // opens.
        BillingClientHelper.getInstance(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        open(5);
        // Four Next taps reach the paid intro's fifth slide, which holds the purchase button.
        for (int s = 0; s < 4; s++) {
            button("Next").performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        button(activity.getString(R.string.intro_paid_purchase_btn_text)).performClick();
        // Without a purchase, a toast shows at once. After the looper runs, an error toast
        // follows.
        assertEquals("No purchase yet...", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));

        // The sign-up button is on the second slide of category 6.
        open(6);
        button("Next").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        button(activity.getString(R.string.intro_sign_up_btn_text)).performClick();
        assertEquals(SignUpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
