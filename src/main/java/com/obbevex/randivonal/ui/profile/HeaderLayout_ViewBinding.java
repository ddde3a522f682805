/*
 * Connects HeaderLayout to its views. It looks up each required view by id with a type check,
 * fills the matching fields and headerHeight, and wires debounced click listeners on the
 * favourite, chat and up views to the layout's handler methods. It keeps those three views so
 * unbind can detach their listeners. unbind nulls every view field and throws
 * IllegalStateException if called again.
 */
package com.obbevex.randivonal.ui.profile;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class HeaderLayout_ViewBinding implements Unbinder {
    private HeaderLayout target;

    /**
     * Kept only so unbind can clear the click listeners on these views.
     */
    private View favouriteView;
    private View chatView;
    private View upView;

    public HeaderLayout_ViewBinding(HeaderLayout target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.profile_item_user_header_root, "field 'header'", RelativeLayout.class);
        target.gradient = Utils.findRequiredViewAsType(source, R.id.profile_item_user_header_gradient, "field 'gradient'", ImageView.class);
        target.photoView = Utils.findRequiredViewAsType(source, R.id.profile_header_image, "field 'photoView'", ImageView.class);
        target.premium = Utils.findRequiredViewAsType(source, R.id.profile_header_efi, "field 'premium'", ImageView.class);
        // The favourite view is both a field and a click target, so it is looked up once untyped
        // and then cast; a wrong type is reported under the field name.
        View favouriteView = Utils.findRequiredView(source, R.id.profile_header_fav, "field 'fav' and method 'onFavouriteClicked'");
        target.fav = Utils.castView(favouriteView, R.id.profile_header_fav, "field 'fav'", ImageView.class);
        this.favouriteView = favouriteView;
        // DebouncingOnClickListener drops a quick repeat click, so a double tap calls
        // onFavouriteClicked once.
        favouriteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFavouriteClicked(v);
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.profil_header_name, "field 'name'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.profile_header_location, "field 'location'", TextView.class);
        target.unread = Utils.findRequiredViewAsType(source, R.id.profile_header_unread_count, "field 'unread'", TextView.class);
        // The chat view follows the same lookup-and-cast pattern, binding unreadImage and
        // onChatClicked to one view.
        View chatView = Utils.findRequiredView(source, R.id.profile_header_chat, "field 'unreadImage' and method 'onChatClicked'");
        target.unreadImage = Utils.castView(chatView, R.id.profile_header_chat, "field 'unreadImage'", ImageView.class);
        this.chatView = chatView;
        chatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChatClicked(v);
            }
        });
        View nameContainer = Utils.findRequiredView(source, R.id.profile_header_name_container, "field 'nameContainer'");
        target.nameContainer = nameContainer;
        View photoContainer = Utils.findRequiredView(source, R.id.profile_header_photo_container, "field 'photoContainer'");
        target.photoContainer = photoContainer;

        // The up view has no field; it is kept only in upView for its click handler.
        View up = Utils.findRequiredView(source, R.id.profile_header_up, "method 'onUpClicked'");
        this.upView = up;
        up.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUpClicked(v);
            }
        });

        Resources res = source.getContext().getResources();
        // getDimensionPixelSize rounds the dimension to whole pixels, and collapseHeader uses it
        // as the slide distance.
        target.headerHeight = res.getDimensionPixelSize(R.dimen.profile_header_offset_height);
    }

    @Override
    public void unbind() {
        HeaderLayout target = this.target;
        // A second unbind throws here instead of failing later on the nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.gradient = null;
        target.photoView = null;
        target.premium = null;
        target.fav = null;
        target.name = null;
        target.location = null;
        target.unread = null;
        target.unreadImage = null;
        target.nameContainer = null;
        target.photoContainer = null;

        // Clearing the listeners drops the references they hold to the layout, so these views no
        // longer call into it.
        favouriteView.setOnClickListener(null);
        favouriteView = null;
        chatView.setOnClickListener(null);
        chatView = null;
        upView.setOnClickListener(null);
        upView = null;
    }
}
