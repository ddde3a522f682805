package com.obbevex.randivonal.ui.messaging;

/**
 * Told when the delete area of a swiped conversation row is tapped; userId is the partner's id.
 */
public interface MessageDeleteListener {
    void onDeleteRequested(long userId);
}
