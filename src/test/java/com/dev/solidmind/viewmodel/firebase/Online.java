package com.dev.solidmind.viewmodel.firebase;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.dev.solidmind.db.firebase.db.FirebaseDatabase;
import com.dev.solidmind.repository.firebase.FirebaseGeneralRepository;
import com.dev.solidmind.repository.firebase.FirebaseUserRepository;
import com.dev.solidmind.utility.FirebaseUtilities;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Test helpers for the online layer: a fresh online database and sign-in service, answers delivered. */
public final class Online {

    /** Seeded online database, no accounts, nobody signed in, new repositories (statics outlive a test). */
    public static void startFresh() throws Exception {
        set(FirebaseFirestore.class, null, "instance", null);
        set(FirebaseAuth.class, null, "instance", null);
        FirebaseUtilities.currentUser = null;
        FirebaseUtilities.userDataAlreadySynced = false;
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        set(FirebaseDatabase.class, database, "firebaseUserRepository", new FirebaseUserRepository());
        set(FirebaseDatabase.class, database, "firebaseGeneralRepository", new FirebaseGeneralRepository());
    }

    /** Runs the pending main-thread work (the online answers) and returns the LiveData's value. */
    public static <T> T value(LiveData<T> liveData) {
        shadowOf(Looper.getMainLooper()).idle();
        return liveData.getValue();
    }

    /** Signs up and in as a new user. */
    public static FirebaseUserViewModel signUp(String email) {
        FirebaseUserViewModel users = new FirebaseUserViewModel(RuntimeEnvironment.getApplication());
        if (!value(users.createUserWithEmailAndPassword(email, "secret1"))) {
            throw new AssertionError("sign-up failed");
        }
        return users;
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
