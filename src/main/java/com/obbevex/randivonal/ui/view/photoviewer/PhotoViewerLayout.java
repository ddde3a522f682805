/*
 * Root view of the photo viewer. It inflates photos_view and applies the background color,
 * optional overlay, pager, indicator and page listener from the config, then builds a
 * PhotoViewerController over those views. Every touch event goes to the controller first, along
 * with a callback that runs the normal RelativeLayout dispatch. Back handling and the dialog's
 * dismiss check both act on the pager's current item through the adapter.
 */
package com.obbevex.randivonal.ui.view.photoviewer;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.view.external.PhotoViewer.pager.MultiTouchViewPager;
import com.obbevex.randivonal.ui.view.photo.viewer.adapter.PhotoPagerAdapter;
import com.obbevex.randivonal.ui.view.photo.viewer.controller.PhotoViewerController;

import me.relex.circleindicator.CircleIndicator;

public class PhotoViewerLayout extends RelativeLayout {

    private MultiTouchViewPager pager;
    private PhotoPagerAdapter   adapter;
    private ViewGroup           container;

    private PhotoViewerConfig config;
    private PhotoViewerController controller;
    private ViewPager.OnPageChangeListener ownPageListener;

    public PhotoViewerLayout(PhotoViewerConfig config) {
        super(config.context);
        this.config = config;

        initViews();
    }

    /**
     * Lets the controller's callback reach the base dispatch, bypassing this class's override.
     */
    private void superDispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
    }

    private void initViews() {
        inflate(getContext(), R.layout.photos_view, this);
        container = (ViewGroup) findViewById(R.id.container);

        final View backgroundView = findViewById(R.id.backgroundView);
        backgroundView.setBackgroundColor(config.backgroundColor);

        // Order matters: initPager must run before initPageListener, which attaches to the pager
        // and reads the adapter. It must also run before the controller builder receives the pager
        // and adapter.
        addOverlayView();
        initPager();
        initPageListener();

        PhotoViewerController.Builder builder = new PhotoViewerController.Builder();
        builder.setConfig(config);
        builder.setContext(getContext());
        builder.setPager(pager);
        builder.setDismissView(findViewById(R.id.dismissView));
        builder.setContainer(container);
        builder.setBackgroundView(backgroundView);
        builder.setAdapter(adapter);
        controller = new PhotoViewerController(builder);
    }

    private void addOverlayView() {
        if (config.overlayView == null) {
            return;
        }

        final ViewGroup overlayContainer = ((ViewGroup) findViewById(R.id.overlayView));
        overlayContainer.addView(config.overlayView);
        // Brought to front so the overlay draws above any other children of the overlay container.
        overlayContainer.bringChildToFront(config.overlayView);
    }

    public boolean canDismiss() {
        return adapter.canDismiss(pager.getCurrentItem());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Always reports the event as handled. Whether it reaches the children depends on the
        // controller invoking the callback.
        controller.handleTouchEvent(ev, () -> superDispatchTouchEvent(ev));
        return true;
    }

    public void handleBackPress() {
        adapter.dismissItem(pager.getCurrentItem());
    }

    public void initPageListener() {
        // check listener
        if (config.pageListener == null) {
            return;
        }

        ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                config.pageListener.onPageSelected(getUrl(), position);
            }
        };

        // Removing the listener added by an earlier call keeps repeated calls from stacking
        // duplicate notifications.
        if (ownPageListener != null) {
            pager.removeOnPageChangeListener(ownPageListener);
        }
        ownPageListener = pageListener;
        // After registering, the listener is invoked once by hand with the current item, so the
        // caller learns the starting page without waiting for a swipe.
        pager.addOnPageChangeListener(pageListener);

        // init notice
        pageListener.onPageSelected(pager.getCurrentItem());
    }

    public String getUrl() {
        return adapter.getUrlAt(pager.getCurrentItem());
    }

    public void initPager() {
        pager = (MultiTouchViewPager) findViewById(R.id.pager);
        pager.setPageMargin(config.pageMargin);
        // Config padding is passed as left, top, right, bottom.
        pager.setPadding(config.padding[0], config.padding[1], config.padding[2], config.padding[3]);

        adapter = new PhotoPagerAdapter(config);
        pager.setAdapter(adapter);
        // Set after the adapter is attached so the start position applies to the loaded pages.
        pager.setCurrentItem(config.startPosition);

        if (config.showIndicator) {
            CircleIndicator circleIndicator = (CircleIndicator) findViewById(R.id.indicator);
            circleIndicator.setViewPager(pager);
            // The indicator also observes the adapter's data set, so its dots can follow changes
            // to the page count.
            pager.getAdapter().registerDataSetObserver(circleIndicator.getDataSetObserver());
        }
    }
}
