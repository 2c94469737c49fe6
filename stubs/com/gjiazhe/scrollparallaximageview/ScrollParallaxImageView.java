// Stand-in for ScrollParallaxImageView: an ImageView whose image its parallax style moves as the view scrolls on screen.
package com.gjiazhe.scrollparallaximageview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

import com.gjiazhe.scrollparallaximageview.parallaxstyle.VerticalMovingStyle;

public class ScrollParallaxImageView extends AppCompatImageView {

    private final int[] location = new int[2];
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::invalidate;
    private VerticalMovingStyle parallaxStyle;

    public ScrollParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only a VerticalMovingStyle is accepted here, while the library's setter takes any
     * ParallaxStyle.
     */
    public void setParallaxStyles(VerticalMovingStyle parallaxStyle) {
        this.parallaxStyle = parallaxStyle;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (parallaxStyle == null) {
            super.onDraw(canvas);
            return;
        }
        getLocationOnScreen(location);
        canvas.save();
        parallaxStyle.transform(this, canvas, location[1]);
        super.onDraw(canvas);
        canvas.restore();
    }
}
