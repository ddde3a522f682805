/*
 * Declares a single no-argument callback, so implementations learn nothing about how the dismissal
 * happened.
 */
package com.obbevex.randivonal.ui.view.photo.viewer.listener;

/**
 * Told when the photo viewer dialog is dismissed.
 */
public interface OnDismissListener {
    void onDismiss();
}
