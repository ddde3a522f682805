/*
 * Called by ProfileModifyActivity when the toolbar Up item closes the screen.
 */
package com.obbevex.randivonal.ui.profilemodify;

public interface ProfileModifyCallback {
    void onClose();
}
