package com.dev.solidmind;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.dev.solidmind.db.DatabaseCopier;
import com.dev.solidmind.utility.AchievementChecker;
import com.dev.solidmind.utility.BillingClientHelper;
import com.dev.solidmind.utility.GlobalUtilities;
import com.dev.solidmind.utility.ProfileUtilities;
import com.dev.solidmind.viewmodel.firebase.Online;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import io.paperdb.Paper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Test helpers for whole-app tests: a fresh process state, and waiting for background work. */
public final class TestApp {

    /** Drops the local database and clears the statics that outlive a test; fresh online stand-ins, empty Paper storage. */
    public static void reset() throws Exception {
        // a new process opens a new database; the old one is left open, as closing it while Room's
        // threads still open it can deadlock (each test has its own data folder)
        set(DatabaseCopier.class, null, "instance", null);
        Online.startFresh();
        AchievementChecker.acquiredAchievements.clear();
        AchievementChecker.achievements.clear();
        GlobalUtilities.isFirstStart = false;
        GlobalUtilities.mainIntroShown = false;
        GlobalUtilities.journeyIntroShown = false;
        GlobalUtilities.saIntroShown = false;
        GlobalUtilities.challengeIntroShown = false;
        ProfileUtilities.profileExperience = 0;
        ProfileUtilities.profileLevel = 0;
        // granted at install on a device; the home tab waits for it (Dexter)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        Paper.init(RuntimeEnvironment.getApplication());
        Paper.book().destroy(); // the book outlives a test: no stored e-mail
        resetBilling();
    }

    /** The billing singleton as a new process has it: unpaid, not connected, its connection started. */
    private static void resetBilling() throws Exception {
        set(BillingClientHelper.class, null, "appContext", RuntimeEnvironment.getApplication());
        BillingClientHelper billing = BillingClientHelper.getInstance(RuntimeEnvironment.getApplication());
        set(BillingClientHelper.class, billing, "isConnected", false);
        set(BillingClientHelper.class, billing, "hasPurchase", false);
        set(BillingClientHelper.class, billing, "hasPurchaseAsync", new MutableLiveData<Boolean>());
        billing.reconnect();
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Prepares the local database (the shipped copy) with SQL, before the app reads it. */
    public static void sql(String sql, Object... args) {
        DatabaseCopier.getInstance(RuntimeEnvironment.getApplication()).getRoomDatabase()
                .getOpenHelper().getWritableDatabase().execSQL(sql, args);
    }

    /** Installs apps that open web links and write e-mails, so that the app's resolveActivity checks find one. */
    public static void installBrowserAndMail() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        String[][] handlers = {{Intent.ACTION_VIEW, "https"}, {Intent.ACTION_SENDTO, "mailto"}};
        for (String[] handler : handlers) {
            ComponentName app = new ComponentName("test." + handler[1], "Handler");
            pm.addActivityIfNotPresent(app);
            IntentFilter filter = new IntentFilter(handler[0]);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme(handler[1]);
            pm.addIntentFilterForActivity(app, filter);
        }
    }

    /** Runs main-thread work until the condition holds (database work runs on other threads); 5 s at most. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(10);
        }
        return false;
    }
}
