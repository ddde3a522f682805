/*
 * Sets vertical spacing between chat rows from the senders of neighbouring rows. getItemOffsets
 * asks the MessagesAdapter, which must be the one attached to the RecyclerView, whether a row is
 * from the mate and whether it shares a sender with the row at the previous position. From that it
 * picks one of four bottom margins read in the constructor, and the last adapter position also
 * gets a top margin.
 */
package com.obbevex.randivonal.ui.chat;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obbevex.randivonal.R;

public class ChatBubbleDecoration extends RecyclerView.ItemDecoration {
  private final MessagesAdapter adapter;
  private final int firstChildMargin;
  private final int smallMarginMate;
  private final int smallMarginUser;
  private final int bigMarginMate;
  private final int bigMarginUser;

  public ChatBubbleDecoration(MessagesAdapter adapter, Resources resources) {
    this.adapter = adapter;
    smallMarginUser = resources.getDimensionPixelSize(R.dimen.chat_bubble_user_small_margin);
    smallMarginMate = resources.getDimensionPixelSize(R.dimen.chat_bubble_mate_small_margin);
    bigMarginUser = resources.getDimensionPixelSize(R.dimen.chat_bubble_user_big_margin);
    bigMarginMate = resources.getDimensionPixelSize(R.dimen.chat_bubble_mate_big_margin);
    firstChildMargin = resources.getDimensionPixelSize(R.dimen.chat_first_child_margin);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    final int itemPosition = parent.getChildAdapterPosition(view);
    // An empty adapter, or a position past its count, leaves the offsets as passed in.
    if (adapter.getItemCount() == 0 || adapter.getItemCount() <= itemPosition) {
      return;
    }
    if (itemPosition == adapter.getItemCount() - 1) {
      outRect.top = firstChildMargin;
    } else {
      outRect.top = 0;
    }
    if (adapter.isMate(itemPosition)) {
      if (adapter.isSameSenderAsPrevious(itemPosition)) {
        outRect.bottom = smallMarginMate;
      } else {
        outRect.bottom = bigMarginMate;
      }
    } else {
      if (adapter.isSameSenderAsPrevious(itemPosition)) {
        outRect.bottom = smallMarginUser;
      } else {
        outRect.bottom = bigMarginUser;
      }
    }
    // Position 0 overrides the sender-based value: it always gets the big mate margin, even for a
    // user message.
    if (itemPosition == 0) {
      outRect.bottom = bigMarginMate;
    }
  }
}
