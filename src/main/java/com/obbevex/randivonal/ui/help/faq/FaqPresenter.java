/*
 * Declares the one request the FAQ screen makes of its presenter: fetching the FAQ items.
 */
package com.obbevex.randivonal.ui.help.faq;

public interface FaqPresenter extends lib.mvp.base.MvpPresenter<FaqView> {
    void getFaq();
}
