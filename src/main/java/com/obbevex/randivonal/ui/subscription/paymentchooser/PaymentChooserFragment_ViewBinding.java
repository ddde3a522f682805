/*
 * Connects a PaymentChooserFragment to the views of its inflated layout, and later disconnects it.
 * The constructor looks up each required id under source, casts it to the declared widget type and
 * stores it in the fragment's package-visible fields. For clickable ids it also installs a
 * debouncing listener that forwards the click to a fragment method. Each clicked view is also kept
 * in a private field of this binder, because unbind() needs it to remove the listener. unbind()
 * must run at most once, after the constructor, and it nulls both the fragment's view fields and
 * this binder's own references.
 */
package com.obbevex.randivonal.ui.subscription.paymentchooser;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.dd.processbutton.iml.ActionProcessButton;

public class PaymentChooserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind() sets it to null, and that is how a second unbind() call is
   * detected.
   */
  private PaymentChooserFragment target;

  /**
   * Each private View field below holds a view that received a click listener, kept only so
   * unbind() can detach it. Some of these views, such as the card and others next buttons and both
   * simple pay containers, have no matching fragment field.
   */
  private View simplePayLogoView;

  private View cardHeaderPanelView;

  private View phoneNumberProviderView;

  private View paypalLabelView;

  private View mobileHeaderPanelView;

  private View othersHeaderPanelView;

  private View smsImageView;

  private View smsLabelView;

  private View paypalImageView;

  private View mobileNextView;

  private View cardNextView;

  private View othersNextView;

  private View simplePayCardsView;

  /**
   * Every lookup is required: Utils.findRequiredView throws an IllegalStateException quoting the
   * description string when an id is absent from source, so the layout must contain all these ids.
   * target is final because the anonymous listeners capture it.
   */
  public PaymentChooserFragment_ViewBinding(final PaymentChooserFragment target, View source) {
    this.target = target;

    View view;
    // An id that carries both a field and a click method is looked up once and then cast, so one
    // view instance serves both the field and the listener. castView throws if the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.sub_card_header_panel, "field 'cardHeaderPanelLL' and method 'cardMoreOnCLick'");
    target.cardHeaderPanelLL = Utils.castView(view, R.id.sub_card_header_panel, "field 'cardHeaderPanelLL'", LinearLayout.class);
    cardHeaderPanelView = view;
    // DebouncingOnClickListener shares one enabled flag across all debounced views. A click that
    // arrives before the main thread re-enables it is dropped, so a quick double tap calls
    // cardMoreOnCLick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardMoreOnCLick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_mobile_header_panel, "field 'mobileHeaderPanelLL' and method 'mobileMoreOnCLick'");
    target.mobileHeaderPanelLL = Utils.castView(view, R.id.sub_mobile_header_panel, "field 'mobileHeaderPanelLL'", LinearLayout.class);
    mobileHeaderPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mobileMoreOnCLick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_others_header_panel, "field 'othersHeaderPanelLL' and method 'othersMoreOnCLick'");
    target.othersHeaderPanelLL = Utils.castView(view, R.id.sub_others_header_panel, "field 'othersHeaderPanelLL'", LinearLayout.class);
    othersHeaderPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.othersMoreOnCLick();
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call. They are not kept in this binder, because unbind() has no listener to remove
    // from them.
    target.cardHeaderMoreIV = Utils.findRequiredViewAsType(source, R.id.sub_card_header_more_icon, "field 'cardHeaderMoreIV'", ImageView.class);
    target.mobileHeaderMoreIV = Utils.findRequiredViewAsType(source, R.id.sub_mobile_header_more_icon, "field 'mobileHeaderMoreIV'", ImageView.class);
    target.othersHeaderMoreIV = Utils.findRequiredViewAsType(source, R.id.sub_others_header_more_icon, "field 'othersHeaderMoreIV'", ImageView.class);
    target.cardContentPanelLL = Utils.findRequiredViewAsType(source, R.id.sub_card_content_panel, "field 'cardContentPanelLL'", LinearLayout.class);
    target.mobileContentPanelLL = Utils.findRequiredViewAsType(source, R.id.sub_mobile_content_panel, "field 'mobileContentPanelLL'", LinearLayout.class);
    target.othersContentPanelLL = Utils.findRequiredViewAsType(source, R.id.sub_others_content_panel, "field 'othersContentPanelLL'", LinearLayout.class);
    target.cardPriceTV = Utils.findRequiredViewAsType(source, R.id.sub_card_price, "field 'cardPriceTV'", TextView.class);
    target.mobilePriceTV = Utils.findRequiredViewAsType(source, R.id.sub_mobile_price, "field 'mobilePriceTV'", TextView.class);
    target.othersPriceTV = Utils.findRequiredViewAsType(source, R.id.sub_others_price, "field 'othersPriceTV'", TextView.class);
    target.cardPriceSubtitleTV = Utils.findRequiredViewAsType(source, R.id.sub_card_price_subtitle, "field 'cardPriceSubtitleTV'", TextView.class);
    target.mobilePriceSubtitleTV = Utils.findRequiredViewAsType(source, R.id.sub_mobile_price_subtitle, "field 'mobilePriceSubtitleTV'", TextView.class);
    target.othersPriceSubtitleTV = Utils.findRequiredViewAsType(source, R.id.sub_others_price_subtitle, "field 'othersPriceSubtitleTV'", TextView.class);
    // The provider code text view is both a field and a click target that calls
    // phoneNumProviderOnCLick.
    view = Utils.findRequiredView(source, R.id.sub_mobile_phonenumber_provider, "field 'phoneNumberProviderCodeTV' and method 'phoneNumProviderOnCLick'");
    target.phoneNumberProviderCodeTV = Utils.castView(view, R.id.sub_mobile_phonenumber_provider, "field 'phoneNumberProviderCodeTV'", TextView.class);
    phoneNumberProviderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneNumProviderOnCLick();
      }
    });
    target.phoneNumberET = Utils.findRequiredViewAsType(source, R.id.sub_mobile_phonenumber, "field 'phoneNumberET'", EditText.class);
    // The paypal and sms options each have a label and an image. All four are clickable, and each
    // is wired to its own fragment method.
    view = Utils.findRequiredView(source, R.id.sub_paypal_label, "field 'othersPaypalTV' and method 'paypalLabelOnClick'");
    target.othersPaypalTV = Utils.castView(view, R.id.sub_paypal_label, "field 'othersPaypalTV'", TextView.class);
    paypalLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paypalLabelOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_sms_label, "field 'othersSMSTV' and method 'smsLabelOnClick'");
    target.othersSMSTV = Utils.castView(view, R.id.sub_sms_label, "field 'othersSMSTV'", TextView.class);
    smsLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smsLabelOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_paypal_image, "field 'othersPaypalIV' and method 'paypalImageOnClick'");
    target.othersPaypalIV = Utils.castView(view, R.id.sub_paypal_image, "field 'othersPaypalIV'", ImageView.class);
    paypalImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paypalImageOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_sms_image, "field 'othersSMSIV' and method 'smsImageOnClick'");
    target.othersSMSIV = Utils.castView(view, R.id.sub_sms_image, "field 'othersSMSIV'", ImageView.class);
    smsImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smsImageOnClick();
      }
    });
    // The mobile next button is stored as an ActionProcessButton; a widget of any other type at
    // this id makes castView throw.
    view = Utils.findRequiredView(source, R.id.sub_mobile_next, "field 'mobileNextButton' and method 'mobileNextOnCLick'");
    target.mobileNextButton = Utils.castView(view, R.id.sub_mobile_next, "field 'mobileNextButton'", ActionProcessButton.class);
    mobileNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mobileNextOnCLick();
      }
    });
    // The coordinator layout is bound only as a field, with no click handler.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // The card and others next buttons are bound for their click methods alone. No fragment field
    // receives them, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.sub_card_next, "method 'cardNextOnCLick'");
    cardNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardNextOnCLick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_others_next, "method 'otherNextOnCLick'");
    othersNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherNextOnCLick();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_simplepay_logo, "method 'onSimplePayImageClick'");
    simplePayLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSimplePayImageClick();
      }
    });
    // The simple pay logo container and the cards container both route to onSimplePayImageClick,
    // so a tap on either behaves the same. Each still needs its own binder field so unbind() can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.container_simplepay_cards, "method 'onSimplePayImageClick'");
    simplePayCardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSimplePayImageClick();
      }
    });
  }

  /**
   * Releases the fragment's views, so the fragment no longer holds references into the layout
   * being torn down.
   */
  @Override
  public void unbind() {
    PaymentChooserFragment target = this.target;
    // Reading target and nulling it first makes a repeated call fail with IllegalStateException,
    // before it can touch the already nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The 23 fragment fields cleared here are exactly those assigned in the constructor. A newly
    // bound field must be added in both places.
    target.cardHeaderPanelLL = null;
    target.mobileHeaderPanelLL = null;
    target.othersHeaderPanelLL = null;
    target.cardHeaderMoreIV = null;
    target.mobileHeaderMoreIV = null;
    target.othersHeaderMoreIV = null;
    target.cardContentPanelLL = null;
    target.mobileContentPanelLL = null;
    target.othersContentPanelLL = null;
    target.cardPriceTV = null;
    target.mobilePriceTV = null;
    target.othersPriceTV = null;
    target.cardPriceSubtitleTV = null;
    target.mobilePriceSubtitleTV = null;
    target.othersPriceSubtitleTV = null;
    target.phoneNumberProviderCodeTV = null;
    target.phoneNumberET = null;
    target.othersPaypalTV = null;
    target.othersSMSTV = null;
    target.othersPaypalIV = null;
    target.othersSMSIV = null;
    target.mobileNextButton = null;
    target.coordinatorLayout = null;

    // Each anonymous listener captures target, so a listener left on a view that outlives the
    // binding would keep the fragment reachable. All 13 views that got a listener in the
    // constructor are cleared here.
    cardHeaderPanelView.setOnClickListener(null);
    cardHeaderPanelView = null;
    mobileHeaderPanelView.setOnClickListener(null);
    mobileHeaderPanelView = null;
    othersHeaderPanelView.setOnClickListener(null);
    othersHeaderPanelView = null;
    phoneNumberProviderView.setOnClickListener(null);
    phoneNumberProviderView = null;
    paypalLabelView.setOnClickListener(null);
    paypalLabelView = null;
    smsLabelView.setOnClickListener(null);
    smsLabelView = null;
    paypalImageView.setOnClickListener(null);
    paypalImageView = null;
    smsImageView.setOnClickListener(null);
    smsImageView = null;
    mobileNextView.setOnClickListener(null);
    mobileNextView = null;
    cardNextView.setOnClickListener(null);
    cardNextView = null;
    othersNextView.setOnClickListener(null);
    othersNextView = null;
    simplePayLogoView.setOnClickListener(null);
    simplePayLogoView = null;
    simplePayCardsView.setOnClickListener(null);
    simplePayCardsView = null;
  }
}
