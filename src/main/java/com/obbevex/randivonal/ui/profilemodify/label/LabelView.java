/*
 * View contract driven by the label presenter: showLabels gets a loaded response, and showError
 * gets a string resource id.
 */
package com.obbevex.randivonal.ui.profilemodify.label;

import com.obbevex.randivonal.bo.response.LabelResponse;

import lib.mvp.base.MvpPresenter;

interface LabelView extends MvpPresenter.MvpView  {

    void showLabels(LabelResponse response);
    void showError(int message);

}
