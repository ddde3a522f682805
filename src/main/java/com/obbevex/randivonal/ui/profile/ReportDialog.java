/*
 * A report form dialog: a reason picked from a list in a separate select dialog, a free-text
 * description and a mail checkbox. The caller attaches its own submit handler with
 * setSubmitListener. It then checks validateReason and reads the values through the getters. Views
 * are bound in the constructor, so methods that touch views work only after it returns.
 */
package com.obbevex.randivonal.ui.profile;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.view.BaseDialog;
import com.obbevex.randivonal.ui.view.SelectDialog;

public class ReportDialog extends BaseDialog {
	@BindView(R.id.report_report) Button report;
	@BindView(R.id.report_description) EditText description;
	@BindView(R.id.report_reason) TextView reason;
	@BindView(R.id.report_reason_label) TextView reasonLabel;
	@BindView(R.id.report_reason_error) TextView reasonError;
	@BindView(R.id.report_mail) CheckBox mail;
	/**
	 * -1 means no reason has been chosen. Any other value is the list position plus one.
	 */
	private int selectedReason = -1;

	public boolean isMailRequested() {
		return mail.isChecked();
	}

	public String getDescription() {
		return description.getText().toString();
	}

	public int getSelectedReason() {
		return selectedReason;
	}

	/**
	 * While no reason is chosen, the error label is shown and false is returned. The label is
	 * hidden again only when a reason is picked.
	 */
	public boolean validateReason() {
		if(selectedReason == -1) {
			reasonError.setVisibility(View.VISIBLE);
			return false;
		} else
			return true;
	}

	public void setSubmitListener(View.OnClickListener listener) {
		report.setOnClickListener(listener);
	}

	@OnClick(R.id.report_cancel) void onCancelClicked() {
		dismiss();
	}

	@OnClick(R.id.report_reason) void onReasonClicked() {
		String[] reasons = dialog.getContext().getResources().getStringArray(R.array.report_reasons);
		SelectDialog selectDialog = new SelectDialog(dialog.getContext(), dialog.getContext().getString(R.string.report_reason), reasons);
		selectDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Tapping the first reason (position 0) stores 1. The tapped row is cast to TextView
			// so its label can be copied into the reason field.
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// paraméterként a szerver index 1-től
				selectedReason = position + 1;
				reasonError.setVisibility(View.GONE);
				reason.setText(((TextView)view).getText());
				reasonLabel.setVisibility(View.VISIBLE);
				selectDialog.dismiss();
			}
		});
		selectDialog.show();
	}

	public ReportDialog(Context context) {
		super(context, R.layout.dialog_report);
		// Binds against the dialog from BaseDialog rather than this object, so the ids are looked
		// up in the dialog's inflated layout.
		ButterKnife.bind(this, dialog);
	}
}
