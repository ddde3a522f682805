/*
 * Binds PDFActivity's progress bar, PDF container and toolbar fields to views of the inflated
 * layout, and clears them again in unbind. Binding fails at once if any ID is missing or has the
 * wrong type. There are no click listeners, so only target has to be kept.
 */
package com.obbevex.randivonal.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class PDFActivity_ViewBinding implements Unbinder {
  private PDFActivity target;

  public PDFActivity_ViewBinding(PDFActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.pdfLayout = Utils.findRequiredViewAsType(source, R.id.pdf_layout, "field 'pdfLayout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PDFActivity target = this.target;
    // Calling unbind twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.pdfLayout = null;
    target.toolbar = null;
  }
}
