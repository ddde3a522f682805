/*
 * Shows a titled list dialog of Order entries. It gets the dialog_select layout through
 * BaseDialog, binds the list view, sets the title text and fills the list through an
 * OrderListAdapter. Callers attach item clicks with setItemClickListener after construction.
 */
package com.obbevex.randivonal.ui.search;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.database.Order;
import com.obbevex.randivonal.ui.view.BaseDialog;

import java.util.List;

public class OrderDialog extends BaseDialog {
  @BindView(R.id.dialog_list)
  ListView dialogList;

  public OrderDialog(Context context, String title, List<Order> orders) {
    super(context, R.layout.dialog_select);
    // Binding must come before setAdapter, because dialogList stays null until ButterKnife fills
    // it from the dialog's views.
    ButterKnife.bind(this, dialog);

    TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
    dialogTitle.setText(title);

    OrderListAdapter adapter = new OrderListAdapter(context, orders);
    dialogList.setAdapter(adapter);
  }

  /**
   * Replaces any earlier item listener on the list.
   */
  public void setItemClickListener(AdapterView.OnItemClickListener listener) {
    dialogList.setOnItemClickListener(listener);
  }
}
