/*
 * Callback the adapter uses to report the list position a content row asks to scroll to.
 */
package com.obbevex.randivonal.ui.help.faq;

public interface OnFaqItemClickListener {
    void onItemClick(int position);
}
