/*
 * Robolectric tests of MainActivity on state reset by TestApp.reset before each test. start builds
 * the activity and waits for the BillingClientHelper singleton to connect, so the billing state
 * and the sheet's purchase mark are settled before any assertion. The helpers read alarms from the
 * shadow AlarmManager, open the "more" sheet by clicking its navigation item and describe the next
 * started intent. The billing test follows one path through the sheet, the paid IntroActivity and
 * a simulated purchase callback, and checks the premium suggestions with a LiveData from
 * SAViewModel.
 */
package com.dev.solidmind.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.navigation.Navigation;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.dev.solidmind.R;
import com.dev.solidmind.TestApp;
import com.dev.solidmind.db.entity.Suggestion;
import com.dev.solidmind.ui.intro.IntroActivity;
import com.dev.solidmind.utility.BillingClientHelper;
import com.dev.solidmind.viewmodel.SAViewModel;
import com.github.javiersantos.piracychecker.PiracyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The start, the bottom navigation, the "more" sheet and the billing state, as MainActivity joins them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Shared by every test; the default SharedPreferences below is where the start-up flags and
     * counters are seeded and checked.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    private MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The await result is not checked here; tests that depend on billing assert their own
        // conditions afterwards.
        TestApp.await(() -> BillingClientHelper.getInstance(app).isConnected());
        return activity;
    }

    private List<ScheduledAlarm> alarms() {
        // The shadow keeps each alarm scheduled on the app's AlarmManager, with its trigger time,
        // interval and PendingIntent.
        return shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
    }

    private Dialog openSheet(MainActivity activity) {
        // The "more" item opens a dialog rather than a tab, so the latest dialog is that sheet.
        activity.findViewById(R.id.navigation_more_menu).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Explicit intents are described by the class name relative to the package, such as
     * ".ui.SettingsActivity". Implicit ones are described as "action data". Call it only after a
     * click that starts something, since a null intent throws here.
     */
    private static String started(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction() + " " + intent.getData();
    }

    @Test
    public void firstStart_passesThePiracyCheck_schedulesAlarms_writesCounters_opensIntroAfterOneSecond() throws Exception {
        MainActivity activity = start();

        assertFalse(activity.isFinishing());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("solidmind_channel"));
        List<String> alarms = new ArrayList<>();
        // Each alarm becomes "receiver hour:minute every interval". Sorting the strings gives a
        // fixed order, so both alarms can be compared as one string.
        for (ScheduledAlarm alarm : alarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            alarms.add(shadowOf(alarm.operation).getSavedIntent().getComponent().getShortClassName()
                    + " " + at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE) + " every " + alarm.getIntervalMs());
        }
        Collections.sort(alarms);
        // A daily counter check at 0:00 repeating every 86400000 ms, which is one day, and a
        // notification receiver at 11:00 with a recorded interval of 0.
        assertEquals("[.utility.receivers.DailyCounterCheckReceiver 0:0 every 86400000, "
                + ".utility.receivers.NotificationReceiver 11:0 every 0]", alarms.toString());
        assertFalse(prefs.getBoolean("isFirstStart", true));
        // A default of -1 tells a missing key apart from a counter that was written as 0.
        assertEquals(0, prefs.getInt("streakCounter", -1));
        assertEquals(0, prefs.getInt("streakCounterOld", -1));
        assertEquals(0, prefs.getInt("consecutiveDaysOld", -1));

        // Nothing starts at first; the intro with categoryKey 1 appears only after one second of
        // looper time.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent intro = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals(1, intro.getIntExtra("categoryKey", 0));
    }

    @Test
    public void laterStart_schedulesNothing_andOpensNoIntro() throws Exception {
        // commit writes the value synchronously, so the flag is stored before the activity reads
        // it.
        prefs.edit().putBoolean("isFirstStart", false).commit();
        MainActivity activity = start();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(alarms().isEmpty());
        // The counter key is absent, not just zero, which shows that a later start writes no
        // counters.
        assertFalse(prefs.contains("streakCounter"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aKnownPiracyToolBlocksTheApp() throws Exception {
        // Registers the package named below as installed, so the start-up check runs against it.
        PackageInfo tool = new PackageInfo();
        tool.packageName = "com.dimonvideo.luckypatcher";
        shadowOf(app.getPackageManager()).installPackage(tool);

        MainActivity activity = start();

        // The start finishes MainActivity and opens PiracyActivity in its place.
        assertTrue(activity.isFinishing());
        assertEquals(PiracyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bottomNavigationSwitchesTabs_moreOpensTheUnpaidSheet() throws Exception {
        MainActivity activity = start();
        // The last tab is home, so after the loop the sheet check can confirm that opening the
        // sheet leaves home selected.
        int[] tabs = {R.id.navigation_sas, R.id.navigation_profile, R.id.navigation_home_screen};
        for (int tab : tabs) {
            activity.findViewById(tab).performClick();
            // Navigation runs on the main looper; each destination id matches its menu item id.
            ShadowLooper.idleMainLooper();
            assertEquals(tab, Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
        }

        Dialog sheet = openSheet(activity);
        assertTrue(sheet.isShowing());
        // Without a purchase, the sheet hides its confirmation icon.
        assertEquals(View.GONE, sheet.findViewById(R.id.m_bottom_sheet_paid_content_icon_confirmation).getVisibility());
        assertEquals(R.id.navigation_home_screen, Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
    }

    @Test
    public void eachSheetActionOpensItsTarget() throws Exception {
        MainActivity activity = start();
        // Registers a handler for each implicit intent the sheet fires: a mailto send and a view
        // of the community link.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")),
                ShadowResolveInfo.newResolveInfo("mail", "org.mail", "org.mail.Compose"));
        String link = app.getString(R.string.main_discord_link);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)),
                ShadowResolveInfo.newResolveInfo("web", "org.web", "org.web.Browser"));
        // The six actions are siblings of the paid-content container, so they are reached by child
        // index 0 to 5.
        ViewGroup items = (ViewGroup) openSheet(activity).findViewById(R.id.m_bottom_sheet_paid_content_container).getParent();

        items.getChildAt(0).performClick();
        Intent paidIntro = shadowOf(activity).getNextStartedActivity();
        // Item 0 opens the paid intro, IntroActivity with categoryKey 5.
        assertEquals(5, paidIntro.getIntExtra("categoryKey", 0));
        assertEquals(IntroActivity.class.getName(), paidIntro.getComponent().getClassName());
        items.getChildAt(1).performClick();
        assertEquals(".ui.SettingsActivity", started(activity));
        items.getChildAt(2).performClick();
        assertEquals(".ui.AboutActivity", started(activity));
        items.getChildAt(3).performClick();
        // Item 3 opens the store details page for the app's package.
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.dev.solidmind", started(activity));
        items.getChildAt(4).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Item 4 addresses the mail to the first EXTRA_EMAIL entry, taken from
        // about_contact_content.
        assertEquals(app.getString(R.string.about_contact_content), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        items.getChildAt(5).performClick();
        // Item 5 first shows a confirmation dialog; only its positive button opens the link, after
        // the looper runs.
        androidx.appcompat.app.AlertDialog community = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.main_discord_dialog_content),
                ((TextView) community.findViewById(android.R.id.message)).getText().toString());
        community.getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Intent.ACTION_VIEW + " " + link, started(activity));
    }

    private static int premiumRevealed(LiveData<List<Suggestion>> revealed) {
        // Reads getValue() directly, so callers must first wait for a non-null list.
        int count = 0;
        for (Suggestion suggestion : revealed.getValue()) if (suggestion.isPremium()) count++;
        return count;
    }

    @Test
    public void billing_startConcealsPremium_purchaseButtonEndsInErrorToast_aPurchaseRevealsAndUnlocks() throws Exception {
        // Marks every premium suggestion as revealed beforehand. The start must conceal them again
        // when billing finds no purchase, which brings the count to 0.
        TestApp.sql("UPDATE Suggestions SET isRevealed = ? WHERE isPremium = ?", 1, 1);
        LiveData<List<Suggestion>> revealed = new SAViewModel(app).getRevealedSuggestions();
        revealed.observeForever(list -> { });
        MainActivity activity = start();
        assertTrue(TestApp.await(() -> revealed.getValue() != null && premiumRevealed(revealed) == 0));

        openSheet(activity).findViewById(R.id.m_bottom_sheet_paid_content_container).performClick();
        // The paid-content item starts the intro; that intent is used to build the real
        // IntroActivity.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // Four "Next" clicks, for slides 1 to 4, reach the slide with the purchase button. found
        // is reused, so it is cleared after each click, and the looper runs each page change.
        for (int slide = 1; slide < 5; slide++) {
            intro.getWindow().getDecorView().findViewsWithText(found, "Next", View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
            ShadowLooper.idleMainLooper();
            found.clear();
        }
        intro.getWindow().getDecorView().findViewsWithText(found, app.getString(R.string.intro_paid_purchase_btn_text), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // The purchase button shows "No purchase yet..." at once, then an "Error: " toast after
        // the looper runs, and nothing gets revealed.
        assertEquals("No purchase yet...", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        assertEquals(0, premiumRevealed(revealed));

        // Feeds the helper an OK result with one acknowledged purchase of "reveal_paid_content",
        // which reveals the 3 premium suggestions and shows the sheet's confirmation icon.
        BillingClientHelper.getInstance(app).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase("{\"productId\":\"reveal_paid_content\",\"purchaseState\":1,\"acknowledged\":true}", "")));
        assertTrue(TestApp.await(() -> premiumRevealed(revealed) == 3));
        assertEquals(View.VISIBLE, openSheet(activity).findViewById(R.id.m_bottom_sheet_paid_content_icon_confirmation).getVisibility());
    }
}
