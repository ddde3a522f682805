/*
 * Connects ContactFragment's annotated fields and click handlers to views in the inflated layout,
 * and undoes that on unbind. The constructor looks up each view by id, assigns eleven fields and
 * attaches three debounced listeners that call onHelpTypeClicked, onSendClicked and
 * onEmailClicked. The help type view serves both as a field and as a click target. unbind nulls
 * the same fields and detaches the listeners, and it may run only once.
 */
package com.obbevex.randivonal.ui.help;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class ContactFragment_ViewBinding implements Unbinder {
    private ContactFragment target;

    /**
     * Click-target views are kept so unbind can remove their listeners.
     */
    private View helpTypeView;
    private View sendView;
    private View emailView;

    public ContactFragment_ViewBinding(final ContactFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view has another type; the quoted
        // description names the field in the error message.
        target.email = Utils.findRequiredViewAsType(source, R.id.contact_email_address, "field 'email'", // NOI18N
                AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.contact_help_type, "field 'helpType' and method 'onHelpTypeClicked'"); // NOI18N
        target.helpType = Utils.castView(view, R.id.contact_help_type, "field 'helpType'", TextView.class); // NOI18N
        helpTypeView = view;
        // The debouncing listener ignores further clicks until the main thread has posted again,
        // so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHelpTypeClicked();
            }
        });
        target.subject = Utils.findRequiredViewAsType(source, R.id.contact_subject, "field 'subject'", EditText.class); // NOI18N
        target.body = Utils.findRequiredViewAsType(source, R.id.contact_body, "field 'body'", EditText.class); // NOI18N
        target.emailError = Utils.findRequiredViewAsType(source, R.id.contact_email_error, "field 'emailError'", TextView.class); // NOI18N
        target.helpTypeError = Utils.findRequiredViewAsType(source, R.id.contact_help_type_error, "field 'helpTypeError'", TextView.class); // NOI18N
        target.bodyError = Utils.findRequiredViewAsType(source, R.id.contact_body_error, "field 'bodyError'", TextView.class); // NOI18N
        target.subjectError = Utils.findRequiredViewAsType(source, R.id.contact_subject_error, "field 'subjectError'", TextView.class); // NOI18N
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class); // NOI18N
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.contact_scrollview, "field 'scrollView'", ScrollView.class); // NOI18N
        target.randiId = Utils.findRequiredViewAsType(source, R.id.contact_randi_id, "field 'randiId'", TextView.class); // NOI18N
        view = Utils.findRequiredView(source, R.id.contact_send, "method 'onSendClicked'"); // NOI18N
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.contact_email, "method 'onEmailClicked'"); // NOI18N
        emailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEmailClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ContactFragment target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared."); // NOI18N
        this.target = null;

        target.email = null;
        target.helpType = null;
        target.subject = null;
        target.body = null;
        target.emailError = null;
        target.helpTypeError = null;
        target.bodyError = null;
        target.subjectError = null;
        target.coordinatorLayout = null;
        target.scrollView = null;
        target.randiId = null;

        // Removing the listeners drops the views' hold on the anonymous listeners, which capture
        // the fragment.
        helpTypeView.setOnClickListener(null);
        helpTypeView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        emailView.setOnClickListener(null);
        emailView = null;
    }
}
