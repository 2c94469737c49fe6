// Stand-in for material-intro-screen's MaterialIntroActivity: pages the added slides with back/next, finishes after the last.
package io.github.dreierf.materialintroscreen;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class MaterialIntroActivity extends AppCompatActivity {

    private final List<SlideFragment> slides = new ArrayList<>();
    private int position;
    private LinearLayout rootLayout;
    private FrameLayout slideContainer;
    private Button backButton;
    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        slideContainer = new FrameLayout(this);
        slideContainer.setId(View.generateViewId());
        rootLayout.addView(slideContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout buttonBar = new LinearLayout(this);
        backButton = new Button(this, null, android.R.attr.borderlessButtonStyle);
        backButton.setText("Back");
        backButton.setOnClickListener(v -> showSlide(position - 1));
        nextButton = new Button(this, null, android.R.attr.borderlessButtonStyle);
        nextButton.setText("Next");
        // Unlike the library, slides cannot be swiped, and Next never asks the slide whether it
        // may move on (canMoveFurther) before paging or finishing.
        nextButton.setOnClickListener(v -> {
            if (position == slides.size() - 1) {
                finish();
            } else {
                showSlide(position + 1);
            }
        });
        buttonBar.addView(backButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttonBar.addView(nextButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        rootLayout.addView(buttonBar);
        setContentView(rootLayout);
    }

    /** Slides are shown in the order they are added; the first one added is shown at once. */
    public void addSlide(SlideFragment slideFragment) {
        slides.add(slideFragment);
        if (slides.size() == 1) {
            showSlide(0);
        }
    }

    private void showSlide(int newPosition) {
        position = newPosition;
        SlideFragment slide = slides.get(position);
        getSupportFragmentManager().beginTransaction().replace(slideContainer.getId(), slide).commit();
        // Colours change at once here, while the library blends background and button colours
        // between slides as they page.
        rootLayout.setBackgroundColor(ContextCompat.getColor(this, slide.backgroundColor()));
        int buttonsColor = ContextCompat.getColor(this, slide.buttonsColor());
        backButton.setTextColor(buttonsColor);
        nextButton.setTextColor(buttonsColor);
        backButton.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
