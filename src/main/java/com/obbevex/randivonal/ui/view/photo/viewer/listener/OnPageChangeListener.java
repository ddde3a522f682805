/*
 * Single-method callback that passes both the shown photo's URL and its position in the viewer.
 */
package com.obbevex.randivonal.ui.view.photo.viewer.listener;

/**
 * Told which photo the viewer shows after each page change.
 */
public interface OnPageChangeListener {
    void onPageSelected(String url, int position);
}
