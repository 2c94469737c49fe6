package com.dev.solidmind.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dev.solidmind.R;
import com.dev.solidmind.db.firebase.model.Achievement;
import com.dev.solidmind.utility.AchievementChecker;
import com.dev.solidmind.utility.FirebaseUtilities;
import com.dev.solidmind.utility.GlobalUtilities;
import com.dev.solidmind.utility.ImageResizeHelper;
import com.dev.solidmind.utility.ProfileUtilities;
import com.dev.solidmind.utility.ScrollingTextView;
import com.dev.solidmind.viewmodel.ChallengeViewModel;
import com.dev.solidmind.viewmodel.ProfileViewModel;
import com.dev.solidmind.viewmodel.firebase.FirebaseUserViewModel;

/**
 * Closing screen. It scrolls the last challenge's content, then fades in the quote, sources and
 * close button. Closing marks the journey as finished.
 */
public class OutroActivity extends AppCompatActivity {

    /**
     * 60,000 ms is 60 seconds.
     */
    public static final int TEXT_SCROLL_DURATION = 60000; // duration of the text scrolling before ui elements fade in
    public static final int UI_ELEMENTS_ANIMATION_DURATION = 1000; // for fading in of ui elements
    private static final double DIALOG_HEIGHT_IN_PERC = 0.75;
    private String content;
    private String sourceContent;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outro);

        setTitle("");

        ChallengeViewModel challengeViewModel = new ViewModelProvider(this).get(ChallengeViewModel.class);
        // The observer runs on each emission. Every run reassigns content and posts another
        // delayed fade-in.
        challengeViewModel.getLastChallenge().observe(this, c -> {
            // get content
            content = c.getContent();
            sourceContent = c.getSources();
            ScrollingTextView scrollingTextView = findViewById(R.id.scrollingTextView);
            scrollingTextView.setText(content);
            // find views which are hidden until end of text scrolling
            Button sourceButton = findViewById(R.id.sourceButton);
            ImageView imageView = findViewById(R.id.quoteImageView);
            ImageButton imageButton = findViewById(R.id.close_button);
            // load bitmap with desired dimensions (screen width)
            Drawable drawable = ImageResizeHelper.resizeImage(R.drawable.jim_rohn_quote,
                    getWindowManager(),
                    getApplicationContext(),
                    getResources());
            imageView.setImageDrawable(drawable);

            // after scrolling the source button should appear and the scrolling text view should be hidden
            // wait until the text scrolling is done before animating
            handler.postDelayed(() -> {
                sourceButton.animate().alpha(1.0f).setDuration(UI_ELEMENTS_ANIMATION_DURATION);
                // hide the scrolling text
                scrollingTextView.setVisibility(View.INVISIBLE);
                // animate the image (quote)
                imageView.animate().alpha(1.0f).setDuration(UI_ELEMENTS_ANIMATION_DURATION);
                // set close button visible
                imageButton.animate().alpha(1.0f).setDuration(UI_ELEMENTS_ANIMATION_DURATION);
            }, TEXT_SCROLL_DURATION);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending fade-ins would otherwise keep this closed screen and its views alive.
        handler.removeCallbacksAndMessages(null);
    }

    public void closeWindow(View view) {
        // mark that the journey is over
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        // This is written whether or not a user is signed in. The server update and the
        // achievement happen only for a signed-in user.
        editor.putBoolean(GlobalUtilities.SHARED_PFC_IS_JOURNEY_OVER_KEY, true);
        editor.apply();
        if (FirebaseUtilities.currentUser != null) {
            // modify data on server
            new ViewModelProvider(this).get(FirebaseUserViewModel.class).setHasFinishedJourneyToTrue();
            // add achievement
            if (AchievementChecker.checkJourneyFinished(prefs)) {
                Achievement achievementJourneyFinished = AchievementChecker.getJourneyFinishedAchievement();
                if (achievementJourneyFinished != null) {
                    // show toast
                    ProfileUtilities.showAchievementToast(this, achievementJourneyFinished);
                    // retrieve viewmodel
                    ProfileViewModel profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
                    profileViewModel.addAcquiredAchievement(achievementJourneyFinished);
                    // add experience and show toast
                    int rewardedExperience = achievementJourneyFinished.getRewardedExperience();
                    boolean levelUp = profileViewModel.addExperienceAndCheckForLevelUp(rewardedExperience);
                    ProfileUtilities.showExperienceToast(this, rewardedExperience);
                    // The level-up toast comes after the experience toast.
                    if (levelUp) {
                        ProfileUtilities.showLevelUpToast(this);
                    }
                }
            }
        }
        // close this activity and start main activity
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish() after startActivity removes this screen from the back stack.
        finish();
    }

    public void openSourceDialog(View view) {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);

        // inflate custom layout for alert dialog
        View dialogLayout = getLayoutInflater().inflate(R.layout.fragment_source_dialog, findViewById(R.id.outro_root_layout), false);
        dialogBuilder.setView(dialogLayout);

        dialogBuilder.setNegativeButton("Close", (dialog, which) -> dialog.dismiss());

        TextView sourcesTextView = dialogLayout.findViewById(R.id.sources_textview);
        // sourceContent is set only by the observer in onCreate.
        CharSequence parsedContent = parseTextData(sourceContent);
        sourcesTextView.setText(parsedContent);

        // get and customize the whole dialog (window)
        androidx.appcompat.app.AlertDialog sourcesDialog = dialogBuilder.create();
        Window sourcesDialogWindow = sourcesDialog.getWindow();

        if (sourcesDialogWindow != null) {
            // add animation
            sourcesDialogWindow.getAttributes().windowAnimations = R.style.SourceDialogAnimation;

            // define max height of the dialog
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // For example, a 2000 px tall screen gives a 1500 px dialog.
            int height = (int) (metrics.heightPixels * DIALOG_HEIGHT_IN_PERC);

            sourcesDialog.show();

            // The size is set after show(), because showing applies the theme's window size and
            // would replace a layout set earlier.
            sourcesDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    height);
        }
    }

    private String parseTextData(String content) {
        // replaceAll treats its arguments as regular expressions, so a "$" or "\" in a replacement
        // string is interpreted, not copied literally.
        return content
                .replaceAll("<hint>", getString(R.string.replacement_for_hint_tag_start))
                .replaceAll("</hint>", getString(R.string.replacement_for_hint_tag_end));
    }
}
