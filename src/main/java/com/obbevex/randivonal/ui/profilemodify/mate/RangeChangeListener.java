/*
 * Both ends arrive in one call, so a listener sees them together.
 */
package com.obbevex.randivonal.ui.profilemodify.mate;

/**
 * Receives the two ends of a range condition (age, height, weight) after each change.
 */
public interface RangeChangeListener {
    void onRangeChanged(int from, int to);
}
