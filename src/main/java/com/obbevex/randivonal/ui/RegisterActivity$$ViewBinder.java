/*
 * Binds a RegisterActivity to its layout for ButterKnife. bind looks up each required view by id
 * and assigns four of them to the activity's fields. It wires four clickable views to the
 * activity's handlers through debouncing listeners and reads the minimum password length from
 * integer resources. unbind clears only the view fields and leaves the listeners and the integer
 * in place.
 */
package com.obbevex.randivonal.ui;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbevex.randivonal.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        // Each lookup passes a description naming the member it serves; castView converts the view
        // to the field's declared type (EditText, CoordinatorLayout or CheckBox).
        final View view1 = finder.findRequiredView(source, R.id.register_email, "field 'email'");
        target.email = finder.castView(view1, R.id.register_email, "field 'email'");
        final View view2 = finder.findRequiredView(source, R.id.register_password, "field 'password'");
        target.password = finder.castView(view2, R.id.register_password, "field 'password'");
        final View view3 = finder.findRequiredView(source, R.id.coordinator_layout, "field 'coordinatorLayout'");
        target.coordinatorLayout =
                finder.castView(view3, R.id.coordinator_layout, "field 'coordinatorLayout'");
        final View view4 = finder.findRequiredView(source, R.id.register_accept_tos, "field 'tos'");
        target.tos = finder.castView(view4, R.id.register_accept_tos, "field 'tos'");
        final View view5 = finder.findRequiredView(source, R.id.register_register, "method 'onRegisterClicked'");
        // Handlers run through DebouncingOnClickListener, which drops rapid repeat clicks, so one
        // quick double tap does not submit twice.
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clickedView) {
                target.onRegisterClicked();
            }
        });
        final View view6 = finder.findRequiredView(source, R.id.register_left_arrow, "method 'onBackClicked'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clickedView) {
                target.onBackClicked();
            }
        });
        final View view7 = finder.findRequiredView(source, R.id.register_tos_link, "method 'onTosClicked'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clickedView) {
                target.onTosClicked();
            }
        });

        final View view8 = finder.findRequiredView(source, R.id.register_facebook, "method 'onFacebookClicked'");
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clickedView) {
                target.onFacebookClicked();
            }
        });

        // Supplies the value declared with @BindInt on passwordMinimumLength.
        final Resources res = finder.getContext(source).getResources();
        target.passwordMinimumLength = res.getInteger(R.integer.password_minimum_length);
    }

    @Override
    public void unbind(final T target) {
        // Nulling the views lets later callbacks detect an unbound activity, as the Facebook
        // profile callback does by checking email.
        target.email = null;
        target.password = null;
        target.coordinatorLayout = null;
        target.tos = null;
    }
}
