package com.dev.solidmind.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.dev.solidmind.R;
import com.dev.solidmind.db.entity.Challenge;
import com.dev.solidmind.db.entity.ChallengeInfos;
import com.dev.solidmind.db.entity.ChallengeType;
import com.dev.solidmind.db.entity.ChallengeWithInfos;
import com.dev.solidmind.ui.intro.IntroActivity;
import com.dev.solidmind.utility.CustomDrawingView;
import com.dev.solidmind.utility.GlobalUtilities;
import com.dev.solidmind.utility.ImageResizeHelper;
import com.dev.solidmind.viewmodel.ChallengeViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the journey out as a vertical zig-zag of bubble TextViews on rootLayout, with connection
 * lines drawn by CustomDrawingView. Positions are computed from the display size, not from
 * measured layout.
 */
public class JourneyActivity extends AppCompatActivity implements ViewTreeObserver.OnWindowFocusChangeListener {

    private static final int LINE_DRAW_DELAY = 250;
    private static final int CHLG_AMT = 15;

    private Drawable bubble_inner;
    private Drawable bubble_outer;
    private Drawable bubble_health;
    private FrameLayout rootLayout;
    private CustomDrawingView customDrawingView;
    private int circularTVDimensions;
    private int cTVHorzMargin;
    private int cTVTopMargin;
    private int attemptTVTopMargin;
    private int oneTenthOfDisplayHeight;
    private int graphStartingPoint;
    private int activeChallengeID;
    private int activeChallengeInArrayNotation;
    private boolean isJourneyFinished;
    private boolean shouldRedirectToMainMenu = false;
    private ArrayList<Challenge> challenges;
    private ArrayList<ChallengeInfos> challengeInfosList;
    private final ArrayList<TextView> textViews = new ArrayList<>();
    private boolean isInitialized = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Get ui components
        rootLayout = findViewById(R.id.journey_activity_root_layout);
        customDrawingView = findViewById(R.id.custom_drawing_view);

        // Get drawables
        bubble_inner = ContextCompat.getDrawable(this, R.drawable.bubble_inner);
        bubble_outer = ContextCompat.getDrawable(this, R.drawable.bubble_outer);
        bubble_health = ContextCompat.getDrawable(this, R.drawable.bubble_health);

        // Set background image
        Drawable resizedBG = ImageResizeHelper.resizeImage(R.drawable.mountain_bg_long,
                getWindowManager(), getApplicationContext(), getResources());
        rootLayout.setBackground(resizedBG);

        // When app starts first time, display intro for this activity
        if (GlobalUtilities.isFirstStart && !GlobalUtilities.journeyIntroShown) {
            openIntroActivity();
            GlobalUtilities.journeyIntroShown = true;
        } else {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // getInt returns 0 when the key is absent, so only an explicit
                // SRC_FROM_CHLG_AFTER_FINISH turns on the redirect to MainActivity on back.
                if (extras.getInt(GlobalUtilities.SRC_KEY) == GlobalUtilities.SRC_FROM_CHLG_AFTER_FINISH) {
                    shouldRedirectToMainMenu = true;
                }
            } else {
                shouldRedirectToMainMenu = false;
            }
        }

        // Must run before initViewModel, because initViews reads every margin set here.
        setupMeasuredDisplayParams();
        initViewModel();

    }

    private void initViewModel() {
        ChallengeViewModel challengeViewModel = new ViewModelProvider(this).get(ChallengeViewModel.class);
        // isJourneyFinished is read inside initViews, so the challenge list is observed only once
        // this observer has fired.
        challengeViewModel.getActiveChallengeWithInfos().observe(this, challengeWithInfos -> {
            if (challengeWithInfos == null) {
                isJourneyFinished = true;
            }

            challengeViewModel.getChallengesWithInfosExceptLast().observe(this, challengeWithInfosList -> {

                organizeChallengesAndChallengeInfos(challengeWithInfosList);

                // isInitialized is set only by the delayed line drawing, so any list emission within
                // LINE_DRAW_DELAY calls initViews again.
                if (!isInitialized) {
                    initViews();
                }

            });
        });
    }

    // Organize into separate lists
    private void organizeChallengesAndChallengeInfos(List<ChallengeWithInfos> challengeWithInfosList) {
        challenges = new ArrayList<>();
        challengeInfosList = new ArrayList<>();

        for (ChallengeWithInfos challengeWithInfos : challengeWithInfosList) {
            challenges.add(challengeWithInfos.challenge);
            challengeInfosList.add(challengeWithInfos.challengeInfos);
        }
    }

    /**
     * With a 1080x1920 display: oneFourth 270, oneTenth 192, bubble 297, vertical step 480, first
     * bubble top 144, hint offset 326.
     */
    private void setupMeasuredDisplayParams() {

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // Init measured params
        int oneFourth = width / 4;
        oneTenthOfDisplayHeight = height / 10;
        circularTVDimensions = (int) (oneFourth * 1.1);
        cTVHorzMargin = circularTVDimensions;
        cTVTopMargin = (int) (oneTenthOfDisplayHeight * 2.5);
        graphStartingPoint = (int) (oneTenthOfDisplayHeight * 0.75);
        attemptTVTopMargin = (int) (circularTVDimensions * 1.1);

        // Setup the height parameters of the drawing view

        customDrawingView.setupHeightParams(CHLG_AMT, circularTVDimensions, cTVTopMargin, graphStartingPoint);
    }

    /**
     * If no challenge is active, the active index and ID keep their previous values, initially 0.
     * Done and hidden states compare list positions. Clickability and line colour compare IDs, so
     * both assume IDs match list order.
     */
    private void initViews() {

        for (int i = 0; i < challenges.size(); i++) {
            if (challenges.get(i).isActive()) {
                activeChallengeInArrayNotation = i;
                activeChallengeID = challenges.get(i).getId();
                break;
            }
        }

        //Create first bubble
        final Challenge firstChallenge = challenges.get(0);

        TextView initialTV = createBubbleTextView(firstChallenge, true, false,
                graphStartingPoint, 0);
        initialTV.setOnClickListener(view -> openChallengeActivity(firstChallenge.getId()));

        // Add active Text to first bubble if needed
        if (activeChallengeID == 1) {
            addActiveFlagTextViewFor(initialTV);
        }

        // Draw all remaining bubbles
        for (int i = 1; i < challenges.size(); i++) {

            boolean isDoneChallenge;
            boolean isHiddenChallenge = false;
            final Challenge currentChallenge = challenges.get(i);
            ChallengeInfos currentChalInfos = challengeInfosList.get(i);

            // E.g. with oneTenth 192 and step 480, bubble 1 sits at 1152 and bubble 2 at 1632. The
            // last bubble gets one extra step and is centered.
            int topMarginNeeded = oneTenthOfDisplayHeight + cTVTopMargin * (i + 1);
            // 0 = none, 1 = left, 2 = right
            int horzMarginDir;

            if (i == challenges.size() - 1) {
                horzMarginDir = 0;
                topMarginNeeded = topMarginNeeded + cTVTopMargin;
            } else if (i % 2 != 0) {
                horzMarginDir = 1;
            } else {
                horzMarginDir = 2;
            }

            // Check if bubble should be marked as done. If journey is finished, set it to true.
            if (isJourneyFinished) {
                isDoneChallenge = true;
            } else {
                // Mark every challenge as done, that is lower then active, index wise.
                isDoneChallenge = i < activeChallengeInArrayNotation;
                // if bubble is higher than active challenge +1, mark it as hidden (next challenge will be visible)
                isHiddenChallenge = i > (activeChallengeInArrayNotation + 1);
            }

            // Create the bubble and add the attempt amount or active flag text below it
            TextView bubbleTextView = createBubbleTextView(currentChallenge, isDoneChallenge,
                    isHiddenChallenge, topMarginNeeded, horzMarginDir);

            // Only the bubble right after the active one shows its attempt count. The active
            // bubble shows the flag, and hidden bubbles show neither.
            if (!isDoneChallenge) {
                if (i == activeChallengeInArrayNotation + 1) {
                    int attemptAmount = currentChalInfos != null ? currentChalInfos.getAttemptAmount() : 0;
                    addAttemptAmtTextViewFor(bubbleTextView, attemptAmount, currentChallenge.getNeededAttempts());
                } else if (i == activeChallengeInArrayNotation) {
                    addActiveFlagTextViewFor(bubbleTextView);
                }
            } else {
                int attemptAmount = currentChalInfos != null ? currentChalInfos.getAttemptAmount() : 0;
                addAttemptAmtTextViewFor(bubbleTextView, attemptAmount, currentChallenge.getNeededAttempts());
            }

            // Only challenges up to the one after the active challenge are clickable
            if (isJourneyFinished || currentChallenge.getId() <= (activeChallengeID + 1)) {
                bubbleTextView.setOnClickListener(view -> openChallengeActivity(currentChallenge.getId()));
            }

        }

        // textViews now holds only bubbles, in list order, which the line drawing pairs
        // consecutively.
        drawConnectionLines();
        scrollToActiveChallenge();

    }

    private void scrollToActiveChallenge() {

        if (!isJourneyFinished) {
            // Get Container where bubbles are placed in tall order for proper scrolling
            final ScrollView scrollViewParent = findViewById(R.id.journey_activity_top_level_scrollview);

            // The active flag is found only through this tag, which addActiveFlagTextViewFor sets
            // from the same string resource.
            final TextView activeFlagTextView = rootLayout.findViewWithTag(getString(R.string.jrn_active_flag_tag));

            // Scroll with a delay, if a bubble shows the active flag
            if (activeFlagTextView != null) {
                scrollViewParent.postDelayed(() -> scrollToView(scrollViewParent, activeFlagTextView), 300);
            }
        }

    }

    private void scrollToView(final ScrollView scrollViewParent, final View view) {
        // Get deep child offset.
        //
        // Origin is the top of the parent.
        // all view in hierarchy must be visible for this method to work
        final Point childOffset = new Point();
        // The view must be a descendant of the ScrollView; the walk stops only on reaching it.
        getDeepChildOffset(scrollViewParent, view.getParent(), view, childOffset);
        // Scroll to child.
        ObjectAnimator.ofInt(scrollViewParent, "scrollY", childOffset.y - (circularTVDimensions * 3)).setDuration(750).start();
    }

    /**
     * Used to get deep child offset.
     * <p/>
     * <p>
     * 1. We need to scroll to child in scrollview, but child is deep inside
     * childContainer, so we need to get this child coordinates in
     * scrollChildContainer coordinate system. For this, we supply these
     * parameters.
     * <p/>
     * 2. getOffsetForView() in scrollview return child position related to
     * parent, we need these values related to scroll view children
     *
     * @param mainParent
     *            main layout, which direct child is predecessor of the child View.
     * @param parent
     *            parent of current iteration, used to get own offset and call inner
     *            recursion
     * @param child
     *            child view which position we want to determine
     * @param accumulatedOffset
     *            coordinate which accumulates all own offsets of view
     */
    private void getDeepChildOffset(final ViewGroup mainParent, final ViewParent parent, final View child,
                                    final Point accumulatedOffset) {
        final ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();
        if (parentGroup.equals(mainParent)) {
            return;
        }
        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }

    private TextView createBubbleTextView(Challenge challenge,
                                          boolean isDoneChallenge, boolean isHiddenChallenge,
                                          int topCircularTVMargin, int horizontalMarginDirection) {

        // These params are reused by every overlay below, so each overlay covers its bubble
        // exactly.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(circularTVDimensions, circularTVDimensions);
        layoutParams.topMargin = topCircularTVMargin;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        // With CENTER_HORIZONTAL, FrameLayout offsets the child by leftMargin minus rightMargin.
        // Direction 1 therefore shifts the bubble one bubble width right of center, and 2 shifts
        // it left.
        switch (horizontalMarginDirection) {
            case 1:
                layoutParams.leftMargin = layoutParams.leftMargin + cTVHorzMargin;
                break;
            case 2:
                layoutParams.rightMargin = layoutParams.rightMargin + cTVHorzMargin;
                break;
            case 0:
            default:
                // Intentionally empty
        }

        // Create bubble textview
        TextView bubbleTextView = new TextView(this);
        bubbleTextView.setText(challenge.getName());
        int textViewPadding = getResources().getDimensionPixelOffset(R.dimen.text_bubble_padding);
        bubbleTextView.setPaddingRelative(textViewPadding, textViewPadding,
                textViewPadding, textViewPadding);
        bubbleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_bubble_textsize));
        bubbleTextView.setTextColor(ContextCompat.getColor(this, R.color.bubbleTextColor));
        bubbleTextView.setLayoutParams(layoutParams);
        bubbleTextView.setGravity(Gravity.CENTER);

        // Apply color depending on type
        if (challenge.getId() == challenges.size()) {
            bubbleTextView.setBackgroundResource(R.drawable.bubble_health);
            // mutate keeps the colour filter off other drawables loaded from the same resource.
            bubbleTextView.getBackground().mutate()
                    .setColorFilter(ContextCompat.getColor(this, R.color.lastCHLG),
                            PorterDuff.Mode.SRC_ATOP);
        } else if (challenge.getType() == ChallengeType.Health) {
            // These three drawables are single instances shared by every bubble of that type.
            bubbleTextView.setBackground(bubble_health);
        } else if (challenge.getType() == ChallengeType.Outer) {
            bubbleTextView.setBackground(bubble_outer);
        } else {
            // Default
            bubbleTextView.setBackground(bubble_inner);
        }


        // Add row to row list
        textViews.add(bubbleTextView);

        // The bubble is added before its overlay, so the overlay draws on top.
        rootLayout.addView(bubbleTextView);

        // Active wins over done and hidden, because the checks are an else-if chain.
        if (challenge.isActive()) {
            // Add active Background
            ImageView activeBackground = new ImageView(this);
            activeBackground.setLayoutParams(layoutParams);
            activeBackground.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bubble_active_glow));
            rootLayout.addView(activeBackground);

        } else if (isDoneChallenge) {
            // Add "done" check on bubble
            bubbleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_check_circle_green_24dp);
            // Add a semi-transparent white overlay on the bubble
            View view = new View(this);
            view.setLayoutParams(layoutParams);
            view.setBackgroundResource(R.drawable.textview_circle_bg_white);
            view.setAlpha(0.35f);
            rootLayout.addView(view);
        } else if (isHiddenChallenge) {
            // Add a gray overlay with a question mark to hide the bubble
            TextView cryptoTV = new TextView(this);
            cryptoTV.setLayoutParams(layoutParams);
            cryptoTV.setBackgroundResource(R.drawable.textview_circle_bg_gray);
            cryptoTV.setAlpha(0.35f);
            // Empty filled TV
            bubbleTextView.setText("");
            cryptoTV.setText("?");
            cryptoTV.setGravity(Gravity.CENTER);
            cryptoTV.setTextSize(28);
            cryptoTV.setTextColor(Color.BLACK);
            cryptoTV.setTypeface(bubbleTextView.getTypeface(), Typeface.BOLD);

            // White keeps the question mark visible on the last-challenge colour.
            if (challenge.getId() == challenges.size()) {
                cryptoTV.setTextColor(Color.WHITE);
            }

            rootLayout.addView(cryptoTV);
        }

        return bubbleTextView;
    }

    private void addAttemptAmtTextViewFor(TextView parentTV, int chlgAttemptsFinished, int chlgNeededAttempts) {
        TextView hintTextView = new TextView(this);

        hintTextView.setText(getString(R.string.jrn_attempt_amount_flag, chlgAttemptsFinished, chlgNeededAttempts));
        hintTextView.setTextColor(ContextCompat.getColor(this, R.color.hintTextLight));
        hintTextView.setTextSize(12.0f);

        createFlagTextView(parentTV, hintTextView);
    }

    private void addActiveFlagTextViewFor(TextView parentTV) {
        TextView hintTextView = new TextView(this);

        hintTextView.setText(getString(R.string.jrn_active_flag));
        hintTextView.setTextColor(ContextCompat.getColor(this, R.color.saEditMode));
        hintTextView.setTextSize(12.0f);
        hintTextView.setTag(getString(R.string.jrn_active_flag_tag));

        createFlagTextView(parentTV, hintTextView);
    }

    private void createFlagTextView(TextView parentTV, TextView hintTextView) {
        // Get original params of bubble
        FrameLayout.LayoutParams bubbleParams = (FrameLayout.LayoutParams) parentTV.getLayoutParams();
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Copying margins and gravity keeps the hint horizontally aligned with its bubble. It sits
        // 1.1 bubble heights lower, just under the bubble.
        hintParams.topMargin = bubbleParams.topMargin;
        hintParams.rightMargin = bubbleParams.rightMargin;
        hintParams.leftMargin = bubbleParams.leftMargin;
        hintParams.gravity = bubbleParams.gravity;
        hintParams.topMargin = hintParams.topMargin + attemptTVTopMargin;

        hintTextView.setLayoutParams(hintParams);
        rootLayout.addView(hintTextView);
    }


    private void openChallengeActivity(int chlgId) {
        Intent i;
        // Open challenge as finished create mode
        if (isJourneyFinished || chlgId < activeChallengeID) {
            i = new Intent(this, ChallengeOldActivity.class);
        } else {
            i = new Intent(this, ChallengeActivity.class);
        }

        // The receiving activities read the ID under this key.
        i.putExtra(GlobalUtilities.CHLG_ID_KEY, chlgId);
        startActivity(i);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Up navigation is routed through onBackPressed so the main-menu redirect applies to it
        // too.
        return false;
    }

    @Override
    public void onBackPressed() {
        if (shouldRedirectToMainMenu) {
            // Start MainActivity in a fresh task
            Intent toMainActivityIntent = new Intent(JourneyActivity.this, MainActivity.class);
            // Clearing the task means back from MainActivity does not return here.
            toMainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(toMainActivityIntent);
        } else {
            super.onBackPressed();
        }
    }

    private void drawConnectionLines() {
        // Runs after LINE_DRAW_DELAY so the bubbles have been laid out when the line endpoints are
        // read.
        new Handler().postDelayed(() -> {
            for (int i = 0; i < textViews.size() - 1; i++) {
                // A line counts as done when the journey is finished or its upper bubble's
                // position plus one is below the active ID.
                boolean doneConnection = isJourneyFinished || i + 1 < activeChallengeID;
                customDrawingView.drawLineBetween(textViews.get(i), textViews.get(i + 1), doneConnection);
            }
            customDrawingView.invalidate();
            isInitialized = true;
        }, LINE_DRAW_DELAY);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_journey, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_jrn_intro) {
            openIntroActivity();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void openIntroActivity() {
        Intent introIntent = new Intent(this, IntroActivity.class);
        introIntent.putExtra(IntroActivity.INTRO_CATEGORY_KEY, IntroActivity.JOURNEY_INTRO);
        startActivity(introIntent);
    }

}
