/*
 * Small working replacement of a swipe helper library that the registry doesn't serve: an androidx
 * ItemTouchHelper whose swipe of an Extension row stops at the row's action width, so a swiped row
 * stays open with its action (such as delete) showing under it.
 */
package com.loopeer.itemtouchhelperextension;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchHelperExtension extends ItemTouchHelper {

    public ItemTouchHelperExtension(Callback callback) {
        super(new Clamped(callback));
    }

    public abstract static class Callback extends ItemTouchHelper.Callback {
    }

    /**
     * Only these six methods reach the given Callback, so its other overrides, such as
     * isLongPressDragEnabled or onSelectedChanged, are never called and the androidx defaults
     * apply. The library's helper calls its Callback for all of them.
     */
    private static class Clamped extends ItemTouchHelper.Callback {
        private final Callback callback;

        Clamped(Callback callback) {
            this.callback = callback;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return callback.getMovementFlags(recyclerView, viewHolder);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return callback.onMove(recyclerView, viewHolder, target);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            callback.onSwiped(viewHolder, direction);
        }

        @Override
        public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
            int width = viewHolder.itemView.getWidth();
            if (viewHolder instanceof Extension && width > 0) {
                return ((Extension) viewHolder).getActionWidth() / width;
            }
            return callback.getSwipeThreshold(viewHolder);
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if (viewHolder instanceof Extension) {
                float width = ((Extension) viewHolder).getActionWidth();
                dX = Math.max(-width, Math.min(width, dX));
            }
            callback.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            callback.clearView(recyclerView, viewHolder);
        }
    }
}
