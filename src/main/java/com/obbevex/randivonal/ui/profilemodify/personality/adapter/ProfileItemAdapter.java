/*
 * Renders a mixed list of MenuItem2 entries as headers, single-select fields and five-step range
 * bars. Each item's itemId doubles as its view type: onCreateViewHolder picks the holder class
 * from it, and onBindViewHolder dispatches on that holder class and casts the item to the subtype
 * it expects. Range-bar choices are pushed to the item's type callback and kept in its subtitle,
 * which is also what a rebind restores. Single-select rows either use a ClickableMenuItem's own
 * listener or open a selection dialog through SingleSelectClickListener and
 * SelectItemClickListener.
 */
package com.obbevex.randivonal.ui.profilemodify.personality.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.condition.NamedItem;
import com.obbevex.randivonal.menu.ClickableMenuItem;
import com.obbevex.randivonal.menu.DatabaseListItem;
import com.obbevex.randivonal.menu.MenuItem2;
import com.obbevex.randivonal.ui.profilemodify.personality.RangeBarViewHolder;
import com.obbevex.randivonal.ui.profilemodify.viewholder.HeaderViewHolder;
import com.obbevex.randivonal.ui.profilemodify.viewholder.SingleSelectViewHolder;

import java.util.List;

public class ProfileItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> 
{
    /**
     * Package-visible so SingleSelectClickListener can look up a row's item at click time; this is
     * the caller's list, not a copy.
     */
    final List<MenuItem2> items;

    public ProfileItemAdapter(List<MenuItem2> items)
    {
        this.items = items;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // The itemId must agree with the item's class: 6 needs a NamedItem, 1 a ClickableMenuItem
        // and 0 a DatabaseListItem, otherwise the casts in onBindViewHolder throw.
        return items.get(position).itemId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Dispatches on the holder class, which encodes the choice onCreateViewHolder made for
        // this view type.
        if(holder instanceof RangeBarViewHolder)
        {
            RangeBarViewHolder bar = (RangeBarViewHolder) holder;
            NamedItem item = (NamedItem) items.get(position);
            bar.title.setText(item.title);
            // The left label shows item.key and the right label shows item.label.
            bar.from.setText(item.key);
            bar.to.setText(item.label);
            // each bar selects its value and clears the others; unselecting stores "0"
            bar.one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling the tapped image first lets the branch see its new state: tapping
                    // an unselected bar selects it, tapping the selected one clears it. Example:
                    // with bar one selected, tapping it sets it false and reports "0".
                    v.setSelected(!v.isSelected());
                    if(v.isSelected())
                    {
                        bar.two.setSelected(false);
                        bar.three.setSelected(false);
                        bar.four.setSelected(false);
                        bar.five.setSelected(false);
                        // The value goes both to the item's type callback and into subtitle, the
                        // only state a later rebind reads back.
                        item.getType().onSelected("1");
                        item.subtitle = "1";
                    }
                    else
                    {
                        item.getType().onSelected("0");
                        item.subtitle = "0";
                    }
                }
            });
            // Same pattern as bar one, reporting "2"; only the set of bars it clears differs.
            bar.two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    v.setSelected(!v.isSelected());
                    if(v.isSelected())
                    {
                        bar.one.setSelected(false);
                        bar.three.setSelected(false);
                        bar.four.setSelected(false);
                        bar.five.setSelected(false);
                        item.getType().onSelected("2");
                        item.subtitle = "2";
                    }
                    else
                    {
                        item.getType().onSelected("0");
                        item.subtitle = "0";
                    }
                }
            });
            // Reports "3", or "0" when tapped while already selected.
            bar.three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    v.setSelected(!v.isSelected());
                    if(v.isSelected())
                    {
                        bar.two.setSelected(false);
                        bar.one.setSelected(false);
                        bar.four.setSelected(false);
                        bar.five.setSelected(false);
                        item.getType().onSelected("3");
                        item.subtitle = "3";
                    }
                    else
                    {
                        item.getType().onSelected("0");
                        item.subtitle = "0";
                    }

                }
            });
            // Reports "4"; the other four bars are deselected so only the tapped bar stays
            // selected.
            bar.four.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    v.setSelected(!v.isSelected());
                    if(v.isSelected())
                    {
                        bar.two.setSelected(false);
                        bar.three.setSelected(false);
                        bar.one.setSelected(false);
                        bar.five.setSelected(false);
                        item.getType().onSelected("4");
                        item.subtitle = "4";
                    }
                    else
                    {
                        item.getType().onSelected("0");
                        item.subtitle = "0";
                    }
                }
            });
            // Reports "5" or "0", mirroring the other bars.
            bar.five.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    v.setSelected(!v.isSelected());
                    if(v.isSelected())
                    {
                        bar.two.setSelected(false);
                        bar.three.setSelected(false);
                        bar.four.setSelected(false);
                        bar.one.setSelected(false);
                        item.getType().onSelected("5");
                        item.subtitle = "5";
                    }
                    else
                    {
                        item.getType().onSelected("0");
                        item.subtitle = "0";
                    }
                }
            });
            // Listeners are attached before the selected state is restored; setSelected does not
            // fire click listeners, so restoring reports nothing to the callback.
            String selectedValue = item.subtitle;
            // A null subtitle skips restoring, leaving each bar's selected state as the view
            // already had it.
            if(selectedValue != null)
            {
                // subtitle must be a decimal integer string, or parseInt throws
                // NumberFormatException. Example: "4" selects only bar four, while "0" or any
                // value outside 1 to 5 reaches default and clears all five.
                switch(Integer.parseInt(selectedValue))
                {
                    case 1:
                        bar.one.setSelected(true);
                        bar.two.setSelected(false);
                        bar.three.setSelected(false);
                        bar.four.setSelected(false);
                        bar.five.setSelected(false);
                        break;
                    case 2:
                        bar.two.setSelected(true);
                        bar.one.setSelected(false);
                        bar.three.setSelected(false);
                        bar.four.setSelected(false);
                        bar.five.setSelected(false);
                        break;
                    case 3:
                        bar.three.setSelected(true);
                        bar.one.setSelected(false);
                        bar.two.setSelected(false);
                        bar.four.setSelected(false);
                        bar.five.setSelected(false);
                        break;
                    case 4:
                        bar.four.setSelected(true);
                        bar.one.setSelected(false);
                        bar.two.setSelected(false);
                        bar.three.setSelected(false);
                        bar.five.setSelected(false);
                        break;
                    case 5:
                        bar.five.setSelected(true);
                        bar.one.setSelected(false);
                        bar.two.setSelected(false);
                        bar.three.setSelected(false);
                        bar.four.setSelected(false);
                        break;
                    default:
                        bar.one.setSelected(false);
                        bar.two.setSelected(false);
                        bar.three.setSelected(false);
                        bar.four.setSelected(false);
                        bar.five.setSelected(false);
                        break;
                }
            }
        }
        else if(holder instanceof SingleSelectViewHolder)
        {
            SingleSelectViewHolder single = (SingleSelectViewHolder) holder;
            // Types 0 and 1 share this holder, so the view type decides which item subtype to
            // expect.
            if(getItemViewType(position) == 1)
            {
                ClickableMenuItem item = (ClickableMenuItem) items.get(position);
                String title = item.title;
                single.label.setText(title);
                single.text.setHint(title);
                // Type 1 rows hand taps entirely to the item's own listener.
                single.text.setOnClickListener(item.getClickListener());
                String value = item.subtitle;
                // With a value, the text shows it and the label stays visible; without one, the
                // text is cleared so the hint shows, and the label is hidden but keeps its space.
                // Clearing matters because the holder may have shown another item's value.
                if(value != null)
                {
                    single.text.setText(value);
                    single.label.setVisibility(View.VISIBLE);
                }
                else
                {
                    single.text.setText("");
                    single.label.setVisibility(View.INVISIBLE);
                }
            }
            else
            {
                final DatabaseListItem item = (DatabaseListItem) items.get(position);
                String title = item.title;
                single.label.setText(title);
                single.text.setHint(title);
                // Type 0 rows get a fresh listener on each bind that holds only this adapter and
                // holder; it resolves the item by position when tapped.
                single.text.setOnClickListener(new SingleSelectClickListener(this, single));
                String value = item.subtitle;
                // Same label and text rules as type 1.
                if(value != null)
                {
                    single.text.setText(value);
                    single.label.setVisibility(View.VISIBLE);
                }
                else
                {
                    single.text.setText("");
                    single.label.setVisibility(View.INVISIBLE);
                }
            }
        }
        else
        {
            // Any other item type, such as 2, is rendered from its title only; the cast matches
            // the default branch of onCreateViewHolder.
            MenuItem2 item = items.get(position);
            HeaderViewHolder header = (HeaderViewHolder) holder;
            header.text.setText(item.title);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // view types 0 and 1 are single-select rows, 6 is a range bar, anything else a header
        switch(viewType)
        {
            // 0 and 1 inflate the same layout; they differ only in how onBindViewHolder wires the
            // tap.
            case 0:
                return new SingleSelectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_modify_single_select_view, parent, false));
            case 1:
                return new SingleSelectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_modify_single_select_view, parent, false));
            case 6:
                return new RangeBarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_modify_personality_bar_view, parent, false));
            // Because this branch is the fallback, an unexpected itemId shows as a header instead
            // of failing here.
            default:
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_modify_header_view, parent, false));

        }
    }
}
