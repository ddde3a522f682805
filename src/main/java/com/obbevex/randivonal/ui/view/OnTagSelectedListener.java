package com.obbevex.randivonal.ui.view;

public interface OnTagSelectedListener {
    /**
     * Reports a chosen menu entry by its tag, mode and title.
     */
    public void onTagSelected(int tag, int mode, String title);
}
