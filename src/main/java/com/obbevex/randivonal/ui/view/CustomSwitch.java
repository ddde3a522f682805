/*
 * A switch that keeps its checked-change listener to itself and calls it from every setChecked,
 * including the one a user tap goes through. setCheckedProgrammatically changes the state without
 * notifying anyone.
 */
package com.obbevex.randivonal.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

public class CustomSwitch extends SwitchCompat {

    private CompoundButton.OnCheckedChangeListener changeListener;

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearCheckedChangeListener() {
        changeListener = null;
    }

    @Override
    public void setChecked(boolean checked) {
        // No old-versus-new check is made, so the listener fires even when the state does not
        // change.
        super.setChecked(checked);
        if (changeListener != null) {
            changeListener.onCheckedChanged(this, checked);
        }
    }

    /**
     * Calling super directly skips the override above, so changeListener is not told.
     */
    public void setCheckedProgrammatically(boolean checked) {
        super.setChecked(checked);
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // The listener is not passed to super, so only the override of setChecked ever calls it.
        this.changeListener = listener;
    }
}
