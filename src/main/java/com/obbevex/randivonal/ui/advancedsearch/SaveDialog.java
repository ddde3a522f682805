/*
 * Dialog for naming an advanced search before saving, whose save button label tracks whether the
 * typed name still equals the starting name.
 */
package com.obbevex.randivonal.ui.advancedsearch;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.view.BaseDialog;

public class SaveDialog extends BaseDialog {
    @BindView(R.id.advanced_search_name)
    TextView name;
    @BindView(R.id.advanced_search_save)
    Button save;

    /**
     * initialName must not be null, because isEmpty is called on it.
     */
    public SaveDialog(Context context, final String initialName) {
        super(context, R.layout.dialog_advanced_search_save);
        ButterKnife.bind(this, dialog);
        name.setText(initialName);
        // With an empty starting name no watcher is added, so the save label stays as the layout
        // defines it.
        if (!initialName.isEmpty()) {
            name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Example: starting from "Work", typing "Work2" switches to the save-new
                    // label, and deleting the 2 switches back to the plain save label.
                    if (!initialName.equals(s.toString())) {
                        save.setText(R.string.search_advanced_save_new);
                    } else if (initialName.equals(s.toString())) {
                        save.setText(R.string.search_advanced_save);
                    }
                }
            });
        }
    }

    public String getName() {
        return name.getText().toString();
    }

    /**
     * The dialog does not dismiss itself on save; the caller's listener decides, and reads the
     * typed text through getName.
     */
    public void setSaveClickListener(View.OnClickListener listener) {
        save.setOnClickListener(listener);
    }

    @OnClick(R.id.advanced_search_cancel)
    void onCancelClicked() {
        dismiss();
    }
}
