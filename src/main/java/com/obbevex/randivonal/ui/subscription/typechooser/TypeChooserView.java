/*
 * Screen contract for the type chooser: it receives the loaded subscription types or an error
 * code, and TypeChooserPresenterImpl passes 0 as that code.
 */
package com.obbevex.randivonal.ui.subscription.typechooser;

import com.obbevex.randivonal.bo.response.AllSubscriptionTypeResponse;

public interface TypeChooserView extends lib.mvp.base.MvpPresenter.MvpView {

	void showSubscriptionTypes(AllSubscriptionTypeResponse subscriptionTypes);

	void showError(int requestCode);
}
