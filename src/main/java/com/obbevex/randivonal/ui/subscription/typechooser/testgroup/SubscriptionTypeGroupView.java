/*
 * Shows up to three subscription types side by side, each slot having a regular card and a
 * matching highlighted card. Tapping a regular card hides the previously shown highlighted card,
 * shows the one for that slot and tells the listener which index was picked. setSubscriptionTypes
 * needs the six cards bound during construction. selectedIndex tracks the shown highlighted card,
 * with -1 meaning none.
 */
package com.obbevex.randivonal.ui.subscription.typechooser.testgroup;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;

import java.util.Arrays;
import java.util.List;

public class SubscriptionTypeGroupView extends RelativeLayout {

	interface OnSubscriptionTypeSelectedListener {
		void onItemSelected(int itemIndex);
	}

	private OnSubscriptionTypeSelectedListener itemSelectedListener;

	@BindView(R.id.subscription_type_1)
	SubscriptionTypeView subscriptionType1;
	@BindView(R.id.subscription_type_2)
	SubscriptionTypeView subscriptionType2;
	@BindView(R.id.subscription_type_3)
	SubscriptionTypeView subscriptionType3;

	@BindView(R.id.highlighted_subscription_type_1)
	SubscriptionTypeView highlightedSubscriptionType1;
	@BindView(R.id.highlighted_subscription_type_2)
	SubscriptionTypeView highlightedSubscriptionType2;
	@BindView(R.id.highlighted_subscription_type_3)
	SubscriptionTypeView highlightedSubscriptionType3;

	private List<SubscriptionTypeView> regularViews;
	private List<SubscriptionTypeView> highlightedViews;

	private int selectedIndex = -1;

	public SubscriptionTypeGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * Splits the display width into three equal slots. For example, 1080 px gives 360 px per item,
	 * and integer division drops any remainder.
	 */
	private int calculateItemWidth() {
		Point size = new Point();
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getSize(size);
		return size.x / 3;
	}

	private void initViews(Context context) {
		View view = inflate(context, R.layout.view_subscription_type_group, this);
		ButterKnife.bind(this, view);
		regularViews = Arrays.asList(subscriptionType1, subscriptionType2, subscriptionType3);
		highlightedViews = Arrays.asList(highlightedSubscriptionType1, highlightedSubscriptionType2, highlightedSubscriptionType3);
	}

	/**
	 * Both lists hold three views, so a fourth entry makes get(3) throw IndexOutOfBoundsException.
	 * The card at index 1 is flagged most popular. Only highlighted cards get the slot width and
	 * highlighted styling, which also makes them ignore taps.
	 */
	public void setSubscriptionTypes(List<SubscriptionTypeItem> subscriptionTypes) {

		int width = calculateItemWidth();

		for (int i = 0; i < subscriptionTypes.size(); ++i) {
			SubscriptionTypeItem type = subscriptionTypes.get(i);
			regularViews.get(i).bind(this, i, type.getTitle(), type.getDurationMonths(), type.getDescription(), i == 1);
			highlightedViews.get(i).bind(this, i, type.getTitle(), type.getDurationMonths(), type.getDescription(), i == 1);
			highlightedViews.get(i).setHighlightedProperties(width);
		}
	}

	/**
	 * Taps use this path, which notifies the listener; calling setSelected directly moves the
	 * highlight without notifying.
	 */
	public void selectItem(int itemIndex) {
		setSelected(itemIndex);
		if (itemSelectedListener != null) {
			itemSelectedListener.onItemSelected(itemIndex);
		}
	}

	/**
	 * Hides the shown highlighted card but leaves selectedIndex as it was; setSelected overwrites
	 * it right after.
	 */
	public void clearHighlight() {
		if (selectedIndex != -1) {
			highlightedViews.get(selectedIndex).hide();
		}
	}

	public void setItemSelectedListener(OnSubscriptionTypeSelectedListener itemSelectedListener) {
		this.itemSelectedListener = itemSelectedListener;
	}

	public void setSelected(int itemIndex) {
		clearHighlight();
		highlightedViews.get(itemIndex).show();
		selectedIndex = itemIndex;
	}
}
