/*
 * Builds the home screen: the profile's level and experience progress, a reading-status and streak
 * line, a consecutive-days counter, the journey and active-challenge cards, the extra-challenges
 * card and a "what's new" bubble. onCreateView starts three paths: a sign-in check that ends in
 * decideContentSource and then initContentWith, a synchronous fill from default SharedPreferences
 * plus a challenge-database observer, and an online "what's new" observer. The static
 * FirebaseUtilities.currentUser splits signed-in and guest behaviour throughout, and Paper storage
 * holds the saved email used for auto-login. The instance flags keep asynchronous callbacks from
 * filling the same view twice.
 */
package com.dev.solidmind.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dev.solidmind.R;
import com.dev.solidmind.databinding.FragmentHomeScreenBinding;
import com.dev.solidmind.db.entity.Challenge;
import com.dev.solidmind.db.entity.ChallengeType;
import com.dev.solidmind.db.entity.ChallengeWithInfos;
import com.dev.solidmind.db.entity.Profile;
import com.dev.solidmind.db.firebase.model.WhatsNewObject;
import com.dev.solidmind.ui.account.ChooserActivity;
import com.dev.solidmind.ui.intro.IntroActivity;
import com.dev.solidmind.utility.AchievementChecker;
import com.dev.solidmind.utility.FirebaseUtilities;
import com.dev.solidmind.utility.GlobalUtilities;
import com.dev.solidmind.utility.ImageResizeHelper;
import com.dev.solidmind.utility.ProfileUtilities;
import com.dev.solidmind.viewmodel.ChallengeViewModel;
import com.dev.solidmind.viewmodel.ProfileViewModel;
import com.dev.solidmind.viewmodel.firebase.FirebaseChallengeViewModel;
import com.dev.solidmind.viewmodel.firebase.FirebaseGeneralViewModel;
import com.dev.solidmind.viewmodel.firebase.FirebaseUserViewModel;
import com.gjiazhe.scrollparallaximageview.parallaxstyle.VerticalMovingStyle;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import io.paperdb.Paper;

import java.util.List;

public class HomeScreenFragment extends Fragment {

    /**
     * View binding for the home layout. It is inflated in onCreateView and set to null only in
     * onDestroy, so every callback that touches views runs while it holds the current view.
     */
    private FragmentHomeScreenBinding binding;
    /**
     * Host context, set in onAttach and cleared in onDetach. It is used for colours, drawables,
     * dialogs, toasts and intents, so those calls only work while the fragment is attached.
     */
    private Context mContext;
    /**
     * isJourneyFinished steers the active-challenge click to the outro. isChlgContentInitialized
     * lets the journey cards be filled once per view. onlineContentAlreadyCalled stops online
     * profile data from refilling the level card once a signed-in fill has happened.
     */
    private boolean isJourneyFinished, isChlgContentInitialized, onlineContentAlreadyCalled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentHomeScreenBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        // A view re-created for the same fragment (e.g. back from another tab) is filled again.
        isChlgContentInitialized = false;
        // Cleared so that a new view accepts one signed-in profile fill again; initContentWith
        // sets it back to true.
        onlineContentAlreadyCalled = false;
        // Asynchronous: the profile card is filled later, inside LiveData callbacks, after the
        // permission and auto-login checks.
        determineAutoLoginAndInitContent();
        // Reads local preferences and the challenge database and wires up clicks; it does not
        // depend on the profile or on sign-in.
        initProfileIndependentContent();
        // Independent of the profile; the bubble and the dialog click are set whenever the online
        // object arrives.
        checkForOnlineWhatsNewUpdate();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is released only when the fragment itself is destroyed; a view re-created
        // before then replaces it in onCreateView.
        binding = null;
    }

    /**
     * The extra-challenges card and the journey card open their activities directly. The
     * active-challenge card goes to the outro once the journey is finished. Both intro buttons
     * open IntroActivity with different categories.
     */
    private void applyAllClickListeners() {
        binding.homescreenJourneyCardContainer.setOnClickListener(v -> openJourneyActivity());
        binding.homescreenActiveChlgCardContainer.setOnClickListener(v -> openChallengeActivity());
        binding.homescreenExtraChlgCardContainer.setOnClickListener(v -> openExtraChallengesActivity());
        binding.homescreenExtraChlgHelpImageBtn.setOnClickListener(v -> openExtraChallengesIntroActivity());
        binding.homescreenOpenIntroBtn.setOnClickListener(v -> {
            openIntroActivity();
        });
    }

    /**
     * With no signed-in user, the INTERNET permission is requested first and auto-login is tried
     * from the saved email. If the permission is refused, decideContentSource is never called, so
     * the level card stays unfilled in this view. A signed-in user skips straight to choosing the
     * content source.
     */
    private void determineAutoLoginAndInitContent() {
        if (FirebaseUtilities.currentUser == null) {
            //Not already authenticated
            Dexter.withActivity(getActivity())
                    .withPermissions(
                            Manifest.permission.INTERNET
                    ).withListener(new MultiplePermissionsListener() {
                // Runs once Dexter has the permission result. Only the granted path goes on to
                // load content; a permanent denial shows the settings dialog.
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    // check if all permissions are granted
                    if (report.areAllPermissionsGranted()) {
                        // Paper must be initialised with a context before the "email" entry is
                        // read below.
                        Paper.init(mContext);
                        // Autologin depends only on a saved email. Its user must still exist
                        // online; if not, content is loaded as for a guest.
                        if (!TextUtils.isEmpty(Paper.book().read("email"))) {
                            //Not empty -> autologin possible
                            FirebaseUserViewModel userViewModel = new ViewModelProvider(HomeScreenFragment.this)
                                    .get(FirebaseUserViewModel.class);
                            // The observer receives whether the saved email still belongs to an
                            // online user. Both outcomes end in decideContentSource.
                            userViewModel.getUserForEmail(Paper.book().read("email"))
                                    .observe(getViewLifecycleOwner(), userExists -> {
                                        if (userExists) {
                                            //User could be found
                                            decideContentSource();
                                        } else {
                                            //User doesn't exist anymore, empty Paper
                                            Paper.book().delete("email");
                                            // After removing the email, the whole Paper book is
                                            // cleared, so no stale auto-login data remains before
                                            // content is loaded as for a guest.
                                            Paper.book().destroy();
                                            Toast.makeText(mContext, R.string.main_autologin_error_message, Toast.LENGTH_LONG).show();
                                            decideContentSource();
                                        }
                                    });
                        } else {
                            //Empty -> no autologin -> use local data
                            decideContentSource();
                        }
                    } else {
                        //Show dialog only when permission is permanently denied
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // A plain denial that is not permanent shows nothing and loads no
                            // content.
                            showSettingsDialog();
                        }
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    // Lets Dexter go on to the system prompt without showing a custom rationale
                    // first.
                    token.continuePermissionRequest();
                }
            })
                    .check();
        } else {
            //Already authenticated
            //Decide if content is loaded from local database or from online db
            decideContentSource();
        }
    }

    /**
     * Non-cancelable, so its single button, which opens the app settings page, is the only way to
     * close it.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(getString(R.string.persmission_check_dialog_title));
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.persmission_check_dialog_message));
        builder.setPositiveButton(getString(R.string.persmission_check_dialog_pos_btn_txt), (dialog, which) -> {
            dialog.cancel();
            openSettings();
        });
        builder.show();

    }

    //method to navigate users to app settings
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a "package:" URI with this app's package name, so the settings screen opens on
        // this app's details page.
        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Signed-in users get their profile from the online or local store, depending on which is
     * further ahead, and the achievement lists are cached in AchievementChecker. Guests get only
     * the local profile.
     */
    private void decideContentSource() {
        ProfileViewModel viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        if (FirebaseUtilities.currentUser != null) {
            //Data is gathered based on which version is further ahead
            viewModel.getOnlineProfile().observe(getViewLifecycleOwner(), onlineProfile -> {
                // A null value means the online store has no profile for this user; that case
                // falls to the last branch, which creates one.
                if (onlineProfile != null) {
                    //Profile present in online db:
                    // compare levels with local db
                    if (!FirebaseUtilities.userDataAlreadySynced) {
                        //Data hasn't been synced with local db yet
                        viewModel.getProfile().observe(getViewLifecycleOwner(), localProfile -> {
                            // Only a strictly higher local level counts as ahead. For example,
                            // local level 5 against online level 4 pushes local data online, while
                            // 4 against 4 takes the online branch.
                            if (localProfile.getLevel() > onlineProfile.getLevel()) {
                                //local profile is further ahead -> save online
                                viewModel.syncLocalToOnlineProfile(localProfile);
                                // This branch doesn't check onlineContentAlreadyCalled, so it
                                // fills the card on every local emission where local is ahead.
                                initContentWith(localProfile);
                            } else if (!onlineContentAlreadyCalled) {
                                //online data is further ahead or has the same value -> refresh local Profile and use online data
                                Profile newLocalProfile = new Profile(1, onlineProfile.getExperience(), onlineProfile.getLevel());
                                // The online values overwrite the local profile, and the card is
                                // drawn from a Profile built from those same values rather than
                                // from a later local read.
                                viewModel.syncOnlineToLocalProfile(onlineProfile);
                                initContentWith(newLocalProfile);
                            }
                        });
                    } else {
                        // Values are synced in both db's -> use direct online data
                        if (!onlineContentAlreadyCalled) {
                            // Once synced, the local store isn't read at all; the displayed
                            // Profile is built from the online experience and level.
                            Profile localProfile = new Profile(1, onlineProfile.getExperience(), onlineProfile.getLevel());
                            initContentWith(localProfile);
                        }
                    }
                } else {
                    //No profile of this ID is present in online db
                    viewModel.getProfile().observe(getViewLifecycleOwner(), profile -> {
                        //create entry with local data
                        viewModel.createNewOnlineProfile(profile);
                        // The new online entry is created from the local profile, and the same
                        // local values are shown.
                        initContentWith(profile);
                    });
                }
            });

            //Set achievements object for achievement logic
            viewModel.getAchievements().observe(getViewLifecycleOwner(), achievements -> {
                // The observers are nested, so both static lists are set together and only after
                // each source has emitted at least once.
                viewModel.getAcquiredAchievements().observe(getViewLifecycleOwner(), acquiredAchievements -> {
                    AchievementChecker.achievements = achievements;
                    AchievementChecker.acquiredAchievements = acquiredAchievements;
                });
            });
        } else {
            //No online content to read
            viewModel.getProfile().observe(getViewLifecycleOwner(), profile -> {
                initContentWith(profile);
            });
        }
    }

    /**
     * Shows the level text and the experience bar. For a guest, the level line is greyed out and
     * given an extra hint. For a signed-in user, it marks the online fill as done and loads the
     * extra-challenges card.
     */
    private void initContentWith(Profile profile) {
        int currentLvl = profile.getLevel();
        int currentExp = profile.getExperience();
        // The bar's maximum is the base experience needed to go from the current level to the next
        // one.
        int maxExpForLevel = ProfileUtilities.getBaseRequiredExpForNextLevel(profile.getLevel());
        // These static values are seeded only while both are still zero; later calls leave them
        // unchanged as long as either is non-zero.
        if (ProfileUtilities.profileExperience == 0 && ProfileUtilities.profileLevel == 0) {
            ProfileUtilities.profileExperience = currentExp;
            ProfileUtilities.profileLevel = currentLvl;
        }
        if (FirebaseUtilities.currentUser == null) {
            //Expand level status card with hint text
            binding.homescreenLevelStatusTv.setText(getString(R.string.home_current_level_text_not_logged_in, currentLvl));
            binding.homescreenLevelStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.hintText));
            // Index 0 of the relative compound drawables is the start drawable, so the layout must
            // define one on this text view. SRC_IN recolours it to the hint colour.
            binding.homescreenLevelStatusTv.getCompoundDrawablesRelative()[0].setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(mContext, R.color.hintText), PorterDuff.Mode.SRC_IN));
            binding.homescreenLevelStatusExtraTv.setVisibility(View.VISIBLE);
            binding.homescreenExpProgressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.hintText)));
        } else {
            //Simply show normal level text
            binding.homescreenLevelStatusTv.setText(getString(R.string.home_current_level_text, currentLvl));
            // From now on, the online-profile branches guarded by this flag skip any further
            // emissions for this view.
            onlineContentAlreadyCalled = true;
            initExtraChlgCardContents();
        }
        String progressText = getString(R.string.profile_progress_bar_text, currentExp, maxExpForLevel);
        binding.homescreenExpProgressBarTv.setText(progressText);
        // The percentage is truncated to an int. For example, 50 experience out of 200 gives 0.5 ×
        // 50 = 25, and 33 out of 200 gives 16.5, shown as 16.
        int progress = (int) ((100.0 / maxExpForLevel) * currentExp);
        binding.homescreenExpProgressBar.setProgress(progress);
    }

    private void initProfileIndependentContent() {
        checkSAStatusAndStreakCounter();
        checkConsecutiveDaysCounter();
        checkIfJourneyFinished();
        setUpParallaxEffectForCards();
        applyAllClickListeners();
    }

    /**
     * If the "allEntriesRead" preference is true, the status text is greyed and its start icon
     * tinted green. The stored streak count is then handed on for display.
     */
    private void checkSAStatusAndStreakCounter() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        if (preferences.getBoolean("allEntriesRead", false)) {
            binding.homescreenSaReadStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.lightGray));
            binding.homescreenSaReadStatusTv.getCompoundDrawablesRelative()[0].setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(mContext, R.color.confirmationGreen), PorterDuff.Mode.SRC_IN));

        }
        int currentStreak = preferences.getInt("streakCounter", 0);
        setUpStreakCounterTextView(currentStreak);

    }

    private void setUpStreakCounterTextView(int currentStreak) {
        // A streak of zero or less leaves the streak text view as the layout defines it.
        if (currentStreak > 0) {
            Spannable styledStreakText = GlobalUtilities.setUpStreakCounterTextView(mContext, currentStreak);
            binding.homescreenSaStreakTv.setText(styledStreakText);
            binding.homescreenSaStreakTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The count shown is the value stored before this visit's increment, so a rise appears on the
     * next view creation.
     */
    private void checkConsecutiveDaysCounter() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        int currentConsecDays = preferences.getInt("consecutiveDays", 0);
        binding.homescreenConsecDaysTv.setText(getString(R.string.home_consecutive_days_text, currentConsecDays));

        // Increments at most once while the flag is set, and this method never clears the flag.
        // For example, a stored 4 with the flag false shows 4 and stores 5 with the flag true; a
        // later visit shows 5 and stores nothing.
        if (!preferences.getBoolean("consecutiveDaysCheckedToday", false)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("consecutiveDays", currentConsecDays + 1);
            editor.putBoolean("consecutiveDaysCheckedToday", true);
            editor.apply();
        }
    }

    /**
     * Waits for both the challenge list, which excludes the last challenge, and the active
     * challenge. A null active challenge means the journey is finished; otherwise its details fill
     * the cards.
     */
    private void checkIfJourneyFinished() {
        ChallengeViewModel viewModel = new ViewModelProvider(this).get(ChallengeViewModel.class);

        // The size of this list becomes the "total" shown on the journey card.
        viewModel.getChallengesWithInfosExceptLast().observe(getViewLifecycleOwner(), challenges -> {
            viewModel.getActiveChallengeWithInfos().observe(getViewLifecycleOwner(), challenge -> {
                //Challenge is null if journey is finished
                if (!isChlgContentInitialized) {
                    //Only initialize the cards once
                    if (challenge == null) {
                        //Journey finished
                        binding.homescreenJourneyCardCheckmark.setVisibility(View.VISIBLE);
                        //Gray out text
                        binding.homescreenJourneyTitleTv.setTextColor(ContextCompat.getColor(mContext, R.color.hintTextLight));
                        // Partly opaque overlay that darkens the finished journey card image.
                        binding.homescreenJourneyCardDarkenerOverlay.setAlpha(0.6f);
                        //Overwrite btn text
                        binding.homescreenActiveChlgTitleTv.setText(getString(R.string.button_chlg_txt_when_finished));
                        binding.homescreenActiveChlgNameTv.setText(R.string.home_journey_finished_text);
                        binding.homescreenActiveChlgCheckmarkContainer.setVisibility(View.GONE);
                        // Read by openChallengeActivity, which sends the click to the outro
                        // instead of the challenge screen.
                        isJourneyFinished = true;

                        // Also runs for guests, but that method writes nothing unless a user is
                        // signed in.
                        setOnlineValueForJourneyToTrue();
                    } else {
                        //Journey isn't finished
                        initJourneyCardsContents(challenge, challenges.size());
                    }
                }
                // Set after the first callback in both branches. Later emissions then can't append
                // a second row of checkmarks to the container.
                isChlgContentInitialized = true;
            });
        });
    }

    private void setOnlineValueForJourneyToTrue() {
        boolean connected = FirebaseUtilities.currentUser != null;
        // Writes only for a signed-in user whose online record isn't yet marked as finished, so
        // repeat visits don't write again.
        if (connected && !FirebaseUtilities.currentUser.getHasFinishedJourney()) {
            //Let the online user know that the journey has been finished
            FirebaseUserViewModel userViewModel = new ViewModelProvider(this)
                    .get(FirebaseUserViewModel.class);
            userViewModel.setHasFinishedJourneyToTrue();
        }
    }

    /**
     * Shows the active challenge's position, image and name. For every challenge except id 1, it
     * adds one checkmark per needed attempt.
     */
    private void initJourneyCardsContents(ChallengeWithInfos challengeWithInfos, int totalChallengeAmount) {
        // The challenge id is shown as its position out of the list size. For example, id 3 with
        // 10 challenges formats 3 and 10 into the string.
        binding.homescreenJourneyAmountTv.setText(getString(R.string.profile_achievements_card_amount, challengeWithInfos.challenge.getId(), totalChallengeAmount));
        Drawable cardImageDrawable = getChallengeImageForType(challengeWithInfos.challenge);
        if (cardImageDrawable != null) {
            binding.homescreenActiveChlgCardImageView.setImageDrawable(cardImageDrawable);
        }
        binding.homescreenActiveChlgNameTv.setText(challengeWithInfos.challenge.getName());
        //Set correct amount of needed status checkmarks
        if (challengeWithInfos.challenge.getId() != 1) {
            // Without stored infos, no attempt counts as finished, so all checkmarks are grey.
            int amountFinishedAttempts = 0;
            if (challengeWithInfos.challengeInfos != null) {
                amountFinishedAttempts = challengeWithInfos.challengeInfos.getAttemptAmount();
            }

            int amountNeededAttempts = challengeWithInfos.challenge.getNeededAttempts();
            Drawable positive = ContextCompat.getDrawable(mContext, R.drawable.ic_check_circle_green_24dp);
            // Loaded from the same resource as positive. mutate() below gives it its own state, so
            // tinting it grey leaves the green icons unchanged.
            Drawable negative = ContextCompat.getDrawable(mContext, R.drawable.ic_check_circle_green_24dp);
            if (negative != null) {
                negative.mutate().setTint(ContextCompat.getColor(mContext, R.color.hintText));
            }
            // One icon per needed attempt, the first ones green. For example, 3 needed and 1 done
            // gives one green and two grey icons. More attempts than needed shows all green, and 0
            // needed adds nothing.
            for (int i = 1; i <= amountNeededAttempts; i++) {
                ImageView imageView = new ImageView(mContext);
                if (i <= amountFinishedAttempts) {
                    imageView.setImageDrawable(positive);
                } else {
                    imageView.setImageDrawable(negative);
                }
                // Icons are appended to whatever the container already holds; it isn't cleared
                // here.
                binding.homescreenActiveChlgCheckmarkContainer.addView(imageView);
            }
        } else {
            //Set visibility of checkmarks to gone for initial challenge
            binding.homescreenActiveChlgCheckmarkContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Only for signed-in users. It compares the current number of online extra challenges with the
     * last stored count to decide whether to show the "new" flag.
     */
    private void initExtraChlgCardContents() {
        if (FirebaseUtilities.currentUser != null) {
            FirebaseChallengeViewModel challengeViewModel = new ViewModelProvider(this).get(FirebaseChallengeViewModel.class);
            challengeViewModel.getAllChallenges().observe(getViewLifecycleOwner(), extraChallenges -> {
                int extraChallengesAmount = extraChallenges.size();
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                // Defaults to the current count, so the "new" flag never shows the first time; that
                // count is stored then. Later a count is stored only when it grows, so a shrinking
                // list leaves the higher stored value in place.
                int lastAmountOfExtraChallenges = preferences.getInt("lastExtraChlgCount", extraChallengesAmount);
                if (!preferences.contains("lastExtraChlgCount")) {
                    preferences.edit().putInt("lastExtraChlgCount", extraChallengesAmount).apply();
                }

                // For example, a stored 5 and a fetched 7 shows the flag and stores 7. On the next
                // visit, 7 against 7 is false, so this method doesn't show the flag.
                if (extraChallengesAmount > lastAmountOfExtraChallenges) {
                    //Amount of extra challenges has increased -> update new chip
                    binding.homescreenExtraChlgNewFlagTv.setVisibility(View.VISIBLE);

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("lastExtraChlgCount", extraChallengesAmount);
                    editor.apply();
                }
            });
        }
    }

    /**
     * Returns null while the fragment has no activity. In that case, the caller keeps the image
     * the layout already has.
     */
    private Drawable getChallengeImageForType(Challenge challenge) {
        if (getActivity() != null) {
            ChallengeType challengeType = challenge.getType();
            int imageRes;
            // Inner and Health get their own images; any other type falls through to the social
            // image.
            if (challengeType == ChallengeType.Inner) {
                imageRes = R.drawable.perspective_cosmos_wallpaper;
            } else if (challengeType == ChallengeType.Health) {
                imageRes = R.drawable.sport_wallpaper;
            } else
                imageRes = R.drawable.social_group_wallpaper;

            // The image is resized with the activity's window manager, presumably to fit the
            // screen size, before being used as the card background.
            return ImageResizeHelper.resizeImage(imageRes, getActivity().getWindowManager(), mContext, getResources());
        } else
            return null;
    }

    /**
     * Gives the three card images a vertical parallax style.
     */
    private void setUpParallaxEffectForCards() {
        binding.homescreenJourneyCardImageView.setParallaxStyles(new VerticalMovingStyle());
        binding.homescreenActiveChlgCardImageView.setParallaxStyles(new VerticalMovingStyle());
        binding.homescreenExtraChlgCardImageView.setParallaxStyles(new VerticalMovingStyle());
    }

    /**
     * Guests get a toast saying an account is required, and are sent to the account chooser
     * instead.
     */
    public void openExtraChallengesActivity() {
        if (FirebaseUtilities.currentUser != null) {
            startActivity(new Intent(mContext, ExtraChallengesActivity.class));
        } else {
            Toast.makeText(mContext, R.string.main_account_required_error_message, Toast.LENGTH_LONG).show();
            openChooserActivity();
        }
    }

    public void openJourneyActivity() {
        Intent intent = new Intent(mContext, JourneyActivity.class);
        startActivity(intent);
    }

    public void openChallengeActivity() {
        // Until the challenge callback sets the flag, it is false, so an early click opens the
        // challenge screen.
        if (!isJourneyFinished) {
            startActivity(new Intent(mContext, ChallengeActivity.class));
        } else {
            openOutroActivity();
        }
    }

    private void openOutroActivity() {
        startActivity(new Intent(mContext, OutroActivity.class));
    }


    private void openChooserActivity() {
        startActivity(new Intent(mContext, ChooserActivity.class));
    }

    /**
     * Both intro openers start the same activity; only the category extra differs.
     */
    public void openIntroActivity() {
        Intent intent = new Intent(mContext, IntroActivity.class);
        intent.putExtra(IntroActivity.INTRO_CATEGORY_KEY, IntroActivity.MAIN_INTRO);
        startActivity(intent);
    }

    public void openExtraChallengesIntroActivity() {
        Intent intent = new Intent(mContext, IntroActivity.class);
        intent.putExtra(IntroActivity.INTRO_CATEGORY_KEY, IntroActivity.EXTRA_CHLGS_INTRO);
        startActivity(intent);
    }

    /**
     * Each emission of the online "what's new" object refreshes the bubble and the dialog click.
     */
    private void checkForOnlineWhatsNewUpdate() {
        FirebaseGeneralViewModel viewModel = new ViewModelProvider(this).get(FirebaseGeneralViewModel.class);

        viewModel.getWhatsNewObject().observe(getViewLifecycleOwner(), whatsNewObject -> {
            determineUpdateBubbleVisibility(whatsNewObject);
        });
    }


    /**
     * Any difference counts as an update, whether the online version is higher or lower.
     */
    private void determineUpdateBubbleVisibility(WhatsNewObject whatsNewObject) {
        //An update has occurred if the locally saved version differs from the online version
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        String lastLocallySavedVersion = preferences.getString("whatsNewLastUpdateVersion", "");
        String onlineVersion = whatsNewObject.getVersion();

        // For example, a stored "1.2" against an online "1.3" is an update; the stored value
        // changes only when the dialog is opened, so the bubble keeps showing until then.
        boolean isUpdated = !lastLocallySavedVersion.equals(onlineVersion);

        if (isUpdated) {
            //show bubble
            binding.homescreenWhatsNewNotifBubble.setVisibility(View.VISIBLE);
            binding.homescreenWhatsNewTv.setTextColor(ContextCompat.getColor(mContext, R.color.lightGray));
        }

        // Each emission replaces the listener, which captures that emission's object and isUpdated
        // value.
        binding.homescreenWhatsNewTv.setOnClickListener(v -> {
            openWhatsNewDialog(whatsNewObject, isUpdated);
        });
    }

    /**
     * When opened with an update pending, it hides the bubble, restores the text colour and stores
     * the online version. It then shows the parsed text in a dialog titled with that version.
     */
    private void openWhatsNewDialog(WhatsNewObject whatsNewObject, boolean isUpdated) {
        String text = parseTextData(whatsNewObject.getText());
        String version = whatsNewObject.getVersion();

        if (isUpdated) {
            //Hide bubble
            binding.homescreenWhatsNewNotifBubble.setVisibility(View.GONE);
            binding.homescreenWhatsNewTv.setTextColor(ContextCompat.getColor(mContext, R.color.hintText));

            //Apply new version code
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("whatsNewLastUpdateVersion", version);
            editor.apply();
        }

        // The only button is a negative one with a null listener, which just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.UsageHintDialogTheme);
        builder.setMessage(text)
                .setNegativeButton(getString(R.string.main_whatsnew_dialog_neg_btn_text), null)
                .setTitle(getString(R.string.main_whatsnew_dialog_title, version));
        builder.show();
    }

    private String parseTextData(String unparsedString) {
        //Replace newline placeholders with actual line breaks
        String newLine = "_n";
        // replaceAll takes a regex, but "_n" has no special characters, so each occurrence matches
        // literally. For example, "Fixes_nNew" becomes "Fixes" and "New" on separate lines.
        return unparsedString.replaceAll(newLine, "\n");
    }
}
