/*
 * Takes no arguments, so the tapped condition is not passed with the call.
 */
package com.obbevex.randivonal.ui.profilemodify.mate;

/**
 * Called when a condition of the summary is tapped, to open its editor.
 */
public interface MateActionListener {
    void onAction();
}
