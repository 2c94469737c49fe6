/*
 * Process-wide holder for the Firebase repositories. The user and general repositories are created
 * together with the instance. The challenge and SA repositories stay null until
 * initOtherRepositories runs, so their getters return null before that call. Calling
 * initOtherRepositories again replaces both with new objects.
 */
package com.dev.solidmind.db.firebase.db;

import com.dev.solidmind.repository.firebase.FirebaseChallengeRepository;
import com.dev.solidmind.repository.firebase.FirebaseGeneralRepository;
import com.dev.solidmind.repository.firebase.FirebaseSARepository;
import com.dev.solidmind.repository.firebase.FirebaseUserRepository;

public class FirebaseDatabase {

    private final FirebaseUserRepository firebaseUserRepository = new FirebaseUserRepository();

    private final FirebaseGeneralRepository firebaseGeneralRepository = new FirebaseGeneralRepository();
    private FirebaseChallengeRepository firebaseChallengeRepository;
    private FirebaseSARepository firebaseSARepository;

    /**
     * The instance is created on the first call, when the JVM initializes Holder. Class
     * initialization runs once even if several threads make that first call at the same time.
     */
    public static FirebaseDatabase getInstance() {

        return Holder.INSTANCE;
    }

    /**
     * Private, so the only instance is the one Holder creates.
     */
    private FirebaseDatabase(){}

    public FirebaseUserRepository getFirebaseUserRepository() {
        return firebaseUserRepository;
    }

    public void initOtherRepositories() {
        firebaseChallengeRepository = new FirebaseChallengeRepository();
        firebaseSARepository = new FirebaseSARepository();
    }

    public FirebaseChallengeRepository getFirebaseChallengeRepository() {
        return firebaseChallengeRepository;
    }

    public FirebaseSARepository getFirebaseSARepository() {
        return firebaseSARepository;
    }

    public FirebaseGeneralRepository getFirebaseGeneralRepository() {
        return firebaseGeneralRepository;
    }

    private static class Holder {

        private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    }
}
