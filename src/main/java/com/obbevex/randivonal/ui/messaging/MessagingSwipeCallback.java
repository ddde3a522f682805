package com.obbevex.randivonal.ui.messaging;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public class MessagingSwipeCallback extends c.i.a.b_2.h_2 {

    @Override
    public int o(RecyclerView recyclerView, RecyclerView.d0 viewHolder) {
        final int dragFlags = 0;
        final int swipeFlags = 16;
        return c.i.a.b_2.h_2.x(dragFlags, swipeFlags);
    }

    @Override
    public boolean C(RecyclerView recyclerView, RecyclerView.d0 viewHolder, RecyclerView.d0 target) {
        // Moves are never accepted, which matches the drag flags of 0.
        return false;
    }

    @Override
    public void F(RecyclerView.d0 viewHolder, int direction) { }

    @Override
    public void y(Canvas c, RecyclerView recyclerView, RecyclerView.d0 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Only mainContentView is moved, so the rest of the row, including delete, stays where it
        // is.
        holder.mainContentView.setTranslationX(dX);
    }
}
