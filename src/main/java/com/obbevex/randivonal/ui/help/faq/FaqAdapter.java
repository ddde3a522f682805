/*
 * Turns a flat list of FAQ items into RecyclerView rows of four kinds: two kinds of single-text
 * rows, content rows with text and an image, and question rows with an answer that can be
 * expanded. Each item's layout resource id serves as its view type, so onCreateViewHolder inflates
 * that layout directly and onBindViewHolder picks the holder class to fill from the same id.
 * Clicks on content text go to the listener as a list position, and each question's open or closed
 * state is kept on its item.
 */
package com.obbevex.randivonal.ui.help.faq;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.help.HelpFaqItem;
import com.obbevex.randivonal.ui.profilemodify.viewholder.HeaderViewHolder;
import com.kyo.expandablelayout.ExpandableLayout;

import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<HelpFaqItem> items; // FAQ sections, questions and answers
    /**
     * Added to a content item's depth to turn it into the list position passed to the listener.
     */
    private final int indexOffset;
    /**
     * Content row clicks call this directly, so it must be set before any content row is clicked.
     */
    private OnFaqItemClickListener listener;


    public FaqAdapter(List<HelpFaqItem> items, int indexOffset) {
        this.items = items;
        this.indexOffset = indexOffset;
    }


    public void setOnFaqItemClickListener(OnFaqItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the item's layout resource id, so each distinct layout gets its own view type and
     * its own pool of recycled holders.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayout();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == R.layout.help_faq_item_header) {
            HelpFaqItem item = items.get(position);
            SectionViewHolder sectionHolder = (SectionViewHolder) holder;
            sectionHolder.header.setText(item.text);
        } else if (viewType == R.layout.help_faq_header_view) {
            HelpFaqItem item = items.get(position);
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.text.setText(item.text);
        } else if (viewType == R.layout.help_faq_item_content) {
            HelpFaqItem item = items.get(position);
            ContentViewHolder contentHolder = (ContentViewHolder) holder;
            contentHolder.text.setText(item.text);


            // Clicking the text reports item.depth plus indexOffset; for example a depth of 2 with
            // an offset of 4 asks the listener for position 6.
            contentHolder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item.depth + indexOffset);
                }
            });

            // A new load for the same ImageView replaces any earlier one still pending, so a
            // recycled holder shows the image of the item it is bound to now.
            Picasso.with(contentHolder.itemView.getContext()).load(item.image).into(contentHolder.image);
        } else if (viewType == R.layout.help_faq_item_question) {
            final HelpFaqItem item = items.get(position);
            final ExpandableViewHolder questionHolder = (ExpandableViewHolder) holder;
            questionHolder.question.setText(item.text);

            if (item.subtext != null) {
                // Turns a carriage return followed by a literal backslash and n into a newline,
                // and a backslash before a quote into a plain quote; when subtext is null the
                // answer text is left unchanged.
                String answerText = item.subtext.replace("\r\\n", "\n").replace("\\\"", "\"");
                questionHolder.answer.setText(answerText);
            }

            // State is restored from item.expanded on every bind because holders are recycled:
            // white background and up arrow when open, transparent background and down arrow when
            // closed.
            if (item.expanded) {
                questionHolder.expandableLayout.setExpanded(true);
                questionHolder.expandableLayout.setBackgroundColor(ContextCompat.getColor(questionHolder.itemView.getContext(), android.R.color.white));
                questionHolder.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_up_grey_24dp, 0);
            } else {
                questionHolder.expandableLayout.setExpanded(false);
                questionHolder.expandableLayout.setBackgroundColor(ContextCompat.getColor(questionHolder.itemView.getContext(), android.R.color.transparent));
                questionHolder.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_grey_24dp, 0);
            }


            // Stores the new state on the item before toggling, so the row comes back in that
            // state when it is bound again after scrolling away.
            questionHolder.question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.expanded = !questionHolder.expandableLayout.isExpanded();
                    questionHolder.expandableLayout.toggleExpansion();
                }
            });

            // onToggle repeats the colour and arrow changes made on bind, so a row toggled while
            // on screen looks the same as one bound in that state.
            questionHolder.expandableLayout.setOnExpandListener(new ExpandableLayout.OnExpandListener() {
                @Override
                public void onExpandOffset(ExpandableLayout view, View child, float offset, boolean isExpanded) {

                }

                @Override
                public void onToggle(ExpandableLayout view, View child, boolean isExpanded) {
                    if (isExpanded) {
                        questionHolder.expandableLayout.setBackgroundColor(ContextCompat.getColor(questionHolder.itemView.getContext(), android.R.color.white));
                        questionHolder.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_up_grey_24dp, 0);
                    } else {
                        questionHolder.expandableLayout.setBackgroundColor(ContextCompat.getColor(questionHolder.itemView.getContext(), android.R.color.transparent));
                        questionHolder.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_grey_24dp, 0);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view type is itself a layout id, so it is inflated as is; any id other than the
        // three checked below falls back to a question holder.
        View view = inflater.inflate(viewType, parent, false);

        if (viewType == R.layout.help_faq_item_header) {
            return new SectionViewHolder(view);
        } else if (viewType == R.layout.help_faq_header_view) {
            return new HeaderViewHolder(view);
        } else if (viewType == R.layout.help_faq_item_content) {
            return new ContentViewHolder(view);
        }

        return new ExpandableViewHolder(view);
    }
}
