/*
 * Holds the six views of one notification row, bound by id in the constructor so onBindViewHolder
 * can read them at once. The fields are package-private, so the adapter reads them directly.
 */
package com.obbevex.randivonal.ui.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;

public class ViewHolder extends RecyclerView.ViewHolder {

  public ViewHolder(View itemView) {
    super(itemView);
    // Runs before any field is read; until then every view field is null.
    ButterKnife.bind(this, itemView);
  }

  @BindView(R.id.notification_item_root)
  LinearLayout root;

  @BindView(R.id.notification_item_date)
  TextView date;

  @BindView(R.id.notification_item_text)
  TextView text;

  @BindView(R.id.notification_item_efi)
  ImageView premiumIcon;

  @BindView(R.id.notification_item_icon)
  ImageView icon;

  @BindView(R.id.notification_item_image)
  ImageView photo;
}
