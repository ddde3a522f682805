/*
 * Wraps the bottom bar of a photo screen: a favourite heart with a small companion heart, a chat
 * badge and a "more" spinner, all bound from the root view. The constructor fills the spinner with
 * a blank entry followed by hide, block and report. Each pick is forwarded to the single listener
 * stored by setSpinnerListener. updateFavourite runs chained heart animations; from its start
 * until the last end callback the heart is locked and unclickable, so setFavouriteClickable and
 * further updateFavourite calls do nothing. enableActions and disableActions switch the heart,
 * chat and spinner together.
 */
package com.obbevex.randivonal.ui.profile.photo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoFooterLayout {

    @BindView(R.id.profile_photo_more_spinner)
    Spinner spinner;
    @BindView(R.id.profile_photo_buttons_container)
    View buttonsContainer;
    @BindView(R.id.profile_photo_more_spinner_container)
    View spinnerContainer;

    @BindView(R.id.profile_photo_fav_big)
    FrameLayout favouriteContainer;
    @BindView(R.id.profile_photo_fav_heart)
    ImageView favourite;
    @BindView(R.id.profile_photo_fav_heart_small)
    ImageView favouriteSmall;

    @BindView(R.id.profile_photo_chat)
    TextView chat;

    /**
     * Only one listener is kept; the constructor's spinner listener forwards to it and drops picks
     * while it is null.
     */
    private AdapterView.OnItemSelectedListener itemSelectedListener;

    /**
     * True while an updateFavourite animation chain runs; only setFavouriteLocked changes it, and
     * while set it makes setFavouriteClickable a no-op so taps cannot be re-enabled mid-animation.
     */
    private boolean favouriteLocked = false;

    public PhotoFooterLayout(View root) {

        ButterKnife.bind(this, root);

        List<PhotoMoreItem> items = new ArrayList<>(3);
        // Index 0 is a blank placeholder with no text or icon, so forwarded indices for real
        // choices are 1 hide, 2 block, 3 report.
        items.add(new PhotoMoreItem(null, 0));

        items.add(new PhotoMoreItem(root.getContext().getString(R.string.profile_menu_hide),
                R.drawable.ic_show_none_grey_24dp));
        items.add(new PhotoMoreItem(root.getContext().getString(R.string.profile_menu_block),
                R.drawable.ic_block_24dp));
        items.add(new PhotoMoreItem(root.getContext().getString(R.string.profile_menu_report),
                R.drawable.ic_report_24dp));


        PhotoMoreAdapter adapter = new PhotoMoreAdapter(root.getContext(), items);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // jump back to the blank first entry, then forward the selection
                spinner.setSelection(0);
                // Resetting lets the same entry be picked again, since a Spinner only reports
                // changes; the reset can itself come back here as position 0 and be forwarded, so
                // listeners should ignore index 0.
                if(itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(adapterView, view, i, l);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * With the heart unclickable, updateFavourite also returns without animating until
     * enableActions or an unlock runs.
     */
    public void disableActions() {
        favouriteContainer.setClickable(false);
        chat.setEnabled(false);
        spinner.setEnabled(false);
    }

    public void enableActions() {
        favouriteContainer.setClickable(true);
        chat.setEnabled(true);
        spinner.setEnabled(true);
    }

    public View getButtonsContainer() {
        return buttonsContainer;
    }

    public View getSpinnerContainer() {
        return spinnerContainer;
    }

    public void hideButtons() {
        buttonsContainer.setVisibility(View.GONE);
    }

    /**
     * Flags entry i as not visible; i counts the blank entry as 0, and the cast relies on the
     * adapter built in the constructor from PhotoMoreItem entries.
     */
    public void deselectSpinnerItem(int i) {
        ((PhotoMoreItem) spinner.getAdapter().getItem(i)).setVisible(false);
    }

    public void setChatClickListener(View.OnClickListener onClickListener) {
        chat.setOnClickListener(onClickListener);
    }

    public void setFavouriteClickListener(View.OnClickListener onClickListener) {
        favouriteContainer.setOnClickListener(onClickListener);
    }

    public void setFavouriteClickable(boolean clickable) {
        if(favouriteLocked){return;} // do not do anything if the fav animation is playing
        favouriteContainer.setClickable(clickable);
    }

    /**
     * Unlocking makes the heart clickable again, so the end of an animation restores taps even if
     * disableActions ran while it played.
     */
    private void setFavouriteLocked(boolean locked) {
        if(locked) {
            favouriteLocked = true;
            favouriteContainer.setClickable(false);
        } else {
            favouriteLocked = false;
            favouriteContainer.setClickable(true);
        }
    }

    /**
     * Picks one of four animation paths from isFav and first, and every path ends in a callback
     * that calls setFavouriteLocked(false). The early return drops calls while the heart is
     * unclickable, which covers both a running animation and disableActions.
     */
    public void updateFavourite(final boolean isFav, final boolean first) {
        if(!favouriteContainer.isClickable()) {return;}

        setFavouriteLocked(true);

        if(!isFav) { // end up not favourite
            if(!first) {
                animateFavouriteReset();

            } else {
                // The pop scales 0.8 up to 1.1, back to 0.9 and settles at 1.0 while fading to 0,
                // then hides the small heart and hands over to the reset.
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(favourite, "scaleX", 0.8f, 1.1f,
                        0.9f, 1.0f);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(favourite, "scaleY", 0.8f, 1.1f,
                        0.9f, 1.0f);

                ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(favourite, "alpha", 0f);

                final AnimatorSet favouriteFillAnimation = new AnimatorSet();
                favouriteFillAnimation.playTogether(animatorX, animatorY, animatorAlpha);

                favouriteFillAnimation.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        favouriteSmall.setVisibility(View.GONE);
                        favourite.setImageResource(R.drawable.ic_heart_full_white_42dp);
                        animateFavouriteReset();
                    }
                });

                favouriteFillAnimation.start();
            }
        } else if(isFav && !first){
            // scaleXBy adds to the current scale, so a heart at 1.0 grows to 1.3 while fading out;
            // this listener stays attached to the view's ViewPropertyAnimator, so each later
            // favourite.animate() chain here sets its own.
            favourite.animate().scaleXBy(0.3f).scaleYBy(0.3f).alpha(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            favourite.setImageResource(R.drawable.ic_heart_full_white_42dp);
                            // The bounce restarts from an explicit 0.8, dropping the 1.3 reached
                            // above, and ends at 1.0 with full opacity before unlocking.
                            ObjectAnimator animatorX = ObjectAnimator.ofFloat(favourite, "scaleX", 0.8f,
                                    1.3f, 0.8f, 1.0f);
                            ObjectAnimator animatorY = ObjectAnimator.ofFloat(
                                    favourite, "scaleY", 0.8f, 1.3f, 0.8f, 1.0f);

                            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(favourite, "alpha", 1f);

                            final AnimatorSet favouriteFillAnimation2 = new AnimatorSet();
                            favouriteFillAnimation2.playTogether(animatorX, animatorY, animatorAlpha);

                            favouriteFillAnimation2.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    setFavouriteLocked(false);
                                }
                            });

                            favouriteFillAnimation2.start();
                        }
                    })
                    .start();

            // Restores full container opacity after the 0.8 that animateFavouriteReset leaves.
            favouriteContainer.animate()
                    .alpha(1f).start();
        } else { // end up favourite
            // Same grow-and-fade, then a gentler 1.1/0.9 bounce; after that the large image
            // becomes ic_heart_no_small and the small heart is shown and bounced, and only the
            // small heart's end callback unlocks.
            favourite.animate()
                    .scaleXBy(0.3f).scaleYBy(0.3f).alpha(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    favourite.setImageResource(R.drawable.ic_heart_full_white_42dp);
                    ObjectAnimator animatorX = ObjectAnimator.ofFloat(favourite, "scaleX", 0.8f,
                            1.1f, 0.9f, 1.0f);
                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(
                            favourite, "scaleY", 0.8f, 1.1f, 0.9f, 1.0f);

                    ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(favourite, "alpha", 1f);
                    final AnimatorSet favouriteFillAnimation2 = new AnimatorSet();
                    favouriteFillAnimation2.playTogether(animatorX, animatorY, animatorAlpha);
                    favouriteFillAnimation2.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            favourite.setImageResource(R.drawable.ic_heart_no_small_24dp);
                            favouriteSmall.setVisibility(View.VISIBLE);

                            ObjectAnimator animatorX = ObjectAnimator.ofFloat(
                                    favouriteSmall, "scaleX", 0.8f, 1.1f, 0.9f, 1.0f);
                            ObjectAnimator animatorY = ObjectAnimator.ofFloat(
                                    favouriteSmall, "scaleY", 0.8f, 1.1f, 0.9f, 1.0f);

                            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(
                                    favouriteSmall, "alpha", 1f);

                            final AnimatorSet favouriteSmallAnimator = new AnimatorSet();
                            favouriteSmallAnimator.playTogether(animatorX, animatorY, animatorAlpha);
                            favouriteSmallAnimator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    setFavouriteLocked(false);
                                }
                            });

                            favouriteSmallAnimator.start();
                        }
                    });

                    favouriteFillAnimation2.start();

                }
            }).start();

            favouriteContainer.animate()
                    .alpha(1f).start();
        }
    }

    /**
     * The pulse 0.8, 1.3, 0.8, 1.3 ends at scale 1.3 and alpha 0; the end callback swaps in the
     * empty grey heart and scaleXBy(-0.3) brings it from 1.3 back to 1.0 while fading in,
     * unlocking only when that fade ends.
     */
    private void animateFavouriteReset() {
        ObjectAnimator unfavX = ObjectAnimator.ofFloat(
                favourite, "scaleX", 0.8f, 1.3f, 0.8f, 1.3f);
        ObjectAnimator unfavY = ObjectAnimator.ofFloat(
                favourite, "scaleY", 0.8f, 1.3f, 0.8f, 1.3f);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(favourite, "alpha", 0f);

        final AnimatorSet favouriteFillAnimation3 = new AnimatorSet();
        favouriteFillAnimation3.playTogether(unfavX, unfavY, animatorAlpha);
        favouriteFillAnimation3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                favourite.setImageResource(R.drawable.ic_heart_empty_grey_24dp);

                favourite.animate().scaleXBy(-0.3f).scaleYBy(-0.3f)
                        .alpha(1f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setFavouriteLocked(false);
                        }
                    }).start();

                favouriteContainer.animate().alpha(0.8f).start();
            }
        });

        favouriteFillAnimation3.start();

    }

    /**
     * 0 shows an empty bubble at 0.8 alpha with no text; 1 to 9 show the digit on a full bubble;
     * above 9, e.g. 14, shows "9+". Negative counts take the last branch, so -1 is shown as "-1".
     */
    public void setChatCount(int newMessageCount) {
        if(newMessageCount == 0) {
            chat.setText("");
            chat.setBackgroundResource(R.drawable.ic_chat_circled_empty_78dp);
            chat.setAlpha(0.8f);
        } else if (newMessageCount > 9) {
            chat.setAlpha(1f);
            chat.setText("9+");
            chat.setBackgroundResource(R.drawable.ic_chat_circled_full_78dp);
        } else {
            chat.setAlpha(1f);
            chat.setText(String.valueOf(newMessageCount));
            chat.setBackgroundResource(R.drawable.ic_chat_circled_full_78dp);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setSpinnerListener(AdapterView.OnItemSelectedListener listener) {
        spinner.setClickable(true);
        this.itemSelectedListener = listener;
    }

    public void showButtons() {
        buttonsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Same indexing and cast as deselectSpinnerItem.
     */
    public void selectSpinnerItem(int i) {
        ((PhotoMoreItem) spinner.getAdapter().getItem(i)).setVisible(true);
    }

}
