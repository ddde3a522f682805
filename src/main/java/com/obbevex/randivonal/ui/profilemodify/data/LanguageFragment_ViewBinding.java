/*
 * Binds LanguageFragment's languageRV to the register_step_three_language_list RecyclerView and
 * clears it again on unbind. A second unbind throws IllegalStateException.
 */
package com.obbevex.randivonal.ui.profilemodify.data;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class LanguageFragment_ViewBinding implements Unbinder {
    private LanguageFragment target;

    public LanguageFragment_ViewBinding(LanguageFragment target, View source) {
        this.target = target;

        // Fails if the layout lacks this id or the view found is not a RecyclerView.
        target.languageRV = Utils.findRequiredViewAsType(source, R.id.register_step_three_language_list, "field 'languageRV'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LanguageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.languageRV = null;
    }
}
