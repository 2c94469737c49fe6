package com.dev.solidmind.ui.intro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dev.solidmind.ui.JourneyActivity;
import com.dev.solidmind.ui.MainActivity;
import com.dev.solidmind.ui.account.SignUpActivity;
import com.dev.solidmind.utility.BillingClientHelper;

import io.github.dreierf.materialintroscreen.MaterialIntroActivity;

/**
 * Hosts one intro sequence. The sequence is chosen by the int extra stored under
 * INTRO_CATEGORY_KEY.
 */
public class IntroActivity extends MaterialIntroActivity {

    public static final String INTRO_CATEGORY_KEY = "categoryKey";

    /**
     * Values for INTRO_CATEGORY_KEY. MAIN_INTRO has no case of its own, so it falls to the
     * default, as do 0 and any unknown value.
     */
    public static final int MAIN_INTRO = 1;
    public static final int SA_INTRO = 2;
    public static final int JOURNEY_INTRO = 3;
    public static final int CHLG_INTRO = 4;
    public static final int PAID_CNT_INTRO = 5;
    public static final int EXTRA_CHLGS_INTRO = 6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without extras the main intro is shown
        int introCategory;

        Bundle mainIntroBundle = getIntent().getExtras();

        // Without extras the category is 0. getInt also returns 0 when the bundle lacks the key.
        // Both cases end in the default branch.
        if (mainIntroBundle == null) {
            introCategory = 0;
        } else {
            introCategory = mainIntroBundle.getInt(INTRO_CATEGORY_KEY);
        }

        // Attach appropriate intro category on object creation after successfully determining the argument representing the category
        switch (introCategory) {
            case PAID_CNT_INTRO: {
                createPaidContentIntro();
                break;
            }
            case SA_INTRO: {
                createSAIntro();
                break;
            }
            case JOURNEY_INTRO: {
                createJourneyIntro();
                break;
            }

            case CHLG_INTRO: {
                createChallengeIntro();
                break;
            }

            case EXTRA_CHLGS_INTRO: {
                createExtraChallengesIntro();
                break;
            }

            default:
                createMainIntro();

        }
    }

    /**
     * Slides appear in the order they are added. The number passed selects each slide's layout and
     * text inside the fragment.
     */
    private void createMainIntro() {
        addSlide(new MainIntroSlideFragment(1));
        addSlide(new MainIntroSlideFragment(2));
        addSlide(new MainIntroSlideFragment(3));
        addSlide(new MainIntroSlideFragment(4));
    }

    /**
     * Only slide 4 shows an image, so only it receives the window manager.
     */
    private void createSAIntro() {
        addSlide(new SAIntroSlideFragment(1));
        addSlide(new SAIntroSlideFragment(2));
        addSlide(new SAIntroSlideFragment(3));
        addSlide(new SAIntroSlideFragment(4, getWindowManager()));

    }


    /**
     * Only slide 3 shows an image, so only it receives the window manager.
     */
    private void createJourneyIntro() {
        addSlide(new JourneyIntroSlideFragment(1));
        addSlide(new JourneyIntroSlideFragment(2));
        addSlide(new JourneyIntroSlideFragment(3, getWindowManager()));
        addSlide(new JourneyIntroSlideFragment(4));

    }

    /**
     * Slide 2 is the only one with an image.
     */
    private void createChallengeIntro() {
        addSlide(new ChallengeIntroSlideFragment(1));
        addSlide(new ChallengeIntroSlideFragment(2, getWindowManager()));
    }

    /**
     * Slides 1 to 4 show images and need the window manager. Slide 5 uses its own layout without
     * an image.
     */
    private void createPaidContentIntro() {
        addSlide(new PaidContentIntroSlideFragment(1, getWindowManager()));
        addSlide(new PaidContentIntroSlideFragment(2, getWindowManager()));
        addSlide(new PaidContentIntroSlideFragment(3, getWindowManager()));
        addSlide(new PaidContentIntroSlideFragment(4, getWindowManager()));
        addSlide(new PaidContentIntroSlideFragment(5));
    }

    /**
     * Slide 1 holds the images. Slide 2 is text only.
     */
    private void createExtraChallengesIntro() {
        addSlide(new ExtraChallengesIntroSlideFragment(1, getWindowManager()));
        addSlide(new ExtraChallengesIntroSlideFragment(2));
    }


    /*** Button onClick methods, which are called directly from the onClick action and do not have the syntax specified in the @FunctionalInterface OnClickListener ***/


    /**
     * Opens the JourneyActivity.
     * @param view the tapped button
     */
    public void openJourneyActivityWithNaturalOrder(View view) {
        startActivity(new Intent(this, JourneyActivity.class));
    }

    /**
     * Opens the MainActivity with the SA fragment requested.
     * @param view the tapped button
     */
    public void openSAActivityWithNaturalOrder(View view) {
        Intent saFragmentIntent = new Intent(this, MainActivity.class);
        // The boolean extra tells MainActivity to show the SA fragment instead of its default.
        saFragmentIntent.putExtra("openSAFragment", true);
        startActivity(saFragmentIntent);
    }

    /**
     * Checks the billing state: reveals paid content if purchased, launches the billing flow if not,
     * and reconnects the billing client if it is not connected
     */
    public void checkPurchase(View view) {
        BillingClientHelper bCH = BillingClientHelper.getInstance(getApplicationContext());
        if (bCH.isConnected()) {
            if (bCH.hasPurchase()) {
                Toast.makeText(this, "Purchase already in possession", Toast.LENGTH_SHORT).show();
                bCH.revealPaidSuggestions();
            } else {
                Toast.makeText(this, "No purchase yet...", Toast.LENGTH_SHORT).show();
                bCH.launchBillingFlow(this);
            }
        } else {
            // reconnect only starts a new connection. This tap neither checks the purchase nor
            // launches billing, so the user has to tap again once the client is connected.
            Toast.makeText(this, "Not connected yet. " + bCH.getLastDebugMessage(), Toast.LENGTH_SHORT).show();
            bCH.reconnect();
        }
    }

    /**
     * This method is called when the user taps the button to sign up.
     * @param view Button which has been tapped by the user to sign up
     */
    public void openSignUpActivity(View view) {
        startActivity(new Intent(this, SignUpActivity.class));
    }
}
