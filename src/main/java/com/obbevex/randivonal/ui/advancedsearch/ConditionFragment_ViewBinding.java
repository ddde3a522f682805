/*
 * Binds ConditionFragment's conditionRv to the condition_rv view in the given root and clears it
 * again on unbind.
 */
package com.obbevex.randivonal.ui.advancedsearch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class ConditionFragment_ViewBinding implements Unbinder {
    private ConditionFragment target;

    public ConditionFragment_ViewBinding(ConditionFragment target, View source) {
        this.target = target;

        target.conditionRv = Utils.findRequiredViewAsType(source, R.id.condition_rv, "field 'conditionRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ConditionFragment target = this.target;
        // A second unbind throws instead of clearing twice; the target reference is dropped before
        // its field is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.conditionRv = null;
    }
}
