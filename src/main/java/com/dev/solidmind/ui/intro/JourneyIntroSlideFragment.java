/*
 * Builds the four slides of the journey intro. Slide 3 uses a layout with an image that is scaled
 * through ImageResizeHelper, and slides 1, 2 and 4 use a text-only layout that shares one title
 * and picks its body text by key. The key comes from the fragment arguments, while the window
 * manager is a field that only slide 3 receives from IntroActivity. Every slide's top padding is
 * then set to twice the action bar height.
 */
package com.dev.solidmind.ui.intro;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.solidmind.R;
import com.dev.solidmind.utility.ImageResizeHelper;

import io.github.dreierf.materialintroscreen.SlideFragment;

public class JourneyIntroSlideFragment extends SlideFragment {

    /**
     * Set only through the two-argument constructor. A re-created fragment has it null, so slide 3
     * then shows no image.
     */
    private WindowManager windowManager;
    private static final String CONTENT_KEY = "contentKey";

    /**
     * Used when the system re-creates the slide. The content key comes back from the arguments.
     */
    public JourneyIntroSlideFragment() {
    }

    /**
     * Stores the key in the arguments bundle, which the framework keeps across re-creation, unlike
     * plain fields.
     */
    JourneyIntroSlideFragment(int contentKey) {
        Bundle arguments = new Bundle();
        arguments.putInt(CONTENT_KEY, contentKey);
        setArguments(arguments);
    }

    JourneyIntroSlideFragment(int contentKey, WindowManager windowManager) {
        this(contentKey);
        this.windowManager = windowManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View backgroundView;
        // requireArguments throws if the fragment was created through the empty constructor
        // without arguments ever being set.
        int contentKey = requireArguments().getInt(CONTENT_KEY);


        // Key 3 is checked first because it is the only slide with an image layout.
        if (contentKey == 3) {
            backgroundView = inflater.inflate(R.layout.intro_content_text_with_image, container, false);

            TextView titleTextView = backgroundView.findViewById(R.id.intro_title_textview);
            TextView contentTextView = backgroundView.findViewById(R.id.intro_content_textview);
            ImageView contentImageView = backgroundView.findViewById(R.id.intro_content_imageview);

            String titleText = getString(R.string.intro_journey_title);
            String contentText = getString(R.string.intro_journey_slide_3);

            contentTextView.setText(contentText);
            titleTextView.setText(titleText);

            Context context = getContext();
            // The image is skipped when there is no context or no window manager.
            if (context != null && windowManager != null) {
                contentImageView.setImageDrawable(ImageResizeHelper.resizeImage(
                        R.drawable.intro_image_journey_next_challenge, windowManager, context, getResources()));
            }
        } else {
            backgroundView = inflater.inflate(R.layout.intro_content_text_only, container, false);

            TextView titleTextView = backgroundView.findViewById(R.id.intro_title_textview);
            TextView contentTextView = backgroundView.findViewById(R.id.intro_content_textview);

            String titleText = getString(R.string.intro_journey_title);
            // Starts as null so that a key outside 1, 2 and 4 leaves the body text null when it is
            // passed to setText.
            String contentText = null;

            switch (contentKey) {
                case 1:
                    contentText = getString(R.string.intro_journey_slide_1);
                    break;
                case 2:
                    contentText = getString(R.string.intro_journey_slide_2);
                    break;
                case 4:
                    contentText = getString(R.string.intro_journey_slide_4);
                    break;
            }

            contentTextView.setText(contentText);
            titleTextView.setText(titleText);
        }


        // Pushes the content down by twice the action bar size. For example, 56dp at density 3.0
        // gives 168 px, so the padding is 336 px.
        if (getContext() != null) {
            TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(
                    new int[]{android.R.attr.actionBarSize});
            int toolbarHeight = (int) styledAttributes.getDimension(0, 0);
            backgroundView.setPaddingRelative(
                    backgroundView.getPaddingStart(),
                    toolbarHeight*2,
                    backgroundView.getPaddingEnd(),
                    backgroundView.getPaddingBottom()
            );
            // The TypedArray is recycled after getDimension.
            styledAttributes.recycle();
        }

        return backgroundView;
    }

    @Override
    public int backgroundColor() {
        return R.color.colorPrimary;
    }

    @Override
    public int buttonsColor() {
        return R.color.colorAccent;
    }
}
