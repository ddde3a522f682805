/*
 * Holds the five views of one list row and binds them once in the constructor, so later updates
 * reach them without repeated lookups.
 */
package com.obbevex.randivonal.ui.userprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;

public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * These fields are package-private because the binding class in this package assigns them
     * directly.
     */
    @BindView(R.id.profile_item_container) LinearLayout container;
    @BindView(R.id.profile_item_text) TextView text;
    @BindView(R.id.profile_item_percent) TextView percent;
    @BindView(R.id.profile_item_image) ImageView image;
    @BindView(R.id.profile_item_action_text) TextView actionText;

    public ViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

}
