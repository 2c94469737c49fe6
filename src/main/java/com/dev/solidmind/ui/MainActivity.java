package com.dev.solidmind.ui;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.dev.solidmind.BuildConfig;
import com.dev.solidmind.R;
import com.dev.solidmind.db.DatabaseCopier;
import com.dev.solidmind.ui.intro.IntroActivity;
import com.dev.solidmind.utility.BillingClientHelper;
import com.dev.solidmind.utility.GlobalUtilities;
import com.dev.solidmind.utility.receivers.DailyCounterCheckReceiver;
import com.dev.solidmind.utility.receivers.NotificationReceiver;
import com.github.javiersantos.piracychecker.PiracyChecker;
import com.github.javiersantos.piracychecker.enums.Display;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Calendar;
import java.util.Objects;

/**
 * Main screen hosting the bottom navigation. On first start it also schedules the daily alarms,
 * seeds the streak counters and shows the intro.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Stays false until the billing LiveData delivers a value, so a sheet opened before that shows
     * the locked state.
     */
    private boolean paidContentUnlocked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that views inflated afterwards use it.
        setTheme(R.style.DarkGalaxy);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The piracy check starts before navigation and content setup.
        runSecurityChecker();
        setUpBottomNavigation();
        checkIfFirstStartAndInitContent();
    }

    private void runSecurityChecker() {
        new PiracyChecker(this)
                .display(Display.ACTIVITY)
                .enableUnauthorizedAppsCheck()
                .start();
    }

    private void setUpBottomNavigation() {
        BottomNavigationView bottomNavigationView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration
                .Builder(R.id.navigation_home_screen,
                R.id.navigation_sas,
                R.id.navigation_profile,
                R.id.navigation_more_menu)
                .build();
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Fails here with a NullPointerException if the layout has no nav_host_fragment, instead
        // of failing later inside NavigationUI.
        Objects.requireNonNull(navHostFragment);
        NavController navController = navHostFragment.getNavController();

        NavigationUI.setupActionBarWithNavController(MainActivity.this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(bottomNavigationView, navController);
        // This replaces the listener installed by setupWithNavController just above, so every tab
        // must be handled here. The more-menu item opens a sheet instead of navigating. Returning
        // false leaves the selection unchanged.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.navigation_more_menu) {
                openBottomSheet();
                return false;
            } else if (item.getItemId() == R.id.navigation_home_screen) {
                navController.navigate(R.id.navigation_home_screen);
                return true;
            } else if (item.getItemId() == R.id.navigation_sas) {
                navController.navigate(R.id.navigation_sas);
                return true;
            } else if (item.getItemId() == R.id.navigation_profile) {
                navController.navigate(R.id.navigation_profile);
                return true;
            }
            return false;
        });

        // When user frm SAS notification was redirected to app
        Bundle bundle = getIntent().getExtras();
        // Each flag is checked on its own. If both openSAFragment and openSuggestionsDialog are
        // set, the same destination is navigated to twice, the second time with the dialog
        // argument.
        if (bundle != null) {
            // open sa fragment
            if (bundle.getBoolean("openSAFragment"))
                navController.navigate(R.id.navigation_sas);

            if (bundle.getBoolean("openSuggestionsDialog")) {
                Bundle resultBundle = new Bundle();
                resultBundle.putBoolean("openSuggestionsDialog", true);
                navController.navigate(R.id.navigation_sas, resultBundle);
            }

            // Open profile
            if (bundle.getBoolean("redirectToProfile")) {
                navController.navigate(R.id.navigation_profile);
            }
        }
    }

    private void checkIfFirstStartAndInitContent() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The default is true, so a missing key counts as a first start.
        GlobalUtilities.isFirstStart = prefs.getBoolean("isFirstStart", true);
        // initialize singleton instance of database-copier into main thread
        // for proper intialisation which ensures that it'll be initialized before any data is
        // queried and fetched from db
        DatabaseCopier.getInstance(getApplicationContext());
        // Runs after DatabaseCopier exists, because setup here may lead to database reads.
        initNecessaryContent(prefs);
    }

    private void initNecessaryContent(SharedPreferences prefs) {
        // if it's the first start, then all init stuff should be done
        if (GlobalUtilities.isFirstStart) {
            // Both alarms are scheduled only inside this first-start block, never on later
            // launches.
            setUpNotifications();
            setUpStreakResetAlarm();

            // set default values for shared prefs
            SharedPreferences.Editor editor = prefs.edit();

            // The flag is cleared before the delayed intro runs, so a later start skips this whole
            // block even if the intro never opened.
            editor.putBoolean("isFirstStart", false);
            editor.putInt("streakCounter", 0);
            editor.putInt("streakCounterOld", 0);
            editor.putInt("consecutiveDays", 0);
            editor.putInt("consecutiveDaysOld", 0);
            editor.apply();

            // show main intro to user only if not seen before
            if (!GlobalUtilities.mainIntroShown) {
                // wait for one second before drawing
                new Handler().postDelayed(() -> {
                    // first intro should be shown in which the user selects the category
                    openIntroActivity();
                    // This is a static field, so it guards only within the current process.
                    GlobalUtilities.mainIntroShown = true;
                }, 1000);
            }
        }
        // initiate google play billing client
        initiateBillingClient();
    }

    private void openIntroActivity() {
        Intent intent = new Intent(MainActivity.this, IntroActivity.class);
        // the 1 is given as category key
        intent.putExtra(IntroActivity.INTRO_CATEGORY_KEY, IntroActivity.MAIN_INTRO);
        startActivity(intent);
    }

    public void openBottomSheet() {
        // define and inflate view
        View bottomSheetLayout = getLayoutInflater()
                .inflate(
                        R.layout.main_bottom_sheet_menu,
                        findViewById(R.id.main_root_layout),
                        false);
        // define bottom sheet (dialog)
        BottomSheetDialog dialog = new BottomSheetDialog(MainActivity.this);
        // if user has unlocked paid content
        if (paidContentUnlocked)
            // displays hint text that paid content is unlocked
            // and shows the confirmation icon
            adaptBottomSheetToPaidStatus(bottomSheetLayout);
        // assign created view to bottom sheet
        dialog.setContentView(bottomSheetLayout);
        // show dialog on screen
        dialog.show();
    }

    public void openSettingsActivity(View view) {
        // start the settings activity
        startActivity(new Intent(MainActivity.this, SettingsActivity.class));
    }

    public void openPlayStoreLink(View view) {
        String packageName = getPackageName();
        // The market scheme opens the Play Store app. If no app handles it, the catch below opens
        // the web page instead.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // To count with Play market backstack, After pressing back button,
        // to taken back to our application, we need to add following flags to intent.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e1) {
            // in case the play store app is not installed
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public void openAboutActivity(View view) {
        // open the about activity
        startActivity(new Intent(MainActivity.this, AboutActivity.class));
    }

    public void openPaidIntroActivity(View view) {
        // start paid intro activity for showcasing the benefits
        Intent intent = new Intent(MainActivity.this, IntroActivity.class);
        // the 5 is given as category key (paid content = P = 5)
        intent.putExtra(IntroActivity.INTRO_CATEGORY_KEY, IntroActivity.PAID_CNT_INTRO);
        startActivity(intent);
    }

    public void triggerBugEmailChooser(View view) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // only email apps should handle this
        intent.setData(Uri.parse("mailto:"));
        // EXTRA_EMAIL must be a String array, even for a single recipient.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.about_contact_content)});
        // add default subject wit app version prefilled
        String emailSubject =
                getString(R.string.main_contact_bug_report_subject,
                        BuildConfig.VERSION_NAME);
        String emailText =
                getString(R.string.main_contact_bug_report_body,
                        Build.MANUFACTURER, Build.MODEL);
        intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        intent.putExtra(Intent.EXTRA_TEXT, emailText);
        // aim: triggering android chooser with mail apps
        if (intent.resolveActivity(getPackageManager()) != null)
            startActivity(intent);
    }

    public void openDiscordInfoDialog(View view) {
        // define alert dialog for discord info content
        androidx.appcompat.app.AlertDialog.Builder alertDialog =
                new androidx.appcompat.app.AlertDialog.Builder(this, R.style.UsageHintDialogTheme)
                        .setMessage(getString(R.string.main_discord_dialog_content))
                        // add negative button, which closes the dialog
                        .setNegativeButton(getString(R.string.main_discord_dialog_neg_btn_text), null)
                        // add positive button, which opens the discord link
                        .setPositiveButton(R.string.main_discord_dialog_pos_btn_text,
                                (dialog, which) -> triggerWebChooserForLink(getString(R.string.main_discord_link)))
                        // given title for dialog
                        .setTitle(R.string.main_discord_dialog_title);
        // finally show dialog
        alertDialog.show();
    }

    private void triggerWebChooserForLink(String link) {
        Uri uri = Uri.parse(link);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(getPackageManager()) != null)
            startActivity(intent);
    }

    private void initiateBillingClient() {
        BillingClientHelper billingClientHelper =
                BillingClientHelper.getInstance(getApplicationContext());
        // The observer is bound to this activity's lifecycle. A later change does not restyle a
        // sheet that is already open; it only affects the next one.
        billingClientHelper
                .hasPurchaseAsync()
                .observe(this, hasPurchase -> paidContentUnlocked = hasPurchase);
    }

    private void adaptBottomSheetToPaidStatus(View rootDialog) {
        // get certain views from dialog view
        TextView paidContentTextView =
                rootDialog.findViewById(R.id.m_bottom_sheet_paid_content_textView);
        ImageView paidContentIcon =
                rootDialog.findViewById(R.id.m_bottom_sheet_paid_content_icon);
        ImageView paidContentConfirmationIcon =
                rootDialog.findViewById(R.id.m_bottom_sheet_paid_content_icon_confirmation);
        // change text color
        paidContentTextView
                .setTextColor(getResources().getColor(R.color.hintText));
        // change color of icon tint
        paidContentIcon.setColorFilter(getResources().getColor(R.color.hintText));
        // display the icon (is hidden by default)
        paidContentConfirmationIcon.setVisibility(View.VISIBLE);
    }

    private void initChannel() {
        // Notification channels exist only from API 26 (O), so older devices skip this.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        CharSequence name = "Channel SolidMind Reminder"; // user-readable
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        // Notifications posted on API 26+ must use this same channel id. Creating a channel that
        // already exists with this id does not change its importance.
        NotificationChannel notificationChannel = new NotificationChannel("solidmind_channel", name, importance);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // register the channel with the system
        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * Sets up the initial alarm inside the system which triggers
     * the notification receiver on the next day at 11 o'clock
     */
    public void setUpNotifications() {

        // for creating the channel that is needed for the notifications
        initChannel();

        // create calendar object with desired time (put that into shared prefs upon reboot)
        Calendar calendar = Calendar.getInstance();
        // The alarm always goes to the next day, even if it is still before 11:00 today. Seconds
        // and milliseconds keep the current values. For example, at Tue 09:30:15 it becomes Wed
        // 11:00:15.
        calendar.set(Calendar.HOUR_OF_DAY, 11);
        calendar.set(Calendar.MINUTE, 0);
        // add one day to the day
        calendar.add(Calendar.DATE, 1);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // store the time date into SharedPrefs (for reboot)
        SharedPreferences.Editor editor = preferences.edit();
        // Alarms are cleared when the device reboots, so the time is stored here so it can be
        // scheduled again.
        editor.putLong("nextNotificationDate", calendar.getTimeInMillis());
        editor.apply();

        // create intent which leads to the receiver which prints the notification to the screen
        Intent intent = new Intent(getApplicationContext(), NotificationReceiver.class);
        // create a pending intent in order to run the intent later
        PendingIntent alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // On API 19+ set() is inexact, so the system may deliver the alarm later than this time.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
    }

    private void setUpStreakResetAlarm() {

        // create calendar object with desired time (midnight of the next day)
        Calendar calendar = Calendar.getInstance();
        // For example, at Tue 22:40:05 the first alarm becomes Wed 00:00:05.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        // add one day to the day
        calendar.add(Calendar.DATE, 1);

        // create intent which leads to the receiver which checks the daily counters
        Intent intent = new Intent(getApplicationContext(), DailyCounterCheckReceiver.class);
        // create a pending intent in order to run the intent later
        PendingIntent alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // interval gets set to 24 hours (in Millis) -> Alarm repeats every 24 hours
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, alarmIntent);
    }
}
