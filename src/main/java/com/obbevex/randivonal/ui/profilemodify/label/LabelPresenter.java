package com.obbevex.randivonal.ui.profilemodify.label;

import g.a.a.a_2;

/**
 * Presenter for the label screen. loadLabels results reach LabelView.showLabels.
 */
interface LabelPresenter extends a_2<LabelView>{
    void loadLabels();
}
