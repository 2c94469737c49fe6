package com.dev.solidmind;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dev.solidmind.db.DatabaseCopier;
import com.dev.solidmind.utility.AchievementChecker;
import com.dev.solidmind.utility.GlobalUtilities;
import com.dev.solidmind.utility.ProfileUtilities;
import com.dev.solidmind.viewmodel.firebase.Online;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Test helpers for whole-app tests: a fresh process state, and waiting for background work. */
public final class TestApp {

    /** Closes the local database and clears the statics that outlive a test; fresh online stand-ins. */
    public static void reset() throws Exception {
        Field instance = DatabaseCopier.class.getDeclaredField("instance");
        instance.setAccessible(true);
        DatabaseCopier copier = (DatabaseCopier) instance.get(null);
        if (copier != null) copier.getRoomDatabase().close();
        instance.set(null, null);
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
