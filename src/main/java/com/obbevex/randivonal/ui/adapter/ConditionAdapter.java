/*
 * RecyclerView adapter over a list of ProfileChange entries with two row kinds. Level-1 entries
 * show as a weight range bar, and all others as a label with tappable text. getItemViewType
 * returns a layout id, onCreateViewHolder inflates that layout, and onBindViewHolder dispatches on
 * the holder's class. Both row kinds have a remove icon that deletes the entry from the list,
 * notifies the adapter and calls the entry's source. The list is kept by reference, so the
 * caller's list shrinks too.
 */
package com.obbevex.randivonal.ui.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.AlternativeTextUtils;
import com.obbevex.randivonal.condition.ProfileChange;
import com.obbevex.randivonal.condition.SizedOption;
import com.appyvet.rangebar.RangeBar;

import java.util.List;

public class ConditionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ProfileChange> items;

    /**
     * Passed to AlternativeTextUtils.resolveAlternatives for plain rows only. setValue sends no
     * notification, so rows already bound keep their old text until they are rebound.
     */
    private int value;


    public ConditionAdapter(int value, List<ProfileChange> items) {
        this.items = items;
        this.value = value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // the view type is the layout id itself, so onCreateViewHolder() picks the holder by comparing against it.
        // Every level-1 item must be a SizedOption, or the cast in onBindViewHolder() fails.
        if (items.get(position).getLevel() == 1) {
            return R.layout.profile_modify_mate_weight_item_view;
        }
        return R.layout.profile_modify_mate_item_view;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolder) {
            final ProfileChange change = items.get(position);
            final ViewHolder holder = (ViewHolder) viewHolder;
            holder.label.setText(change.getText());
            holder.text.setText(AlternativeTextUtils.resolveAlternatives(change.key, value, "vele"));
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the text hands control to the entry's parent; nothing in the list
                    // changes here.
                    change.getParent().onAction();
                }
            });

            holder.binImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current position at click time, because earlier removals
                    // shift rows without rebinding them, so the bound position can be stale.
                    // NO_POSITION means the row is leaving or not laid out, and the click is
                    // ignored.
                    int position = viewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // items shrinks before the notifyItemRemoved() call, so getItemCount() already reports the new size.
                    items.remove(position);
                    ConditionAdapter.this.notifyItemRemoved(position);
                    change.source.onSettingsChanged();
                }
            });
        } else {
            // onCreateViewHolder() creates only these two holder types, so anything that is not a ViewHolder is a
            // WeightViewHolder.
            final WeightViewHolder weightHolder = (WeightViewHolder) viewHolder;
            final SizedOption option = (SizedOption) items.get(position);
            // The pins are placed from the option's stored width and height, which the listener
            // below writes as the lower and upper weight.
            weightHolder.weight.setRangePinsByValue(option.getWidth(), option.getHeight());
            weightHolder.weight.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
                @Override
                public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                    // pin indices are offset by 39 to get the weight in kg
                    option.setSize(leftPinIndex + 39, rightPinIndex + 39);
                    option.getOwner().onRangeChanged(leftPinIndex + 39, rightPinIndex + 39);
                    // Index 0 becomes 39 and index 102 becomes 141. These two end values stand for
                    // the open ranges below 40 and above 140 in the texts chosen next.
                    int left = leftPinIndex + 39;
                    int right = rightPinIndex + 39;
                    // The checks run in order: both pins at the low end, both at the high end, the
                    // full span, then one open end, then a plain range. For example, indices 0 and
                    // 61 give left 39 and right 100, so the mate_weight string gets the below-40
                    // text and "100".
                    if (left == 39 && right == 39) {
                        option.setText(weightHolder.itemView.getContext().getString(R.string.mate_weight_only_one, "40 alatt"));
                    } else if (left == 141 && right == 141) {
                        option.setText(weightHolder.itemView.getContext().getString(R.string.mate_weight_only_one, "140 kg felett"));
                    } else if (left == 39 && right == 141) {
                        option.setText(weightHolder.itemView.getContext().getString(R.string.mate_weight_no_kg, "40 alatt", "140 kg felett"));
                    } else if (left == 39) {
                        option.setText(weightHolder.itemView.getContext().getString(R.string.mate_weight, "40 alatt", String.valueOf(right)));
                    } else if (right == 141) {
                        option.setText(weightHolder.itemView.getContext().getString(R.string.mate_weight_no_kg, String.valueOf(left), "140 kg felett"));
                    } else {
                        option.setText(weightHolder.itemView.getContext().getString(R.string.mate_weight, String.valueOf(left), String.valueOf(right)));
                    }
                    // The text is stored on the option first, then parsed as HTML, so markup in
                    // these string resources is rendered in the title.
                    weightHolder.title.setText(Html.fromHtml(option.getText()));
                }
            });
            weightHolder.weight.setPinTextFormatter(new RangeBar.PinTextFormatter() {
                @Override
                public String getText(String value) {
                    // Labels come from the pin's numeric value: 39 shows as "<40", 141 as ">140",
                    // and 40 to 140 unchanged. parseInt throws if the bar passes a non-integer
                    // string.
                    int w = Integer.parseInt(value);
                    if (w < 40) {
                        return "<40";
                    }
                    if (w > 140) {
                        return ">140";
                    }
                    return value;
                }
            });
            weightHolder.binImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same stale-position guard as the plain row's remove icon.
                    int position = viewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    items.remove(position);
                    ConditionAdapter.this.notifyItemRemoved(position);
                    option.source.onSettingsChanged();
                }
            });
            // On bind, the title shows the option's stored text, so a recycled row shows the text
            // the listener last set for this option.
            weightHolder.title.setText(Html.fromHtml(option.getText()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType; any other value falls through to the
        // plain holder.
        if (viewType == R.layout.profile_modify_mate_weight_item_view) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.profile_modify_mate_weight_item_view, parent, false);
            return new WeightViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.profile_modify_mate_item_view, parent, false);
            return new ViewHolder(view);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mate_item_label)
        TextView label;

        @BindView(R.id.mate_item_remove)
        ImageView binImage;

        @BindView(R.id.mate_item_text)
        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class WeightViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.weight)
        RangeBar weight;

        @BindView(R.id.mate_item_remove)
        ImageView binImage;

        @BindView(R.id.mate_item_title)
        TextView title;

        public WeightViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
