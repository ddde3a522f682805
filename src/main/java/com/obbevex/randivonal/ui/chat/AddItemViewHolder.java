/*
 * Holds the inflated add-photo tile; AttachPhotosAdapter only sets its click listener.
 */
package com.obbevex.randivonal.ui.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AddItemViewHolder extends RecyclerView.ViewHolder {

  public AddItemViewHolder(View itemView) {
    super(itemView);
  }
}
