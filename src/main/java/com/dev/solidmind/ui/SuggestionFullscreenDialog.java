package com.dev.solidmind.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dev.solidmind.R;
import com.dev.solidmind.databinding.FragmentSaSuggestionDialogBinding;
import com.dev.solidmind.db.entity.Suggestion;
import com.dev.solidmind.db.firebase.model.OnlineSuggestion;
import com.dev.solidmind.ui.account.ChooserActivity;
import com.dev.solidmind.ui.adapters.RecyclerViewAdapter_SU;
import com.dev.solidmind.ui.intro.IntroActivity;
import com.dev.solidmind.utility.BillingClientHelper;
import com.dev.solidmind.utility.FirebaseUtilities;
import com.dev.solidmind.utility.GlobalUtilities;
import com.dev.solidmind.viewmodel.SAViewModel;
import com.dev.solidmind.viewmodel.firebase.FirebaseSAViewModel;

import java.util.List;

/**
 * Full-screen dialog to view suggestions before adding them to the user's home screen.
 */
public class SuggestionFullscreenDialog extends DialogFragment implements RecyclerViewAdapter_SU.OnSuggestionWrittenListener {

	/**
	 * Set in onCreateView and cleared in onDestroy; every view access below goes through it, so it
	 * may only be used between those two callbacks.
	 */
	private FragmentSaSuggestionDialogBinding binding;
	private RecyclerViewAdapter_SU srvAdapter;
    private RecyclerViewAdapter_SU onlineSrvAdapter;
	private OnFragmentInteractionListener mCallbackListener;
	private Context mContext;
	/**
	 * Both lists start expanded. toggleListVisibility flips these flags together with the chevron
	 * icon and the block visibility.
	 */
	private boolean isOnlineListOpen = true;
	private boolean isLocalListOpen = true;

	/**
	 * Simple interface for parent activity to adhere to pass selected online and local suggestions.
	 */
	public interface OnFragmentInteractionListener {
		void onFragmentConfirm(List<Suggestion> localSuggestions, List<OnlineSuggestion> onlineSuggestions);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setStyle only takes effect before the dialog is created, which is why it is called in
		// onCreate.
		setStyle(STYLE_NORMAL, R.style.FullscreenDialogTheme);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the DialogFragment attaches the returned view itself.
		binding = FragmentSaSuggestionDialogBinding.inflate(inflater, container, false);
		View v = binding.getRoot();

		// onAttach runs before onCreateView, so mContext is set when initContent uses it.
		initContent();

		return v;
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

		binding = null;
	}

	/**
	 * Sets the callback listener.
	 *
	 * @param callbackListener
	 * 		the callback to set
	 */
	protected void setCallbackListener(OnFragmentInteractionListener callbackListener) {
		mCallbackListener = callbackListener;
	}

	/**
	 * Initiates content on this dialog. Initializes click listener, recyclerViews and observes local and
	 * online suggestions.
	 *
	 */
	private void initContent() {

		setUpClickListeners();

		// initiate recyclerView to contain found suggestions and get its ViewModel
		initRecyclerView();
		// Scoped to this fragment, so the ViewModel lives as long as the dialog fragment does.
		SAViewModel saViewModel = new ViewModelProvider(this).get(SAViewModel.class);
		// Observers are bound to the view lifecycle, so they stop when the view is destroyed,
		// before binding is cleared in onDestroy.
		saViewModel.getRevealedSuggestions().observe(getViewLifecycleOwner(), suggestions -> {
			srvAdapter.setSuggestions(suggestions);
			// Both visibilities are set on every emission because the list can go from filled to
			// empty and back.
			if (suggestions.isEmpty()) {
				binding.suDialogRecyclerViewLocal.setVisibility(View.GONE);
				binding.suDialogEmptyListTv.setVisibility(View.VISIBLE);
			} else {
				binding.suDialogRecyclerViewLocal.setVisibility(View.VISIBLE);
				binding.suDialogEmptyListTv.setVisibility(View.GONE);
			}
		});

		// determine if user has paid and set up visibility for online list and hint blocks
		final boolean hasPurchase = determinePaidContentHintVisibility();
		// ask if user is logged in and set up visibility for online list and hint blocks
		determineOnlineContentAndHintVisibility();

		// initiate ViewModel for all suggestions for current User (only when user has signed in)
		if (FirebaseUtilities.currentUser != null) {

			// The spinner is shown only for signed-in users and is hidden by initOnlineSUElements
			// on the first online result.
			binding.suDialogSpinKit.setVisibility(View.VISIBLE);

			FirebaseSAViewModel firebaseSAViewModel = new ViewModelProvider(this).get(FirebaseSAViewModel.class);
			// Users who have purchased get all not-added online suggestions; everyone else gets
			// only the free ones.
			if (hasPurchase) {
				firebaseSAViewModel.getAllNotAddedSuggestionsForCurrentUser().observe(getViewLifecycleOwner(), suggestions ->
						initOnlineSUElements(suggestions));
			} else {
				firebaseSAViewModel.getFreeOnlyNotAddedSuggestionsForCurrentUser().observe(getViewLifecycleOwner(), suggestions ->
						initOnlineSUElements(suggestions));
			}
		}
	}

	/**
	 * Sets up all required click listener for this dialog.
	 *
	 */
	private void setUpClickListeners() {

		// this is just for closing the dialog
		binding.suDialogCloseButton.setOnClickListener(v -> dismiss());

		// this is for confirmation press and triggers adding the corresponding suggestions to
		// the actual homescreen section
		binding.suDialogConfirmButton.setOnClickListener(v -> confirmDialog());

		// opens information dialog containing basic information about how to use this
		binding.suDialogUsageHintButton.setOnClickListener(v -> openUsageHintDialog());

		// opens ChooserActivity to authenticate
		binding.suDialogOnlineContentHintBlock.setOnClickListener(v -> openChooserActivity());

		// opens IntroActivity to purchase access to content
		binding.suDialogPaidContentHintBlock.setOnClickListener(v -> openPaidIntroActivity());

		// handle click events on headlines of list blocks
		binding.suDialogOnlineContentBlockHeadline.setOnClickListener(this::toggleListVisibility);
		// Both headlines share one handler, which branches on the clicked view's id.
		binding.suDialogLocalContentBlockHeadline.setOnClickListener(this::toggleListVisibility);
	}

	/**
	 * Fills the online list with the given suggestions and toggles list and empty hint visibility.
	 *
	 * @param onlineSuggestions
	 * 		the list of all nonadded suggestions of a current user
	 */
	private void initOnlineSUElements(List<OnlineSuggestion> onlineSuggestions) {

		// The adapter is filled first, then the spinner is hidden and the list or the empty hint
		// is shown.
		onlineSrvAdapter.setOnlineSuggestions(onlineSuggestions);
		binding.suDialogSpinKit.setVisibility(View.GONE);

		// With an empty online result, the online list is replaced by its own empty hint.
		if (onlineSuggestions.isEmpty()) {
			binding.suDialogRecyclerViewOnline.setVisibility(View.GONE);
			binding.suDialogEmptyListTvOnline.setVisibility(View.VISIBLE);
		} else {
			binding.suDialogRecyclerViewOnline.setVisibility(View.VISIBLE);
			binding.suDialogEmptyListTvOnline.setVisibility(View.GONE);
		}

	}

	/**
	 * Initialize RecyclerView
	 */
	private void initRecyclerView() {

		// create, fill and setup recyclerView for locally stored data
		srvAdapter = new RecyclerViewAdapter_SU(mContext, this);
		binding.suDialogRecyclerViewLocal.setAdapter(srvAdapter);
		binding.suDialogRecyclerViewLocal.setLayoutManager(new LinearLayoutManager(mContext));
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
		Drawable divider = ContextCompat.getDrawable(mContext, R.drawable.custom_divider_recyclerview);

		dividerItemDecoration.setDrawable(divider);
		binding.suDialogRecyclerViewLocal.addItemDecoration(dividerItemDecoration);

		// create, fill and setup recyclerView for online data
		onlineSrvAdapter = new RecyclerViewAdapter_SU(mContext, this);
		binding.suDialogRecyclerViewOnline.setAdapter(onlineSrvAdapter);
		binding.suDialogRecyclerViewOnline.setLayoutManager(new LinearLayoutManager(mContext));
		// The same divider decoration instance is reused for the online list.
		binding.suDialogRecyclerViewOnline.addItemDecoration(dividerItemDecoration);

	}

	/**
	 * Determines, whether hint for content behind paywall should be visible. Avoids showing paywall when it's user's
	 * first start.
	 * @return boolean representing the current purchase state
	 */
	private boolean determinePaidContentHintVisibility() {
		final boolean hasPurchase = BillingClientHelper.getInstance(mContext).hasPurchase();
		// The paywall hint appears only when there is no purchase and this is not the first start.
		// Otherwise the block keeps its layout visibility.
		if (!hasPurchase && !GlobalUtilities.isFirstStart) {
			binding.suDialogPaidContentHintBlock.setVisibility(View.VISIBLE);
		}
		return hasPurchase;
	}

	/**
	 * Avoids showing hint for user sign in when it's user's first start.
	 *
	 */
	private void determineOnlineContentAndHintVisibility() {
		// determine if online content needs to be faded out at first
		if (GlobalUtilities.isFirstStart) {
			// On first start the online block is hidden whether or not a user is signed in, and no
			// sign-in hint is shown.
			binding.suDialogOnlineContentBlock.setVisibility(View.GONE);
		} else if (FirebaseUtilities.currentUser == null) {
			binding.suDialogOnlineContentBlock.setVisibility(View.GONE);
			binding.suDialogOnlineContentHintBlock.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Passes the selected suggestions to the callback listener and closes this dialog.
	 *
	 */
	private void confirmDialog() {

		// mCallbackListener must have been set through setCallbackListener before confirming. If
		// no adapters exist, nothing is passed on.
		if (srvAdapter != null && onlineSrvAdapter != null) {
			List<Suggestion> suggestionList = srvAdapter.getItemsToAdd();
			List<OnlineSuggestion> onlineSuggestionList = onlineSrvAdapter.getOnlineItemsToAdd();
			mCallbackListener.onFragmentConfirm(suggestionList, onlineSuggestionList);
		}
		// The dialog closes whether or not anything was passed to the listener.
		dismiss();
	}

	/**
	 * Changes visibility state for list that corresponds to given view's id.
	 *
	 * @param headlineView
	 * 		clicked headline which determines visibility state
	 */
	public void toggleListVisibility(View headlineView) {

		// drawables
		Drawable up = ContextCompat.getDrawable(mContext, R.drawable.ic_chevron_up_white_24dp);
		Drawable down = ContextCompat.getDrawable(mContext, R.drawable.ic_chevron_down_white_24dp);

		// toggle visibility for lists
		int id = headlineView.getId();
		// Views with any other id leave both lists unchanged.
		if (id == R.id.su_dialog_online_content_block_headline) {
			if (!isOnlineListOpen) {
				binding.suDialogOnlineContentBlockHeadline.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, up, null);
				binding.suDialogOnlineContentBlock.setVisibility(View.VISIBLE);
				isOnlineListOpen = true;
			} else {
				binding.suDialogOnlineContentBlockHeadline.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, down, null);
				binding.suDialogOnlineContentBlock.setVisibility(View.GONE);
				isOnlineListOpen = false;
			}
		} else if (id == R.id.su_dialog_local_content_block_headline) {
			if (!isLocalListOpen) {
				binding.suDialogLocalContentBlockHeadline.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, up, null);
				binding.suDialogLocalContentBlock.setVisibility(View.VISIBLE);
				isLocalListOpen = true;
			} else {
				binding.suDialogLocalContentBlockHeadline.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, down, null);
				binding.suDialogLocalContentBlock.setVisibility(View.GONE);
				isLocalListOpen = false;
			}
		}
	}

	/**
	 * Triggers {@link AlertDialog} which contains usage information for this dialog.
	 *
	 */
	private void openUsageHintDialog() {
		new AlertDialog.Builder(mContext, R.style.UsageHintDialogTheme)
				.setMessage(getString(R.string.su_usage_hint_expanded))
				.setNegativeButton(getString(R.string.usage_hint_dialog_close_btn_txt), null)
				.setIcon(R.drawable.ic_info_outline_white_24dp)
				.show();
	}

	/*
	 * Opens the intro activity to buy access to this content.
	 */
	private void openPaidIntroActivity() {
		Intent intent = new Intent(mContext, IntroActivity.class);
		intent.putExtra(IntroActivity.INTRO_CATEGORY_KEY, IntroActivity.PAID_CNT_INTRO);
		startActivity(intent);
	}

	/**
	 * Opens ChooserActivity in order to authenticate with Firebase.
	 */
	private void openChooserActivity() {
		Intent intent = new Intent(mContext, ChooserActivity.class);
		startActivity(intent);
	}

	/**
	 * Implements specified interface to enable dialog confirmation button after (any) suggestion has been
	 * written.
	 */
	@Override
	public void onSuggestionWritten() {
		// Once any suggestion has been written, confirm stays enabled. Nothing in this class
		// disables it again.
		binding.suDialogConfirmButton.setEnabled(true);
	}
}
