/*
 * Lays out a RecyclerView as a grid whose column count follows its measured width. init reads
 * android:columnWidth from the XML attributes, installs a GridLayoutManager with a span lookup and
 * reads the photo padding. Each onMeasure then recomputes spanCount from the width and pushes it
 * into the manager. When no column width is given, spanCount stays at 1.
 */
package com.obbevex.randivonal.ui.profilemodify.photo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.registration.photo.GridSpacingItemDecoration;

public class AutofitRecyclerView extends RecyclerView {

    protected GridLayoutManager gridLayoutManager;
    /**
     * -1 means no width was set, and onMeasure then leaves the span count alone.
     */
    protected int columnWidth = -1;
    protected int spanCount = 1;
    protected int itemPadding;

    public AutofitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        if (columnWidth > 0) {
            // Example: a measured width of 1000 px, padding 10 and column width 300 give (1000 -
            // 10) / (300 + 10) = 3 columns. A width too narrow for one column still gets 1.
            int noColumns =  (getMeasuredWidth() - itemPadding)/ (columnWidth + itemPadding);
            spanCount = noColumns < 1 ? 1 : noColumns;
            gridLayoutManager.setSpanCount(spanCount);
        }
    }

    protected void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            int[] attrsArray = {
                    android.R.attr.columnWidth
            };
            TypedArray array = context.obtainStyledAttributes(attrs, attrsArray);
            // Index 0 refers to the single entry in attrsArray.
            columnWidth = array.getDimensionPixelSize( 0, -1 );
            array.recycle();
        }
        // Created with the current spanCount, which is still 1 here; onMeasure corrects it once
        // the width is known.
        gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: with spanCount 3 and 5 items, position 0 fills a row and 1 to 3 share
                // the next. Position 4 satisfies (5 - 1) % 3 == 1, so it also fills its row.
                int count = getAdapter().getItemCount();
                // the first item, and a last item left alone in its row, take the full width
                if (position == 0 || (position == (count - 1) && (count - 1) % spanCount == 1)) {
                    return spanCount;
                }
                return 1;
            }
        });
        itemPadding = getResources().getDimensionPixelSize(R.dimen.photo_padding);
        // itemPadding is read here because onMeasure subtracts it in its column calculation.
        addItemDecoration(new GridSpacingItemDecoration(1, itemPadding));
    }

}
