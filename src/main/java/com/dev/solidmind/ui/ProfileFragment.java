/*
 * Renders the profile screen as either a guest view built from the local Profile or a logged-in
 * view built from an OnlineProfile. decideContentSource picks the path from currentUser. On a
 * first load that is not yet synced, it copies whichever side has the higher level to the other
 * before showing it. The logged-in view observes level names, achievements and milestones from the
 * ProfileViewModel and builds the milestone list as views in code; the achievements card also
 * starts an achievement check, guarded by a static flag, that can award experience. Static fields
 * in ProfileUtilities, FirebaseUtilities and this class are shared state read and written here,
 * and the view-building code needs both mContext and binding set. Logging out clears local
 * storage, resets the local profile to its starting values and navigates to the profile
 * destination again.
 */
package com.dev.solidmind.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.dev.solidmind.R;
import com.dev.solidmind.databinding.FragmentProfileBinding;
import com.dev.solidmind.db.entity.Profile;
import com.dev.solidmind.db.firebase.model.Achievement;
import com.dev.solidmind.db.firebase.model.Milestone;
import com.dev.solidmind.db.firebase.model.OnlineProfile;
import com.dev.solidmind.ui.account.ChooserActivity;
import com.dev.solidmind.utility.BillingClientHelper;
import com.dev.solidmind.utility.ProfileUtilities;
import com.dev.solidmind.viewmodel.ChallengeViewModel;
import com.dev.solidmind.viewmodel.ProfileViewModel;
import com.dev.solidmind.viewmodel.firebase.FirebaseUserViewModel;
import com.firebase.ui.auth.AuthUI;
import com.gjiazhe.scrollparallaximageview.parallaxstyle.VerticalMovingStyle;

import io.paperdb.Paper;

import java.util.LinkedHashMap;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static com.dev.solidmind.utility.AchievementChecker.allChallengeAchievementsUnlocked;
import static com.dev.solidmind.utility.AchievementChecker.allConsecutiveDaysAchievementsUnlocked;
import static com.dev.solidmind.utility.AchievementChecker.checkChallenge1And2Finished;
import static com.dev.solidmind.utility.AchievementChecker.checkChallengeAllHealthFinished;
import static com.dev.solidmind.utility.AchievementChecker.checkConsecutiveDays10Streak;
import static com.dev.solidmind.utility.AchievementChecker.checkConsecutiveDays30Streak;
import static com.dev.solidmind.utility.AchievementChecker.checkConsecutiveDays66Streak;
import static com.dev.solidmind.utility.AchievementChecker.checkHalfOfJourneyFinished;
import static com.dev.solidmind.utility.AchievementChecker.checkJourneyFinished;
import static com.dev.solidmind.utility.AchievementChecker.getChallenge1And2FinishedAchievement;
import static com.dev.solidmind.utility.AchievementChecker.getChallengeAllHealthFinishedAchievement;
import static com.dev.solidmind.utility.AchievementChecker.getConsecutiveDays10Achievement;
import static com.dev.solidmind.utility.AchievementChecker.getConsecutiveDays30Achievement;
import static com.dev.solidmind.utility.AchievementChecker.getConsecutiveDays66Achievement;
import static com.dev.solidmind.utility.AchievementChecker.getHalfOfJourneyFinishedAchievement;
import static com.dev.solidmind.utility.AchievementChecker.getJourneyFinishedAchievement;
import static com.dev.solidmind.utility.FirebaseUtilities.currentUser;
import static com.dev.solidmind.utility.FirebaseUtilities.userDataAlreadySynced;
import static com.dev.solidmind.utility.GlobalUtilities.convertDpToPx;
import static com.dev.solidmind.utility.ProfileUtilities.getBaseRequiredExpForNextLevel;
import static com.dev.solidmind.utility.ProfileUtilities.getMonkImageLevelForCurrentLevel;
import static com.dev.solidmind.utility.ProfileUtilities.getTextNameForCurrentLevel;
import static com.dev.solidmind.utility.ProfileUtilities.showAchievementToast;
import static com.dev.solidmind.utility.ProfileUtilities.showExperienceToast;
import static com.dev.solidmind.utility.ProfileUtilities.showLevelUpToast;

/**
 * binding lives from onCreateView to onDestroy and mContext from onAttach to onDetach; most
 * helpers below dereference one or both, so they may only run in between.
 */
public class ProfileFragment extends Fragment {

    /**
     * Scoped to this fragment through ViewModelProvider(this); besides feeding the views, it
     * receives the sync, achievement, experience and logout writes made here.
     */
    private ProfileViewModel profileViewModel;
    /**
     * Null before onCreateView and after onDestroy; the screen's views, including the containers
     * the milestone rows are added to, are reached through it.
     */
    private FragmentProfileBinding binding;
    private Context mContext;

    /**
     * Static, so it is shared by every instance of this fragment: once runAchievementChecker has
     * done its work, later instances skip the checks while the class stays loaded, and nothing
     * shown resets it.
     */
    private static boolean isInitialized;

    //true once the online content has been set up, so later observer callbacks don't set it up again
    private boolean onlineContentAlreadyCalled;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before decideContentSource runs, because its observers write
        // straight into the inflated views.
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        decideContentSource();

        setHasOptionsMenu(true);

        // The button only opens a confirmation dialog; logoutUser does the work when the user
        // confirms.
        binding.profileLogoutButton.setOnClickListener(v -> openLogoutDialog());

        return root;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so the helpers can build views, dialogs and toasts; it is null again after
        // onDetach.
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
        // Released with the fragment; the observers registered with getViewLifecycleOwner have
        // already stopped when the view was destroyed.
        binding = null;
    }

    private void decideContentSource() {
        // Every branch observes with getViewLifecycleOwner, so each callback below is tied to the
        // current view and stops once it is destroyed.
        profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        // currentUser is a static shared field: a non-null value selects the logged-in view and
        // null selects the guest view.
        if (currentUser != null) {
            profileViewModel.getOnlineProfile().observe(getViewLifecycleOwner(), onlineProfile -> {
                if (onlineProfile != null) {
                    // While syncing is still pending, the two sides are reconciled by level alone.
                    // Local level 4 against online level 3 pushes the local profile online; at
                    // equal levels, say 3 and 3, the online profile wins and overwrites the local
                    // one even if its experience is lower.
                    if (!userDataAlreadySynced) {
                        //not synced yet: check if offline data is higher and take that
                        profileViewModel.getProfile().observe(getViewLifecycleOwner(), localProfile -> {
                            if (localProfile.getLevel() > onlineProfile.getLevel()) {
                                profileViewModel.syncLocalToOnlineProfile(localProfile);
                                // The local values, now also online, are shown in the logged-in
                                // view; the Profile overload is the guest view.
                                initContentWith(new OnlineProfile(localProfile.getExperience(), localProfile.getLevel()));
                            } else {
                                profileViewModel.syncOnlineToLocalProfile(onlineProfile);
                                initContentWith(onlineProfile);
                            }
                        });
                    } else {
                        initContentWith(onlineProfile);
                    }
                } else {
                    // No online profile exists yet, so the view model builds one from the local
                    // profile, and that returned object is what gets shown.
                    profileViewModel.getProfile().observe(getViewLifecycleOwner(), localProfile -> {
                        OnlineProfile onlineProfileFromLocal = profileViewModel.createNewOnlineProfile(localProfile);
                        initContentWith(onlineProfileFromLocal);
                    });
                }
            });
        } else {
            // The method reference resolves to the Profile overload, the guest view, which has no
            // guard and so redraws on every local profile emission.
            profileViewModel.getProfile().observe(getViewLifecycleOwner(), this::initContentWith);
        }
    }

    /**
     * Guest view: it shows the local level and experience but styles them as locked, with a
     * hint-colored number and bar and a desaturated monk head.
     */
    private void initContentWith(Profile profile) {
        int level = profile.getLevel();
        int profileExperience = profile.getExperience();
        // This value is the upper bound for both the progress text and the percentage.
        int expRequiredMaxInt = getBaseRequiredExpForNextLevel(profile.getLevel());

        // The shared ProfileUtilities values are seeded only while both are still zero, so the
        // first profile shown wins and later emissions do not overwrite them here.
        if (ProfileUtilities.profileExperience == 0 && ProfileUtilities.profileLevel == 0) {
            ProfileUtilities.profileExperience = profile.getExperience();
            ProfileUtilities.profileLevel = profile.getLevel();
        }

        binding.profileLevelAsNumberTv.setText(String.valueOf(level));
        binding.profileLevelAsNumberTv.setTextColor(ContextCompat.getColor(mContext, R.color.hintText));
        binding.profileExpProgressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.hintText)));

        // Level 0 is passed instead of the real level, so the guest's head image does not depend
        // on how far the guest has progressed.
        Drawable monkHeadDrawable = getMonkHeadImageForCurrentLevel(0);
        binding.profileMonkHeadImageview.setImageDrawable(monkHeadDrawable);

        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 renders the head in grayscale.
        matrix.setSaturation(0);
        ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
        binding.profileMonkHeadImageview.setColorFilter(cf);

        setUpProgressBar(expRequiredMaxInt, profileExperience);

        // These lines switch the header to the guest layout: the level name and logged-in status
        // are hidden, and the login button and guest hints are shown.
        binding.profileLevelAsTextTv.setVisibility(View.GONE);
        binding.profileLoggedInStatusCotainer.setVisibility(View.GONE);
        binding.profileLoginButton.setVisibility(View.VISIBLE);
        binding.profileGuestHintHeadlineTv.setVisibility(View.VISIBLE);
        binding.profileGuestHintTv.setVisibility(View.VISIBLE);
        // Null arguments select the guest branches of both helpers, which show log-in hints
        // instead of content.
        setUpAchievementsCard(null, null);
        setUpMilestoneContainer(null, 0);

        binding.profileLoginButton.setOnClickListener(v -> openChooserActivity());
    }

    /**
     * Logged-in view. Because of the guard, it renders only on its first call for this fragment
     * instance, and later calls from decideContentSource's observers leave the screen as first
     * drawn.
     */
    private void initContentWith(OnlineProfile onlineProfile) {
        if (!onlineContentAlreadyCalled) {
            int level = onlineProfile.getLevel();
            int profileExperience = onlineProfile.getExperience();
            int expRequiredMaxInt = getBaseRequiredExpForNextLevel(onlineProfile.getLevel());

            if (ProfileUtilities.profileExperience == 0 && ProfileUtilities.profileLevel == 0) {
                ProfileUtilities.profileExperience = onlineProfile.getExperience();
                ProfileUtilities.profileLevel = onlineProfile.getLevel();
            }

            binding.profileLevelAsNumberTv.setText(String.valueOf(level));
            // level is captured from this first call, so every level-name emission picks the name
            // for that same level.
            profileViewModel.getLevelNames().observe(getViewLifecycleOwner(), newLevelName -> {
                String levelName = getTextNameForCurrentLevel(level, newLevelName);
                binding.profileLevelAsTextTv.setText(levelName);
            });

            // Unlike the guest view, this uses the real level to pick the head and applies no
            // grayscale filter.
            Drawable monkHeadDrawable = getMonkHeadImageForCurrentLevel(level);
            binding.profileMonkHeadImageview.setImageDrawable(monkHeadDrawable);

            setUpProgressBar(expRequiredMaxInt, profileExperience);

            // Each achievements emission registers another observer on the acquired list; after
            // that, the card is rebuilt with the latest pair whenever either source emits.
            profileViewModel.getAchievements().observe(getViewLifecycleOwner(), achievementMap ->
                    profileViewModel.getAcquiredAchievements().observe(getViewLifecycleOwner(), acquiredAchievements ->
                            setUpAchievementsCard(achievementMap, acquiredAchievements)));

            // Milestones are colored against the level captured at this first render.
            profileViewModel.getMilestones().observe(getViewLifecycleOwner(), list -> setUpMilestoneContainer(list, level));

            // currentUser is dereferenced here; this overload is only called from the branch of
            // decideContentSource taken when it was non-null.
            binding.profileLoggedInStatusTv.setText(getString(R.string.main_logged_in_status_text, currentUser.getEmail()));

            onlineContentAlreadyCalled = true;
        }
    }

    /**
     * Maps the image level from ProfileUtilities to a drawable: values 5 down to 2 have their own
     * heads, and every other value falls through to monk_head_1. ContextCompat.getDrawable may
     * return null.
     */
    private Drawable getMonkHeadImageForCurrentLevel(int level) {
        int monkLevel = getMonkImageLevelForCurrentLevel(level);

        int monkHeadDrawableId;
        switch (monkLevel) {
            case 5:
                monkHeadDrawableId = R.drawable.monk_head_5;
                break;
            case 4:
                monkHeadDrawableId = R.drawable.monk_head_4;
                break;
            case 3:
                monkHeadDrawableId = R.drawable.monk_head_3;
                break;
            case 2:
                monkHeadDrawableId = R.drawable.monk_head_2;
                break;
            default:
                monkHeadDrawableId = R.drawable.monk_head_1;
        }

        return ContextCompat.getDrawable(mContext, monkHeadDrawableId);
    }

    /**
     * Shows currentExp of expMax as text and as a truncated percentage: expMax 250 and currentExp
     * 80 give 100.0 / 250 * 80 = 32. With expMax 0 the double division yields infinity, which the
     * cast turns into Integer.MAX_VALUE, or into 0 when currentExp is also 0 and the product is
     * NaN.
     */
    private void setUpProgressBar(int expMax, int currentExp) {
        String expProgressTxt = getString(R.string.profile_progress_bar_text, currentExp, expMax);
        binding.profileExpProgressBarTv.setText(expProgressTxt);

        int progress = (int) (100.0 / expMax * currentExp);
        binding.profileExpProgressBar.setProgress(progress);
    }

    /**
     * A null map selects the guest branch. Otherwise acquiredAchievementIDs must be non-null,
     * because its size is read.
     */
    private void setUpAchievementsCard(LinkedHashMap<String, Achievement> achievementMap, List<String> acquiredAchievementIDs) {
        // The parallax style is applied on every call, in both branches.
        binding.profileAchievementsCardImageView.setParallaxStyles(new VerticalMovingStyle());

        if (achievementMap != null) {
            int achievementsMax = achievementMap.size();
            int achievementsCurrent = acquiredAchievementIDs.size();

            binding.profileAchievementsAmountTv.setText(getString(R.string.profile_achievements_card_amount, achievementsCurrent, achievementsMax));
            // The listener captures this call's map and list, so after each rebuild the dialog
            // opens with the latest data.
            binding.profileAchievementsCardContainer.setOnClickListener(v -> openAchievementsFullscreenDialog(achievementMap, acquiredAchievementIDs));

            // This runs on every rebuild of the card, but runAchievementChecker only does its work
            // once, because of the static isInitialized flag.
            runAchievementChecker();
        } else {
            binding.profileAchievementsTitleTv.setVisibility(View.GONE);
            binding.profileAchievementsAmountTv.setVisibility(View.GONE);

            // Twice the layout's alpha of 0.3, however often this runs.
            binding.profileAchievementsCardDarkenerView.setAlpha(0.6f);

            binding.profileAchievementsLogInHintTv.setVisibility(View.VISIBLE);
        }
    }

    // achievement checker starts here
    private void runAchievementChecker() {
        // The static flag limits the checks to the first call while the class stays loaded. It is
        // set at the end even when nothing was unlocked.
        if (!isInitialized) {
            // The default SharedPreferences feed the journey check and the streak checks.
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);

            //check if one of the challenge achievements has to be unlocked. only then fetch challenge list
            if (!allChallengeAchievementsUnlocked() && !currentUser.getHasFinishedJourney()) {
                // Challenge checks run only when some challenge achievement is still locked and
                // currentUser has not finished the journey; ChallengeViewModel is then scoped to
                // this fragment.
                ChallengeViewModel challengeViewModel = new ViewModelProvider(this).get(ChallengeViewModel.class);

                // The isInitialized guard does not cover this observer. It is registered once, but
                // its three checks run again on every later emission of the challenge list until
                // the view is destroyed.
                challengeViewModel.getChallengesWithInfosExceptLast().observe(getViewLifecycleOwner(), progressedChallengeList -> {
                    if (checkChallenge1And2Finished(progressedChallengeList)) {
                        Achievement achievement = getChallenge1And2FinishedAchievement();
                        // A null from the getter skips the unlock for that check; the same pattern
                        // repeats for every check below.
                        if (achievement != null) unlockAchievement(achievement);
                    }
                    if (checkChallengeAllHealthFinished(progressedChallengeList)) {
                        Achievement achievement = getChallengeAllHealthFinishedAchievement();
                        if (achievement != null) unlockAchievement(achievement);
                    }
                    if (checkHalfOfJourneyFinished(progressedChallengeList)) {
                        Achievement achievement = getHalfOfJourneyFinishedAchievement();
                        if (achievement != null) unlockAchievement(achievement);
                    }
                });

                // This check reads preferences synchronously and sits only inside the challenge
                // branch, so it is never reached once currentUser reports a finished journey.
                if (checkJourneyFinished(sp)) {
                    Achievement achievement = getJourneyFinishedAchievement();
                    if (achievement != null) unlockAchievement(achievement);
                }
            }
            // The streak checks do not depend on the challenge branch. Each of the three
            // thresholds is tested on its own, so one run can unlock several of them, and each
            // adds its experience separately.
            if (!allConsecutiveDaysAchievementsUnlocked()) {
                if (checkConsecutiveDays10Streak(sp)) {
                    Achievement achievement = getConsecutiveDays10Achievement();
                    if (achievement != null) unlockAchievement(achievement);
                }
                if (checkConsecutiveDays30Streak(sp)) {
                    Achievement achievement = getConsecutiveDays30Achievement();
                    if (achievement != null) unlockAchievement(achievement);
                }
                if (checkConsecutiveDays66Streak(sp)) {
                    Achievement achievement = getConsecutiveDays66Achievement();
                    if (achievement != null) unlockAchievement(achievement);
                }
            }
            // The flag is set after the challenge observer is registered, whether or not that
            // observer has fired yet, so it does not stop the observer's later unlocks.
            isInitialized = true;
        }
    }

    private void unlockAchievement(Achievement achievement) {
        // For each achievement the order is: toast, record it as acquired, then add its reward
        // experience. A level-up toast follows only when the view model reports that the added
        // experience reached a new level.
        showAchievementToast(mContext, achievement);
        profileViewModel.addAcquiredAchievement(achievement);

        int expToAdd = achievement.getRewardedExperience();
        showExperienceToast(mContext, expToAdd);
        boolean leveledUp = profileViewModel.addExperienceAndCheckForLevelUp(expToAdd);
        if (leveledUp) {
            showLevelUpToast(mContext);
        }
    }

    private void openAchievementsFullscreenDialog(LinkedHashMap<String, Achievement> achievementMap, List<String> acquiredAchievementIDs) {
        AchievementFullscreenDialog dialog = new AchievementFullscreenDialog();
        // The data is handed over through a setter before show, so the dialog has it by the time
        // it is created.
        dialog.setAchievementData(achievementMap, acquiredAchievementIDs);

        // Showing it through the child fragment manager ties the dialog to this fragment.
        dialog.show(getChildFragmentManager(), "AchievementFullscreenDialog");
    }

    private void setUpMilestoneContainer(List<Milestone> milestoneList, int currentLevel) {
        // A null list means the guest view and only reveals the log-in hint. Otherwise each
        // milestone adds up to three children: a row with its text, an optional gold premium star
        // and an optional info button; a level requirement line; and, for every milestone but the
        // last, a vertical divider.
        if (milestoneList != null) {
            // A later emission replaces the rows instead of appending them again.
            binding.profileMilestonesContainer.removeAllViews();
            for (Milestone milestone : milestoneList) {
                // Example: levelReq 5 with currentLevel 4 is not reached, so the text and star are
                // dimmed; levelReq 4 or lower counts as reached.
                boolean isAtLeastToCurrentLevel = milestone.getLevelReq() <= currentLevel;

                // The purchase state is queried again for every milestone inside the loop.
                boolean hasPurchase = BillingClientHelper.getInstance(mContext).hasPurchase();

                TextView milestoneTextView = new TextView(mContext);
                String milestoneText = getString(R.string.profile_milestones_entry_text,
                        milestone.getId(), milestone.getText());
                milestoneTextView.setText(milestoneText);
                milestoneTextView.setCompoundDrawablePadding(convertDpToPx(16, getResources()));
                Drawable drawableStar = ContextCompat.getDrawable(mContext, R.drawable.ic_star_white_24dp);
                if (drawableStar != null) {
                    if (isAtLeastToCurrentLevel) {
                        // A reached milestone is shown as open when it is free or the user has a
                        // purchase; a reached premium milestone without a purchase is dimmed like
                        // an unreached one. The condition reduces to !getIsPremium() ||
                        // hasPurchase.
                        if (!milestone.getIsPremium() || milestone.getIsPremium() && hasPurchase) {
                            milestoneTextView.setTextColor(ContextCompat.getColor(mContext, R.color.lightGray));
                        } else {
                            milestoneTextView.setTextColor(ContextCompat.getColor(mContext, R.color.hintText));
                            // mutate() gives this star its own drawable state, so tinting it does
                            // not recolor other stars loaded from the same resource.
                            drawableStar.mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.hintText), PorterDuff.Mode.SRC_ATOP);
                        }
                    } else {
                        milestoneTextView.setTextColor(ContextCompat.getColor(mContext, R.color.hintText));
                        drawableStar.mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.hintText), PorterDuff.Mode.SRC_ATOP);
                    }
                    milestoneTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStar, null, null, null);
                }

                LinearLayout.LayoutParams paramsContainer = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
                // Only the row whose id is the string "1" gets the extra 24dp top margin.
                if (milestone.getId().equals("1")) {
                    paramsContainer.topMargin = convertDpToPx(24, getResources());
                }
                LinearLayout milestoneTextContainer = new LinearLayout(mContext);
                milestoneTextContainer.setLayoutParams(paramsContainer);

                // Zero width with weight 6, against the info button's weight 1, splits the
                // leftover row width 6 to 1 between them; the premium icon keeps its fixed 16dp.
                LinearLayout.LayoutParams paramsTxt = new LinearLayout.LayoutParams(0, WRAP_CONTENT);
                paramsTxt.weight = 6;
                paramsTxt.rightMargin = convertDpToPx(8, getResources());
                milestoneTextView.setLayoutParams(paramsTxt);

                milestoneTextContainer.addView(milestoneTextView);

                if (milestone.getIsPremium()) {
                    LinearLayout.LayoutParams paramsIcon = new LinearLayout.LayoutParams(convertDpToPx(16, getResources()), convertDpToPx(16, getResources()));

                    ImageView iconView = new ImageView(mContext);

                    Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_star_white_24dp);
                    if (drawable != null) {
                        drawable.mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.goldStar), PorterDuff.Mode.SRC_ATOP);
                    }

                    iconView.setImageDrawable(drawable);
                    iconView.setLayoutParams(paramsIcon);
                    milestoneTextContainer.addView(iconView);
                }

                // The extra text must be non-null, because isEmpty is called on it; the final copy
                // is what the click listener captures.
                final String milestoneExtraInfo = milestone.getExtraText();
                if (!milestoneExtraInfo.isEmpty()) {
                    LinearLayout.LayoutParams paramsInfoBtn = new LinearLayout.LayoutParams(0, WRAP_CONTENT);
                    paramsInfoBtn.weight = 1;

                    ImageButton milestoneInfoBtn = new ImageButton(mContext);
                    TypedValue outValue = new TypedValue();
                    // Resolving selectableItemBackground from the theme gives the button the
                    // theme's touch feedback instead of a filled button background.
                    mContext.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                    milestoneInfoBtn.setBackgroundResource(outValue.resourceId);
                    milestoneInfoBtn.setImageResource(R.drawable.ic_info_outline_white_24dp);
                    milestoneInfoBtn.setScaleType(ImageView.ScaleType.FIT_END);
                    milestoneInfoBtn.setColorFilter(ContextCompat.getColor(mContext, R.color.hintText), PorterDuff.Mode.SRC_ATOP);
                    milestoneInfoBtn.setContentDescription(getString(R.string.usage_hint_help_btn_content_desc));
                    milestoneInfoBtn.setLayoutParams(paramsInfoBtn);

                    milestoneInfoBtn.setOnClickListener(v -> openMilestoneExtraInfoDialog(milestoneExtraInfo));

                    milestoneTextContainer.addView(milestoneInfoBtn);
                }
                binding.profileMilestonesContainer.addView(milestoneTextContainer);

                LinearLayout.LayoutParams paramsLevelReqTv = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                paramsLevelReqTv.leftMargin = convertDpToPx(48, getResources());
                TextView levelReqTv = new TextView(mContext);
                levelReqTv.setText(getString(R.string.profile_milestones_level_req_text, milestone.getLevelReq()));
                levelReqTv.setTextSize(12);
                int hintTextColorId = R.color.hintTextDarker;
                // The requirement line uses hintText when the milestone is reached and the darker
                // hintTextDarker when it is not.
                if (isAtLeastToCurrentLevel) hintTextColorId = R.color.hintText;
                levelReqTv.setTextColor(ContextCompat.getColor(mContext, hintTextColorId));
                levelReqTv.setLayoutParams(paramsLevelReqTv);
                binding.profileMilestonesContainer.addView(levelReqTv);

                // do not add divider for last item
                if (Integer.parseInt(milestone.getId()) != milestoneList.size()) {
                    // The last item is recognized by its id: the parsed id must equal the list
                    // size, so the ids are expected to run 1 to n in list order. With 3
                    // milestones, only id "3" gets no divider. A non-numeric id makes parseInt
                    // throw NumberFormatException.
                    LinearLayout.LayoutParams paramsVertDivider = new LinearLayout.LayoutParams(convertDpToPx(2, getResources()), convertDpToPx(24, getResources()));
                    paramsVertDivider.topMargin = convertDpToPx(4, getResources());
                    paramsVertDivider.bottomMargin = convertDpToPx(8, getResources());
                    paramsVertDivider.leftMargin = convertDpToPx(11, getResources());
                    View vertDividerView = new View(mContext);
                    vertDividerView.setBackgroundColor(getResources().getColor(R.color.hintText));
                    vertDividerView.setLayoutParams(paramsVertDivider);
                    binding.profileMilestonesContainer.addView(vertDividerView);
                }
            }
        } else {
            // Guest branch: no rows are built, and only the hint becomes visible.
            binding.profileMilestonesLogInHintTv.setVisibility(View.VISIBLE);
        }
    }

    private void openMilestoneExtraInfoDialog(String milestoneExtraInfo) {
        // The negative button has no listener; AlertDialog dismisses itself on a button click.
        new AlertDialog.Builder(mContext, R.style.UsageHintDialogTheme)
                .setTitle(getString(R.string.profile_milestones_extra_message_dialog_headline))
                .setMessage(milestoneExtraInfo)
                .setNegativeButton(getString(R.string.main_whatsnew_dialog_neg_btn_text), null)
                .show();
    }

    private void openChooserActivity() {
        Intent loginIntent = new Intent(mContext, ChooserActivity.class);
        // The chooser is started on top of this screen; nothing here waits for a result or
        // finishes the fragment.
        startActivity(loginIntent);
    }

    private void openLogoutDialog() {
        // Only the positive button calls logoutUser; cancel just dismisses the dialog.
        new AlertDialog.Builder(mContext, R.style.UsageHintDialogTheme)
                .setTitle(getString(R.string.main_logout_dialog_title))
                .setMessage(getString(R.string.main_logout_dialog_message))
                .setPositiveButton(getString(R.string.main_logout_btn_txt), (dialog, which) -> logoutUser())
                .setNegativeButton(getString(R.string.cancel_button_txt), null)
                .show();
    }

    private void logoutUser() {
        //delete all paperdb entries
        Paper.book().delete("email");
        // destroy() removes every entry in the default Paper book, which includes the email key
        // deleted just before.
        Paper.book().destroy();

        // The user is marked as logged out through the view model before the asynchronous AuthUI
        // sign-out is started.
        new ViewModelProvider(this).get(FirebaseUserViewModel.class).logoutCurrentUser();

        //logout
        AuthUI.getInstance().signOut(mContext).addOnCompleteListener(task ->
                Toast.makeText(mContext, getString(R.string.profile_logout_message_txt), Toast.LENGTH_SHORT).show())
                .addOnFailureListener(e -> Toast.makeText(mContext, "" + e.getMessage(), Toast.LENGTH_SHORT).show());

        //create blank OnlineProfile with initial values
        OnlineProfile onlineProfile = new OnlineProfile(0, 1);
        // The constructor takes experience first and then level, as in decideContentSource, so the
        // local profile is reset to level 1 with 0 experience. This runs right after sign-out is
        // started, without waiting for its listeners. The completion listener fires on success and
        // on failure alike, and the failure listener adds the exception message, shown as the text
        // null when there is none.
        profileViewModel.syncOnlineToLocalProfile(onlineProfile);

        // finally, restart fragment
        NavController navController = NavHostFragment.findNavController(this);
        // Navigating to the profile destination again rebuilds this screen in its logged-out
        // state.
        navController.navigate(R.id.navigation_profile);
    }
}
