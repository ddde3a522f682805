/*
 * Shows or hides a header view depending on where an anchor view sits while a ScrollView scrolls.
 * The constructor binds header and headerHeight from the activity, then registers a scroll
 * listener whose position check picks one of four actions. hideHeader and showHeader switch
 * visibility at once, while slideHeaderIn and slideHeaderOut animate translation. All four share
 * headerHidden, so each acts only when the flag is in the opposite state, and repeated scroll
 * events cause no repeated work.
 */
package com.obbevex.randivonal.ui.profile;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;

public class DataHeaderLayout {

    @BindView(R.id.profile_item_data_title_header)
    LinearLayout header;

    @BindDimen(R.dimen.profile_header_height)
    int headerHeight;

    private final View anchor;
    private boolean headerHidden;

    public DataHeaderLayout(Activity activity, ScrollView scrollView, View anchor) {
        // Binding must come first, because header is read on the next lines.
        ButterKnife.bind(this, activity);
        this.anchor = anchor;
        // header is initially hidden.
        header.findViewById(R.id.data_title_shadow).setVisibility(View.VISIBLE);
        headerHidden = true;
        observeScroll(scrollView);
    }

    private void hideHeader() {
        if (!headerHidden) {
            headerHidden = true;
            header.setVisibility(View.INVISIBLE);
        }
    }

    private void slideHeaderOut() {
        if (!headerHidden) {
            headerHidden = true;
            header.animate().translationYBy(-header.getHeight()).start();
        }
    }

    private void slideHeaderIn() {
        if (headerHidden) {
            headerHidden = false;
            header.animate().translationY(0f).start();
        }
    }

    private void observeScroll(ScrollView scrollView) {
        scrollView.getViewTreeObserver()
                .addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        // anchorY is the anchor's top relative to the visible top of the scroll
                        // view. anchorTop shifts it up by headerHeight and by the header's own
                        // height, and deadZone is half the anchor's height.
                        float anchorY = anchor.getY() - scrollView.getScrollY();
                        float anchorTop = anchorY - headerHeight - header.getHeight();
                        float anchorBottom = anchorTop + anchor.getHeight();
                        int deadZone = anchor.getHeight() / 2;
                        boolean visibleTop = anchorTop < 0;
                        boolean visibleBottom = anchorBottom < 0;
                        boolean visibleCenter = anchorTop > 0 - deadZone;

                        // With anchor height 100 and deadZone 50: anchorTop 10 hides at once, -20
                        // shows at once, -70 slides in, and -120 (anchorBottom -20) slides out.
                        if (!visibleTop && visibleCenter && !visibleBottom) {
                            hideHeader();
                        } else if (visibleTop && visibleCenter && !visibleBottom) {
                            showHeader();
                        } else if (visibleTop && !visibleCenter && !visibleBottom) {
                            slideHeaderIn();
                        } else {
                            slideHeaderOut();
                        }
                    }
                });
    }

    private void showHeader() {
        if (headerHidden) {
            headerHidden = false;
            header.setVisibility(View.VISIBLE);
        }
    }
}
