/*
 * Shows a titled list of choices in the dialog_select layout, built from a string list, a string
 * array or a ready-made adapter. Every constructor binds the list and sets the title the same way,
 * and taps are passed on through setOnItemClickListener.
 */
package com.obbevex.randivonal.ui.view;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;

import java.util.List;

/**
 * Uses the BaseDialog to display a choice list.
 */
public class SelectDialog extends BaseDialog {
    @BindView(R.id.dialog_list)
    ListView dialogList;

    public SelectDialog(Context context, String title, List<String> items) {
        super(context, R.layout.dialog_select);
        // Binding follows the super call because the layout is only set there.
        ButterKnife.bind(this, dialog);
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        // Each string is shown in a single_select_item row.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.single_select_item, items);
        dialogList.setAdapter(adapter);
    }

    public SelectDialog(Context context, String title, String[] items) {
        super(context, R.layout.dialog_select);
        ButterKnife.bind(this, dialog);
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.single_select_item, items);
        dialogList.setAdapter(adapter);
    }

    /**
     * Lets callers supply rows of any type or layout; only the title and the list wiring are
     * shared with the other constructors.
     */
    public SelectDialog(Context context, String title, ArrayAdapter<?> adapter) {
        super(context, R.layout.dialog_select);
        ButterKnife.bind(this, dialog);
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        dialogList.setAdapter(adapter);
    }

    /**
     * Positions given to the listener index the adapter's items in display order.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        dialogList.setOnItemClickListener(listener);
    }
}
