/*
 * A ViewPager subclass that adds nothing; it has only the code-only constructor, so it cannot be
 * inflated from an XML layout.
 */
package com.obbevex.randivonal.ui.widget;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager in which PDFActivity shows the pages of a PDF, one page per screen.
 */
public class PdfPageView extends ViewPager {
    public PdfPageView(Context context) {
        super(context);
    }
}
