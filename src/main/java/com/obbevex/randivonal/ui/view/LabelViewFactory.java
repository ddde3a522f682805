/*
 * Builds standalone label and tag views by inflating a layout without a parent and taking one
 * widget out of it. Label views get a selected state and text, and the fuller variant also gets an
 * Integer tag and a click listener. Tag buttons are toggle buttons whose checked state, fixed
 * text, int tag and change listener are all set in one call.
 */
package com.obbevex.randivonal.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obbevex.randivonal.R;

public class LabelViewFactory {
    /**
     * The selected state mirrors isFromOwnRanks, and the tag is stored as given, so a null
     * tagValue yields a null tag.
     */
    public static TextView createLabelView(Context context, String text, Integer tagValue, boolean isFromOwnRanks, View.OnClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View labelView = inflater.inflate(R.layout.profile_modify_label_item_view, null,false);
        TextView labelTextView = (TextView)labelView.findViewById(R.id.label_togglebutton);
        labelTextView.setSelected(isFromOwnRanks);
        labelTextView.setText(text);
        labelTextView.setTag(tagValue);
        labelTextView.setOnClickListener(listener);

        return labelTextView;
    }

    /**
     * Uses the same inflation as createLabelView but sets no tag and no click listener, so the
     * view only shows text and selected state.
     */
    public static TextView createPlainLabelView(Context context, boolean isFromOwnRanks, String text) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View labelView = inflater.inflate(R.layout.profile_modify_label_item_view, null,false);
        TextView labelTextView = (TextView)labelView.findViewById(R.id.label_togglebutton);
        labelTextView.setSelected(isFromOwnRanks);
        labelTextView.setText(text);

        return labelTextView;
    }

    public static ToggleButton createTagButton(Context context, boolean isChecked, String text, int tagId, CompoundButton.OnCheckedChangeListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View tagView = inflater.inflate(R.layout.tag_view, null,false);
        ToggleButton button = (ToggleButton)tagView.findViewById(R.id.register_tag);
        // The checked state is applied before the listener is attached, so the initial value does
        // not fire a checked-change callback.
        button.setChecked(isChecked);
        button.setText(text);
        // Giving the on and off states the same text keeps the label unchanged when the button
        // toggles.
        button.setTextOn(text);
        button.setTextOff(text);
        button.setTag(tagId);
        button.setOnCheckedChangeListener(listener);

        return button;
    }
}
