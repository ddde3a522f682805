/*
 * Lays photos out in a grid whose column count follows the view's measured width. At inflation,
 * init reads the platform columnWidth attribute, installs a GridLayoutManager with a span lookup,
 * and reads the photo padding. Each onMeasure then recomputes the span count from width, column
 * width and padding and stores it in columnCount. The span lookup reads columnCount so that the
 * header, the footer and a lone last add button stretch across a full row.
 */
package com.obbevex.randivonal.ui.registration.photo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevex.randivonal.R;

public class AutofitRecyclerView extends RecyclerView {
  protected int columnCount = 1;
  /**
   * Stays -1 when the attribute is absent, so onMeasure skips the recalculation and the grid keeps
   * one column.
   */
  protected int columnWidth = -1;
  protected GridLayoutManager layoutManager;
  protected int photoPadding;

  public AutofitRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  @Override
  protected void onMeasure(int widthSpec, int heightSpec) {
    super.onMeasure(widthSpec, heightSpec);
    if (this.columnWidth > 0) {
      // Each column takes columnWidth plus one padding, and one more padding is subtracted for the
      // outer edge; width 1080, padding 8 and column 300 give 1072 / 308 = 3 columns, with the
      // remainder dropped by integer division.
      int spanCount = (getMeasuredWidth() - this.photoPadding) / (this.columnWidth + this.photoPadding);
      // A width narrower than one column would give zero, which GridLayoutManager does not accept.
      if (spanCount < 1) {
        spanCount = 1;
      }
      this.columnCount = spanCount;
      this.layoutManager.setSpanCount(spanCount);
    }
  }

  protected void init(Context context, AttributeSet attrs) {
    if (attrs != null) {
      TypedArray attrsArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.columnWidth});
      this.columnWidth = attrsArray.getDimensionPixelSize(0, -1);
      attrsArray.recycle();
    }
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), this.columnCount);
    this.layoutManager = gridLayoutManager;
    setLayoutManager(gridLayoutManager);
    this.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      // Header and footer fill a whole row; so does the last add button when it starts a row by itself.
      @Override
      public int getSpanSize(int position) {
        int count = getAdapter().getItemCount();
        if (position == 0 || position == count - 1) {
          return AutofitRecyclerView.this.columnCount;
        }
        // With three columns and nine items, position 7 is the add button, and 7 % 3 == 1 puts it
        // at a row start, so it spans all three columns.
        if (position == count - 2 && (count - 2) % AutofitRecyclerView.this.columnCount == 1) {
          return AutofitRecyclerView.this.columnCount;
        }
        return 1;
      }
    });
    this.photoPadding = getResources().getDimensionPixelSize(R.dimen.photo_padding);
    // The spacing uses the same padding that onMeasure subtracts when it counts columns.
    addItemDecoration(new GridSpacingItemDecoration(1, this.photoPadding));
  }
}
