/*
 * Presenter contract for the type chooser, adding a request that loads the subscription types into
 * the attached TypeChooserView.
 */
package com.obbevex.randivonal.ui.subscription.typechooser;

public interface TypeChooserPresenter extends lib.mvp.base.MvpPresenter<TypeChooserView> {

	void loadSubscriptionTypes();
}
