/*
 * Builds the four slides of the main intro from a content key stored in the fragment arguments.
 * Unlike the other intro slides it takes no window manager and sets no images in code, only titles
 * and body texts. Slides 2 and 3 share a half-feature layout but differ in title and text, slide 1
 * has its own layout, and every other key gets a layout with two body texts. Each slide's top
 * padding is then set to twice the theme's action bar height.
 */
package com.dev.solidmind.ui.intro;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dev.solidmind.R;

import io.github.dreierf.materialintroscreen.SlideFragment;

public class MainIntroSlideFragment extends SlideFragment {

    /**
     * Same argument key that the constructor writes and onCreateView reads, so both sides must use
     * this one constant.
     */
    private static final String CONTENT_KEY = "contentKey";

    /**
     * Used when the system re-creates the slide. The content key comes back from the arguments.
     */
    public MainIntroSlideFragment() {
    }

    /**
     * The key goes into the arguments bundle so a slide re-created through the empty constructor
     * still knows which content to show.
     */
    MainIntroSlideFragment(int contentKey) {
        Bundle arguments = new Bundle();
        arguments.putInt(CONTENT_KEY, contentKey);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View backgroundView;
        int contentKey = requireArguments().getInt(CONTENT_KEY);

        // Intro construction depending on specific slide
        switch (contentKey) {
            // Slides 2 and 3 inflate the same layout and set the same two views, changing only
            // which strings are loaded.
            case 2: {
                backgroundView = inflater.inflate(R.layout.intro_content_main_half_feature, container, false);

                TextView titleTextView = backgroundView.findViewById(R.id.intro_title_textview);
                TextView contentTextView = backgroundView.findViewById(R.id.intro_content_textview);

                String titleText = getString(R.string.intro_main_journey_title);
                String contentText = getString(R.string.intro_main_slide_2);

                contentTextView.setText(contentText);
                titleTextView.setText(titleText);

                break;
            }
            case 3: {
                backgroundView = inflater.inflate(R.layout.intro_content_main_half_feature, container, false);

                TextView titleTextView = backgroundView.findViewById(R.id.intro_title_textview);
                TextView contentTextView = backgroundView.findViewById(R.id.intro_content_textview);

                String titleText = getString(R.string.intro_main_sa_title);
                String contentText = getString(R.string.intro_main_slide_3);

                contentTextView.setText(contentText);
                titleTextView.setText(titleText);

                break;
            }
            // Java matches case labels by value, not by their order, so although default comes
            // before case 1, key 1 still reaches its own branch. Key 4, and any key that is not 1,
            // 2 or 3, lands here.
            default: {
                backgroundView = inflater.inflate(R.layout.intro_content_main_4, container, false);

                TextView titleTextView = backgroundView.findViewById(R.id.intro_title_textview);
                TextView contentTextView1 = backgroundView.findViewById(R.id.intro_content_textview_1);
                // This layout has two separate content views, and each gets its own string.
                TextView contentTextView2 = backgroundView.findViewById(R.id.intro_content_textview_2);

                String titleText = getString(R.string.intro_main_title);
                String contentText1 = getString(R.string.intro_main_slide_4_1);
                String contentText2 = getString(R.string.intro_main_slide_4_2);

                contentTextView1.setText(contentText1);
                contentTextView2.setText(contentText2);
                titleTextView.setText(titleText);


                // This break is needed here, because without it the default branch would run on
                // into case 1 and replace the view inflated for slide 4.
                break;

            }
            // Shares the main title with the default branch but uses a single body text.
            case 1: {
                backgroundView = inflater.inflate(R.layout.intro_content_main_1, container, false);

                TextView titleTextView = backgroundView.findViewById(R.id.intro_title_textview);
                TextView contentTextView = backgroundView.findViewById(R.id.intro_content_textview);

                String titleText = getString(R.string.intro_main_title);
                String contentText = getString(R.string.intro_main_slide_1);

                contentTextView.setText(contentText);
                titleTextView.setText(titleText);

                break;
            }
        }


        // For example, an action bar size of 48dp at density 2.0 is 96 px, so the top padding
        // becomes 192 px. Start, end and bottom padding are kept.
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
            // Recycles the TypedArray once its value has been read.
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
