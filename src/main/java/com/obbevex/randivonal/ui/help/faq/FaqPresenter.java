package com.obbevex.randivonal.ui.help.faq;

public interface FaqPresenter extends g.a.a.a_2<FaqView> {
    /**
     * Requests the FAQ. The result reaches the view through showFaq.
     */
    void getFaq();
}
