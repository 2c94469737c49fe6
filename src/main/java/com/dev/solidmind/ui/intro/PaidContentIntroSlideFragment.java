/*
 * Builds the five slides of the paid-content intro. Keys below 5 share an image layout and choose
 * a title, body text and drawable by key, with the image scaled through ImageResizeHelper. Key 5
 * and above switch to a layout with a title and two body texts. IntroActivity passes the window
 * manager to slides 1 to 4 only, keeping it in a field, while the key lives in the fragment
 * arguments. Every slide then has its top padding set to twice the theme's action bar height.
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

public class PaidContentIntroSlideFragment extends SlideFragment {

    /**
     * Held only in memory. Slides re-created by the framework have it null, and their images are
     * then left empty.
     */
    private WindowManager windowManager;
    private static final String CONTENT_KEY = "contentKey";

    /**
     * Used when the system re-creates the slide. The content key comes back from the arguments.
     */
    public PaidContentIntroSlideFragment() {
    }

    /**
     * IntroActivity uses this constructor for slide 5, which has no image and so needs no window
     * manager.
     */
    PaidContentIntroSlideFragment(int contentKey) {
        Bundle arguments = new Bundle();
        arguments.putInt(CONTENT_KEY, contentKey);
        setArguments(arguments);
    }

    /**
     * Chains to the one-argument constructor so the key is always written to the arguments before
     * the window manager field is set.
     */
    PaidContentIntroSlideFragment(int contentKey, WindowManager windowManager) {
        this(contentKey);
        this.windowManager = windowManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View backgroundView;
        int contentKey = requireArguments().getInt(CONTENT_KEY);


        // Keys 1 to 4 take this branch, and so would 0 or negative keys. Slide 5 and any higher
        // key take the else branch.
        if (contentKey < 5) {
            backgroundView = inflater.inflate(R.layout.intro_content_text_with_image, container, false);

            TextView titleTextView = backgroundView.findViewById(R.id.intro_title_textview);
            TextView contentTextView = backgroundView.findViewById(R.id.intro_content_textview);
            ImageView contentImageView = backgroundView.findViewById(R.id.intro_content_imageview);

            String titleText = null;
            String contentText = null;
            // Starts at 0, so a key below 5 that matches none of the cases leaves the title, text
            // and image unchosen.
            int contentImage = 0;

            // Each case sets the title, text and image together. For example, key 3 gives the
            // third title, the third text and the challenge-content drawable.
            switch (contentKey) {
                case 1:
                    titleText = getString(R.string.intro_paid_title_slide_1);
                    contentText = getString(R.string.intro_paid_slide_1);
                    contentImage = R.drawable.intro_image_paid_main;
                    break;
                case 2:
                    titleText = getString(R.string.intro_paid_title_slide_2);
                    contentText = getString(R.string.intro_paid_slide_2);
                    contentImage = R.drawable.intro_image_paid_su_content;
                    break;
                case 3:
                    titleText = getString(R.string.intro_paid_title_slide_3);
                    contentText = getString(R.string.intro_paid_slide_3);
                    contentImage = R.drawable.intro_image_paid_chlg_content;
                    break;
                case 4:
                    titleText = getString(R.string.intro_paid_title_slide_4);
                    contentText = getString(R.string.intro_paid_slide_4);
                    contentImage = R.drawable.intro_image_paid_online_content;
                    break;
            }

            contentTextView.setText(contentText);
            titleTextView.setText(titleText);

            Context context = getContext();
            // The drawable is resized only when both a context and a window manager are available.
            // Otherwise the text is shown without an image.
            if (context != null && windowManager != null) {

                contentImageView.setImageDrawable(ImageResizeHelper.resizeImage(
                        contentImage, windowManager, context, getResources()));
            }
        } else {
            backgroundView = inflater.inflate(R.layout.intro_content_paid_5, container, false);

            TextView titleTextView = backgroundView.findViewById(R.id.intro_title_textview);
            TextView contentTextView1 = backgroundView.findViewById(R.id.intro_content_textview);
            // The second body text sits in its own view in this layout, which is separate from the
            // view used by the other slides.
            TextView contentTextView2 = backgroundView.findViewById(R.id.intro_content_textview_2_paid);

            String titleText = getString(R.string.intro_paid_title_slide_5);
            String contentText1 = getString(R.string.intro_paid_slide_5_1);
            String contentText2 = getString(R.string.intro_paid_slide_5_2);

            contentTextView1.setText(contentText1);
            contentTextView2.setText(contentText2);
            titleTextView.setText(titleText);
        }


        // Top padding becomes twice the action bar size. For example, 56dp at density 2.0 gives
        // 112 px, so the padding is 224 px. If the theme lacks the attribute, getDimension falls
        // back to 0.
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
            // Recycles the TypedArray after the single dimension has been read.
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
