package com.obbevex.randivonal.ui.subscription.discount;

import lib.mvp.base.MvpPresenter;

/**
 * This interface represents the presenter of the discount fragment
 */
public interface DiscountPresenter extends MvpPresenter<DiscountView> {
    /**
     * This method loads the discount and passes it to the view
     */
    void loadDiscount();
}
