/*
 * Builds the two slides of the extra-challenges intro. Slide 1 inflates a layout holding two
 * side-by-side images that are resized to the screen, and any other key inflates a text layout
 * with a title and body. The key is kept in the fragment arguments and the window manager in a
 * plain field, so only the arguments survive re-creation. Both slides then get their top padding
 * set to twice the theme's action bar height.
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

public class ExtraChallengesIntroSlideFragment extends SlideFragment {

    /**
     * Only slide 1 uses this, and IntroActivity passes it only to that slide. After re-creation it
     * is null and both images are skipped.
     */
    private WindowManager windowManager;
    private static final String CONTENT_KEY = "contentKey";


    /**
     * Used when the system re-creates the slide. The content key comes back from the arguments.
     */
    public ExtraChallengesIntroSlideFragment() {
    }

    /**
     * Keeps the key in the arguments so the empty constructor path can still read it back in
     * onCreateView.
     */
    ExtraChallengesIntroSlideFragment(int contentKey) {
        Bundle arguments = new Bundle();
        arguments.putInt(CONTENT_KEY, contentKey);
        setArguments(arguments);
    }

    ExtraChallengesIntroSlideFragment(int contentKey, WindowManager windowManager) {
        this(contentKey);
        this.windowManager = windowManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View backgroundView;
        int contentKey = requireArguments().getInt(CONTENT_KEY);

        // The text for slide 1 is not set here; only its two images are filled in.
        switch (contentKey) {
            case 1: {
                backgroundView = inflater.inflate(R.layout.intro_content_extra_chlgs_1, container, false);

                Context context = getContext();
                ImageView imageLeft = backgroundView.findViewById(R.id.intro_content_imageview_left);
                ImageView imageRight = backgroundView.findViewById(R.id.intro_content_imageview_right);

                // Both images depend on the same check, so they are either both resized and set or
                // both left empty.
                if (context != null && windowManager != null) {
                    imageLeft.setImageDrawable(ImageResizeHelper
                            .resizeImage(R.drawable.sketch_journey,
                                    windowManager, context, getResources()));
                    imageRight.setImageDrawable(ImageResizeHelper
                            .resizeImage(R.drawable.sketch_extra_chlgs,
                                    windowManager, context, getResources()));
                }
                break;
            }
            // Any key other than 1 lands here. As the last branch it needs no break.
            default: {
                backgroundView = inflater.inflate(R.layout.intro_content_extra_chlgs_2, container, false);

                TextView titleTextView = backgroundView.findViewById(R.id.intro_title_textview);
                TextView contentTextView = backgroundView.findViewById(R.id.intro_content_textview);

                String titleText = getString(R.string.intro_extra_chlg_title_slide_2);
                String contentText = getString(R.string.intro_extra_chlg_slide_2);

                contentTextView.setText(contentText);
                titleTextView.setText(titleText);
            }
        }

        // Top padding equals twice the action bar size. For example, 112 px gives 224 px, and the
        // start, end and bottom padding keep their layout values.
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
            // Returns the TypedArray to the system once its single value has been read.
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
