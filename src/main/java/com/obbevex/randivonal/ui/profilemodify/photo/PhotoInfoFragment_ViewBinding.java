/*
 * Attaches a debounced click listener to register_photo_info_done that calls onDoneClicked on the
 * PhotoInfoFragment, and unbind removes it again, failing if the bindings were already cleared.
 */
package com.obbevex.randivonal.ui.profilemodify.photo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class PhotoInfoFragment_ViewBinding implements Unbinder {
    private PhotoInfoFragment target;

    private View doneView;

    public PhotoInfoFragment_ViewBinding(final PhotoInfoFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.register_photo_info_done, "method 'onDoneClicked'");
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoneClicked();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail. The listener holds the fragment
        // through the final parameter, so removing it is what detaches the fragment from the view.
        target = null;

        doneView.setOnClickListener(null);
        doneView = null;
    }
}
