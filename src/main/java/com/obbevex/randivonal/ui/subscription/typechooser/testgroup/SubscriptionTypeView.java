/*
 * One subscription card that can be configured from XML attributes or at runtime through bind.
 * Construction inflates the layout and styles the card grey with 6 dp corners. It then reads
 * optional duration, price, postfix, most-popular and detailed description attributes and sets a
 * click listener. A card bound to a SubscriptionTypeGroupView reports taps to it with its index,
 * unless setHighlightedProperties has marked it highlighted. show and hide switch between VISIBLE
 * and INVISIBLE, so a hidden card keeps its space.
 */
package com.obbevex.randivonal.ui.subscription.typechooser.testgroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.AttrIds;
import com.obbevex.randivonal.R;

public class SubscriptionTypeView extends RelativeLayout {


	@BindView(R.id.subscription_type_card_content)
	ViewGroup cardContent;

	@BindView(R.id.subscription_type_card)
	CardView cardView;

	@BindView(R.id.subscription_type_detailed_description_container)
	ViewGroup detailedDescriptionContainer;

	@BindView(R.id.subscription_type_detailed_description_line_1)
	TextView detailedDescriptionLine1TextView;

	@BindView(R.id.subscription_type_detailed_description_line_2)
	TextView detailedDescriptionLine2TextView;

	@BindView(R.id.subscription_type_duration)
	TextView durationTextView;

	@BindView(R.id.subscription_type_price_per_month)
	TextView pricePerMonthTextView;

	@BindView(R.id.subscription_type_most_popular_banner)
	TextView mostPopularBannerTextView;

	@BindView(R.id.subscription_type_price_postfix)
	TextView pricePostfixTextView;

	/**
	 * Null until bind runs, so a card used on its own ignores taps.
	 */
	private SubscriptionTypeGroupView group;

	private int index;

	private boolean highlighted;

	public SubscriptionTypeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, 0);
	}

	/**
	 * Converts density-independent pixels with the display density. For example, 6 dp at density
	 * 2.0 gives 12 px.
	 */
	private float dpToPx(float dp) {
		float scale = getResources().getDisplayMetrics().density;
		return dp * scale;
	}

	private void initView(Context context, AttributeSet attrs, int defStyleAttr) {

		View view = inflate(context, R.layout.view_subscription_type, this);

		ButterKnife.bind(this, view);

		cardView.setCardBackgroundColor(getResources().getColor(R.color.light_grey16));
		cardView.setRadius(dpToPx(6));

		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (highlighted) {
					return;
				}
				if (group != null) {
					group.selectItem(index);
				}
			}
		});

		// Values come from the XML attributes and the theme style attribute, with no default style
		// resource. The finally block recycles the array even if a read throws.
		TypedArray a = context.getTheme().obtainStyledAttributes(
				attrs, AttrIds.attrIdsStyle, defStyleAttr, 0);

		// the numbers below are attribute indices within the styleable array
		try {
			boolean detailedDescription = a.getBoolean(7, false);
			int duration = a.getInteger(6, -1);
			// -1 stands for an absent attribute and leaves the layout's own text; an explicit -1
			// in XML is treated the same way.
			if (duration != -1) {
				durationTextView.setText(getResources().getString(R.string.subscription_duration_short, String.valueOf(duration)));
			}
			int price = a.getInteger(9, -1);
			if (price != -1) {
				pricePerMonthTextView.setText(String.valueOf(price));
			}

			String postfix = a.getString(10);
			pricePostfixTextView.setText(postfix);

			boolean mostPopular = a.getBoolean(8, false);

			mostPopularBannerTextView.setVisibility(mostPopular ? VISIBLE : INVISIBLE);

			// Detailed cards drop the content's bottom padding and style both description lines
			// from the attributes. Text defaults to dark grey and 14 dp, and the first line keeps
			// its current font family with the style from attribute 2.
			if (detailedDescription) {
				cardContent.setPadding(cardContent.getPaddingLeft(), cardContent.getPaddingTop(), cardContent.getPaddingRight(), 0);

				detailedDescriptionLine1TextView.setText(a.getString(0));
				detailedDescriptionLine2TextView.setText(a.getString(3));

				int textColor = a.getColor(5, getResources().getColor(R.color.dark_grey));
				detailedDescriptionLine1TextView.setTextColor(textColor);
				detailedDescriptionLine2TextView.setTextColor(textColor);

				int textSize = a.getDimensionPixelSize(1, (int) dpToPx(14));
				detailedDescriptionLine1TextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				textSize = a.getDimensionPixelSize(4, (int) dpToPx(14));
				detailedDescriptionLine2TextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

				detailedDescriptionLine1TextView.setTypeface(
						detailedDescriptionLine1TextView.getTypeface(),
						a.getInt(2, Typeface.NORMAL));

				detailedDescriptionContainer.setVisibility(VISIBLE);
			} else {
				detailedDescriptionContainer.setVisibility(GONE);
			}
		} finally {
			a.recycle();
		}
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	/**
	 * The group passes the item's title as durationMonth, which fills the short duration string. A
	 * null or empty description keeps the line's current text rather than clearing it.
	 */
	public void bind(SubscriptionTypeGroupView group, int index, String durationMonth,
					 int price, String detailedDescription, boolean isMostPopular) {
		this.group = group;
		this.index = index;
		durationTextView.setText(getResources().getString(R.string.subscription_duration_short, durationMonth));
		pricePerMonthTextView.setText(String.valueOf(price));
		mostPopularBannerTextView.setVisibility(isMostPopular ? VISIBLE : INVISIBLE);
		if (detailedDescription != null && detailedDescription.length() > 0) {
			detailedDescriptionLine1TextView.setText(detailedDescription);
		}
	}

	public void hide() {
		setVisibility(INVISIBLE);
	}

	/**
	 * Widens the card to width plus 10 dp; at density 3.0, a 360 px slot becomes 390 px. The 5 dp
	 * margins on each side of the inner card take up exactly those extra 10 dp, leaving room for
	 * the shadow background.
	 */
	public void setHighlightedProperties(int width) {
		highlighted = true;
		getLayoutParams().width = width + (int) dpToPx(10);
		setBackgroundResource(R.drawable.bg_shadow);
		int shadowSize = (int) dpToPx(5);
		MarginLayoutParams cardParams = (MarginLayoutParams) cardView.getLayoutParams();
		cardParams.setMargins(shadowSize, shadowSize, shadowSize, shadowSize);
		cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
		cardView.setRadius(dpToPx(8));
		int bottomMargin = (int) dpToPx(16);
		MarginLayoutParams textParams = (MarginLayoutParams) mostPopularBannerTextView.getLayoutParams();
		textParams.setMargins(0, 0, 0, bottomMargin);

		detailedDescriptionContainer.setVisibility(VISIBLE);
	}
}
