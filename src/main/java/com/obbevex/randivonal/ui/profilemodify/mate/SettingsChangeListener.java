/*
 * Takes no arguments, so the cleared condition is not named.
 */
package com.obbevex.randivonal.ui.profilemodify.mate;

/**
 * Called when a condition is cleared from the summary of partner preferences.
 */
public interface SettingsChangeListener {
    void onSettingsChanged();
}
