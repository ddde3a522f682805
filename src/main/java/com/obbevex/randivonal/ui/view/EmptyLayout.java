/*
 * Drives the animated empty-state screen: a title, a description, a button, five drifting clouds
 * and three balloons. setContent fills in the text, makes the root visible and waits for the first
 * layout change so the animations can use the real width and height. The clouds drift left in two
 * phases. The balloons move infinitely, two of them along curved paths, while each balloon body
 * wobbles. Every started animator or listener is kept in a field or list so cancelAnimations can
 * stop it. destroy then clears the ButterKnife binding.
 */
package com.obbevex.randivonal.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentFrameLayout;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obbevex.randivonal.R;

import java.util.ArrayList;
import java.util.List;

public class EmptyLayout {

    @BindView(R.id.empty_root)
    PercentFrameLayout emptyView;
    @BindView(R.id.empty_title)
    TextView emptyTitle;
    @BindView(R.id.empty_description)
    TextView emptyDesc;
    @BindView(R.id.empty_button)
    Button emptyButton;
    @BindView(R.id.empty_cloud_small_1)
    ImageView cloudSmall1;
    @BindView(R.id.empty_cloud_small_2)
    ImageView cloudSmall2;
    @BindView(R.id.empty_cloud_medium_1)
    ImageView cloudMedium1;
    @BindView(R.id.empty_cloud_medium_2)
    ImageView cloudMedium2;
    @BindView(R.id.empty_cloud_big_1)
    ImageView cloudBig1;
    @BindView(R.id.empty_balloon_1)
    View balloon1;
    @BindView(R.id.empty_balloon_body_1)
    ImageView balloonBody1;
    @BindView(R.id.empty_balloon_2)
    View balloon2;
    @BindView(R.id.empty_balloon_body_2)
    ImageView balloonBody2;
    @BindView(R.id.empty_balloon_3)
    View balloon3;
    @BindView(R.id.empty_balloon_body_3)
    ImageView balloonBody3;

    @BindDimen(R.dimen.small_cloud_width)
    int smallCloudWidth;
    @BindDimen(R.dimen.medium_cloud_width)
    int mediumCloudWidth;
    @BindDimen(R.dimen.big_cloud_width)
    int bigCloudWidth;
    @BindDimen(R.dimen.empty_balloon_normal_width)
    int balloonNormalWidth;

    /**
     * The same Unbinder must be used only once, because a second unbind throws.
     */
    private final Unbinder unbinder;
    /**
     * Kept so cancelAnimations can stop the balloon 1 set.
     */
    private AnimatorSet balloonAnimatorSet;
    private ValueAnimator balloon2Animator;
    private ValueAnimator balloon3Animator;
    /**
     * Holds each wobble rotation so it can be cancelled, and is cleared afterwards.
     */
    private final List<Animator> wobbleAnimators = new ArrayList<>();
    /**
     * Holds each cloud's loop listener so cancelAnimations can flag it and stop its repeating
     * animator.
     */
    private final List<CloudLoopListener> cloudLoopListeners = new ArrayList<>();
    /**
     * Set only by startAnimations and never reset, not even by destroy.
     */
    private boolean started = false;

    public EmptyLayout(View rootView) {
        this.unbinder = ButterKnife.bind(this, rootView);
    }

    /**
     * Moves balloon 1 from wherever it stands to X = -balloonNormalWidth, just off the left edge,
     * and to Y = 10% of the height, in a straight line. The set's 8000 ms duration and linear
     * interpolator pass to both children, which restart forever. For example, with a height of
     * 1000 the Y target is 100.
     */
    private void startBalloon1Animation(int viewHeight) {
        ObjectAnimator movement1 = ObjectAnimator.ofFloat(balloon1, "X", -balloonNormalWidth);
        movement1.setRepeatMode(ValueAnimator.RESTART);
        movement1.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator movement2 = ObjectAnimator.ofFloat(balloon1, "Y", viewHeight * 0.1f);
        movement2.setRepeatMode(ValueAnimator.RESTART);
        movement2.setRepeatCount(ValueAnimator.INFINITE);
        balloonAnimatorSet = new AnimatorSet();
        balloonAnimatorSet.playTogether(movement1, movement2);
        balloonAnimatorSet.setStartDelay(3000);
        balloonAnimatorSet.setInterpolator(new LinearInterpolator());
        balloonAnimatorSet.setDuration(8000);
        balloonAnimatorSet.start();
    }

    /**
     * The path is a quadratic curve from the bottom centre (0.5w, h), bent towards a control point
     * to the right (1.2w, 0.3h), to just past the left edge at half height. For example, with
     * w=1000 and h=2000 it runs from (500, 2000) via (1200, 600) to (-smallCloudWidth, 1000). The
     * trip waits 6 s, then repeats every 8 s.
     */
    private void startBalloon2Animation(int width, int height) {
        Path path = new Path();
        float percentX = 0.5f;
        float percentY = 1;
        float percentCtrlX = 1.2f;
        float percentCtrlY = 0.3f;
        float endX = - smallCloudWidth;
        float endY = height * 0.5f;
        path.moveTo(width * percentX, height * percentY);
        path.quadTo(width * percentCtrlX, height * percentCtrlY, endX, endY);
        // The animator yields only a 0 to 1 fraction, and PathFollowListener turns that fraction
        // into a point on the path.
        balloon2Animator = ValueAnimator.ofFloat(0, 1);
        balloon2Animator.setDuration(8000);
        balloon2Animator.setStartDelay(6000);
        balloon2Animator.setInterpolator(new LinearInterpolator());
        balloon2Animator.setRepeatMode(ValueAnimator.RESTART);
        balloon2Animator.setRepeatCount(ValueAnimator.INFINITE);
        // forceClosed is false, so the measured length covers the open curve and no closing
        // segment back to the start.
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float[] position = new float[2];
        ValueAnimator.AnimatorUpdateListener listener =
            new PathFollowListener(pathMeasure, position, balloon2);
        balloon2Animator.addUpdateListener(listener);
        balloon2Animator.start();
    }

    /**
     * Like balloon 2, but it starts at (0.3w, h) with control point (0.5w, 0.5h) and ends at
     * (-smallCloudWidth, -smallCloudWidth), off the top-left corner. It has no start delay.
     */
    private void startBalloon3Animation(int width, int height) {
        Path path = new Path();
        float percentX = 0.3f;
        float percentY = 1;
        float percentCtrlX = 0.5f;
        float percentCtrlY = 0.5f;
        float endX = - smallCloudWidth;
        float endY = - smallCloudWidth;
        path.moveTo(width * percentX, height * percentY);
        path.quadTo(width * percentCtrlX, height * percentCtrlY, endX, endY);
        balloon3Animator = ValueAnimator.ofFloat(0, 1);
        balloon3Animator.setDuration(8000);
        balloon3Animator.setInterpolator(new LinearInterpolator());
        balloon3Animator.setRepeatMode(ValueAnimator.RESTART);
        balloon3Animator.setRepeatCount(ValueAnimator.INFINITE);
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float[] position = new float[2];
        ValueAnimator.AnimatorUpdateListener listener =
            new PathFollowListener(pathMeasure, position, balloon3);
        balloon3Animator.addUpdateListener(listener);
        balloon3Animator.start();
    }

    /**
     * Rotates the body from 10 to -10 degrees and back. Each sweep takes 5000 ms with easing at
     * both ends.
     */
    private void startWobble(ImageView body) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(body, "rotation", 10, -10);
        rotation.setRepeatMode(ValueAnimator.REVERSE);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new AccelerateDecelerateInterpolator());
        rotation.setDuration(5000);
        wobbleAnimators.add(rotation);
        rotation.start();
    }

    /**
     * Phase one uses the view's property animator to move the cloud from where it stands to X =
     * -cloudWidth in initialDuration. When that ends, the listener starts an endless loop from
     * startPosition to -cloudWidth over normalDuration. The different initial durations stagger
     * the clouds.
     */
    private void startCloudDrift(final ImageView cloud, final int startPosition,
                                 final int initialDuration, final int cloudWidth,
                                 final int normalDuration) {
        CloudLoopListener loopListener =
            new CloudLoopListener(cloud, startPosition, normalDuration, cloudWidth);
        cloudLoopListeners.add(loopListener);
        cloud.animate().setDuration(initialDuration)
            .x(- cloudWidth)
            .setInterpolator(new LinearInterpolator())
            .setListener(loopListener)
            .start();
    }

    private void cancelAnimations() {
        // isStarted guards against cancelling a set that was never started.
        if (balloonAnimatorSet != null && balloonAnimatorSet.isStarted()) {
            balloonAnimatorSet.cancel();
        }

        if (balloonBody1.getAnimation() != null) {
            balloonBody1.getAnimation().cancel();
        }

        if (balloonBody2.getAnimation() != null) {
            balloonBody2.getAnimation().cancel();
        }

        if (balloonBody3.getAnimation() != null) {
            balloonBody3.getAnimation().cancel();
        }

        if (balloon1.getAnimation() != null) {
            balloon1.getAnimation().cancel();
        }

        if (balloon2.getAnimation() != null) {
            balloon2.getAnimation().cancel();
        }

        if (balloon3.getAnimation() != null) {
            balloon3.getAnimation().cancel();
        }

        if (cloudSmall1.getAnimation() != null) {
            cloudSmall1.getAnimation().cancel();
        }

        if (cloudSmall2.getAnimation() != null) {
            cloudSmall2.getAnimation().cancel();
        }

        if (cloudBig1.getAnimation() != null) {
            cloudBig1.getAnimation().cancel();
        }

        if (cloudMedium1.getAnimation() != null) {
            cloudMedium1.getAnimation().cancel();
        }

        if (cloudMedium2.getAnimation() != null) {
            cloudMedium2.getAnimation().cancel();
        }

        // Cleared so a later start does not cancel stale animators again.
        for (Animator wobble : wobbleAnimators) {
            wobble.cancel();
        }
        wobbleAnimators.clear();

        // The listeners are flagged before the property animators below are cancelled. An end
        // callback delivered by that cancel then returns early instead of starting a new loop.
        for (CloudLoopListener loopListener : cloudLoopListeners) {
            loopListener.cancel();
        }
        cloudLoopListeners.clear();
        cloudSmall1.animate().cancel();
        cloudSmall2.animate().cancel();
        cloudMedium1.animate().cancel();
        cloudMedium2.animate().cancel();
        cloudBig1.animate().cancel();

        // Removing the path listeners means later frames no longer move the balloon views.
        if (balloon2Animator != null) {
            balloon2Animator.removeAllUpdateListeners();
        }

        if (balloon3Animator != null) {
            balloon3Animator.removeAllUpdateListeners();
        }
    }

    /**
     * The view width is the restart X for each cloud loop, so clouds re-enter at the right edge.
     * For example, small cloud 1 crosses in 3500 ms first, then every 10000 ms after that.
     */
    private void startAnimations(int width, int height) {
        started = true;
        startCloudDrift(cloudSmall1, width, 3500, smallCloudWidth, 10000);
        startCloudDrift(cloudSmall2, width, 7000, smallCloudWidth, 10000);
        startCloudDrift(cloudMedium1, width, 2500, mediumCloudWidth, 10000);
        startCloudDrift(cloudMedium2, width, 10000, mediumCloudWidth, 10000);
        startCloudDrift(cloudBig1, width, 9000, bigCloudWidth, 9000);
        startBalloon1Animation(height);
        startWobble(balloonBody1);
        startBalloon2Animation(width, height);
        startWobble(balloonBody2);
        startBalloon3Animation(width, height);
        startWobble(balloonBody3);
    }

    /**
     * The null check matters because unbinding sets emptyView to null.
     */
    public void hide() {
        if (this.emptyView != null) {
            this.emptyView.setVisibility(View.GONE);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isShowing() {
        return this.emptyView != null && this.emptyView.getVisibility() == View.VISIBLE;
    }

    /**
     * Animations are cancelled first because cancelAnimations dereferences the bound views, which
     * unbind then nulls. destroy must therefore run at most once.
     */
    public void destroy() {
        cancelAnimations();
        emptyButton.setOnClickListener(null);
        this.unbinder.unbind();
    }

    public void setButtonListener(View.OnClickListener listener) {
        emptyButton.setOnClickListener(listener);
    }

    /**
     * Unlike hide, this has no null check, so it must not be called after destroy.
     */
    public void show() {
        this.emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Each call registers its own one-shot layout listener, so calling it twice starts a second
     * set of animations on the next layout. It needs the binding to still be live.
     */
    public void setContent(String title, String desc, String button) {
        this.emptyView.setVisibility(View.VISIBLE);
        this.emptyView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
                                       int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself first, so later layout passes do not restart the
                // animations.
                emptyView.removeOnLayoutChangeListener(this);
                startAnimations(emptyView.getWidth(), emptyView.getHeight());
            }
        });
        this.emptyTitle.setText(title);
        this.emptyDesc.setText(desc);
        emptyButton.setText(button);
    }

    /**
     * Places a view on a path according to the animator's progress.
     */
    private static class PathFollowListener implements ValueAnimator.AnimatorUpdateListener {

        private final PathMeasure pathMeasure;
        private final float[] position;
        private final View target;

        public PathFollowListener(PathMeasure pathMeasure, float[] position, View target) {
            super();
            this.pathMeasure = pathMeasure;
            this.position = position;
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // The animated fraction is multiplied by the path length to get the distance along the
            // path. For example, on a path 1000 long a fraction of 0.25 gives the point 250 along.
            // position is reused each frame, and the view's top-left corner is set to that point.
            float value = valueAnimator.getAnimatedFraction();
            pathMeasure.getPosTan(pathMeasure.getLength() * value, position, null);
            target.setX(position[0]);
            target.setY(position[1]);
        }
    }

    /**
     * Keeps a cloud drifting forever after its first pass. travel is the cloud width, used as the
     * negative end X.
     */
    private static class CloudLoopListener extends AnimatorListenerAdapter {

        private final ImageView cloud;
        private final int startX;
        private final int duration;
        private final int travel;
        private boolean cancelled;
        private ObjectAnimator loop;

        public CloudLoopListener(ImageView cloud, int startX, int duration, int travel) {
            this.cloud = cloud;
            this.startX = startX;
            this.duration = duration;
            this.travel = travel;
        }

        /**
         * This snaps the cloud back to startX and loops from startX to -travel. For example, with
         * a width of 1080 and a cloud 200 wide, it runs from 1080 to -200 every duration ms.
         */
        @Override
        public void onAnimationEnd(Animator animator) {
            // The flag set by cancel stops an end callback caused by cancellation from starting a
            // new loop.
            if (cancelled) {
                return;
            }
            cloud.setX(startX);
            ObjectAnimator animator2 =
                ObjectAnimator.ofFloat(cloud, "x", startX, - travel);
            animator2.setRepeatMode(ValueAnimator.RESTART);
            animator2.setRepeatCount(ValueAnimator.INFINITE);
            animator2.setInterpolator(new LinearInterpolator());
            animator2.setDuration(duration);
            // Stored so cancel can stop the endless animator, which would otherwise run forever.
            loop = animator2;
            animator2.start();
        }

        void cancel() {
            cancelled = true;
            if (loop != null) {
                loop.cancel();
            }
        }
    }

}
