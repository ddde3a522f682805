/*
 * Builds an expandable timeline of history entries inside an activity's views: ButterKnife binds
 * the fields from the activity, and showHistory fills the container. showHistory stores the chosen
 * Photo, gender and profilePhoto in fields and sets the elapsed-time subtitle from the first
 * entry. It then walks the list, grouping consecutive entries whose value has the same parity into
 * one inflated frame and adding a date header and a label for each entry. A frame is attached when
 * the parity changes or at the final entry, and afterwards the container margin and chat footer
 * are adjusted. Clicking the root toggles expansion and swaps the arrow icon.
 */
package com.obbevex.randivonal.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.RelativeDateFormatter;
import com.obbevex.randivonal.bo.database.Photo;
import com.obbevex.randivonal.condition.TimedValue;
import com.kyo.expandablelayout.ExpandableLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class HistoryLayout {
    @BindView(R.id.profile_item_history_root)
    ExpandableLayout expandableLayout;
    @BindView(R.id.profile_item_history_chat_root)
    LinearLayout chatFooter;
    @BindView(R.id.profile_item_separator4)
    View separator;
    @BindView(R.id.profile_item_history_days)
    TextView subtitle;
    @BindView(R.id.profile_item_history_arrow)
    ImageView arrow;
    @BindView(R.id.profile_item_history_container)
    LinearLayout historyContainer;

    /**
     * Read in showHistory and may be null; createItemLayout checks it before loading it into
     * right-hand frames.
     */
    private Photo photo;
    /**
     * Set by showHistory and dereferenced without a null check for each even-valued entry, so it
     * must be non-null whenever the list holds one.
     */
    private Photo2 profilePhoto;
    private int gender;

    public HistoryLayout(Activity activity) {
        // Binding resolves every @BindView id in the activity's views and wires the root click; a
        // missing id makes the bind throw instead of leaving a null field.
        ButterKnife.bind(this, activity);
    }

    private void updateContainerMargin() {
        // Runs after all frames are added. The cast requires historyContainer's params to be
        // LinearLayout params, and the margin is written into the existing params object in place.
        int marginBottom = historyContainer.getContext().getResources().getDimensionPixelSize(R.dimen.profile_history_bottom_margin);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) historyContainer.getLayoutParams();
        layoutParams.bottomMargin = marginBottom;
    }

    private void addHistoryItem(Context context, TimedValue item, FrameLayout layout) {
        TextView head = (TextView) inflateView(context, R.layout.profile_history_item_date);
        head.setText(RelativeDateFormatter.getRelativeDateWithWeekday(context, item.timestamp));
        // Odd values belong to the right column, so their date header is end-aligned to match that
        // side.
        if (item.value % 2 != 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.END;
            head.setLayoutParams(params);
        }
        ((LinearLayout) layout.getChildAt(0)).addView(head);
        TextView dateView = (TextView) inflateView(context, R.layout.profile_history_item_text);
        setHistoryLabel(dateView, item.value);
        ((LinearLayout) layout.getChildAt(0)).addView(dateView);
    }


    private void addLayoutIfLast(FrameLayout layout, int i, int size) {
        // The loop attaches a frame only when the side changes, so the last open frame would
        // otherwise never be added; with size 3 this fires at i == 2.
        if (i == size - 1) {
            historyContainer.addView(layout);
        }
    }

    private View inflateView(Context context, int resId) {
        // Inflating against historyContainer with attachToRoot false gives the view the
        // container's layout params without adding it, so callers decide when to add it.
        return LayoutInflater
                .from(context)
                .inflate(resId, historyContainer, false);
    }

    /**
     * Even values get the left block showing profilePhoto's picture. Odd values get the right block
     * showing the chosen Photo. Each sets its placeholder background first.
     */
    private FrameLayout createItemLayout(Context context, TimedValue item) {
        FrameLayout frameLayout;
        // Even values go to the left column, odd values to the right one
        if (item.value % 2 == 0) {
            frameLayout = (FrameLayout) inflateView(context, R.layout.profile_history_left_item_view);
            ImageView photo = frameLayout.findViewById(R.id.profile_history_photo);
            photo.setImageResource(getPhotoBackground(profilePhoto.sex));
            // A remote image is requested only for a non-empty baseName. When it is public,
            // baseName plus "_480x480.jpg" is used; otherwise the blurred url.
            if (profilePhoto.baseName != null && !profilePhoto.baseName.isEmpty()) {
                if (!profilePhoto.isPrivate) {
                    Picasso.with(photo.getContext()).load(profilePhoto.baseName + "_480x480.jpg").into(photo);
                } else {
                    Picasso.with(photo.getContext()).load(profilePhoto.blurredUrl).into(photo);
                }
            }
        } else {
            frameLayout = (FrameLayout) inflateView(context, R.layout.profile_history_right_item_view);
            ImageView photo = frameLayout.findViewById(R.id.profile_history_photo);
            photo.setImageResource(getPhotoBackground(gender));
            if (this.photo != null) {
                Picasso.with(context).load(this.photo.getMediumUri()).into(photo);
            }
        }

        return frameLayout;
    }

    private boolean isSameSide(TimedValue item, int value) {
        // Callers pass value % 2 + 1 of the frame's first entry, so 1 means even and 2 means odd.
        // For example, after 4 (stored as 1), a 6 gives 1 and joins the frame, while a 5 gives 2
        // and starts a new one.
        return item.value % 2 + 1 == value;
    }

    private void showChatFooter(List<TimedValue> list) {
        // Only the final entry is checked; the footer becomes visible if its value is 6 or 10, and
        // nothing here hides it on a later call.
        if (list.get(list.size() - 1).value == 6
                ||
                list.get(list.size() - 1).value == 10
        ) {
            chatFooter.setVisibility(View.VISIBLE);
            // These params move the separator below the footer; they require the separator's
            // parent to be a RelativeLayout and replace its previous params.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, R.id.profile_item_history_chat_root);

            separator.setLayoutParams(params);
        }
    }

    private void setElapsedText(Context context, long timeStamp) {
        // The timestamp is in seconds, so current milliseconds are divided by 1000 before
        // subtracting.
        long dif = System.currentTimeMillis() / 1000 - timeStamp;

        // Conversion truncates. A gap of 5400 s gives 0 days and 90 minutes, so the hours text
        // shows 90 / 60 = 1. A gap of 200 days exceeds 180 and gets the fixed long-elapsed string.
        long elapsedDays = TimeUnit.DAYS.convert(dif, TimeUnit.SECONDS);
        if (elapsedDays == 0) {
            long elapsedMinutes = TimeUnit.MINUTES.convert(dif, TimeUnit.SECONDS);
            if (elapsedMinutes < 60) {
                subtitle.setText(context.getString(R.string.profile_item_history_elapsed_minutes, elapsedMinutes));
            } else {
                subtitle.setText(context.getString(R.string.profile_item_history_elapsed_hours, elapsedMinutes / 60));
            }

        } else if (elapsedDays <= 180) {
            subtitle.setText(context.getString(R.string.profile_item_history_elapsed_days, elapsedDays));
        } else {
            subtitle.setText(context.getString(R.string.profile_item_history_elapsed_long));
        }
    }


    private void setHistoryLabel(TextView dateView, int value) {

        // Same end alignment as the date header, so both lines of an odd entry sit on the right.
        if (value % 2 != 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.END;
            dateView.setLayoutParams(params);
        }
        // Even cases put the icon in the right compound-drawable slot and odd cases in the left,
        // mirroring the column side; values outside 2..11 take case 3's text and left icon.
        switch (value) {

            case 2:
                dateView.setText(R.string.profile_item_history_mate_first_seen);
                dateView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_show_grey_15dp, 0);
                break;
            case 3:
                dateView.setText(R.string.profile_item_history_user_first_seen);
                dateView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_show_grey_15dp, 0, 0, 0);
                break;
            case 4:
                dateView.setText(R.string.profile_item_history_mate_like);
                dateView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_heart_full_grey_12dp, 0);
                break;
            case 5:
                dateView.setText(R.string.profile_item_history_user_like);
                dateView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heart_full_grey_12dp, 0, 0, 0);
                break;
            case 6:
                dateView.setText(R.string.profile_item_history_mate_first_message);
                dateView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chat_full_gray_11dp, 0);
                break;
            case 7:
                dateView.setText(R.string.profile_item_history_user_first_message);
                dateView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_full_gray_11dp, 0, 0, 0);
                break;
            case 8:
                dateView.setText(R.string.profile_item_history_mate_last_seen);
                dateView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_show_grey_15dp, 0);
                break;
            case 9:
                dateView.setText(R.string.profile_item_history_user_last_seen);
                dateView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_show_grey_15dp, 0, 0, 0);
                break;
            case 10:
                dateView.setText(R.string.profile_item_history_mate_last_message);
                dateView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chat_full_gray_11dp, 0);
                break;
            case 11:
                dateView.setText(R.string.profile_item_history_user_last_message);
                dateView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_full_gray_11dp, 0, 0, 0);
                break;
            default:
                dateView.setText(R.string.profile_item_history_user_first_seen);
                dateView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_show_grey_15dp, 0, 0, 0);
                break;
        }
    }

    public void showHistory(Context context, List<TimedValue> list, int gender, Photo2 profilePhoto) {
        // An empty list returns before anything changes, so the section keeps its previous
        // visibility and content.
        if (list.isEmpty()) {
            return;
        }

        expandableLayout.setVisibility(View.VISIBLE);
        // Set before the loop because createItemLayout reads photo, gender and profilePhoto.
        photo = Photo.getChosen();
        this.gender = gender;
        this.profilePhoto = profilePhoto;

        if (historyContainer.getChildCount() > 0) {
            // Clearing stops frames from an earlier call being duplicated when showHistory runs
            // again.
            historyContainer.removeAllViews();
        }

        arrow.setVisibility(View.VISIBLE);

        setElapsedText(context, list.get(0).timestamp);
        FrameLayout lastLayout = null;
        int size = list.size();
        // The initial 0 is never compared, because the first entry takes the lastLayout == null
        // branch, which sets it.
        int lastItemValue = 0;
        for (int i = 0; i < size; i++) {
            TimedValue item = list.get(i);

            if (lastLayout == null) {
                lastLayout = createItemLayout(context, item);
                lastItemValue = item.value % 2 + 1;
            } else {
                // Trace for values 2,4,3,6: 2 opens a left frame and 4 joins it. 3 attaches that
                // frame and opens a right one, and 6 attaches the right frame and opens a left
                // one, which addLayoutIfLast attaches.
                if (!isSameSide(item, lastItemValue)) {
                    historyContainer.addView(lastLayout);
                    lastLayout = createItemLayout(context, item);
                    lastItemValue = item.value % 2 + 1;
                }
            }
            addHistoryItem(context, item, lastLayout);
            addLayoutIfLast(lastLayout, i, size);
        }

        updateContainerMargin();

        showChatFooter(list);
    }

    @OnClick(R.id.profile_item_history_root)
    void onExpandableContainerClicked() {
        expandableLayout.toggleExpansion();
        // The icon follows the state read after toggling: up arrow when collapsed, down arrow when
        // expanded.
        if (!expandableLayout.isExpanded()) {
            arrow.setImageResource(R.drawable.ic_keyboard_arrow_up_grey_24dp);
        } else {
            arrow.setImageResource(R.drawable.ic_keyboard_arrow_down_grey_24dp);
        }
    }

    private int getPhotoBackground(int id) {
        // Only code 2 selects the man background; every other value, including 0, gets the woman
        // background.
        return id == 2 ? R.drawable.bg_profile_man_30dp : R.drawable.bg_profile_woman_30dp;
    }
}
