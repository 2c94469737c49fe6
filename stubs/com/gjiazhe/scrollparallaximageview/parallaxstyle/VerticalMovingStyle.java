// Stand-in for ScrollParallaxImageView's VerticalMovingStyle: moves the image vertically with the view's place on screen.
package com.gjiazhe.scrollparallaximageview.parallaxstyle;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.gjiazhe.scrollparallaximageview.ScrollParallaxImageView;

public class VerticalMovingStyle {

    /**
     * Shifts the canvas within the image height that the view crops off (centerCrop), so the
     * image's top shows while the view is at the bottom of the screen and its bottom shows at the
     * top. An image that is not higher than the view, or not center-cropped, stays still.
     * @param y the view's top on screen
     */
    public void transform(ScrollParallaxImageView view, Canvas canvas, int y) {
        Drawable drawable = view.getDrawable();
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        if (view.getScaleType() != ImageView.ScaleType.CENTER_CROP || drawable == null
                || viewWidth == 0 || viewHeight == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float scale = Math.max((float) viewWidth / drawable.getIntrinsicWidth(),
                (float) viewHeight / drawable.getIntrinsicHeight());
        float hiddenHeight = drawable.getIntrinsicHeight() * scale - viewHeight;
        if (hiddenHeight <= 0) {
            return;
        }
        int screenHeight = view.getResources().getDisplayMetrics().heightPixels;
        // 0 when the view leaves the top of the screen, 1 when it enters at the bottom
        float progress = Math.min(1, Math.max(0, (float) (y + viewHeight) / (screenHeight + viewHeight)));
        canvas.translate(0, (progress - 0.5f) * hiddenHeight);
    }
}
