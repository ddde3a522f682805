/*
 * Shows a titled dialog with a text field above a list of named items. Each edit of the field
 * re-filters the list by name through a FilterableStringAdapter, and callers receive taps through
 * setOnItemClickListener.
 */
package com.obbevex.randivonal.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.database.IdNamed;

import java.util.List;

/**
 * Descendant of BaseDialog that uses FilterableStringAdapter to display a string list of items.
 */

public class FilterableSelectDialog extends BaseDialog {
    @BindView(R.id.dialog_list)
    ListView dialogList;

    public FilterableSelectDialog(Context context, String title, List<? extends IdNamed> items) {
        super(context, R.layout.dialog_filterselect);
        // Binding must follow the super call, which has already set the layout that dialogList is
        // looked up in.
        ButterKnife.bind(this, dialog);
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);

        final FilterableStringAdapter adapter = new FilterableStringAdapter(items);
        ((EditText) dialog.findViewById(R.id.dialog_text)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke runs the adapter's filter with the whole current text; clearing
                // the field restores the full list.
                adapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        dialogList.setAdapter(adapter);
    }

    /**
     * Positions passed to the listener refer to the currently filtered rows, so callers must read
     * the item from the adapter rather than index their original list.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        dialogList.setOnItemClickListener(listener);
    }
}
