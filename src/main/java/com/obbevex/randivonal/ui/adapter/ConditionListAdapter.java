/*
 * Shows a list of condition groups as recycler rows of three kinds, chosen by each group's id:
 * section headers, weight range rows, and expandable rows of tag buttons. Binding reads and writes
 * the group objects directly, and tapping a row header flips the group's visibility flag. Checking
 * a tag updates the option's selected flag and the group's selection flag and summary, reports the
 * selected api keys to the group's editor, and rebinds the row so its title shows the summary.
 * Moving the weight bar writes the min size, max size and a label into the option and reports the
 * range to that option. The gender code selects the wording of option names.
 */
package com.obbevex.randivonal.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.AlternativeTextUtils;
import com.obbevex.randivonal.bo.database.NamedApiItem;
import com.obbevex.randivonal.condition.DefaultSizedOption;
import com.obbevex.randivonal.condition.OptionGroup;
import com.obbevex.randivonal.ui.help.faq.SectionViewHolder;
import com.obbevex.randivonal.ui.view.FlowLayout;
import com.obbevex.randivonal.ui.view.LabelViewFactory;
import com.appyvet.rangebar.RangeBar;
import com.kyo.expandablelayout.ExpandableLayout;

import java.util.ArrayList;
import java.util.List;

public class ConditionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied; the adapter changes the groups and their options in place, so
     * the caller sees every selection change.
     */
    private final List<OptionGroup> conditions;

    /**
     * Passed to the alternative text resolver and to appendSelectedLabels, so option names and
     * summaries use the wording for this gender.
     */
    private final int genderCode;

    public ConditionListAdapter(int gender, List<OptionGroup> conditions) {
        this.conditions = conditions;
        this.genderCode = gender;
    }

    @Override
    public int getItemViewType(int position) {
        // The group id doubles as the view type, so it must equal the matching layout resource id
        // for headers and weight rows; onCreateViewHolder turns every other id into a flow row.
        return this.conditions.get(position).id;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Dispatch follows the holder class created in onCreateViewHolder, which in turn follows
        // the group id.
        if (holder instanceof ConditionListAdapter.FlowViewHolder) {
            final OptionGroup group = conditions.get(position);
            final ConditionListAdapter.FlowViewHolder flowViewHolder = (ConditionListAdapter.FlowViewHolder) holder;
            if (!group.hasSelection()) {
                flowViewHolder.title.setText(group.name);
            } else {
                // When a selection exists but no summary has been built yet, appendSelectedLabels
                // fills the summary from the group's options before the title is composed.
                if (group.getSummary().isEmpty()) {
                    group.appendSelectedLabels(genderCode);
                }
                // For name "Hair" and summary "Red" the title is "Hair (Red)", length 10; the
                // regular face covers 0 to 4 and the light face covers 4 to 10, including the
                // space and the parentheses.
                String title = group.name + " ("+group.getSummary()+")";
                Spannable spanTitle = new SpannableString(title);
                spanTitle.setSpan(new TypefaceSpan("sans-serif"), 0, group.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanTitle.setSpan(new TypefaceSpan("sans-serif-light"), group.name.length(), title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                flowViewHolder.title.setText(spanTitle);
            }
            // Expandable state is bound before the tags; bindFlowTags rebuilds the tag buttons
            // from scratch on each bind.
            bindExpandable(flowViewHolder, group);
            bindFlowTags(flowViewHolder, group);
        }else if (holder instanceof ConditionListAdapter.WeightViewHolder) {
            final ConditionListAdapter.WeightViewHolder flowViewHolder = (ConditionListAdapter.WeightViewHolder) holder;
            // A group whose holder is a weight row must be a DefaultSizedOption, or this cast
            // throws ClassCastException.
            final DefaultSizedOption option = (DefaultSizedOption) conditions.get(position);
            flowViewHolder.title.setText(option.name);
            // The listener is cleared before the pins are placed. If setting the pins reports a
            // change, no listener from an earlier bind of this recycled holder, which holds
            // another row's option, receives it.
            flowViewHolder.weight.setOnRangeBarChangeListener(null);
            flowViewHolder.weight.setRangePinsByValue(option.getMinSize(), option.getMaxSize());
            bindExpandable(flowViewHolder, option);
            flowViewHolder.weight.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
                @Override
                public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                    // Pin indices are offset by 39 to get sizes: index 0 gives 39, index 1 gives
                    // 40, and index 102 gives 141.
                    option.setMinSize(leftPinIndex + 39);
                    option.setMaxSize(rightPinIndex + 39);
                    // The new range goes to the option's own handler before the label is rebuilt.
                    option.getOption().onRangeChanged(option.getMinSize(), option.getMaxSize());
                    // Any pin move counts as a selection, even a move back to the full range. The
                    // check mark turns on, and bindExpandable keeps the background white from then
                    // on.
                    option.setHasSelection(true);
                    flowViewHolder.checkMark.setVisibility(View.VISIBLE);
                    // 39 and 141 stand for the open ends "below 40" and "above 140 kg"
                    if (option.getMinSize() == 39 && option.getMaxSize() == 39) {
                        // The equal-pin cases are tested first; otherwise a range of 39 to 39
                        // would fall into the min == 39 branch below. Both pins at the lowest
                        // value give the one-value string with the lower open-end label.
                        option.setLabel(flowViewHolder.itemView.getContext().getString(R.string.condition_weight_only_one, "40 alatt"));
                    } else if (option.getMinSize() == 141 && option.getMaxSize() == 141){
                        // Both pins at the highest value give the one-value string with the upper
                        // open-end label.
                        option.setLabel(flowViewHolder.itemView.getContext().getString(R.string.condition_weight_only_one, "140 kg felett"));
                    } else if (option.getMinSize() == 39 && option.getMaxSize() == 141) {
                        // The full range puts both open-end labels into the no-kg string.
                        option.setLabel(flowViewHolder.itemView.getContext().getString(R.string.condition_weight_no_kg, "40 alatt",
                                "140 kg felett"));
                    } else if (option.getMinSize() == 39) {
                        // Reached only when max is below 141, for example min 39 and max 80, which
                        // gives the two-value string with the lower open-end label and "80".
                        option.setLabel(flowViewHolder.itemView.getContext().getString(R.string.condition_weight, "40 alatt",
                                String.valueOf(option.getMaxSize())));
                    } else if (option.getMaxSize() == 141) {
                        // Here min is above 39; for example, min 60 and max 141 give the no-kg
                        // string with "60" and the upper open-end label.
                        option.setLabel(flowViewHolder.itemView.getContext().getString(R.string.condition_weight_no_kg, String.valueOf(option.getMinSize()),
                                "140 kg felett"));
                    } else {
                        // Both ends are plain numbers, for example 60 and 80.
                        option.setLabel(flowViewHolder.itemView.getContext().getString(R.string.condition_weight, String.valueOf(option.getMinSize()),
                                String.valueOf(option.getMaxSize())));
                    }

                    // The title is reset to the plain option name; the new label is stored on the
                    // option, not shown in this view.
                    flowViewHolder.title.setText(option.name);

                }
            });
            // A new formatter is set on every bind. It shows the end values 39 and 141 as "<40"
            // and ">140" and leaves every other value unchanged; Integer.parseInt throws
            // NumberFormatException if a pin value is not an integer.
            flowViewHolder.weight.setPinTextFormatter(new RangeBar.PinTextFormatter() {
                @Override
                public String getText(String value) {
                    int number = Integer.parseInt(value);
                    if (number == 39) {
                        return "<40";
                    } else if (number == 141) {
                        return ">140";
                    }
                    return value;
                }
            });
        }  else {
            // Only header groups reach this branch, because the other two holder classes are
            // handled above; the cast expects a SectionViewHolder.
            final OptionGroup group = conditions.get(position);
            ((SectionViewHolder) holder).header.setText(group.name);
        }
    }

    /**
     * Wires the header tap, then sets the expansion, background, arrow and check mark from the
     * group's visibility and selection flags. The click listener is replaced on every bind, so a
     * recycled holder always toggles the group it currently shows.
     */
    private void bindExpandable(final ViewHolder viewHolder, final OptionGroup group) {
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing keeps a white background only when the group has a selection, and
                // expanding always uses white. The flag is flipped before toggleExpansion, so it
                // records the state the layout is moving to; the arrow points down when expanded
                // and up when collapsed.
                if (group.isVisible() && !group.hasSelection()) {
                    group.setVisible(false);
                    viewHolder.expandableLayout.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.getContext(),android.R.color.transparent));
                    viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_up_grey_24dp, 0);
                } else if (group.isVisible() && group.hasSelection()) {
                    group.setVisible(false);
                    viewHolder.expandableLayout.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.getContext(),android.R.color.white));
                    viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_up_grey_24dp, 0);
                } else {
                    group.setVisible(true);
                    viewHolder.expandableLayout.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.getContext(),android.R.color.white));
                    viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_grey_24dp, 0);
                }

                viewHolder.expandableLayout.toggleExpansion();
            }
        });

        // Recycled holders keep the expansion of the row they showed last, so the expansion is set
        // explicitly in both directions on every bind.
        if (group.isVisible()) {
            viewHolder.expandableLayout.setExpanded(true, false);
            viewHolder.expandableLayout.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.getContext(),android.R.color.white));
            viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_grey_24dp, 0);
        } else {
            viewHolder.expandableLayout.setExpanded(false, false);
            viewHolder.expandableLayout.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.getContext(),android.R.color.transparent));
            viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_up_grey_24dp, 0);
        }

        // Runs after the visibility block, so a selected group ends with a white background even
        // when collapsed. INVISIBLE rather than GONE keeps the check mark's space reserved.
        if (group.hasSelection()) {
            viewHolder.expandableLayout.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.getContext(),android.R.color.white));
            viewHolder.checkMark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkMark.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds one tag button per option. removeAllViews comes first because a recycled holder still
     * holds the previous group's tags, which would otherwise pile up. All buttons share one layout
     * params object carrying the tag margins.
     */
    private void bindFlowTags(final FlowViewHolder viewHolder, final OptionGroup group) {
        viewHolder.flowLayout.removeAllViews();
        final Context context = viewHolder.itemView.getContext();
        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(context.getResources().getDimensionPixelSize(R.dimen.tag_horizontal_margin), context.getResources().getDimensionPixelSize(R.dimen.tag_vertical_margin));
        for (int i = 0, length = group.options.size(); i < length; i++) {
            final NamedApiItem item = group.options.get(i);
            // Each button starts in the option's stored selected state, is labelled with the
            // gender-resolved name, and receives its index i.
            viewHolder.flowLayout.addView(LabelViewFactory.createTagButton(
                    context, item.selected, AlternativeTextUtils.resolveAlternatives(item.name,genderCode,"vele"), i,
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // The handler does not adjust for the single tapped option; it
                            // recomputes the group state from all options. The selection flag is
                            // reset and set again if any option is selected, each selected name
                            // goes to the summary in list order, and the api keys are collected in
                            // the same order.
                            item.selected = isChecked;
                            group.setHasSelection(false);
                            group.appendSummary("");
                            List<Integer> list = new ArrayList<>();
                            for (int i = 0, length = group.options.size(); i < length; i++) {
                                final NamedApiItem item = group.options.get(i);
                                if (item.selected) {
                                    group.setHasSelection(true);
                                    group.appendSummary(AlternativeTextUtils.resolveAlternatives(item.getName(),genderCode,"vele"));
                                    list.add(item.api_key);
                                }
                            }
                            // The editor gets the full list of selected keys on every change, and
                            // an empty list once the last tag is unchecked.
                            group.getEditor().onConditionsChanged(list);
                            // Rebinding the row rebuilds the title from the new summary and
                            // recreates the tags.
                            notifyItemChanged(viewHolder.getAdapterPosition());
                        }
                    }
            ), params);
        }
    }

    @Override
    public int getItemCount() {
        return conditions.size();
    }

    /**
     * Shared part of weight rows and flow rows: check mark, title, tappable title container and
     * expandable body. The fields are package-private so the binding classes in this package can
     * assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.condition_item_image)
        ImageView checkMark;
        @BindView(R.id.condition_item_text)
        TextView title;
        @BindView(R.id.condition_item_title_container)
        LinearLayout container;
        @BindView(R.id.condition_item_el)
        ExpandableLayout expandableLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class WeightViewHolder extends ViewHolder {
        @BindView(R.id.weight)
        RangeBar weight;

        public WeightViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class FlowViewHolder extends ViewHolder {
        @BindView(R.id.condition_item_flow)
        FlowLayout flowLayout;

        public FlowViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated against parent without attaching, because RecyclerView adds them
        // itself.
        if (viewType == R.layout.help_faq_item_header) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_faq_item_header, parent, false);
            return new SectionViewHolder(v);
        } else  if (viewType == R.layout.condition_weight_item_view) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.condition_weight_item_view, parent, false);
            return new ConditionListAdapter.WeightViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.condition_item_view, parent, false);
            return new ConditionListAdapter.FlowViewHolder(v);
        }

    }

}
