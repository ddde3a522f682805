/*
 * Shows terms-of-service paragraphs as a list with one text row per entry. Each string is paired
 * with the font size at the same index, and both arrays come from the fragment.
 */
package com.obbevex.randivonal.ui.help.tos;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obbevex.randivonal.R;

public class TosAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final String[] texts;
    private final int[] sizes;

    public TosAdapter(String[] texts, int[] sizes) {
        this.sizes = sizes;
        this.texts = texts;
    }

    @Override
    public int getItemCount() {
        return texts.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.help_tos_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.text.setText(texts[position]);
        // Sizes are applied as scaled pixels, so they follow the user's font scale. sizes needs at
        // least as many entries as texts, or binding throws.
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizes[position]);
    }
}
