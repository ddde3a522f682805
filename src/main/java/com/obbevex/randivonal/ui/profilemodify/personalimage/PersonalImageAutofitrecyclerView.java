/*
 * Sets a GridLayoutManager once, in the constructor; the column count comes from an integer
 * resource, so it follows that resource's qualifiers.
 */
package com.obbevex.randivonal.ui.profilemodify.personalimage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevex.randivonal.R;

/**
 * The grid of the personal images: as many columns as profile_personalimage_columncount gives.
 */
public class PersonalImageAutofitrecyclerView extends RecyclerView {

    public PersonalImageAutofitrecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the two-argument constructor exists, the one layout inflation uses.
        setLayoutManager(new GridLayoutManager(context,
                getResources().getInteger(R.integer.profile_personalimage_columncount)));
    }
}
