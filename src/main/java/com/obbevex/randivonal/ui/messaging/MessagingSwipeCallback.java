/*
 * Lets conversation rows be swiped toward the start edge only, with no dragging. A swipe moves
 * just the row's main content and uncovers the delete area behind it. onSwiped does nothing, so
 * the row stays in the list.
 */
package com.obbevex.randivonal.ui.messaging;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class MessagingSwipeCallback extends com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = 0;
        final int swipeFlags = ItemTouchHelper.START;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) { }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Every holder in the attached list must be the messaging ViewHolder, or this cast throws.
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.mainContentView.setTranslationX(dX);
    }
}
