package com.obbevex.randivonal.ui.profilemodify.mate;

/**
 * The editor a weight condition item is bound to.
 */
public interface MateWeightEditor {
}
