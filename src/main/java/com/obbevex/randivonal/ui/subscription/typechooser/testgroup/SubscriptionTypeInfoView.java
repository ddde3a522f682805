/*
 * Builds a vertical list of feature rows from three parallel resource arrays, giving each row a
 * text, a tooltip text and an icon. Each row has one button that opens its tooltip and one that
 * closes it. Both buttons carry the row index as a tag, and their listeners use it to find the row
 * in rowViews. Rows alternate white and transparent backgrounds.
 */
package com.obbevex.randivonal.ui.subscription.typechooser.testgroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbevex.randivonal.R;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionTypeInfoView extends LinearLayout {

  /**
   * Rows in the order added, so position i holds the row whose buttons are tagged i.
   */
  private List<View> rowViews;

  public SubscriptionTypeInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initRows(context);
  }

  private void initRows(Context context) {
    setOrientation(VERTICAL);

    String[] textArray = getResources().getStringArray(R.array.subscription_type_info_text_array);
    String[] tooltipArray = getResources().getStringArray(R.array.subscription_type_info_tooltip_array);
    TypedArray iconArray = getResources().obtainTypedArray(R.array.subscription_type_info_icon_array);

    // Icon ids are copied out so the TypedArray can be recycled before the rows are built;
    // getResourceId yields 0 for an entry that is not a resource.
    int[] iconIds = new int[iconArray.length()];
    for (int i = 0; i < iconIds.length; ++i) {
      iconIds[i] = iconArray.getResourceId(i, 0);
    }
    iconArray.recycle();

    rowViews = new ArrayList<>(textArray.length);

    // textArray sets the row count. tooltipArray and iconIds are read at the same index and must
    // be at least as long, or ArrayIndexOutOfBoundsException is thrown.
    for (int i = 0; i < textArray.length; ++i) {

      View row = inflate(context, R.layout.view_subscription_type_info_row, null);

      ((TextView) row.findViewById(R.id.subscription_type_info_text)).setText(textArray[i]);
      ((TextView) row.findViewById(R.id.subscription_type_info_tooltip_text)).setText(tooltipArray[i]);
      ((ImageView) row.findViewById(R.id.subscription_type_info_icon)).setImageResource(iconIds[i]);

      ImageView tooltipShowButton = row.findViewById(R.id.subscription_type_info_tooltip_show_button);
      ImageView tooltipCloseButton = row.findViewById(R.id.subscription_type_info_tooltip_close_button);

      tooltipShowButton.setTag(i);
      tooltipCloseButton.setTag(i);

      // INVISIBLE rather than GONE keeps the button's space, so rows without a tooltip stay
      // aligned with the others.
      if (tooltipArray[i] == null || tooltipArray[i].isEmpty()) {
        tooltipShowButton.setVisibility(INVISIBLE);
      }

      tooltipShowButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          Integer buttonTag = (Integer) v.getTag();
          View row = rowViews.get(buttonTag);
          RelativeLayout tooltipLayout = row.findViewById(R.id.subscription_type_info_tooltip_layout);

          TextView tooltipTextView = row.findViewById(R.id.subscription_type_info_tooltip_text);
          // Checking the shown text as well keeps an empty tooltip layout closed whenever this
          // button is clicked.
          if (!tooltipTextView.getText().toString().isEmpty()) {
            tooltipLayout.setVisibility(VISIBLE);
          }
        }
      });

      tooltipCloseButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          Integer buttonTag = (Integer) v.getTag();
          View row = rowViews.get(buttonTag);
          RelativeLayout tooltipLayout = row.findViewById(R.id.subscription_type_info_tooltip_layout);
          tooltipLayout.setVisibility(View.GONE);
        }
      });

      // Even rows are white and odd rows transparent: row 0 white, row 1 transparent, row 2 white.
      if (i % 2 == 0) {
        row.setBackgroundColor(Color.WHITE);
      } else {
        row.setBackgroundColor(Color.TRANSPARENT);
      }

      rowViews.add(row);
      addView(row);
    }
  }
}
