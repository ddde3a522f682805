/*
 * Turns an item's raw label into the text shown for it, through the items' toString.
 */
package com.obbevex.randivonal.ui.subscription.typechooser;

public interface LabelFormatter {
	String format(String label);
}
