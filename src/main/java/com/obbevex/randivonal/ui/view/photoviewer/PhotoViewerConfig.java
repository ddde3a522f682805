/*
 * Mutable holder of every setting the photo viewer reads. The builder fills it, it is passed to
 * the dialog, layout and adapter, and it gets a back-reference to its dialog once the dialog
 * initializes. Unset fields keep the defaults shown, such as a black background, the indicator on
 * and a start at page 0.
 */
package com.obbevex.randivonal.ui.view.photoviewer;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.obbevex.randivonal.ui.view.photo.viewer.listener.ImageLoader;
import com.obbevex.randivonal.ui.view.photo.viewer.listener.OnDismissListener;
import com.obbevex.randivonal.ui.view.photo.viewer.listener.OnPageChangeListener;

import java.util.List;

/**
 * This class is mainly for logic configure
 */
public class PhotoViewerConfig {
    public Context              context;
    /**
     * Set by PhotoViewerDialog during initialization and null until then.
     */
    public PhotoViewerDialog    dialog;

    public List<String>  urls;
    public ImageLoader   imageLoader;
    public int           backgroundColor      = Color.BLACK;
    public boolean       showIndicator        = true;
    public boolean       fullScreen           = false;
    public boolean       showDismissView      = true;
    public boolean       enableDismissGesture = true;
    public int           startPosition;                  // 启动位置
    public int           pageMargin;
    /**
     * Left, top, right and bottom pager padding in that order, all 0 unless changed.
     */
    public int[]         padding              = new int[4];
    public OnPageChangeListener pageListener;
    public OnDismissListener dismissListener;
    public View.OnLongClickListener  longClickListener;
    public View overlayView;

    // a set fullScreen flag selects the theme with the fullscreen window flag
    int getThemeResId() {
        return !fullScreen ? android.R.style.Theme_Translucent_NoTitleBar
                          : android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
    }
}
