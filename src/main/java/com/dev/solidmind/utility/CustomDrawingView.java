/*
 * Draws curved connector lines between pairs of views, solid or dotted, on a view whose height is
 * fixed ahead of time. drawLineBetween computes a cubic Path from the centers of two views and
 * stores it with its dotted flag in parallel lists, and onDraw replays every stored path with the
 * matching paint settings. setupHeightParams must run before measuring, since onMeasure uses the
 * height it computes, and view positions must be known when drawLineBetween is called because it
 * reads getX/getY and sizes.
 */
package com.dev.solidmind.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dev.solidmind.R;

import java.util.ArrayList;

public class CustomDrawingView extends View {

    private static final int LINE_WIDTH = 8;
    private static final int INITIAL_CURVE = 260;
    /**
     * Dash pattern of 10 pixels drawn, 40 skipped, starting at phase 0.
     */
    private final DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10, 40}, 0);

    private Paint drawPaint;
    private int paintColorSolid, paintColorDotted;
    /**
     * paths and dottedLineBooleans are parallel lists: index i of one describes index i of the
     * other.
     */
    private ArrayList<Path> paths = new ArrayList<>();
    private ArrayList<Boolean> dottedLineBooleans = new ArrayList<>();
    private int curveRadius = INITIAL_CURVE;

    /**
     * Counts calls since the last sign flip of curveRadius.
     */
    private int counter = 0;

    private int calculatedHeight;

    public CustomDrawingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        setupPaint();
    }

    private void setupPaint() {
        drawPaint = new Paint();
        drawPaint.setAntiAlias(true);
        drawPaint.setStrokeWidth(LINE_WIDTH);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);

        paintColorSolid = ContextCompat.getColor(getContext(), R.color.pathColorSolid);
        paintColorDotted = ContextCompat.getColor(getContext(), R.color.pathColorDotted);

        drawPaint.setColor(paintColorSolid);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < paths.size(); i++) {
            // The one Paint is shared by all paths, so effect and color must be reset for each
            // path or the previous path's style would carry over.
            if (dottedLineBooleans.get(i)) {
                drawPaint.setPathEffect(dashPathEffect);
                drawPaint.setColor(paintColorDotted);
            }
            else {
                drawPaint.setPathEffect(null);
                drawPaint.setColor(paintColorSolid);
            }
            canvas.drawPath(paths.get(i), drawPaint);
        }
    }

    public void drawLineBetween(View topLeftView, View bottomRightView, boolean isDotted) {
        Path path = new Path();

        // Lines join view centers, with the start moved 10 px down and the end 10 px up.
        int startX = (int) topLeftView.getX() + topLeftView.getWidth() / 2;
        int startY = (int) topLeftView.getY() + topLeftView.getHeight() / 2 + 10;
        int endX = (int) bottomRightView.getX() + bottomRightView.getWidth() / 2;
        int endY = (int) bottomRightView.getY() + bottomRightView.getHeight() / 2 - 10;

        // Vary the curve radius to make more "interesting" curves overall (by just alternating them):
        if (counter < 2) {
            counter += 1;
        } else {
            // Trace from counter 0 and radius 260: calls one and two use 260, call three flips to
            // -260 and also serves calls four and five, call six flips back, so the sign
            // alternates in runs after the first pair.
            curveRadius = -curveRadius;
            counter = 0;
        }

        // Midpoint of the line
        int midX = (endX - startX) / 2 + startX;
        // Integer division truncates the midpoint to whole pixels.
        int midY = (endY - startY) / 2 + startY;

        // Angle of the line in degrees, rotated by -90 and converted back to radians
        double rotationRadians = Math.toRadians(Math.toDegrees(Math.atan2(midY - startY, midX - startX)) - 90);

        // Next point to define the curve
        float nextX = (float) (midX + curveRadius * Math.cos(rotationRadians));
        // The control point lies curveRadius away from the midpoint, at right angles to the line.
        // Example: start (0,0), end (200,0) gives angle 0, rotation -90 degrees, so the point is
        // (100,-260), above the line on screen.
        float nextY = (float) (midY + curveRadius * Math.sin(rotationRadians));

        // Move to starting point and draw the line
        path.moveTo(startX, startY);
        // The first control point equals the start, so the curve bends only toward (nextX, nextY)
        // before reaching the end.
        path.cubicTo(startX, startY, nextX, nextY, endX, endY);
        paths.add(path);
        dottedLineBooleans.add(isDotted);
    }

    public void setupHeightParams(int amountOfBubbles, int bubbleHeight, int margin, int marginForFeelFitView) {
        // Example: 6 bubbles of height 100 with margin 20 and marginForFeelFitView 30 gives
        // 6*120/1.5 + 90 = 570.
        calculatedHeight = (int) (amountOfBubbles * (bubbleHeight + margin) / 1.5 + marginForFeelFitView * 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec, but the height ignores it and is 0 until
        // setupHeightParams has run.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(widthSize, calculatedHeight);
    }

}
