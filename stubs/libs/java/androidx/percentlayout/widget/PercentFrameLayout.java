/*
 * Children get plain FrameLayout params, not the library's percent LayoutParams.
 */
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Small working replacement for androidx.percentlayout's PercentFrameLayout, which the registry
 * doesn't serve. The app only uses it as the root of the empty-state view (ui/view/EmptyLayout),
 * so it is a plain FrameLayout; percent layout attributes are not read.
 */
public class PercentFrameLayout extends FrameLayout {

    public PercentFrameLayout(Context context) {
        super(context);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
