/*
 * Drives the account screens and the sign-in that MainActivity does at start. Each test resets the
 * app, may create a signed-out account through the Online helper, types into the fields, clicks a
 * button and waits until an activity is started or a toast appears. It then checks field errors,
 * toasts, the e-mail kept in Paper storage and FirebaseUtilities.currentUser. The last tests check
 * which profile wins when a local and an online profile meet at sign-in: a higher local level is
 * pushed online, and on equal levels the online profile is copied locally.
 */
package com.dev.solidmind.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;

import com.dev.solidmind.R;
import com.dev.solidmind.TestApp;
import com.dev.solidmind.db.entity.Profile;
import com.dev.solidmind.db.firebase.db.FirebaseDatabase;
import com.dev.solidmind.db.firebase.model.OnlineProfile;
import com.dev.solidmind.repository.ProfileRepository;
import com.dev.solidmind.repository.firebase.FirebaseUserRepository;
import com.dev.solidmind.ui.account.ChooserActivity;
import com.dev.solidmind.ui.account.LoginActivity;
import com.dev.solidmind.ui.account.SignUpActivity;
import com.dev.solidmind.utility.FirebaseUtilities;
import com.dev.solidmind.viewmodel.firebase.Online;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import io.paperdb.Paper;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private Activity screen;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    /** An existing account, signed out. */
    private FirebaseUserRepository account(OnlineProfile profile) {
        Online.signUp("ann@example.com");
        FirebaseUserRepository users = FirebaseDatabase.getInstance().getFirebaseUserRepository();
        // With null no online profile is written; otherwise it is written before the logout.
        if (profile != null) users.updateOnlineProfile(profile);
        users.logoutCurrentUser();
        return users;
    }

    private void type(int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private CharSequence error(int layoutId) {
        return ((TextInputLayout) screen.findViewById(layoutId)).getError();
    }

    /**
     * A click may start an activity, show a toast or only set a field error; in the last case the
     * wait runs its full 5 s and the method returns null, as nothing was started.
     */
    private Intent submit(int buttonId) throws Exception {
        screen.findViewById(buttonId).performClick();
        // The toast count covers the whole test, so once a toast has been shown, later calls stop
        // waiting at once.
        TestApp.await(() -> shadowOf(screen).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > 0);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void assertOpensMainOnProfileTab(Intent intent) throws Exception {
        // Checks the stored e-mail and that the intent targets MainActivity, then starts it and
        // waits until the profile status view exists and shows that e-mail.
        assertEquals("ann@example.com", Paper.book().read("email"));
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(TestApp.await(() -> main.findViewById(R.id.profile_logged_in_status_tv) != null
                && ((TextView) main.findViewById(R.id.profile_logged_in_status_tv)).getText().toString().contains("ann@example.com")));
    }

    @Test
    public void chooserOpensLoginAndSignUp() {
        screen = Robolectric.buildActivity(ChooserActivity.class).setup().get();
        // Each pair is a button label and the activity that button should open.
        for (String[] entry : new String[][]{{"Log in", LoginActivity.class.getName()}, {"Create an account", SignUpActivity.class.getName()}}) {
            ArrayList<View> buttons = new ArrayList<>();
            screen.getWindow().getDecorView().findViewsWithText(buttons, entry[0], View.FIND_VIEWS_WITH_TEXT);
            // Of the views matching the label, the last one found is clicked.
            buttons.get(buttons.size() - 1).performClick();
            assertEquals(entry[1], shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongCredentials() throws Exception {
        account(null);
        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(R.id.login_continue_button);
        assertEquals("Please enter your e-mail.", error(R.id.login_email_textinputlayout));

        type(R.id.login_email_edittext, "ann@example.com");
        submit(R.id.login_continue_button);
        assertEquals("Please enter your password.", error(R.id.login_password_textinputlayout));
        // Once the e-mail is typed, the password error appears and the e-mail error is cleared.
        assertNull(error(R.id.login_email_textinputlayout));

        type(R.id.login_password_edittext, "wrong1");
        // Wrong credentials start no activity; a toast reports them and no user is signed in.
        assertNull(submit(R.id.login_continue_button));
        assertEquals("Wrong e-mail or password.", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseUtilities.currentUser);
    }

    @Test
    public void loginStoresTheEmailAndOpensMainOnTheProfileTab() throws Exception {
        account(null);
        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(R.id.login_email_edittext, "ann@example.com");
        type(R.id.login_password_edittext, "secret1");
        Intent main = submit(R.id.login_continue_button);
        assertTrue(main.getBooleanExtra("redirectToProfile", false));
        assertOpensMainOnProfileTab(main);
    }

    @Test
    public void forgotPasswordDialogSendsOnlyToAKnownEmail() throws Exception {
        account(null);
        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty field, an address with no account and the account's address, each with the
        // toast it should give.
        String[][] cases = {{"", "Please enter your e-mail."}, {"bob@example.com", "Something went wrong. Please try again."},
                {"ann@example.com", "A reset e-mail is on its way."}};
        for (String[] entry : cases) {
            screen.findViewById(R.id.login_forgot_pw_textview).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((TextView) dialog.findViewById(R.id.pw_reset_dialog_email_edittext)).setText(entry[0]);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Waits on the toast text, not the count, because the toasts of earlier rounds are
            // still counted.
            TestApp.await(() -> entry[1].equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(entry[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void signUpRefusesInvalidInputAsTheCodeSays() throws Exception {
        screen = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(R.id.signup_email_edittext, "ann@example");
        submit(R.id.signup_continue_button);
        // Rules are checked in turn: e-mail form, password length (5 characters refused), matching
        // repeat, then the terms checkbox.
        assertEquals("Please enter a valid e-mail.", error(R.id.signup_email_textinputlayout));

        type(R.id.signup_email_edittext, "ann@example.com");
        type(R.id.signup_password_edittext, "12345");
        submit(R.id.signup_continue_button);
        assertEquals("The password needs at least 6 characters.", error(R.id.signup_password_textinputlayout));

        type(R.id.signup_password_edittext, "secret1");
        type(R.id.signup_password_edittext_repeat, "secret2");
        submit(R.id.signup_continue_button);
        assertEquals("The passwords do not match.", error(R.id.signup_password_repeat_textinputlayout));
        // The password error from the previous round is cleared once the length is accepted.
        assertNull(error(R.id.signup_password_textinputlayout));

        type(R.id.signup_password_edittext_repeat, "secret1");
        assertNull(submit(R.id.signup_continue_button));
        // Valid input without the terms box checked starts nothing and shows a toast.
        assertEquals("Please accept the terms first.", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseUtilities.currentUser);
    }

    @Test
    public void signUpStoresTheEmailAndOpensMainOnTheProfileTab() throws Exception {
        // Registers a browser so the terms link below can start an activity.
        TestApp.installBrowserAndMail();
        screen = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        screen.findViewById(R.id.signup_tos_textview).performClick();
        assertEquals("https://example.com/terms", shadowOf(screen).getNextStartedActivity().getDataString());

        type(R.id.signup_email_edittext, "ann@example.com");
        type(R.id.signup_password_edittext, "secret1");
        type(R.id.signup_password_edittext_repeat, "secret1");
        ((CheckBox) screen.findViewById(R.id.signup_agreement_checkbox)).setChecked(true);
        // Valid input with the box checked signs up and opens MainActivity on the profile tab.
        assertOpensMainOnProfileTab(submit(R.id.signup_continue_button));
    }

    @Test
    public void storedEmailSignsInAtTheNextStart() throws Exception {
        account(null);
        // Only the e-mail is stored, no password; starting MainActivity signs the account in from
        // it.
        Paper.book().write("email", "ann@example.com");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(TestApp.await(() -> FirebaseUtilities.currentUser != null));
        assertEquals("ann@example.com", FirebaseUtilities.currentUser.getEmail());
    }

    @Test
    public void storedEmailOfAGoneUserIsClearedWithAToast() throws Exception {
        // No account was created for this address, so the start finds none.
        Paper.book().write("email", "gone@example.com");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(TestApp.await(() -> ShadowToast.shownToastCount() > 0));
        assertEquals("Your account could not be found. You are signed out.", ShadowToast.getTextOfLatestToast());
        // The stored e-mail is removed, so the next start does not try it again.
        assertNull(Paper.book().read("email"));
        assertNull(FirebaseUtilities.currentUser);
    }

    /** Stored local profile and an account with the given online profile, then a start that signs in. */
    private LiveData<Profile> startSignedInWith(Profile local, OnlineProfile online) throws Exception {
        ProfileRepository profiles = new ProfileRepository(RuntimeEnvironment.getApplication());
        profiles.updateProfile(local);
        LiveData<Profile> stored = profiles.getProfile();
        stored.observeForever(profile -> { });
        // Waits until the local profile reads back with its level, so the write has landed before
        // MainActivity starts and compares the profiles.
        TestApp.await(() -> stored.getValue() != null && stored.getValue().getLevel() == local.getLevel());
        account(online);
        Paper.book().write("email", "ann@example.com");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(TestApp.await(() -> FirebaseUtilities.userDataAlreadySynced));
        return stored;
    }

    @Test
    public void higherLocalLevelIsPushedOnlineAtSignIn() throws Exception {
        // Local level 3 with 50 experience against online level 2 with 300: the higher level wins,
        // so the online profile becomes level 3 with 50, dropping its larger experience.
        startSignedInWith(new Profile(1, 50, 3), new OnlineProfile(300, 2));
        OnlineProfile online = Online.value(FirebaseDatabase.getInstance().getFirebaseUserRepository().getOnlineProfile());
        assertEquals(3, online.getLevel());
        assertEquals(50, online.getExperience());
    }

    @Test
    public void onALevelTieTheOnlineProfileWins() throws Exception {
        // Both at level 2: the online 300 experience replaces the local 50, and the online profile
        // keeps its 300.
        LiveData<Profile> local = startSignedInWith(new Profile(1, 50, 2), new OnlineProfile(300, 2));
        assertTrue(TestApp.await(() -> local.getValue().getExperience() == 300));
        assertEquals(2, local.getValue().getLevel());
        assertEquals(300, Online.value(FirebaseDatabase.getInstance().getFirebaseUserRepository().getOnlineProfile()).getExperience());
    }
}
