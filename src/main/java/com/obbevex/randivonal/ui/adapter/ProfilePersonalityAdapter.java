/*
 * Shows profile personality entries in a recycler list and picks each row's layout from the
 * entry's itemId: text rows with a question and its answers, subtitle rows, five-step scale rows,
 * and headers for any other id. Binding copies the entry's strings into the row views. For scale
 * rows it also marks one of five step views as selected, using the number stored in the subtitle.
 * One click listener, set through setOnItemClickListener, is attached to each row as it is bound.
 */
package com.obbevex.randivonal.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.condition.NamedItem;
import com.obbevex.randivonal.menu.MenuItem2;
import com.obbevex.randivonal.ui.profilemodify.personality.RangeBarViewHolder;
import com.obbevex.randivonal.ui.profilemodify.viewholder.HeaderViewHolder;

import java.util.List;

public class ProfilePersonalityAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; setItems refills this same list in place.
     */
    private List<MenuItem2> items;

    /**
     * Null until setOnItemClickListener is called; a single listener object is shared by all rows
     * and receives the tapped row view.
     */
    private View.OnClickListener clickListener;

    public ProfilePersonalityAdapter(List<MenuItem2> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // The item id is used directly as the view type, so it must be one of the ids
        // onCreateViewHolder maps to a specific layout.
        return items.get(position).itemId;
    }

    /**
     * Clears and refills the list passed to the constructor, so the caller's list changes too,
     * then redraws every row.
     */
    public void setItems(List<MenuItem2> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof RangeBarViewHolder) {
            RangeBarViewHolder holder = (RangeBarViewHolder) viewHolder;
            // Type 6 items must be NamedItem instances or this cast throws. The scale row reuses
            // MenuItem2 fields: key fills the left end text, label the right end text, and
            // subtitle holds the selected step.
            NamedItem item = (NamedItem) items.get(position);
            holder.title.setText(item.title);
            holder.from.setText(item.key);
            holder.to.setText(item.label);
            // The subtitle must parse as an integer, or parseInt throws NumberFormatException.
            // Values 1 to 5 select that step and clear the other four; for example, "3" selects
            // the third step, while any other number, such as 0, clears all five. Every case sets
            // all five steps because a recycled row keeps the previous row's selection.
            switch(Integer.parseInt(item.subtitle)) {
                case 1:
                    holder.one.setSelected(true);
                    holder.two.setSelected(false);
                    holder.three.setSelected(false);
                    holder.four.setSelected(false);
                    holder.five.setSelected(false);
                    break;
                case 2:
                    holder.two.setSelected(true);
                    holder.one.setSelected(false);
                    holder.three.setSelected(false);
                    holder.four.setSelected(false);
                    holder.five.setSelected(false);
                    break;
                case 3:
                    holder.three.setSelected(true);
                    holder.one.setSelected(false);
                    holder.two.setSelected(false);
                    holder.four.setSelected(false);
                    holder.five.setSelected(false);
                    break;
                case 4:
                    holder.four.setSelected(true);
                    holder.one.setSelected(false);
                    holder.two.setSelected(false);
                    holder.three.setSelected(false);
                    holder.five.setSelected(false);
                    break;
                case 5:
                    holder.five.setSelected(true);
                    holder.one.setSelected(false);
                    holder.two.setSelected(false);
                    holder.three.setSelected(false);
                    holder.four.setSelected(false);
                    break;
                default:
                    holder.one.setSelected(false);
                    holder.two.setSelected(false);
                    holder.three.setSelected(false);
                    holder.four.setSelected(false);
                    holder.five.setSelected(false);
            }
        } else if (viewHolder instanceof TextHolder) {
            TextHolder holder = (TextHolder) viewHolder;
            MenuItem2 item = items.get(position);
            holder.answers.setText(item.subtitle);
            holder.questions.setText(item.title);
            // Shown on every bind, so the question appears whatever state the recycled view had
            // before.
            holder.questions.setVisibility(View.VISIBLE);
        } else if (viewHolder instanceof SubtitleHolder) {
            SubtitleHolder holder = (SubtitleHolder) viewHolder;
            MenuItem2 item = items.get(position);
            holder.subtitle.setText(item.title);
        }
        // Attached only once a listener has been set; rows bound before setOnItemClickListener
        // receive it on their next bind.
        if (clickListener != null) {
            viewHolder.itemView.setOnClickListener(clickListener);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holder for text rows; its fields are package-private so the binding class in this package
     * can assign them.
     */
    public static class TextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.personality_item_question)
        TextView questions;

        @BindView(R.id.personality_item_answers)
        TextView answers;

        public TextHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class SubtitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.personality_item_subtitle)
        TextView subtitle;

        public SubtitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Types 0 and 1 share the text layout; 2, 4, 5 and every other unmatched type fall through
        // to the header layout.
        switch (viewType) {
            case 0:
            case 1:
                return new TextHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.profile_item_personality_text, parent, false));
            case 6:
                return new RangeBarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_modify_personality_bar_view, parent, false));

            case 3:
                return new SubtitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_item_subtitle_view, parent, false));
            default:
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_modify_header_view, parent, false));
        }
    }

}
