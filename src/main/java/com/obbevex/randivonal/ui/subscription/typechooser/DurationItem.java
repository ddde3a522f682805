/*
 * A subscription type that also carries an optional discount text; a null discount makes
 * DurationAdapter hide the discount line.
 */
package com.obbevex.randivonal.ui.subscription.typechooser;

public class DurationItem extends SubscriptionTypeItem {

	public final String discount;

	public DurationItem(int typeId, String label, LabelFormatter formatter, String discount) {
		super(typeId, label, formatter);
		this.discount = discount;
	}

	@Override
	public String toString() {
		return formatter.format(label);
	}
}
