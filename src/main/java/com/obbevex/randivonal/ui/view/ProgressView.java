/*
 * Draws a bar of ten equal segments. The first N segments use colors blended step by step from the
 * fill color toward the empty color, and the rest use the remaining color. setProgress maps a
 * value within minProgress and maxProgress to N, onSizeChanged fixes the width and vertical
 * placement, and onDraw lays the segments out from left to right. Colors, sizes and the range come
 * from styled attributes read in the constructor, which sets the range before its first
 * setProgress call.
 */
package com.obbevex.randivonal.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obbevex.randivonal.AttrIds;
import com.obbevex.randivonal.R;

/**
 * Multi-colored bar that displays progress.
 */
public class ProgressView extends View {
    private final static int SEGMENTS = 10;

    private int width;

    private int emptyColor;
    private int fillColor;

    /**
     * Holds the number of filled segments, from 0 to SEGMENTS, not the raw value passed to
     * setProgress.
     */
    private int progress;

    private int minProgress;
    private int maxProgress;

    private int segmentPadding;
    /**
     * The spare height outside the bar; the bar starts at half of it, which centers the bar
     * vertically.
     */
    private int verticalOffset = 0;
    private int segmentHeight;

    private final Paint[] segmentPaints = new Paint[SEGMENTS];

    private Paint remainingPaint;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by position in AttrIds.attrIdsSecondary, each with a fallback value.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AttrIds.attrIdsSecondary, 0, 0);

        try {
            fillColor = a.getColor(6, ContextCompat.getColor(getContext(), android.R.color.white));
            emptyColor = a.getColor(0, ContextCompat.getColor(getContext(), android.R.color.black));
            remainingPaint = new Paint();
            remainingPaint.setColor(a.getColor(7, ContextCompat.getColor(getContext(), android.R.color.darker_gray)));
            segmentPadding = a.getDimensionPixelOffset(5, getResources().getDimensionPixelOffset(R.dimen.defaultSegmentPadding));
            // Zero means the bar takes the view's full height, which onSizeChanged decides.
            segmentHeight = a.getDimensionPixelOffset(4, 0);
            minProgress = a.getInteger(2, 0);
            maxProgress = a.getInteger(1, 100);
            // The range is read first because setProgress clamps and scales against it.
            setProgress(a.getInteger(3, minProgress));

            if (segmentHeight != 0) {
                setMinimumHeight(segmentHeight);
            }

            setMinimumWidth((SEGMENTS - segmentPadding * 2) + 100);
            initSegmentPaints();
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Gaps sit only between segments, so nine paddings are subtracted. For example, width 1000
        // with padding 10 gives (1000 - 90) / 10 = 91 pixels per segment, and any integer
        // remainder stays empty at the right.
        int segmentWidth = (width - (SEGMENTS - 1) * segmentPadding) / SEGMENTS;
        float startX = 0;

        for (int i = 0; i < progress; i++) {
            float stopX = startX + segmentWidth;
            canvas.drawRect(startX, verticalOffset / 2.0F, stopX, verticalOffset / 2.0F + segmentHeight, segmentPaints[i]);
            startX = stopX + segmentPadding;
        }

        // Segments past the progress count all use the single remaining paint.
        for (int i = progress; i < SEGMENTS; i++) {
            float stopX = startX + segmentWidth;
            canvas.drawRect(startX, verticalOffset / 2.0F, stopX, verticalOffset / 2.0F + segmentHeight, remainingPaint);
            startX = stopX + segmentPadding;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;

        // With no fixed height the bar fills the view. Because this stores h in segmentHeight,
        // later size changes take the else branch, keeping that height and only recomputing the
        // offset.
        if (segmentHeight == 0) {
            segmentHeight = h;
            verticalOffset = 0;
        } else {
            // For example, a view height of 40 with a segment height of 20 gives an offset of 20,
            // so the bar spans from 10 to 30.
            verticalOffset = h - segmentHeight;
        }
    }

    /**
     * Segment 0 is exactly the fill color and segment 9 exactly the empty color; each channel in
     * between is interpolated linearly with integer division.
     */
    private void initSegmentPaints() {
        segmentPaints[0] = new Paint();
        segmentPaints[0].setColor(fillColor);

        int startRed, startGrn, startBlu, startAlp;
        int stopRed, stopGrn, stopBlu, stopAlp;

        startRed = Color.red(fillColor);
        startGrn = Color.green(fillColor);
        startBlu = Color.blue(fillColor);
        startAlp = Color.alpha(fillColor);

        stopRed = Color.red(emptyColor);
        stopGrn = Color.green(emptyColor);
        stopBlu = Color.blue(emptyColor);
        stopAlp = Color.alpha(emptyColor);

        for (int s = 1; s < SEGMENTS; s++) {
            int cRed, cGrn, cBlu, cAlp;

            // For example, red going from 255 to 0 at s = 1 gives 255 + (-255 * 1) / 9 = 255 - 28
            // = 227, since the division truncates toward zero.
            cRed = startRed + (stopRed - startRed) * s / (SEGMENTS - 1);
            cGrn = startGrn + (stopGrn - startGrn) * s / (SEGMENTS - 1);
            cBlu = startBlu + (stopBlu - startBlu) * s / (SEGMENTS - 1);
            cAlp = startAlp + (stopAlp - startAlp) * s / (SEGMENTS - 1);

            segmentPaints[s] = new Paint();
            segmentPaints[s].setARGB(cAlp, cRed, cGrn, cBlu);
        }
    }

    public void setProgress(final int progress) {
        this.progress = progress;

        // Out-of-range values are clamped first so the scaled count stays between 0 and SEGMENTS.
        if (this.progress < minProgress) {
            this.progress = minProgress;
        }

        if (this.progress > maxProgress) {
            this.progress = maxProgress;
        }

        // Rounding up means any value above the minimum shows at least one segment; for example, a
        // range of 0 to 100 and a value of 35 gives ceil(3.5) = 4.
        this.progress = (int) Math.ceil((this.progress - minProgress) * (double) SEGMENTS / (maxProgress - minProgress));
        invalidate();
    }
}
