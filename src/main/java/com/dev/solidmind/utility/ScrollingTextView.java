package com.dev.solidmind.utility;

import android.content.Context;
import android.os.SystemClock;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dev.solidmind.ui.OutroActivity;

/**
 * Text view of the outro that scrolls its text upwards by itself: the text comes in at the bottom
 * when it is set and has left at the top after OutroActivity.TEXT_SCROLL_DURATION.
 */
public class ScrollingTextView extends AppCompatTextView {

    private long scrollStartTime;

    public ScrollingTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        scrollStartTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    public void computeScroll() {
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        float progress = Math.min(1, (SystemClock.uptimeMillis() - scrollStartTime) / (float) OutroActivity.TEXT_SCROLL_DURATION);
        // From the text's top at the view's bottom to the text's bottom at the view's top
        scrollTo(0, (int) (progress * (getHeight() + layout.getHeight())) - getHeight());
        if (progress < 1) {
            postInvalidateOnAnimation();
        }
    }
}
