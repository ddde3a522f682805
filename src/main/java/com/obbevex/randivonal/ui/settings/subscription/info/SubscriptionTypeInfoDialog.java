/*
 * Builds a full-screen comparison table of subscription features from four parallel string arrays:
 * feature text, tooltip text, and the platinum and gold availability flags. Each index becomes one
 * inflated row, appended to layout and kept in cellViews, whose positions match the array indexes
 * so the tooltip buttons can find their row by tag. Rows from dividerIndex onward start hidden
 * behind an inserted divider row; clicking it toggles all of them and scrolls down. The table is
 * built once in the constructor, and show() then stretches the window to fill its parent.
 */
package com.obbevex.randivonal.ui.settings.subscription.info;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.view.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionTypeInfoDialog extends BaseDialog {
    @BindView(R.id.dialog_subscription_type_info_scroll)
    ScrollView scrollView;
    /**
     * Count of rows shown above the divider; the divider is inserted right after the row at index
     * dividerIndex - 1.
     */
    @BindInt(R.integer.dialog_subscription_type_info_freestuff_divider_index)
    int dividerIndex;
    @BindView(R.id.dialog_subscription_type_info_layout)
    LinearLayout layout;
    /**
     * Rows in array order: position i holds the row built from element i of each array, and the
     * click listeners rely on that.
     */
    private List<View> cellViews;

    public SubscriptionTypeInfoDialog(Activity activity) {
        super(activity, R.layout.dialog_subscription_type_info);
        ButterKnife.bind(this, dialog);

        cellViews = new ArrayList<>();

        String[] textsArray = activity.getResources().getStringArray(R.array.dialog_subscription_type_info_text_array);
        String[] textsToolTip = activity.getResources().getStringArray(R.array.dialog_subscription_type_info_tooltip_array);
        String[] isAvailablePlatinumArray = activity.getResources().getStringArray(R.array.dialog_subscription_type_info_yes_platinum_array);
        String[] isAvailableGoldArray = activity.getResources().getStringArray(R.array.dialog_subscription_type_info_yes_gold_array);

        // If the four arrays differ in length, no rows are added at all and the dialog shows only
        // its static layout.
        if (textsArray.length != textsToolTip.length || textsArray.length != isAvailablePlatinumArray.length || textsArray.length != isAvailableGoldArray.length) {
            return;
        }

        for (int index = 0; index < textsArray.length; index++) {
            LayoutInflater inflater = activity.getLayoutInflater();
            final View cell = inflater.inflate(R.layout.dialog_subscription_type_info_cell, null);

            final TextView infoText = cell.findViewById(R.id.dialog_subscription_type_info_type_info_cell_text);
            final TextView toolTipTxt = cell.findViewById(R.id.dialog_subscription_type_info_type_info_cell_tooltip_text);
            ImageView isAvailablePlatinumImg = cell.findViewById(R.id.dialog_subscription_type_info_type_info_yes_platinum_img);
            ImageView isAvailableGoldImg = cell.findViewById(R.id.dialog_subscription_type_info_type_info_yes_gold_img);
            ImageView isNotAvailableGoldImg = cell.findViewById(R.id.dialog_subscription_type_info_type_info_no_gold_img);
            ImageView isNotAvailablePlatinumImg = cell.findViewById(R.id.dialog_subscription_type_info_type_info_no_platinum_img);
            View lineCellDivider = cell.findViewById(R.id.dialog_subscription_type_info_cell_divider_line);
            ImageView infoImg = cell.findViewById(R.id.dialog_subscription_type_info_type_info_img);
            ImageView tooltipCloseImg = cell.findViewById(R.id.dialog_subscription_type_info_type_tooltip_close);

            // The row index is stored as a tag on both buttons. The listeners read it back and
            // look the row up in cellViews, which by click time already contains this row.
            final int tagIndex = index;
            infoImg.setTag(tagIndex);
            tooltipCloseImg.setTag(tagIndex);

            infoImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() instanceof Integer) {
                        int tag = (int) v.getTag();
                        View cell = cellViews.get(tag);
                        RelativeLayout tooltipLayout = cell.findViewById(R.id.dialog_subscription_type_info_type_info_cell_tooltip_layout);
                        TextView tooltip = cell.findViewById(R.id.dialog_subscription_type_info_type_info_cell_tooltip_text);
                        String toolTipStr = tooltip.getText().toString();
                        // A tooltip opens only when its text is non-empty; rows with no tooltip
                        // also have the info icon made invisible below.
                        if (!toolTipStr.isEmpty()) {
                            tooltipLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            tooltipCloseImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() instanceof Integer) {
                        int tag = (int) v.getTag();
                        View cell = cellViews.get(tag);
                        RelativeLayout tooltipLayout = cell.findViewById(R.id.dialog_subscription_type_info_type_info_cell_tooltip_layout);
                        tooltipLayout.setVisibility(View.GONE);
                    }
                }
            });

            // INVISIBLE rather than GONE keeps the icon's space in the row.
            if (textsToolTip[index] == null || textsToolTip[index].isEmpty()) {
                infoImg.setVisibility(View.INVISIBLE);
            }

            infoText.setText(textsArray[index]);
            toolTipTxt.setText(textsToolTip[index]);
            // A tier counts as available only for the exact string "true"; any other value,
            // including a different case, shows the not-available icon. For each tier, exactly one
            // of its yes and no images is visible.
            isAvailablePlatinumImg.setVisibility("true".equals(isAvailablePlatinumArray[index]) ? View.VISIBLE : View.INVISIBLE);
            isAvailableGoldImg.setVisibility("true".equals(isAvailableGoldArray[index]) ? View.VISIBLE : View.INVISIBLE);
            isNotAvailableGoldImg.setVisibility("true".equals(isAvailableGoldArray[index]) ? View.INVISIBLE : View.VISIBLE);
            isNotAvailablePlatinumImg.setVisibility("true".equals(isAvailablePlatinumArray[index]) ? View.INVISIBLE : View.VISIBLE);


            // Even indexes get white and odd ones light grey, so rows 0, 2 and 4 are white and 1,
            // 3 and 5 are grey.
            if (index % 2 == 0) {
                cell.setBackgroundColor(Color.WHITE);
            } else {
                cell.setBackgroundColor(ContextCompat.getColor(activity, R.color.light_grey13));
            }

            cellViews.add(cell);
            layout.addView(cell);

            // Cells after the divider start hidden; tapping the divider toggles them.
            if (dividerIndex == index + 1) {
                // With dividerIndex 3, the divider is added right after row 2, so rows 0–2 stay
                // visible and rows 3 onward start hidden by the else branch.
                final View divider = inflater.inflate(R.layout.dialog_subscription_type_info_cell_divider, null);
                divider.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each row from dividerIndex on is flipped on its own, GONE to VISIBLE and
                        // the rest to GONE; they change together only because they all start GONE.
                        for (int i = dividerIndex; i < cellViews.size(); i++) {
                            if (cellViews.get(i).getVisibility() == View.GONE) {
                                cellViews.get(i).setVisibility(View.VISIBLE);
                            } else {
                                cellViews.get(i).setVisibility(View.GONE);
                            }
                        }
                        // The scroll is posted so it runs after the visibility change is
                        // processed, and it moves the view 300 pixels down.
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.scrollBy(0, 300);
                            }
                        });
                    }
                });
                layout.addView(divider);
                // The row just above the divider hides its own separator line, since the divider
                // row follows it.
                lineCellDivider.setVisibility(View.GONE);
            } else if (index > dividerIndex - 1) {
                cell.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.dialog_subscription_type_info_close)
    public void closeOnClick() {
        dismiss();
    }

    @Override
    public void show() {
        // Copies the current window attributes, widens them to fill the parent both ways, and
        // applies them after super.show() so the size is set on the window as shown.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        super.show();
        dialog.getWindow().setAttributes(layoutParams);
    }
}
