package com.obbevex.randivonal.ui.profilemodify.mate;

/**
 * The editor a list condition item is bound to.
 */
public interface MateConditionEditor {
}
