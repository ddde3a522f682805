/*
 * The adapter calls this with the tapped item and its current adapter position.
 */
package com.obbevex.randivonal.ui.notification;

import com.obbevex.randivonal.bo.response.NotificationItem;

public interface NotificationClickListener {
    void onItemClick(NotificationItem item, int position);
}
