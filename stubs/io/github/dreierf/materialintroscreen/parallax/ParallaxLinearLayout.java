// Stand-in for material-intro-screen's ParallaxLinearLayout: a LinearLayout used as a slide's layout root.
package io.github.dreierf.materialintroscreen.parallax;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ParallaxLinearLayout extends LinearLayout {

    public ParallaxLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
