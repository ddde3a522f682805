/*
 * Connects a NotificationFragment to the views of its inflated layout through ButterKnife. The
 * constructor looks up each view by id, stores the typed ones in the fragment's fields and
 * attaches debouncing click listeners that call back into the fragment, and unbind reverses all of
 * this. The instance holds the fragment and every view that got a listener, which is the state
 * unbind needs. The constructor runs once against the inflated root, and unbind can then be called
 * once, because a second call throws.
 */
package com.obbevex.randivonal.ui.settings.notification;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.view.CustomSwitch;

/**
 * Views fall into three groups: the news icon and the ten toggle buttons get a fragment field and
 * a listener, five CustomSwitch views get only a field, and seven labels, icons or texts get only
 * a listener.
 */
public class NotificationFragment_ViewBinding implements Unbinder {

	/**
	 * Stays non-null from construction until unbind, which uses a null here to detect a repeated
	 * call.
	 */
	private NotificationFragment fragment;
	/**
	 * Each View field from here down holds a view that received a click listener, kept only so
	 * unbind can remove that listener. Views bound to a fragment field alone are not kept.
	 */
	private View newsIconView;
	private View likeMobileCbxView;
	private View likeEmailCbxView;
	private View newmessageMobileCbxView;
	private View newmessageEmailCbxView;
	private View likesbMobileCbxView;
	private View likesbEmailCbxView;
	private View checkoutMobileCbxView;
	private View checkoutEmailCbxView;
	private View newsMobileCbxView;
	private View newsEmailCbxView;
	private View digestLabelView;
	private View newmemberEmailLabelView;
	private View newmemberMobileLabelView;
	private View recommendedMobileLabelView;
	private View newsLabelView;
	private View newmessageForwardIconView;
	private View newmessageForwardTextView;

	/**
	 * source must be the root of the fragment's inflated layout. If an id is missing or a view has
	 * an unexpected class, the lookup throws and binding stops partway, so earlier fields and
	 * listeners stay set.
	 */
	public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
		this.fragment = target;

		View view;
		// The description string only feeds the exception message when the id is not found, naming
		// the field and method that need the view.
		view = Utils.findRequiredView(source, R.id.notification_news_icon, "field 'newsIcon' and method 'onNewsInfoCLicked'");
		target.newsIcon = Utils.castView(view, R.id.notification_news_icon, "field 'newsIcon'", ImageView.class);
		newsIconView = view;
		// The anonymous listener captures target, so this view keeps the fragment reachable until
		// unbind removes the listener. The debouncing base class lets a rapid double tap reach the
		// fragment only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onNewsInfoCLicked();
			}
		});
		// All ten toggle buttons, from here through newsEmailCbx, call the same fragment method
		// onClick, so the fragment has to tell them apart by the button it receives, for example
		// by comparing it with likeMobileCbx.
		view = Utils.findRequiredView(source, R.id.notification_like_mobile_cbx, "field 'likeMobileCbx' and method 'onClick'");
		target.likeMobileCbx = Utils.castView(view, R.id.notification_like_mobile_cbx, "field 'likeMobileCbx'", ToggleButton.class);
		likeMobileCbxView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// castParam casts the clicked View to CompoundButton, the parameter type of
				// onClick. ToggleButton extends CompoundButton, so the cast holds for each view
				// bound this way.
				target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, CompoundButton.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.notification_like_email_cbx, "field 'likeEmailCbx' and method 'onClick'");
		target.likeEmailCbx = Utils.castView(view, R.id.notification_like_email_cbx, "field 'likeEmailCbx'", ToggleButton.class);
		likeEmailCbxView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, CompoundButton.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.notification_newmessage_mobile_cbx, "field 'newmessageMobileCbx' and method 'onClick'");
		target.newmessageMobileCbx = Utils.castView(view, R.id.notification_newmessage_mobile_cbx, "field 'newmessageMobileCbx'", ToggleButton.class);
		newmessageMobileCbxView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, CompoundButton.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.notification_newmessage_email_cbx, "field 'newmessageEmailCbx' and method 'onClick'");
		target.newmessageEmailCbx = Utils.castView(view, R.id.notification_newmessage_email_cbx, "field 'newmessageEmailCbx'", ToggleButton.class);
		newmessageEmailCbxView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, CompoundButton.class));
			}
		});
		// This switch and the four bound after newsEmailCbx get no listener from this class, only
		// a fragment field.
		target.newmessageForwardSwitch = Utils.findRequiredViewAsType(source, R.id.notification_newmessage_forward_switch, "field 'newmessageForwardSwitch'", CustomSwitch.class);
		view = Utils.findRequiredView(source, R.id.notification_likesb_mobile_cbx, "field 'likesbMobileCbx' and method 'onClick'");
		target.likesbMobileCbx = Utils.castView(view, R.id.notification_likesb_mobile_cbx, "field 'likesbMobileCbx'", ToggleButton.class);
		likesbMobileCbxView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, CompoundButton.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.notification_likesb_email_cbx, "field 'likesbEmailCbx' and method 'onClick'");
		target.likesbEmailCbx = Utils.castView(view, R.id.notification_likesb_email_cbx, "field 'likesbEmailCbx'", ToggleButton.class);
		likesbEmailCbxView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, CompoundButton.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.notification_checkout_mobile_cbx, "field 'checkoutMobileCbx' and method 'onClick'");
		target.checkoutMobileCbx = Utils.castView(view, R.id.notification_checkout_mobile_cbx, "field 'checkoutMobileCbx'", ToggleButton.class);
		checkoutMobileCbxView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, CompoundButton.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.notification_checkout_email_cbx, "field 'checkoutEmailCbx' and method 'onClick'");
		target.checkoutEmailCbx = Utils.castView(view, R.id.notification_checkout_email_cbx, "field 'checkoutEmailCbx'", ToggleButton.class);
		checkoutEmailCbxView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, CompoundButton.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.notification_news_mobile_cbx, "field 'newsMobileCbx' and method 'onClick'");
		target.newsMobileCbx = Utils.castView(view, R.id.notification_news_mobile_cbx, "field 'newsMobileCbx'", ToggleButton.class);
		newsMobileCbxView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, CompoundButton.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.notification_news_email_cbx, "field 'newsEmailCbx' and method 'onClick'");
		target.newsEmailCbx = Utils.castView(view, R.id.notification_news_email_cbx, "field 'newsEmailCbx'", ToggleButton.class);
		newsEmailCbxView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, CompoundButton.class));
			}
		});
		target.digestSwitch = Utils.findRequiredViewAsType(source, R.id.notification_digest_switch, "field 'digestSwitch'", CustomSwitch.class);
		target.newmemberEmail = Utils.findRequiredViewAsType(source, R.id.notification_newmember_email, "field 'newmemberEmail'", CustomSwitch.class);
		target.newmemberMobileSwitch = Utils.findRequiredViewAsType(source, R.id.notification_newmember_mobile_switch, "field 'newmemberMobileSwitch'", CustomSwitch.class);
		target.recommendedMobileSwitch = Utils.findRequiredViewAsType(source, R.id.notification_recommended_mobile_switch, "field 'recommendedMobileSwitch'", CustomSwitch.class);
		// The four labels below have no fragment field. Each calls onDigestClicked with the
		// clicked view, so the fragment can tell which label was tapped.
		view = Utils.findRequiredView(source, R.id.notification_digest_label, "method 'onDigestClicked'");
		digestLabelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onDigestClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.notification_newmember_email_label, "method 'onDigestClicked'");
		newmemberEmailLabelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onDigestClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.notification_newmember_mobile_label, "method 'onDigestClicked'");
		newmemberMobileLabelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onDigestClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.notification_recommended_mobile_label, "method 'onDigestClicked'");
		recommendedMobileLabelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onDigestClicked(v);
			}
		});
		// The news label calls the same method as the news icon, so tapping either one has the
		// same effect.
		view = Utils.findRequiredView(source, R.id.notification_news_label, "method 'onNewsInfoCLicked'");
		newsLabelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onNewsInfoCLicked();
			}
		});
		// Unlike the news icon and label, the forward icon and the forward text call two different
		// fragment methods.
		view = Utils.findRequiredView(source, R.id.notification_newmessage_forward_icon, "method 'onNewmessageForwardIconClick'");
		newmessageForwardIconView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onNewmessageForwardIconClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.notification_newmessage_forward_text, "method 'newmessageForwardOnClick'");
		newmessageForwardTextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.newmessageForwardOnClick();
			}
		});
	}

	/**
	 * Clears the fragment fields and the listeners, so neither the views nor this binding keep the
	 * fragment reachable afterwards.
	 */
	@Override
	public void unbind() {
		NotificationFragment target = this.fragment;
		// On a second call fragment is already null, because the first call clears it on the next
		// line, so the call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.fragment = null;

		// Nulls every field the constructor set, including the five switches that had no listener.
		// The label views never had a fragment field, so below only their listeners are removed.
		target.newsIcon = null;
		target.likeMobileCbx = null;
		target.likeEmailCbx = null;
		target.newmessageMobileCbx = null;
		target.newmessageEmailCbx = null;
		target.newmessageForwardSwitch = null;
		target.likesbMobileCbx = null;
		target.likesbEmailCbx = null;
		target.checkoutMobileCbx = null;
		target.checkoutEmailCbx = null;
		target.newsMobileCbx = null;
		target.newsEmailCbx = null;
		target.digestSwitch = null;
		target.newmemberEmail = null;
		target.newmemberMobileSwitch = null;
		target.recommendedMobileSwitch = null;

		// Removing each listener drops the anonymous class that captured target, and nulling the
		// field stops this binding from holding the view.
		newsIconView.setOnClickListener(null);
		newsIconView = null;
		likeMobileCbxView.setOnClickListener(null);
		likeMobileCbxView = null;
		likeEmailCbxView.setOnClickListener(null);
		likeEmailCbxView = null;
		newmessageMobileCbxView.setOnClickListener(null);
		newmessageMobileCbxView = null;
		newmessageEmailCbxView.setOnClickListener(null);
		newmessageEmailCbxView = null;
		likesbMobileCbxView.setOnClickListener(null);
		likesbMobileCbxView = null;
		likesbEmailCbxView.setOnClickListener(null);
		likesbEmailCbxView = null;
		checkoutMobileCbxView.setOnClickListener(null);
		checkoutMobileCbxView = null;
		checkoutEmailCbxView.setOnClickListener(null);
		checkoutEmailCbxView = null;
		newsMobileCbxView.setOnClickListener(null);
		newsMobileCbxView = null;
		newsEmailCbxView.setOnClickListener(null);
		newsEmailCbxView = null;
		digestLabelView.setOnClickListener(null);
		digestLabelView = null;
		newmemberEmailLabelView.setOnClickListener(null);
		newmemberEmailLabelView = null;
		newmemberMobileLabelView.setOnClickListener(null);
		newmemberMobileLabelView = null;
		recommendedMobileLabelView.setOnClickListener(null);
		recommendedMobileLabelView = null;
		newsLabelView.setOnClickListener(null);
		newsLabelView = null;
		newmessageForwardIconView.setOnClickListener(null);
		newmessageForwardIconView = null;
		newmessageForwardTextView.setOnClickListener(null);
		newmessageForwardTextView = null;
	}
}
