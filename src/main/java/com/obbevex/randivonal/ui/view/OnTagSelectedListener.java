package com.obbevex.randivonal.ui.view;

public interface OnTagSelectedListener {
    /**
     * Reports a chosen tag by its position, id and title.
     */
    public void onTagSelected(int position, int tagId, String tagTitle);
}
