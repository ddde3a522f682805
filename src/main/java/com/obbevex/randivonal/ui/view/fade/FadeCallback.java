/*
 * Callback contract with no arguments and no result, invoked through run().
 */
package com.obbevex.randivonal.ui.view.fade;

public interface FadeCallback {
  void run();
}
