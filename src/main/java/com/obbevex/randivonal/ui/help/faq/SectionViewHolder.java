/*
 * Holds the single text view of a one-text FAQ row, looked up by id when the holder is built; the
 * adapter sets its text from the item on each bind.
 */
package com.obbevex.randivonal.ui.help.faq;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;

public class SectionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.faq_header)
    public TextView header;


    public SectionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


}
