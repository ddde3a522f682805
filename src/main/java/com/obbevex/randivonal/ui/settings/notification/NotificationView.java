package com.obbevex.randivonal.ui.settings.notification;

/**
 * Adds nothing to a_3. It only types the presenter to this screen.
 */
public interface NotificationView extends g.a.a.a_2.a_3 {
}
