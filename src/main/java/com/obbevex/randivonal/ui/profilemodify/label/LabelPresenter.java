/*
 * Presenter contract for the label screen, in which loadLabels fetches labels for the attached
 * LabelView.
 */
package com.obbevex.randivonal.ui.profilemodify.label;

import lib.mvp.base.MvpPresenter;

interface LabelPresenter extends MvpPresenter<LabelView>{
    void loadLabels();
}
