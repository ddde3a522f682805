/*
 * Holds the views of one chat bubble row, for both the mate and the user layouts. The constructor
 * binds all thirteen fields with ButterKnife. They are package-private so ViewHolder_ViewBinding
 * can assign them and MessagesAdapter can read them directly during bind.
 */
package com.obbevex.randivonal.ui.chat;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;

public class ViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.chat_item_image_container)
  FrameLayout photoContainer;
  @BindView(R.id.chat_item_image)
  ImageView image;
  @BindView(R.id.chat_item_text)
  TextView message;
  @BindView(R.id.chat_item_photo)
  ImageView photo;
  @BindView(R.id.chat_item_efi)
  ImageView highlightedIcon;
  @BindView(R.id.chat_item_photo_small)
  ImageView smallPhoto;
  @BindView(R.id.chat_item_container)
  LinearLayout messageContainer;
  @BindView(R.id.chat_item_arrow)
  ImageView arrow;
  @BindView(R.id.chat_item_arrow_corner)
  ImageView arrowCorner;
  @BindView(R.id.chat_item_failed_container)
  LinearLayout failedContainer;
  @BindView(R.id.chat_item_refresh)
  ImageView refresh;
  @BindView(R.id.chat_test_italic_text)
  TextView testTitle;
  @BindView(R.id.chat_test_btn)
  Button testButton;

  public ViewHolder(View itemView) {
    super(itemView);
    // Runs before any onBindViewHolder call, which reads these fields without null checks.
    ButterKnife.bind(this, itemView);
  }
}
