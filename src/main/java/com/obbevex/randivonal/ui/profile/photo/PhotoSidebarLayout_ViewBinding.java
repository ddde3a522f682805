/*
 * Fills PhotoSidebarLayout's four view fields by id from a source view, and clears them on unbind.
 * Each lookup uses findRequiredView, which fails and names the field when its id is missing.
 */
package com.obbevex.randivonal.ui.profile.photo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class PhotoSidebarLayout_ViewBinding implements Unbinder
{
    private PhotoSidebarLayout target;

    public PhotoSidebarLayout_ViewBinding(PhotoSidebarLayout target, View source)
    {
        this.target = target;

        target.seen = Utils.findRequiredView(source, R.id.profile_photo_seen, "field 'seen'");
        target.favourite = Utils.findRequiredView(source, R.id.profile_photo_fav_small, "field 'favourite'");
        target.gradient = Utils.findRequiredView(source, R.id.profile_photo_gradient_left, "field 'gradient'");
        target.container = Utils.findRequiredView(source, R.id.profile_photo_sidebar_container, "field 'container'");
    }

    @Override
    public void unbind()
    {
        // The stored target is cleared before its fields, so unbind works once and a second call
        // throws IllegalStateException.
        PhotoSidebarLayout target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.seen = null;
        target.favourite = null;
        target.gradient = null;
        target.container = null;
    }
}
