package com.obbevex.randivonal.ui.subscription.typechooser;

/**
 * Results of loadSubscriptionTypes() are delivered through the attached TypeChooserView.
 */
public interface TypeChooserPresenter extends g.a.a.a_2<TypeChooserView> {

	void loadSubscriptionTypes();
}
