package com.obbevex.randivonal.ui.subscription.typechooser;

import com.obbevex.randivonal.bo.response.AllSubscriptionTypeResponse;

public interface TypeChooserView extends g.a.a.a_2.a_3 {

	void showSubscriptionTypes(AllSubscriptionTypeResponse subscriptionTypes);

	/**
	 * The presenter always passes 0 as requestCode.
	 */
	void showError(int requestCode);
}
