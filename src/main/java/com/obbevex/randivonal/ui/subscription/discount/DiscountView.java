package com.obbevex.randivonal.ui.subscription.discount;

import com.obbevex.randivonal.bo.response.DiscountResponse;

import lib.mvp.base.MvpPresenter;

/**
 * This interface represents the functions of the discount view
 */
public interface DiscountView extends MvpPresenter.MvpView {
    /**
     * This method is called when the discount could not be loaded
     *
     * @param tokenExpiredEvent the event code passed by the presenter
     */
    void goBack(int tokenExpiredEvent);

    /**
     * This method displays the discount information
     *
     * @param response This is the response from the server for the discount information
     */
    void showDiscount(DiscountResponse response);
}
