/*
 * Wires an EmptyLayout to a root view. The constructor finds fifteen views by id, checks their
 * types, and stores them in the target's fields. It also reads four dimensions as whole pixel
 * sizes. Any missing or wrongly typed view makes the required lookups throw at bind time. unbind
 * runs once: it nulls the view fields and leaves the int dimensions as they are.
 */
package com.obbevex.randivonal.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentFrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class EmptyLayout_ViewBinding implements Unbinder {

    /**
     * Nulled by unbind, which is how a repeat call is detected.
     */
    private EmptyLayout target;

    public EmptyLayout_ViewBinding(EmptyLayout target, View source) {
        this.target = target;

        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_root,
            "field 'emptyView'", PercentFrameLayout.class);
        target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title,
            "field 'emptyTitle'", TextView.class);
        target.emptyDesc = Utils.findRequiredViewAsType(source, R.id.empty_description,
            "field 'emptyDesc'", TextView.class);
        target.emptyButton = Utils.findRequiredViewAsType(source, R.id.empty_button,
            "field 'emptyButton'", Button.class);
        target.cloudSmall1 = Utils.findRequiredViewAsType(source, R.id.empty_cloud_small_1,
            "field 'cloudSmall1'", ImageView.class);
        target.cloudSmall2 = Utils.findRequiredViewAsType(source, R.id.empty_cloud_small_2,
            "field 'cloudSmall2'", ImageView.class);
        target.cloudMedium1 = Utils.findRequiredViewAsType(source, R.id.empty_cloud_medium_1,
            "field 'cloudMedium1'", ImageView.class);
        target.cloudMedium2 = Utils.findRequiredViewAsType(source, R.id.empty_cloud_medium_2,
            "field 'cloudMedium2'", ImageView.class);
        target.cloudBig1 = Utils.findRequiredViewAsType(source, R.id.empty_cloud_big_1,
            "field 'cloudBig1'", ImageView.class);
        // The balloon containers are taken as plain Views because only their position is animated.
        target.balloon1 = Utils.findRequiredView(source, R.id.empty_balloon_1, "field 'balloon1'");
        target.balloonBody1 = Utils.findRequiredViewAsType(source, R.id.empty_balloon_body_1,
            "field 'balloonBody1'", ImageView.class);
        target.balloon2 = Utils.findRequiredView(source, R.id.empty_balloon_2, "field 'balloon2'");
        target.balloonBody2 = Utils.findRequiredViewAsType(source, R.id.empty_balloon_body_2,
            "field 'balloonBody2'", ImageView.class);
        target.balloon3 = Utils.findRequiredView(source, R.id.empty_balloon_3, "field 'balloon3'");
        target.balloonBody3 = Utils.findRequiredViewAsType(source, R.id.empty_balloon_body_3,
            "field 'balloonBody3'", ImageView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // getDimensionPixelSize rounds to whole pixels, and these values feed the cloud and
        // balloon off-screen X targets in EmptyLayout.
        target.smallCloudWidth = res.getDimensionPixelSize(R.dimen.small_cloud_width);
        target.mediumCloudWidth = res.getDimensionPixelSize(R.dimen.medium_cloud_width);
        target.bigCloudWidth = res.getDimensionPixelSize(R.dimen.big_cloud_width);
        target.balloonNormalWidth = res.getDimensionPixelSize(R.dimen.empty_balloon_normal_width);
    }

    @Override
    public void unbind() {
        EmptyLayout target = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling emptyView is what makes EmptyLayout.hide and isShowing take their null branches
        // after destroy.
        target.emptyView = null;
        target.emptyTitle = null;
        target.emptyDesc = null;
        target.emptyButton = null;
        target.cloudSmall1 = null;
        target.cloudSmall2 = null;
        target.cloudMedium1 = null;
        target.cloudMedium2 = null;
        target.cloudBig1 = null;
        target.balloon1 = null;
        target.balloonBody1 = null;
        target.balloon2 = null;
        target.balloonBody2 = null;
        target.balloon3 = null;
        target.balloonBody3 = null;
    }
}
