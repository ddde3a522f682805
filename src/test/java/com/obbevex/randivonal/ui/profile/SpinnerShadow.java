/*
 * Replaces Robolectric's AbsSpinner shadow in tests that name it in @Config, so that selecting a
 * spinner item fires the listener only on a real change. setSelection lets the real AbsSpinner
 * code move the selection through the reflector, then decides on its own whether to call the
 * listener.
 */
package com.obbevex.randivonal.ui.profile;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.AbsSpinner;
import android.widget.AdapterView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric's AbsSpinner shadow tells the listener of every setSelection, even one that changes
 * nothing; a device tells it only of a change. The photo footer's spinner resets itself to 0 from
 * its own listener, which the stock shadow turns into an endless loop.
 */
@Implements(AbsSpinner.class)
public class SpinnerShadow extends ShadowAbsSpinner {
    @RealObject
    private AbsSpinner spinner;

    @Implementation
    @Override
    protected void setSelection(int position) {
        // Read before the real call, which already moves the selection; read afterwards, it would
        // always equal position.
        int before = spinner.getSelectedItemPosition();
        // @Direct calls AbsSpinner's own setSelection and bypasses this shadow, so the call does
        // not recurse.
        reflector(SpinnerReflector.class, spinner).setSelection(position);
        AdapterView.OnItemSelectedListener listener = spinner.getOnItemSelectedListener();
        if (position != before && listener != null && spinner.getAdapter() != null) {
            // The listener gets a null view, since no row view is looked up here; the item id
            // comes from the adapter.
            listener.onItemSelected(spinner, null, position, spinner.getAdapter().getItemId(position));
        }
    }

    @ForType(AbsSpinner.class)
    interface SpinnerReflector {
        @Direct
        void setSelection(int position);
    }
}
