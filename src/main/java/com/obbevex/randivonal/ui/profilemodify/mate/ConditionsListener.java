/*
 * A single-method callback that takes the chosen keys as a List of Integer.
 */
package com.obbevex.randivonal.ui.profilemodify.mate;

import java.util.List;

/**
 * Receives the api keys chosen in a list condition, after each change.
 */
public interface ConditionsListener {
    void onConditionsChanged(List<Integer> conditions);
}
