/*
 * Dialog that hosts a PhotoViewerLayout using the config's theme and routes back presses and
 * dismissal through it. Initialization stores the dialog in the config before building the layout,
 * attaches a back-key handler, and forwards dismissal to the config's listener when one is set.
 * dismiss plays a slide-down animation before the real dismissal.
 */
package com.obbevex.randivonal.ui.view.photoviewer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

public class PhotoViewerDialog extends Dialog {

    PhotoViewerDialog(PhotoViewerConfig config) {
        super(config.context, config.getThemeResId());

        initialize(config);
    }

    /**
     * Bind back key listen
     */
    private void bindKeyListener(final PhotoViewerLayout layout) {
        setOnKeyListener((dialogInterface, keyCode, event) -> {
            // Only a back-key release that was not canceled is consumed, and other keys and the
            // key-down return false so default handling still applies. When the layout reports it
            // can dismiss, the current item handles the back press; otherwise the dialog is
            // canceled.
            if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
            && !event.isCanceled()) {
                if (layout.canDismiss()) {
                    layout.handleBackPress();
                } else {
                    dialogInterface.cancel();
                }

                return true;
            }

            return false;
        });
    }

    private void initialize(PhotoViewerConfig config) {
        // Stored first so that the layout, and anything it builds from the config, can reach this
        // dialog.
        config.dialog = this;

        final PhotoViewerLayout layout = new PhotoViewerLayout(config);
        setContentView(layout);

        bindKeyListener(layout);

        if (config.dismissListener != null) {
            setOnDismissListener(dialog -> config.dismissListener.onDismiss());
        }

    }

    @Override
    public void dismiss() {
        // slide the window down, then dismiss
        View decorView = getWindow().getDecorView();
        // Slides the decor view from 0 down by its own height over 300 ms, and the base dismiss
        // runs only in onAnimationEnd.
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(decorView, "translationY",
                new float[]{0, decorView.getHeight()});
        transAnim.setDuration(300);
        transAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                PhotoViewerDialog.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });

        transAnim.start();
    }
}
