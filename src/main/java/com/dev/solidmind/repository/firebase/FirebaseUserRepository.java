/*
 * Wraps Firebase Authentication and Cloud Firestore for user accounts and profile content. Each
 * call returns a LiveData at once and sets its value only when the Firebase task completes. Login,
 * sync by email and registration each store the user document in FirebaseUtilities.currentUser and
 * then call notifyDatabaseAboutLoggedInState. That method builds the per-user profile and
 * acquired-achievement references that the profile and achievement methods depend on. Shared
 * content (level names, achievements, milestones) comes from the ProfileContent collection and is
 * cached in LiveData fields, so each is fetched only on the first call of its getter. Logout drops
 * the per-user LiveData so the next user gets fresh instances.
 */
package com.dev.solidmind.repository.firebase;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dev.solidmind.db.firebase.db.FirebaseDatabase;
import com.dev.solidmind.db.firebase.model.Achievement;
import com.dev.solidmind.db.firebase.model.Milestone;
import com.dev.solidmind.db.firebase.model.OnlineProfile;
import com.dev.solidmind.db.firebase.model.User;
import com.dev.solidmind.utility.FirebaseUtilities;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FirebaseUserRepository {

    private static final String TAG = "USER REPO";
    private final CollectionReference userReference;
    private final CollectionReference profileContentReference;

    private final FirebaseAuth firebaseAuth;

    /* ----- User profile related variables ----- */

    private DocumentReference profileReference;
    /**
     * Points at Users/<email>/ProfileCollection/Profile/AcquiredAchievements. It stays null until
     * the first login, sync or registration, and only notifyDatabaseAboutLoggedInState assigns it.
     */
    private CollectionReference acquiredAchievementsReference;

    /**
     * Created lazily by getOnlineProfile. It is non-null whenever profileReference is non-null,
     * because notifyDatabaseAboutLoggedInState calls getOnlineProfile right after setting the
     * reference, and logout nulls both.
     */
    private MutableLiveData<OnlineProfile> onlineProfile;
    private MutableLiveData<List<String>> levelNames;
    private MutableLiveData<LinkedHashMap<String, Achievement>> achievements;
    private MutableLiveData<List<String>> acquiredAchievementIDs;
    private MutableLiveData<List<Milestone>> milestones;

    /* ----------------------------------------- */

    public FirebaseUserRepository() {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();

        firebaseAuth = FirebaseAuth.getInstance();

        // User documents in this collection are keyed by the email address, as the document(email)
        // calls below show.
        userReference = firebaseFirestore.collection("Users");
        profileContentReference = firebaseFirestore.collection("ProfileContent");
    }

    /**
     * Requires FirebaseUtilities.currentUser to be set already, since its email builds the
     * document paths. Each successful login, sync and registration calls it after storing the
     * user.
     */
    private void notifyDatabaseAboutLoggedInState() {
        FirebaseDatabase.getInstance().initOtherRepositories();

        // This must be assigned before getOnlineProfile runs, because that method starts a fetch
        // only when profileReference is non-null.
        this.profileReference = this.userReference.document(FirebaseUtilities.currentUser.getEmail())
                                    .collection("ProfileCollection").document("Profile");

        // fetch the profile and initialize its LiveData if it didn't exist already
        this.getOnlineProfile();

        // initialize reference pointing to the documents of all acquired achievements
        this.acquiredAchievementsReference = this.userReference
                .document(FirebaseUtilities.currentUser.getEmail())
                .collection("ProfileCollection")
                .document("Profile")
                .collection("AcquiredAchievements");
    }

    public LiveData<Boolean> loginUserWithEmailAndPassword(String email, String password) {
        // Success needs both a successful Auth sign-in and an existing Users document for that
        // email. Any other outcome yields false.
        MutableLiveData<Boolean> isLoginSuccess = new MediatorLiveData<>();

        firebaseAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                userReference.document(email).get()
                        .addOnSuccessListener(documentSnapshot -> {
                            if (documentSnapshot.exists()) {
                                FirebaseUtilities.currentUser = documentSnapshot.toObject(User.class);
                                // The value is set before notifyDatabaseAboutLoggedInState runs,
                                // so an active observer that reacts to true runs before the
                                // profile references are built.
                                isLoginSuccess.setValue(true);
                                notifyDatabaseAboutLoggedInState();
                            } else {
                                // An Auth account without a matching Users document counts as a
                                // failed login.
                                isLoginSuccess.setValue(false);
                            }
                        })
                        .addOnFailureListener(exception -> isLoginSuccess.setValue(false));
            } else {
                isLoginSuccess.setValue(false);
            }
        });

        return isLoginSuccess;
    }

    /**
     * Loads the user document for an email without signing in. If the document exists, it becomes
     * the current user and the per-user references are built, as after a login.
     */
    public LiveData<Boolean> getUserForEmail(String email) {
        MutableLiveData<Boolean> isSyncSuccess = new MediatorLiveData<>();

        userReference.document(email).get()
                .addOnCompleteListener(job -> {
                    // An unsuccessful task sets nothing here; the failure listener below reports
                    // false in that case.
                    if (job.isSuccessful()) {
                        DocumentSnapshot documentSnapshot = job.getResult();

                        if (documentSnapshot != null) {
                            if (!documentSnapshot.exists()) {
                                isSyncSuccess.setValue(false);
                            } else {

                                // store the user data of the synced user
                                FirebaseUtilities.currentUser = documentSnapshot.toObject(User.class);
                                isSyncSuccess.setValue(true);
                                notifyDatabaseAboutLoggedInState();
                            }
                        } else {
                            isSyncSuccess.setValue(false);
                        }
                    }
                })
                .addOnFailureListener(exception -> isSyncSuccess.setValue(false));

        return isSyncSuccess;
    }

    public LiveData<Boolean> resetUserPassword(String email) {
        MutableLiveData<Boolean> isResetPasswordSuccess = new MutableLiveData<>();

        // True once Firebase accepts the reset email request, false on any failure.
        firebaseAuth.sendPasswordResetEmail(email)
                .addOnSuccessListener(v -> isResetPasswordSuccess.setValue(true))
                .addOnFailureListener(exception -> isResetPasswordSuccess.setValue(false));

        return isResetPasswordSuccess;
    }

    public LiveData<Boolean> createUserWithEmailAndPassword(String email, String password) {
        MutableLiveData<Boolean> isRegistrationSuccess = new MutableLiveData<>();

        // Creates the Auth account first, then writes the new user document. The current user is
        // set only after both succeed. If account creation fails, the complete listener skips and
        // the failure listener reports false.
        firebaseAuth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(job -> {
                    if(job.isSuccessful()) {
                        User newUser = new User(email, false, false);

                        userReference.document(email).set(newUser)
                                .addOnSuccessListener(v -> {
                                    FirebaseUtilities.currentUser = newUser;
                                    isRegistrationSuccess.setValue(true);
                                    notifyDatabaseAboutLoggedInState();
                                })
                                .addOnFailureListener(exception -> isRegistrationSuccess.setValue(false));
                    }
                })
                .addOnFailureListener(exception -> isRegistrationSuccess.setValue(false));

        return isRegistrationSuccess;
    }

    /**
     * The profile LiveData, its reference and the acquired achievement list are dropped. The next
     * getOnlineProfile() call hands out a new instance, so observers of the old one receive no
     * further values.
     */
    public void logoutCurrentUser() {
        firebaseAuth.signOut();
        FirebaseUtilities.currentUser = null;

        // invalidate flag to indicate whether user data has been synced
        FirebaseUtilities.userDataAlreadySynced = false;

        // invalidate references pointing user profile data
        this.onlineProfile = null;
        this.profileReference = null;
        this.acquiredAchievementIDs = null;
    }

    public void setHasFinishedJourneyToTrue(String email) {
        // No listener is attached, so the outcome of this update is not observed.
        userReference.document(email).update("hasFinishedJourney", true);
    }

    /**
     * Returns the same LiveData on every call until logout. Each call made while logged in starts
     * a new fetch. Before login, it returns an empty LiveData without fetching.
     */
    public LiveData<OnlineProfile> getOnlineProfile() {
        if(this.onlineProfile == null) {
            this.onlineProfile = new MutableLiveData<>();
        }

        if(profileReference != null) {

            this.profileReference.get()
                    .addOnCompleteListener(job -> {
                        if (job.isSuccessful() && job.getResult() != null) {
                            DocumentSnapshot documentSnapshot = job.getResult();

                            if (documentSnapshot.exists()) {
                                OnlineProfile fetchedOnlineProfile = documentSnapshot.toObject(OnlineProfile.class);
                                this.onlineProfile.setValue(fetchedOnlineProfile);
                            } else {
                                // A missing profile document is published as null, not left unset.
                                // Observers must handle a null profile.
                                this.onlineProfile.setValue(null);
                            }
                        }
                    })
                    .addOnFailureListener(e -> Log.e(TAG, "getUserProfile: " + e.getMessage()));

        }

        return this.onlineProfile;
    }

    /**
     * Does nothing before login. When logged in, the local value is published immediately, without
     * waiting for the Firestore write. A failed write is only logged, so the local value can
     * differ from the stored one.
     */
    public void updateOnlineProfile(OnlineProfile onlineProfile) {
        if(profileReference != null) {
            profileReference.set(onlineProfile)
                    .addOnFailureListener(e -> Log.e(TAG, "updateOnlineProfile: " + e.getMessage()));

            this.onlineProfile.setValue(onlineProfile);
        }
    }

    /**
     * Returns, if not already loaded, the level name list from the firebase database.
     *
     * @return MutableLiveData object containing the list of level names
     */
    public MutableLiveData<List<String>> getLevelNames() {
        if(this.levelNames == null) {
            this.levelNames = new MutableLiveData<>();

            profileContentReference.document("Levels").get()
                    .addOnCompleteListener(job -> {
                        if(job.isSuccessful() && job.getResult() != null) {
                            DocumentSnapshot documentSnapshot = job.getResult();
                            // The levelNames field is cast unchecked to a list of strings. If the
                            // field is absent, null is published.
                            this.levelNames.setValue((List<String>) documentSnapshot.get("levelNames"));
                        }
                    })
                    .addOnFailureListener(e -> Log.e(TAG, "getLevelNames: " + e.getMessage()));
        }

        return this.levelNames;
    }

    public MutableLiveData<LinkedHashMap<String, Achievement>> getAchievements() {
        if(this.achievements == null) {
            this.achievements = new MutableLiveData<>();
            // Being a LinkedHashMap keeps the ascending rewardedExperience order of the query,
            // with each entry keyed by its document ID.
            LinkedHashMap<String, Achievement> fetchedAchievements = new LinkedHashMap<>();

            profileContentReference.document("Achievements").collection("AchievementsCollection").orderBy("rewardedExperience", Query.Direction.ASCENDING).get()
                    .addOnCompleteListener(job -> {
                        if(job.isSuccessful() && job.getResult() != null) {
                            for(QueryDocumentSnapshot document: job.getResult()) {
                                String documentID = document.getId();
                                Achievement achievement = document.toObject(Achievement.class);

                                // Also, assign every achievement's ID from the document node to the respective object
                                achievement.setId(documentID);

                                fetchedAchievements.put(documentID, achievement);
                            }

                            // Published only when the query succeeds. On failure, the LiveData is
                            // cached but never receives a value, and later calls return it without
                            // retrying.
                            achievements.setValue(fetchedAchievements);
                        }
                    })
                    .addOnFailureListener(e -> Log.e(TAG, "getAchievements: " + e.getMessage()));
        }

        return this.achievements;
    }

    /**
     * May only be called after a login, sync or registration, because
     * acquiredAchievementsReference is null before that. The list is fetched once, and again
     * after a logout.
     */
    public MutableLiveData<List<String>> getAcquiredAchievementIDs() {
        if(this.acquiredAchievementIDs == null) {
            this.acquiredAchievementIDs = new MutableLiveData<>();

            // This local list shadows the field of the same name. The lambda fills it and then
            // publishes it through the field.
            List<String> acquiredAchievementIDs = new ArrayList<>();

            acquiredAchievementsReference.get()
                    .addOnCompleteListener(job -> {
                        if(job.isSuccessful() && job.getResult() != null) {
                            for(QueryDocumentSnapshot document: job.getResult()) {
                                acquiredAchievementIDs.add(document.getId());
                            }

                            this.acquiredAchievementIDs.setValue(acquiredAchievementIDs);
                        }
                    })
                    .addOnFailureListener(e -> Log.e(TAG, "getAcquiredAchievements: " + e.getMessage()));
        }

        return this.acquiredAchievementIDs;
    }

    public void addAcquiredAchievement(Achievement acquiredAchievement) {
        // The document ID is the achievement ID, so set() overwrites an existing entry rather than
        // duplicating it in Firestore.
        acquiredAchievementsReference.document(acquiredAchievement.getId()).set(acquiredAchievement);

        // update locally stored list
        if(this.acquiredAchievementIDs != null && this.acquiredAchievementIDs.getValue() != null) {
            List<String> acquiredAchievementIDs = this.acquiredAchievementIDs.getValue();
            acquiredAchievementIDs.add(acquiredAchievement.getId());

            this.acquiredAchievementIDs.setValue(acquiredAchievementIDs);
        }
    }

    public LiveData<List<Milestone>> getMilestones() {
        if(milestones == null) {
            List<Milestone> fetchedMilestones = new ArrayList<>();
            this.milestones = new MutableLiveData<>();

            // No ordering is requested, so milestones appear in the order Firestore returns the
            // documents.
            profileContentReference.document("Milestones").collection("MilestonesCollection").get()
                    .addOnCompleteListener(job -> {
                        if(job.isSuccessful() && job.getResult() != null) {
                            for(QueryDocumentSnapshot document: job.getResult()) {
                                String milestoneID = document.getId();
                                Milestone milestone = document.toObject(Milestone.class);

                                // Also, assign every milestone's ID from the document node to the respective object
                                milestone.setId(milestoneID);

                                fetchedMilestones.add(milestone);
                            }

                            milestones.setValue(fetchedMilestones);
                        }
                    })
                    .addOnFailureListener(e -> Log.e(TAG, "getMilestones: " + e.getMessage()));
        }

        return this.milestones;
    }

}
