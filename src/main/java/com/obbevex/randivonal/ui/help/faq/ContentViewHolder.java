/*
 * Holds the text and image views of one FAQ content row; both are looked up by id from the row
 * view when the holder is built, so the adapter can fill them on each bind.
 */
package com.obbevex.randivonal.ui.help.faq;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;

public class ContentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.faq_item_content_text)
    TextView text;

    @BindView(R.id.faq_item_content_image)
    ImageView image;

    public ContentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
