/*
 * In this stub, pin values outside tickStart to tickEnd are clamped to the nearest end tick and
 * the listener is still called. The library throws IllegalArgumentException for them instead.
 */
package com.appyvet.rangebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

/**
 * Small working replacement for com.appyvet.rangebar.RangeBar (materialrangebar), which the
 * registry doesn't serve. A horizontal bar of ticks from tickStart to tickEnd in steps of
 * tickInterval, with two pins (range mode) or one right pin (seek mode, mrb_rangeBar="false").
 * Dragging a pin moves it to the nearest tick and reports the new indices and values. Layout
 * attributes (res-auto): mrb_tickStart, mrb_tickEnd, mrb_tickInterval, mrb_rangeBar. The members
 * are those the app calls.
 */
public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    public interface PinTextFormatter {
        String getText(String value);
    }

    private static final String[] ATTR_NAMES = {"mrb_tickStart", "mrb_tickEnd", "mrb_tickInterval", "mrb_rangeBar"};

    private float tickStart = 0;
    private float tickEnd = 5;
    private float tickInterval = 1;
    private boolean isRangeBar = true;
    private int leftIndex;
    private int rightIndex;
    private boolean draggingLeft;
    private OnRangeBarChangeListener listener;
    private PinTextFormatter formatter;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            readAttributes(context, attrs);
        }
        rightIndex = getTickCount() - 1;
        float density = getResources().getDisplayMetrics().density;
        barPaint.setColor(Color.GRAY);
        barPaint.setStrokeWidth(2 * density);
        pinPaint.setColor(Color.rgb(0xC2, 0x18, 0x5B));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        int[] ids = new int[ATTR_NAMES.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = context.getResources().getIdentifier(ATTR_NAMES[i], "attr", context.getPackageName());
            if (ids[i] == 0) {
                return;
            }
        }
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        try {
            tickStart = a.getFloat(Arrays.binarySearch(sorted, ids[0]), tickStart);
            tickEnd = a.getFloat(Arrays.binarySearch(sorted, ids[1]), tickEnd);
            tickInterval = a.getFloat(Arrays.binarySearch(sorted, ids[2]), tickInterval);
            isRangeBar = a.getBoolean(Arrays.binarySearch(sorted, ids[3]), isRangeBar);
        } finally {
            a.recycle();
        }
    }

    private int getTickCount() {
        return (int) ((tickEnd - tickStart) / tickInterval) + 1;
    }

    private int clampIndex(int index) {
        return Math.max(0, Math.min(getTickCount() - 1, index));
    }

    private int indexOfValue(float value) {
        return clampIndex(Math.round((value - tickStart) / tickInterval));
    }

    private String valueAt(int index) {
        float value = tickStart + index * tickInterval;
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public void setPinTextFormatter(PinTextFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        setPins(indexOfValue(leftPinValue), indexOfValue(rightPinValue));
    }

    public void setSeekPinByValue(float value) {
        setPins(0, indexOfValue(value));
    }

    /**
     * An index below 0 or past the last tick is clamped here; the library throws
     * IllegalArgumentException for it.
     */
    public void setSeekPinByIndex(int index) {
        setPins(0, clampIndex(index));
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    public String getLeftPinValue() {
        return valueAt(leftIndex);
    }

    public String getRightPinValue() {
        return valueAt(rightIndex);
    }

    private void setPins(int left, int right) {
        if (!isRangeBar) {
            left = 0;
        }
        leftIndex = Math.min(left, right);
        rightIndex = Math.max(left, right);
        invalidate();
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, getLeftPinValue(), getRightPinValue());
        }
    }

    private float xOf(int index) {
        int count = getTickCount();
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * pinRadius();
        return getPaddingLeft() + pinRadius() + (count > 1 ? width * index / (count - 1) : 0);
    }

    private int indexAtX(float x) {
        int count = getTickCount();
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * pinRadius();
        if (count < 2 || width <= 0) {
            return 0;
        }
        return clampIndex(Math.round((x - getPaddingLeft() - pinRadius()) * (count - 1) / width));
    }

    private float pinRadius() {
        return 8 * getResources().getDisplayMetrics().density;
    }

    private String pinText(int index) {
        String value = valueAt(index);
        return formatter != null ? formatter.getText(value) : value;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (56 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() - getPaddingBottom() - 2 * pinRadius();
        canvas.drawLine(xOf(0), y, xOf(getTickCount() - 1), y, barPaint);
        if (isRangeBar) {
            canvas.drawCircle(xOf(leftIndex), y, pinRadius(), pinPaint);
            canvas.drawText(pinText(leftIndex), xOf(leftIndex), y - 2 * pinRadius(), textPaint);
        }
        canvas.drawCircle(xOf(rightIndex), y, pinRadius(), pinPaint);
        canvas.drawText(pinText(rightIndex), xOf(rightIndex), y - 2 * pinRadius(), textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int index = indexAtX(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                draggingLeft = isRangeBar && Math.abs(event.getX() - xOf(leftIndex)) < Math.abs(event.getX() - xOf(rightIndex));
                // fall through: a tap moves the nearer pin there
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int left = draggingLeft ? Math.min(index, rightIndex) : leftIndex;
                int right = draggingLeft ? rightIndex : Math.max(index, leftIndex);
                if (left != leftIndex || right != rightIndex) {
                    setPins(left, right);
                }
                return true;
            default:
                return true;
        }
    }
}
