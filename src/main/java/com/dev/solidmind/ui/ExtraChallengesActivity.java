package com.dev.solidmind.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.dev.solidmind.R;
import com.dev.solidmind.databinding.ActivityExtraChallengesBinding;
import com.dev.solidmind.db.firebase.model.ExtraChallenge;
import com.dev.solidmind.db.firebase.model.OnlineChallengeInfos;
import com.dev.solidmind.utility.GlobalUtilities;
import com.dev.solidmind.viewmodel.firebase.FirebaseChallengeViewModel;

import java.util.HashMap;
import java.util.TreeMap;

/**
 * Lists the extra challenges (signed in users only) as bubbles in the block of their type, rows
 * of ENTRIES_PER_ROW starting in each block's first container. Done and active ones are marked as
 * in the journey.
 */
public class ExtraChallengesActivity extends AppCompatActivity {

    private static final int ENTRIES_PER_ROW = 3;

    private ActivityExtraChallengesBinding binding;
    private HashMap<String, ExtraChallenge> extraChallenges;
    private HashMap<String, OnlineChallengeInfos> extraChallengeInfos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExtraChallengesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        initViewModel();
    }

    private void initViewModel() {
        FirebaseChallengeViewModel challengeViewModel = new ViewModelProvider(this).get(FirebaseChallengeViewModel.class);
        challengeViewModel.getAllChallenges().observe(this, challenges -> {
            extraChallenges = challenges;
            // The infos are read one document per loaded challenge, so they are asked for only
            // after the challenges arrived
            challengeViewModel.getAllChallengeInfos().observe(this, challengeInfos -> {
                extraChallengeInfos = challengeInfos;
                binding.suDialogSpinKit.setVisibility(View.GONE);
                initViews();
            });
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The challenge screen changes the loaded infos in place, so they are drawn again
        if (extraChallengeInfos != null) {
            initViews();
        }
    }

    private void initViews() {
        fillBlock(ExtraChallenge.TYPE_INNER, binding.extraChlgMainContainerInner, binding.extraChlgContainerInner1);
        fillBlock(ExtraChallenge.TYPE_OUTER, binding.extraChlgMainContainerOuter, binding.extraChlgContainerOuter1);
        fillBlock(ExtraChallenge.TYPE_HEALTH, binding.extraChlgMainContainerHealth, binding.extraChlgContainerHealth1);
    }

    /**
     * The first row is a direct child of the main container. Rows after it are added behind it
     * and removed again when the block is filled anew.
     */
    private void fillBlock(String type, LinearLayout mainContainer, LinearLayout firstRow) {
        int firstRowIndex = mainContainer.indexOfChild(firstRow);
        mainContainer.removeViews(firstRowIndex + 1, mainContainer.getChildCount() - firstRowIndex - 1);
        firstRow.removeAllViews();
        firstRow.setWeightSum(ENTRIES_PER_ROW);

        LinearLayout row = firstRow;
        // Sorted by id, so the order stays the same
        for (ExtraChallenge extraChallenge : new TreeMap<>(extraChallenges).values()) {
            if (!type.equals(extraChallenge.getType())) {
                continue;
            }
            // A full row is continued in a new one below
            if (row.getChildCount() == ENTRIES_PER_ROW) {
                row = new LinearLayout(this);
                row.setLayoutParams(new LinearLayout.LayoutParams((LinearLayout.LayoutParams) firstRow.getLayoutParams()));
                row.setWeightSum(ENTRIES_PER_ROW);
                mainContainer.addView(row);
            }
            row.addView(createEntry(extraChallenge));
        }
    }

    /**
     * A bubble coloured by type, as in the journey, with the active flag or, when done, a check
     * and the attempt amount below it.
     */
    private View createEntry(ExtraChallenge extraChallenge) {
        // No infos yet for challenges never attempted
        OnlineChallengeInfos challengeInfos = extraChallengeInfos.get(extraChallenge.getId());
        boolean isDone = challengeInfos != null && challengeInfos.getIsDone();
        int bubbleDimensions = getResources().getDisplayMetrics().widthPixels / (ENTRIES_PER_ROW + 1);

        LinearLayout entryLayout = new LinearLayout(this);
        entryLayout.setOrientation(LinearLayout.VERTICAL);
        entryLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        entryLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        TextView bubbleTextView = new TextView(this);
        bubbleTextView.setLayoutParams(new LinearLayout.LayoutParams(bubbleDimensions, bubbleDimensions));
        bubbleTextView.setText(extraChallenge.getName());
        int textViewPadding = getResources().getDimensionPixelOffset(R.dimen.text_bubble_padding);
        bubbleTextView.setPaddingRelative(textViewPadding, textViewPadding,
                textViewPadding, textViewPadding);
        bubbleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_bubble_textsize));
        bubbleTextView.setTextColor(ContextCompat.getColor(this, R.color.bubbleTextColor));
        bubbleTextView.setGravity(Gravity.CENTER);

        // Apply color depending on type
        if (ExtraChallenge.TYPE_HEALTH.equals(extraChallenge.getType())) {
            bubbleTextView.setBackgroundResource(R.drawable.bubble_health);
        } else if (ExtraChallenge.TYPE_OUTER.equals(extraChallenge.getType())) {
            bubbleTextView.setBackgroundResource(R.drawable.bubble_outer);
        } else {
            bubbleTextView.setBackgroundResource(R.drawable.bubble_inner);
        }
        entryLayout.addView(bubbleTextView);

        TextView flagTextView = new TextView(this);
        flagTextView.setTextSize(12.0f);
        flagTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        if (isDone) {
            // Add "done" check on bubble
            bubbleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_check_circle_green_24dp);
            bubbleTextView.setAlpha(0.65f);
            flagTextView.setText(getString(R.string.jrn_attempt_amount_flag, challengeInfos.getAttemptAmount(),
                    extraChallenge.getNeededAttempts()));
            flagTextView.setTextColor(ContextCompat.getColor(this, R.color.hintTextLight));
        } else if (challengeInfos != null && challengeInfos.getIsActive()) {
            flagTextView.setText(getString(R.string.jrn_active_flag));
            flagTextView.setTextColor(ContextCompat.getColor(this, R.color.saEditMode));
        }
        entryLayout.addView(flagTextView);

        entryLayout.setOnClickListener(v -> openChallengeActivity(extraChallenge.getId(), isDone));
        return entryLayout;
    }

    private void openChallengeActivity(String chlgId, boolean isDone) {
        Intent i;
        // Done challenges open read-only
        if (isDone) {
            i = new Intent(this, ChallengeOldActivity.class);
        } else {
            i = new Intent(this, ChallengeActivity.class);
        }

        // The String ID and this source make both screens read the extra challenge
        i.putExtra(GlobalUtilities.CHLG_ID_KEY, chlgId);
        i.putExtra(GlobalUtilities.SRC_KEY, GlobalUtilities.SRC_FROM_ONLINE_EXTRA_CHLGS);
        startActivity(i);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return false;
    }

}
