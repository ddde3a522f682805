/*
 * Callback carrying a clicked item's position together with its view.
 */
package com.obbevex.randivonal.ui.view;

import android.view.View;

public interface OnItemClickListener {
    public void onItemClick(int position, View v);
}
