/*
 * Shows the user's self-affirmations in a RecyclerView and lets them add, edit and delete entries,
 * adopt offered suggestions, and earn experience and achievements. Room-backed LiveData from
 * SAViewModel drives the list, and a second chain counts revealed local suggestions plus
 * not-yet-added online ones from FirebaseSAViewModel into suggestionAmount, which
 * onPrepareOptionsMenu draws as a toolbar badge. Edit mode is shared between the isEditMode flag,
 * the edit menu icon and the adapter's own modes, so every path that leaves edit mode must reset
 * all three. The adapter and the suggestions dialog report back through the listener methods
 * implemented here, which write to the view models and grant experience via ProfileViewModel.
 */
package com.dev.solidmind.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dev.solidmind.R;
import com.dev.solidmind.databinding.FragmentSaBinding;
import com.dev.solidmind.db.entity.SelfAffirmation;
import com.dev.solidmind.db.entity.Suggestion;
import com.dev.solidmind.db.firebase.model.Achievement;
import com.dev.solidmind.db.firebase.model.OnlineSuggestion;
import com.dev.solidmind.ui.adapters.RecyclerViewAdapter_SA_Fragment;
import com.dev.solidmind.ui.adapters.clicklisteners.OnAddOrConfirmClickListener;
import com.dev.solidmind.ui.intro.IntroActivity;
import com.dev.solidmind.utility.AchievementChecker;
import com.dev.solidmind.utility.BillingClientHelper;
import com.dev.solidmind.utility.CountDrawable;
import com.dev.solidmind.utility.FirebaseUtilities;
import com.dev.solidmind.utility.GlobalUtilities;
import com.dev.solidmind.utility.ProfileUtilities;
import com.dev.solidmind.viewmodel.ProfileViewModel;
import com.dev.solidmind.viewmodel.SAViewModel;
import com.dev.solidmind.viewmodel.firebase.FirebaseSAViewModel;

import java.util.Date;
import java.util.List;

/**
 * Acts as the callback target for the suggestions dialog, for item edits and deletions in the
 * adapter, and for the add and confirm buttons of the input row.
 */
public class SA_Fragment extends Fragment implements SuggestionFullscreenDialog.OnFragmentInteractionListener, RecyclerViewAdapter_SA_Fragment.OnItemChangedListener, OnAddOrConfirmClickListener {

    private FragmentSaBinding binding;
    private RecyclerViewAdapter_SA_Fragment rv_adapter;
    /**
     * Kept in step with the edit menu icon: true while the confirm icon is shown and the adapter
     * is in edit or add mode.
     */
    private boolean isEditMode = false;
    /**
     * Badge count for the suggestion menu item, rewritten by the observers set up in initContent
     * and read in onPrepareOptionsMenu.
     */
    private int suggestionAmount;
    /**
     * Read once in initContent; it picks the premium or the free Firebase queries and conceal
     * calls for the whole life of this fragment.
     */
    private boolean paidContentUnlocked;
    private Context mContext;
    private SAViewModel viewModel;
    private FirebaseSAViewModel firebaseSAViewModel;
    private ProfileViewModel profileViewModel;
    /**
     * Swapped onto the edit menu item to show whether edit mode is active.
     */
    Drawable confirm_icon, edit_icon;
    /**
     * Set in onCreateOptionsMenu; setCount and openSuggestionsDialog need it to be non-null.
     */
    private Menu toolbarMenu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentSaBinding.inflate(inflater, container, false);
        LinearLayout rootView = binding.getRoot();

        // initContent runs here, after onAttach, because it reads mContext and
        // getViewLifecycleOwner, which exist only once the view is being created.
        initContent();
        setHasOptionsMenu(true);

        // The intro opens at most once per process on a first start; when it opens, any request in
        // the arguments to open the suggestions dialog is ignored.
        if (GlobalUtilities.isFirstStart && !GlobalUtilities.saIntroShown) {
            openIntroActivity();
            GlobalUtilities.saIntroShown = true;
        } else {
            Bundle args = getArguments();
            if (args != null) {
                // A missing key reads as false, so the dialog opens only when the caller set the
                // flag.
                boolean openSuggestionDialog = args.getBoolean("openSuggestionsDialog");
                if (openSuggestionDialog) {
                    openSuggestionsDialog();
                }
            }
        }

        return rootView;
    }

    @Override
    public void onAttach(@NonNull Context mContext) {
        super.onAttach(mContext);
        // Held from attach to detach; every dialog, toast and preference lookup in this class uses
        // it, so they must run while the fragment is attached.
        this.mContext = mContext;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mContext = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    private void initContent() {
        // init drawables
        confirm_icon = ContextCompat.getDrawable(mContext, R.drawable.ic_check_white_24dp);
        edit_icon = ContextCompat.getDrawable(mContext, R.drawable.ic_edit_white_24dp);

        // associate information drawable with listener
        binding.saFragmentUsageHintButton.setOnClickListener(v -> openUsageHintDialog());
        // Checked once here; a purchase made while this fragment lives takes effect only when it
        // is created again.
        paidContentUnlocked = BillingClientHelper.getInstance(mContext).hasPurchase();

        // init RecyclerView
        initRecyclerView();

        // All three view models are scoped to this fragment, so any later ViewModelProvider(this)
        // lookup returns these same instances.
        viewModel = new ViewModelProvider(this).get(SAViewModel.class);
        firebaseSAViewModel = new ViewModelProvider(this).get(FirebaseSAViewModel.class);
        profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        // Each emission replaces the adapter's whole list and then recomputes which of the list,
        // hint and empty-text views is visible.
        viewModel.getAllSelfAffirmations().observe(getViewLifecycleOwner(), selfAffirmations -> {
            rv_adapter.setSelfAffirmations(selfAffirmations);
            determineRecyclerViewVisibility();
        });

        boolean isActivityNotNull = getActivity() != null;

        // The toolbar badge equals the revealed local suggestions plus the not-yet-added online
        // ones, so 3 local and 2 online give a badge of 5. Each local emission replaces the online
        // observer, which sets the sum anew on every online update.
        viewModel.getRevealedSuggestions().observe(getViewLifecycleOwner(), revealedSuggestions -> {
            // Sets the local-only count first, so a user with no current Firebase user gets a
            // badge of just the revealed local suggestions.
            suggestionAmount = revealedSuggestions.size();

            if (FirebaseUtilities.currentUser != null) {
                if (paidContentUnlocked) {
                    // Removing earlier observers before adding one keeps a single online observer,
                    // so repeated local emissions do not stack callbacks that each recompute the
                    // sum.
                    firebaseSAViewModel.getAllNotAddedSuggestionsForCurrentUser().removeObservers(getViewLifecycleOwner());
                    firebaseSAViewModel.getAllNotAddedSuggestionsForCurrentUser().observe(getViewLifecycleOwner(), onlineSuggestions -> {
                        suggestionAmount = revealedSuggestions.size() + onlineSuggestions.size();

                        if (isActivityNotNull) {
                            getActivity().invalidateOptionsMenu();
                        }
                    });
                } else {
                    firebaseSAViewModel.getFreeOnlyNotAddedSuggestionsForCurrentUser().removeObservers(getViewLifecycleOwner());
                    firebaseSAViewModel.getFreeOnlyNotAddedSuggestionsForCurrentUser().observe(getViewLifecycleOwner(), onlineSuggestions -> {
                        suggestionAmount = revealedSuggestions.size() + onlineSuggestions.size();

                        if (isActivityNotNull) {
                            getActivity().invalidateOptionsMenu();
                        }
                    });
                }
            } else {
                if (isActivityNotNull) {
                    getActivity().invalidateOptionsMenu();
                }
            }
        });
    }

    private void initRecyclerView() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The same flag that onAllEntriesRead sets; the adapter gets it at construction and does
        // not see later changes from this method.
        boolean allEntriesRead = sharedPreferences.getBoolean("allEntriesRead", false);

        // This fragment is passed twice, once as the item-change listener and once as the
        // add/confirm listener.
        rv_adapter = new RecyclerViewAdapter_SA_Fragment(mContext, this, this, allEntriesRead);
        binding.saFragmentRecyclerView.setAdapter(rv_adapter);
        binding.saFragmentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                mContext, DividerItemDecoration.VERTICAL);
        Drawable customDivider = ContextCompat.getDrawable(mContext, R.drawable.custom_divider_recyclerview);

        // If the custom divider resource cannot be loaded, the decoration keeps its default
        // divider.
        if (customDivider != null) {
            dividerItemDecoration.setDrawable(customDivider);
        }

        binding.saFragmentRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Picks between the list and the empty-list text: a non-empty list, or an empty one while the
     * adapter is in edit or add mode, shows the list and the usage hint; otherwise only the empty
     * text is shown. Does nothing once the view is gone.
     */
    private void determineRecyclerViewVisibility() {
        if (getView() != null) {
            View rootView = getView();

            if (rv_adapter != null) {
                if (rv_adapter.isListEmpty()) {
                    if (rv_adapter.isEditOrAddMode()) {
                        binding.saFragmentRecyclerView.setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.sa_fragment_usage_hint_container).setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.empty_sa_fragment_list_textView).setVisibility(View.GONE);
                    } else {
                        binding.saFragmentRecyclerView.setVisibility(View.GONE);
                        rootView.findViewById(R.id.sa_fragment_usage_hint_container).setVisibility(View.GONE);
                        rootView.findViewById(R.id.empty_sa_fragment_list_textView).setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.saFragmentRecyclerView.setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.sa_fragment_usage_hint_container).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.empty_sa_fragment_list_textView).setVisibility(View.GONE);
                }
            } else {
                binding.saFragmentRecyclerView.setVisibility(View.GONE);
                rootView.findViewById(R.id.sa_fragment_usage_hint_container).setVisibility(View.GONE);
                rootView.findViewById(R.id.empty_sa_fragment_list_textView).setVisibility(View.VISIBLE);
            }
        }
    }

    public void openUsageHintDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.UsageHintDialogTheme);

        builder.setMessage(getString(R.string.sa_usage_hint_expanded))
               .setNegativeButton(getString(R.string.usage_hint_dialog_close_btn_txt), null)
               .setIcon(R.drawable.ic_info_outline_white_24dp)
               .show();
    }

    /**
     * Leaves edit mode first so the adapter, the flag and the toolbar icon are all reset before
     * the dialog covers the list. When called from onCreateView isEditMode is still false, so the
     * not-yet-created toolbarMenu is never touched.
     */
    public void openSuggestionsDialog() {
        // exit edit mode if active
        if (isEditMode) {
            toolbarMenu.findItem(R.id.menu_sa_edit).setIcon(edit_icon);
            rv_adapter.endAllModes();
            isEditMode = false;
        }

        SuggestionFullscreenDialog suggestionFullscreenDialog = new SuggestionFullscreenDialog();
        // register as callback listener for Dialog results
        suggestionFullscreenDialog.setCallbackListener(this);

        suggestionFullscreenDialog.show(getChildFragmentManager(), "SuggestionFullscreenDialog");
    }

    /**
     * Toggles edit mode from the edit menu item, swapping its icon and starting or ending the
     * adapter modes.
     */
    public void toggleEditMode(MenuItem item) {
        if (!isEditMode) {
            item.setIcon(confirm_icon);
            rv_adapter.startEditMode();
            isEditMode = true;

            // show info toast
            Toast.makeText(mContext, getString(R.string.sa_edit_mode_toast), Toast.LENGTH_SHORT).show();

            // Read after startEditMode so the count reflects the adapter in edit mode.
            int adapterItemCount = rv_adapter.getItemCount();

            // scroll to end of list if adapter has more then 5 items
            if (adapterItemCount > 5) {
                // Posting defers the scroll until the RecyclerView has processed the mode change;
                // with 8 items it scrolls to position 7.
                binding.saFragmentRecyclerView.post(() -> binding.saFragmentRecyclerView.smoothScrollToPosition(adapterItemCount - 1));
            }

            // update visibility when the list holds at most one item
            if (adapterItemCount <= 1) {
                determineRecyclerViewVisibility();
            }
        } else {
            // end edit mode and restore original state of Toolbar-Items
            item.setIcon(edit_icon);
            rv_adapter.endAllModes();
            isEditMode = false;

            // mark the list as empty if the adapter holds no items
            if (rv_adapter.getItemCount() == 0) {
                // An adapter with no items on leaving edit mode is flagged empty so
                // determineRecyclerViewVisibility switches to the empty-list text.
                rv_adapter.setIsListEmpty(true);
                determineRecyclerViewVisibility();
            }

            // delete possible unconfirmed input in saInput edittext
            if (getView() != null) {
                EditText saInputEditText = getView().findViewById(R.id.sa_input_edittext);
                if (saInputEditText != null) {
                    saInputEditText.setText("");
                }
            }
        }
    }

    public void openIntroActivity() {
        Intent intent = new Intent(mContext, IntroActivity.class);
        // put information about the respective category to class
        intent.putExtra(IntroActivity.INTRO_CATEGORY_KEY, IntroActivity.SA_INTRO);

        // The SA_INTRO extra tells IntroActivity which category of intro to show.
        startActivity(intent);
    }

    /**
     * Resetting added online suggestions needs a signed-in Firebase user; without one only an
     * error toast is shown.
     */
    public void openSUResetHintDialog() {
        if (FirebaseUtilities.currentUser != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.UsageHintDialogTheme);

            builder.setTitle(getString(R.string.sa_online_sus_reset_dialog_title))
                    .setMessage(getString(R.string.sa_online_sus_reset_dialog_text))
                    .setPositiveButton(getString(R.string.sa_online_sus_reset_dialog_confirm_btn_txt), (dialog, which) -> resetAddedOnlineSuggestions())
                    .setNegativeButton(getString(R.string.cancel_button_txt), null)
                    .show();
        } else {
            Toast.makeText(mContext, R.string.sa_su_reset_error_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Enforces a 14-day cooldown between resets, tracked in default SharedPreferences. With no
     * stored time the default of 0 makes the distance span decades, so the first reset is always
     * allowed.
     */
    public void resetAddedOnlineSuggestions() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);

        // check cooldown
        long timeOfLastReset = sharedPreferences.getLong("timeOfLastOnlineSUReset", 0);
        Date currentDate = new Date();
        long distance = currentDate.getTime() - timeOfLastReset;
        // 86,400,000 ms fits in an int, and the long division truncates, so 13.9 days counts as
        // 13.
        int dayInMillis = 1000 * 60 * 60 * 24;
        int distanceInDays = (int) (distance / dayInMillis);
        // Shown only when the reset is refused, e.g. a reset 10 days ago leaves 14 - 10 = 4 days.
        int cooldownToElapse = 14 - distanceInDays;

        // execute reset if cooldown has elapsed
        if (distanceInDays >= 14) {
            // Observed with the fragment as lifecycle owner, so the result is handled only while
            // this fragment is alive.
            firebaseSAViewModel.resetAddedSuggestionsForCurrentUser().observe(this, success -> {
                if (!success) {
                    Toast.makeText(mContext, R.string.general_error_message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, R.string.sa_online_sus_reset_success_message, Toast.LENGTH_SHORT).show();

                    // set last reset
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Saves the time taken before the request and writes it only on success, so a
                    // failed reset does not start the cooldown.
                    editor.putLong("timeOfLastOnlineSUReset", currentDate.getTime());
                    editor.apply();
                }
            });
        } else {
            Toast.makeText(mContext, getString(R.string.sa_online_sus_reset_cooldown_message, cooldownToElapse), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAddClicked() {
        // Leaves edit mode in the adapter and opens its input row; isEditMode stays true, so the
        // toolbar still offers confirm.
        rv_adapter.endEditAndStartAddMode();
    }

    /**
     * Called from the input row's confirm button; it reads the EditText from the fragment view and
     * inserts the text as a new entry.
     */
    @Override
    public void onInputConfirmed() {
        if (getView() != null) {
            EditText saInput = getView().findViewById(R.id.sa_input_edittext);
            String input = saInput.getText().toString();

            // Only the empty string is refused; text made only of spaces is saved as it is.
            if (!input.isEmpty()) {
                // delete text from edittext
                saInput.setText("");

                // insert inputted value into DB
                SelfAffirmation sa = new SelfAffirmation(input);
                viewModel.insertSA(sa);

                hideKeyboard(saInput);

                // rearrange recyclerview
                rv_adapter.endAddAndRestartEditMode();
                rv_adapter.setIsListEmpty(false);
            } else {
                // show toast because user has tried to enter an empty String
                Toast.makeText(mContext, getString(R.string.sa_input_toast_warning_empty_string), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onInputCancelled() {
        // Discards the typed text and returns the adapter from add mode to edit mode without
        // touching the database.
        if (getView() != null) {
            EditText saInput = getView().findViewById(R.id.sa_input_edittext);
            saInput.setText("");

            // rearrange recyclerview
            rv_adapter.endAddAndRestartEditMode();

            hideKeyboard(saInput);
        }
    }

    /**
     * Deletes the entry through the view model, then checks the adapter's item count.
     */
    @Override
    public void onItemDeleted(SelfAffirmation saToDelete) {
        // delete item in DB
        viewModel.deleteSA(saToDelete);

        // determine if local List is empty.
        if (rv_adapter.getTrueItemCount() == 0) {
            rv_adapter.setIsListEmpty(true);
        }
    }

    @Override
    public void onItemContentChanged(int positionToChange, String newContent) {
        // The view model receives the adapter position, not the entity, and resolves which entry
        // to change.
        viewModel.editSA(positionToChange, newContent);
    }

    @Override
    public void onItemChangedEditableState(boolean isEditable, EditText saItemContentEditText) {

    }

    /**
     * Called by the adapter when the user has read every entry; a toast is always shown, but the
     * reward is paid only while the stored allEntriesRead flag is still false.
     */
    @Override
    public void onAllEntriesRead() {
        Toast.makeText(mContext, R.string.sa_all_entries_read_message, Toast.LENGTH_SHORT).show();

        // check for 200 XP reward at all entries read
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        boolean rewardPoints = !sharedPreferences.getBoolean("allEntriesRead", false);

        if (rewardPoints) {
            // increase streak
            int streakCounter = sharedPreferences.getInt("streakCounter", 0) + 1;

            // save the new streak and mark all entries as read
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("streakCounter", streakCounter);
            editor.putBoolean("allEntriesRead", true);
            // apply updates the in-memory preferences at once, so checkForAchievements below
            // already sees the new streak.
            editor.apply();

            int rewardedExperienceAmount = 200;
            // show custom toast with rewarded experience
            ProfileUtilities.showExperienceToast(mContext, rewardedExperienceAmount);

            // add experience to ProfileViewModel
            boolean levelUp = profileViewModel.addExperienceAndCheckForLevelUp(rewardedExperienceAmount);
            // show custom toast if level up took place after adding experience
            if (levelUp) {
                ProfileUtilities.showLevelUpToast(mContext);
            }

            // perform achievement check
            checkForAchievements(sharedPreferences);
        }
    }

    private void checkForAchievements(SharedPreferences sharedPreferences) {
        // The three streak checks are independent, so one call can unlock several achievements,
        // for example when the 5-day and 15-day checks both pass.
        if (!AchievementChecker.allSA_AchievementsUnlocked()) {
            // check if any achievement has been unlocked
            if (AchievementChecker.checkSARead5DayStreak(sharedPreferences)) {
                Achievement sa5Achievement = AchievementChecker.getSA5Achievement();
                // A null achievement from the checker is skipped without an unlock.
                if (sa5Achievement != null) {
                    unlockAchievement(sa5Achievement);
                }
            }
            if (AchievementChecker.checkSARead15DayStreak(sharedPreferences)) {
                Achievement sa15Achievement = AchievementChecker.getSA15Achievement();
                if (sa15Achievement != null) {
                    unlockAchievement(sa15Achievement);
                }
            }
            if (AchievementChecker.checkSARead30DayStreak(sharedPreferences)) {
                Achievement sa30Achievement = AchievementChecker.getSA30Achievement();
                if (sa30Achievement != null) {
                    unlockAchievement(sa30Achievement);
                }
            }
        }
    }

    private void unlockAchievement(Achievement achievement) {
        // show toast with name and image of newly acquired achievement
        ProfileUtilities.showAchievementToast(mContext, achievement);

        // Returns the same fragment-scoped ProfileViewModel as the field, so this local name
        // refers to the same instance.
        ProfileViewModel profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        // add achievement to ProfileViewModel
        profileViewModel.addAcquiredAchievement(achievement);

        // add rewarded experience to ProfileViewModel
        int experienceToAdd = achievement.getRewardedExperience();
        ProfileUtilities.showExperienceToast(mContext, experienceToAdd);
        boolean levelUp = profileViewModel.addExperienceAndCheckForLevelUp(experienceToAdd);
        if (levelUp) {
            ProfileUtilities.showLevelUpToast(mContext);
        }
    }

    //---------------------------------------------- Suggestions ----------------------------------------------//

    @Override
    public void onFragmentConfirm(List<Suggestion> resultItems, List<OnlineSuggestion> onlineResultItems) {
        if (!resultItems.isEmpty()) {
            for (Suggestion s : resultItems) {
                SelfAffirmation sa = new SelfAffirmation(s.getContent());
                viewModel.insertSA(sa);
                // Hiding the suggestion by id takes it out of the revealed list, which in turn
                // lowers the toolbar badge through the observer in initContent.
                viewModel.concealSuggestion(s.getId());
            }
        }

        if (!onlineResultItems.isEmpty()) {
            for (OnlineSuggestion onlineSuggestion: onlineResultItems) {
                SelfAffirmation sa = new SelfAffirmation(onlineSuggestion.getContent());
                viewModel.insertSA(sa);

                // Uses the same paid or free path that fed the badge count, so the online
                // suggestion is hidden from the list the user was shown.
                if (paidContentUnlocked) {
                    firebaseSAViewModel.concealSuggestionForPremiumUser(onlineSuggestion).observe(this, success -> {
                        if (!success) {
                            Toast.makeText(mContext, R.string.general_error_message, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    firebaseSAViewModel.concealSuggestionForFreeUser(onlineSuggestion).observe(this, success -> {
                        if (!success) {
                            Toast.makeText(mContext, R.string.general_error_message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }

        // Every adopted suggestion earns 250 experience, local or online: 2 local and 1 online
        // give 750, and with both lists empty 0 is passed on.
        int experienceToAdd = 0;
        for (int i = 0; i < resultItems.size(); i++) {
            experienceToAdd += 250;
        }
        for (int i = 0; i < onlineResultItems.size(); i++) {
            experienceToAdd += 250;
        }

        // show custom toast with rewarded experience
        ProfileUtilities.showExperienceToast(mContext, experienceToAdd);

        // add experience to ProfileViewModel
        boolean levelUp = profileViewModel.addExperienceAndCheckForLevelUp(experienceToAdd);
        // show custom toast if level up took place after adding experience
        if (levelUp) {
            ProfileUtilities.showLevelUpToast(mContext);
        }

        if (getActivity() != null) {
            // Redraws the toolbar so the badge is recalculated.
            getActivity().invalidateOptionsMenu();
        }
    }

    //---------------------------------------------- Toolbar ----------------------------------------------//

    private void hideKeyboard(EditText saInput) {
        if (getActivity() != null) {
            // Hiding the keyboard needs the EditText's window token; clearing focus afterwards
            // keeps it from reopening.
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // hide keyboard by passing the window token of the edittext
            inputMethodManager.hideSoftInputFromWindow(saInput.getWindowToken(), 0);
            saInput.clearFocus();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_sa, menu);
        // Stored so setCount and openSuggestionsDialog can reach menu items outside the menu
        // callbacks.
        toolbarMenu = menu;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // Runs after every invalidateOptionsMenu; the badge is redrawn only for a positive count,
        // and at zero the layer is left as it is.
        if (suggestionAmount > 0) {
            setCount(mContext, suggestionAmount);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_sa_suggestion) {
            // show dialog listing all suggestions
            openSuggestionsDialog();
            return true;
        } else if (id == R.id.menu_sa_edit) {
            toggleEditMode(item);
            return true;
        } else if (id == R.id.menu_sa_intro) {
            openIntroActivity();
            return true;
        } else if (id == R.id.menu_sa_reset_online_sus) {
            openSUResetHintDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Draws count on the suggestion menu icon, which must be a LayerDrawable with an
     * ic_suggestion_count layer. The existing CountDrawable in that layer is reused when present,
     * otherwise a new one is created and placed there.
     */
    public void setCount(Context context, int count) {
        MenuItem menuItem = toolbarMenu.findItem(R.id.menu_sa_suggestion);
        LayerDrawable icon = (LayerDrawable) menuItem.getIcon();

        // Update LayerDrawable's BadgeDrawable
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_suggestion_count);

        if (reuse instanceof CountDrawable) {
            CountDrawable badge = (CountDrawable) reuse;
            // Update CountDrawable's count only if badge was found
            badge.setCount(count);
        } else {
            // Create a new CountDrawable and set the count
            reuse = new CountDrawable(context);
            ((CountDrawable) reuse).setCount(count);
        }

        // mutate gives this icon its own drawable state, so changing the layer does not alter
        // other drawables loaded from the same resource.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_suggestion_count, reuse);
    }
}
