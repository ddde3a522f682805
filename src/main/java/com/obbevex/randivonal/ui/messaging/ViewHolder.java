/*
 * Holds one conversation row, bound in the constructor, with a main content layout over a delete
 * area. MessagingSwipeCallback shifts mainContentView sideways. getActionWidth gives
 * ItemTouchHelperExtension the pixel width of the delete area that the swipe exposes.
 */
package com.obbevex.randivonal.ui.messaging;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopeer.itemtouchhelperextension.Extension;

import com.obbevex.randivonal.R;

public class ViewHolder extends RecyclerView.ViewHolder implements Extension {

    @BindView(R.id.messaging_item_date) TextView date;
    @BindView(R.id.messaging_item_efi) ImageView efi;
    @BindView(R.id.messaging_item_image) ImageView photo;
    @BindView(R.id.messaging_item_check_icon) ImageView checkIcon;
    @BindView(R.id.messaging_item_photo_icon) ImageView photoIcon;
    @BindView(R.id.messaging_item_text) TextView text;
    @BindView(R.id.messaging_item_name) TextView name;
    @BindView(R.id.messaging_item_root) LinearLayout mainContentView;
    @BindView(R.id.messaging_item_delete) FrameLayout delete;
    /**
     * Pixel size read from messaging_delete_width during binding, before getActionWidth can be
     * asked for it.
     */
    @BindDimen(R.dimen.messaging_delete_width) int deleteWidth;

    public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public float getActionWidth() {
        return deleteWidth;
    }
}
