/*
 * Connects RegistrationFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it and stores it in the fragment's field, then attaches a debouncing click
 * listener that calls the matching fragment handler. It also resolves the green and dark grey
 * colors from the view's context. Clickable views are kept in this object's own fields so unbind
 * can detach their listeners; unbind may run at most once, nulling the fragment's view fields and
 * this object's references.
 */
package com.obbevex.randivonal.ui.settings.register;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.view.CustomSwitch;

public class RegistrationFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. unbind sets it to null, which is how a second unbind is detected.
     */
    private RegistrationFragment fragment;

    public RegistrationFragment_ViewBinding(final RegistrationFragment target, View source) {
        this.fragment = target;

        // Reused for each lookup. findRequiredView throws with the given description if an id is
        // missing from the layout, so the text names the field and method involved.
        View view;
        view = Utils.findRequiredView(source, R.id.reg_all_image, "field 'allImage' and method 'onAllClicked'");
        target.allImage = Utils.castView(view, R.id.reg_all_image, "field 'allImage'", ImageView.class);
        allImageView = view;
        // DebouncingOnClickListener forwards a click only when no other click was just handled, so
        // a rapid double tap calls onAllClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAllClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.reg_matches_image, "field 'matchesImage' and method 'onMatchesClicked'");
        target.matchesImage = Utils.castView(view, R.id.reg_matches_image, "field 'matchesImage'", ImageView.class);
        matchesImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMatchesClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.reg_fav_image, "field 'favImage' and method 'onFavClicked'");
        target.favImage = Utils.castView(view, R.id.reg_fav_image, "field 'favImage'", ImageView.class);
        favImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onFavClicked();
            }
        });
        // The label is bound to the same handler as the image, so tapping either part of a tab
        // behaves the same.
        view = Utils.findRequiredView(source, R.id.reg_all_label, "field 'allLabel' and method 'onAllClicked'");
        target.allLabel = Utils.castView(view, R.id.reg_all_label, "field 'allLabel'", TextView.class);
        allLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAllClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.reg_matches_label, "field 'matchesLabel' and method 'onMatchesClicked'");
        target.matchesLabel = Utils.castView(view, R.id.reg_matches_label, "field 'matchesLabel'", TextView.class);
        matchesLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMatchesClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.reg_fav_label, "field 'favLabel' and method 'onFavClicked'");
        target.favLabel = Utils.castView(view, R.id.reg_fav_label, "field 'favLabel'", TextView.class);
        favLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onFavClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.reg_matches_info, "field 'matchesInfo' and method 'onInfoClicked'");
        target.matchesInfo = Utils.castView(view, R.id.reg_matches_info, "field 'matchesInfo'", ImageView.class);
        matchesInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onInfoClicked();
            }
        });
        // The coordinator layout has no click handler, so it is only assigned to the fragment
        // field and gets no listener field here.
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        view = Utils.findRequiredView(source, R.id.reg_modify_pass, "field 'modifyPasswordButton' and method 'onModifyPasswordClicked'");
        // No cast is needed because the fragment field is a plain View.
        target.modifyPasswordButton = view;
        modifyPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onModifyPasswordClicked();
            }
        });
        // Both switches are only assigned here; the fragment sets their checked-change listeners
        // in onStart.
        target.visibilitySwitch = Utils.findRequiredViewAsType(source, R.id.reg_visibility_switch, "field 'visibilitySwitch'", CustomSwitch.class);
        target.gpsVisibilitySwitch = Utils.findRequiredViewAsType(source, R.id.reg_gps_visibility_switch, "field 'gpsVisibilitySwitch'", CustomSwitch.class);
        // This view has a handler but no fragment field, so it is kept only in modifyEmailView for
        // unbind.
        view = Utils.findRequiredView(source, R.id.reg_modify_email, "method 'onModifyEmailClicked'");
        modifyEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onModifyEmailClicked();
            }
        });
        // Logout, hibernate, delete and the subscription icon below follow the same handler-only
        // pattern.
        view = Utils.findRequiredView(source, R.id.reg_logout, "method 'onLogoutClicked'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLogoutClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.reg_hibernate, "method 'onHibernateClicked'");
        hibernateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onHibernateClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.reg_delete, "method 'onDeleteClicked'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDeleteClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.reg_sub_icon, "method 'subIconOnClick'");
        subIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.subIconOnClick();
            }
        });

        // Colors are resolved once at bind time from the layout's context, so the fragment's
        // updateTabStyle reads plain ints.
        Context context = source.getContext();
        target.green = ContextCompat.getColor(context, R.color.green);
        target.darkGrey = ContextCompat.getColor(context, R.color.dark_grey);
    }

    @Override
    public void unbind() {
        RegistrationFragment target = this.fragment;
        // A second unbind throws. The fragment calls unbind once, in onDestroyView.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the fragment reference first marks this binding as used, before the view fields
        // are nulled.
        this.fragment = null;
        target.allImage = null;
        target.matchesImage = null;
        target.favImage = null;
        target.allLabel = null;
        target.matchesLabel = null;
        target.favLabel = null;
        target.matchesInfo = null;
        target.coordinatorLayout = null;
        target.modifyPasswordButton = null;
        target.visibilitySwitch = null;
        target.gpsVisibilitySwitch = null;

        // Each stored view drops its listener, so it no longer holds this binding's anonymous
        // listener, which captures the fragment.
        allImageView.setOnClickListener(null);
        allImageView = null;
        matchesImageView.setOnClickListener(null);
        matchesImageView = null;
        favImageView.setOnClickListener(null);
        favImageView = null;
        allLabelView.setOnClickListener(null);
        allLabelView = null;
        matchesLabelView.setOnClickListener(null);
        matchesLabelView = null;
        favLabelView.setOnClickListener(null);
        favLabelView = null;
        matchesInfoView.setOnClickListener(null);
        matchesInfoView = null;
        modifyPasswordView.setOnClickListener(null);
        modifyPasswordView = null;
        modifyEmailView.setOnClickListener(null);
        modifyEmailView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        hibernateView.setOnClickListener(null);
        hibernateView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        subIconView.setOnClickListener(null);
        subIconView = null;
    }

    /**
     * Views that carry a click listener, kept only so unbind can remove it. The two switches and
     * the coordinator layout are not kept here.
     */
    private View allImageView;
    private View matchesImageView;
    private View favImageView;
    private View allLabelView;
    private View matchesLabelView;
    private View favLabelView;
    private View matchesInfoView;
    private View modifyPasswordView;
    private View modifyEmailView;
    private View logoutView;
    private View hibernateView;
    private View deleteView;
    private View subIconView;
}
