/*
 * Builds the two slides of the challenge intro that IntroActivity adds to the material intro
 * screen. Slide 1 shows only a title and text, and any other key shows a title, text and a resized
 * image. The slide number lives in the fragment arguments, but the window manager is kept only in
 * a field and is needed just for the image. After the layout is filled, every slide has its top
 * padding set to twice the theme's action bar height.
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

public class ChallengeIntroSlideFragment extends SlideFragment {

    /**
     * Used only to size the image. It is not stored in the arguments, so a slide the system
     * re-creates through the empty constructor has it null and shows no picture.
     */
    private WindowManager windowManager;
    private static final String CONTENT_KEY = "contentKey";

    /**
     * Used when the system re-creates the slide. The content key comes back from the arguments.
     */
    public ChallengeIntroSlideFragment() {
    }

    /**
     * Puts the key in the arguments bundle rather than a field because the framework re-creates
     * fragments through the empty constructor and restores only their arguments.
     */
    ChallengeIntroSlideFragment(int contentKey) {
        Bundle arguments = new Bundle();
        arguments.putInt(CONTENT_KEY, contentKey);
        setArguments(arguments);
    }

    /**
     * IntroActivity uses this form only for slide 2, the one slide here with an image.
     */
    ChallengeIntroSlideFragment(int contentKey, WindowManager windowManager) {
        this(contentKey);
        this.windowManager = windowManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View backgroundView;
        int contentKey = requireArguments().getInt(CONTENT_KEY);

        // Key 1 gives the text-only layout, and every other value falls through to the image
        // layout.
        switch (contentKey) {
            case 1: {
                backgroundView = inflater.inflate(R.layout.intro_content_text_only, container, false);

                TextView titleTextView = backgroundView.findViewById(R.id.intro_title_textview);
                TextView contentTextView = backgroundView.findViewById(R.id.intro_content_textview);

                String titleText = getString(R.string.intro_challenge_title);
                String contentText = getString(R.string.intro_challenge_slide_1);

                contentTextView.setText(contentText);
                titleTextView.setText(titleText);
                break;
            }
            default: {
                backgroundView = inflater.inflate(R.layout.intro_content_text_with_image, container, false);

                TextView titleTextView = backgroundView.findViewById(R.id.intro_title_textview);
                TextView contentTextView = backgroundView.findViewById(R.id.intro_content_textview);
                ImageView contentImageView = backgroundView.findViewById(R.id.intro_content_imageview);

                String titleText = getString(R.string.intro_challenge_title);
                String contentText = getString(R.string.intro_challenge_slide_2);

                contentTextView.setText(contentText);
                titleTextView.setText(titleText);

                Context context = getContext();

                // The image stays unset when the fragment is detached or no window manager was
                // passed in, while the text is still shown.
                if (context != null && windowManager != null) {
                    contentImageView.setImageDrawable(ImageResizeHelper.resizeImage(
                            R.drawable.intro_image_chlg_steps, windowManager, context, getResources()));
                }

                break;
            }
        }


        // For example, with an action bar size of 56dp at a density of 2.0, getDimension returns
        // 112 px and the top padding becomes 224 px. If the theme lacks the attribute, the padding
        // becomes 0.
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
            // The TypedArray has to be recycled once the size has been read.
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
