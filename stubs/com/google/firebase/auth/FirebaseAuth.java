// Stand-in for Firebase Authentication (sign-in service): e-mail/password accounts kept in memory for the process.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    /** e-mail to password */
    private final Map<String, String> accounts = new HashMap<>();
    private String signedInEmail;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /**
     * Unlike Firebase, neither the e-mail format nor the six-character password minimum is checked
     * here.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return answer(() -> {
            if (accounts.containsKey(email)) {
                // Firebase fails with FirebaseAuthException subclasses, but here and in sign-in
                // and reset the failure is a plain Exception, so only its message tells the cases
                // apart.
                throw new Exception("The email address is already in use by another account.");
            }
            accounts.put(email, password);
            return signIn(email);
        });
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return answer(() -> {
            if (!accounts.containsKey(email)) {
                throw new Exception("There is no user record corresponding to this identifier.");
            }
            if (!accounts.get(email).equals(password)) {
                throw new Exception("The password is invalid.");
            }
            return signIn(email);
        });
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        return answer(() -> {
            if (!accounts.containsKey(email)) {
                throw new Exception("There is no user record corresponding to this identifier.");
            }
            return null;
        });
    }

    public void signOut() {
        signedInEmail = null;
    }

    private AuthResult signIn(String email) {
        signedInEmail = email;
        return new AuthResult() {};
    }

    /** Runs the work on the main thread later, as the service's answer arrives; a thrown exception fails the task. */
    private static <T> Task<T> answer(Callable<T> work) {
        return Tasks.call(command -> new Handler(Looper.getMainLooper()).post(command), work);
    }
}
