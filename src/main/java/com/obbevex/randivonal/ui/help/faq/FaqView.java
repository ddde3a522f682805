/*
 * Lets the presenter hand the view a FAQ list, or null when loading failed.
 */
package com.obbevex.randivonal.ui.help.faq;

import com.obbevex.randivonal.help.HelpFaqItem;

import java.util.List;

public interface FaqView extends lib.mvp.base.MvpPresenter.MvpView {
    void showFaq(List<HelpFaqItem> items);
}
