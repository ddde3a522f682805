/*
 * Holds one terms row; the binding in the constructor sets text before TosAdapter calls setText on
 * it.
 */
package com.obbevex.randivonal.ui.help.tos;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;

public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tos_item_text) TextView text;

    public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
