/*
 * Shows ProfileField menu entries in a vertical RecyclerView backed by MenuAdapter, inside a
 * dialog provided by BaseDialog. The constructor binds views against that dialog, so it relies on
 * the superclass having built it. The other methods act on the same dialog: they dismiss it only
 * while it is showing, set its window animation, or move it to the top end corner.
 */
package com.obbevex.randivonal.ui.notification;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.condition.ProfileField;
import com.obbevex.randivonal.ui.view.BaseDialog;

import java.util.List;

public class MenuDialog extends BaseDialog {
	@BindView(R.id.notification_menu_rv)
	RecyclerView recyclerView;

	public MenuDialog(Context context, List<ProfileField> items, RecyclerView.ItemDecoration divider) {
		super(context, R.layout.dialog_notification_menu);

		ButterKnife.bind(this, dialog);

		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(dialog.getContext());
		recyclerView.setLayoutManager(mLayoutManager);
		// The divider is optional, and passing null leaves the rows without decoration.
		if (divider != null) {
			recyclerView.addItemDecoration(divider);
		}
		recyclerView.setAdapter(new MenuAdapter(items));
	}

	public void dismissIfShowing() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void setWindowAnimation() {
		dialog.getWindow().setWindowAnimations(R.style.MenuDialogAnimation);
	}

	public void setTopRightPosition() {
		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
		// END, rather than RIGHT, follows layout direction, and zero offsets put the dialog flush
		// against that corner.
		wmlp.gravity = Gravity.END | Gravity.TOP;
		wmlp.x = 0;
		wmlp.y = 0;
	}
}
