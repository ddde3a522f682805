/*
 * Immutable value for one selectable subscription type: an id, a raw label and the formatter that
 * makes its display text.
 */
package com.obbevex.randivonal.ui.subscription.typechooser;

public class SubscriptionTypeItem {

	public final int typeId;
	public final String label;
	public final LabelFormatter formatter;

	public SubscriptionTypeItem(int typeId, String label, LabelFormatter formatter) {
		this.typeId = typeId;
		this.label = label;
		this.formatter = formatter;
	}

	/**
	 * ArrayAdapter's default row rendering shows this string, so formatter must be non-null.
	 */
	@Override
	public String toString() {
		return formatter.format(label);
	}
}
