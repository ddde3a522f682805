/*
 * Adds equal left and right spacing around each item. The left margin is dropped at adapter
 * position 0, and the right margin when the position equals the parent's attached child count, for
 * example position 3 with three children attached.
 */
package com.obbevex.randivonal.ui.chat;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalSpacingDecoration extends RecyclerView.ItemDecoration {
  private final int margin;

  public HorizontalSpacingDecoration(int margin) {
    this.margin = margin;
  }
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    final int itemPosition = parent.getChildAdapterPosition(view);
    outRect.left = margin;
    outRect.right = margin;
    if (itemPosition == 0) {
      outRect.left = 0;
    }
    if (itemPosition == parent.getChildCount()) {
      outRect.right = 0;
    }
  }
}
