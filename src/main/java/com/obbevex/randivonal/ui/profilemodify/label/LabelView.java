package com.obbevex.randivonal.ui.profilemodify.label;

import com.obbevex.randivonal.bo.response.LabelResponse;

import g.a.a.a_2;

/**
 * Implemented by LabelFragment. showError takes a string resource id.
 */
interface LabelView extends a_2.a_3  {

    void showLabels(LabelResponse response);
    void showError(int message);

}
