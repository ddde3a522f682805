/*
 * Wires the done button to AboutInfoFragment.onDoneClicked through a debounced click listener and
 * detaches it on unbind, which may run only once.
 */
package com.obbevex.randivonal.ui.profilemodify.about;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class AboutInfoFragment_ViewBinding implements Unbinder
{
    private AboutInfoFragment target;

    private View doneView;

    public AboutInfoFragment_ViewBinding(final AboutInfoFragment target, View source)
    {
        this.target = target;

        // Only the done button is looked up; the fragment has no bound view fields.
        View view = Utils.findRequiredView(source, R.id.register_about_info_done, "method 'onDoneClicked'");
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onDoneClicked();
            }
        });
    }

    @Override
    public void unbind()
    {
        // A null target means unbind already ran.
        if (target == null)
            throw new java.lang.IllegalStateException("Bindings already cleared.");
        target = null;

        doneView.setOnClickListener(null);
        doneView = null;
    }
}
