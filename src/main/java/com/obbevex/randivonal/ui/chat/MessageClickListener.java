/*
 * Callback MessagesAdapter invokes with the message behind a tapped row or test button.
 */
package com.obbevex.randivonal.ui.chat;

import com.obbevex.randivonal.bo.response.chat.Message;

public interface MessageClickListener {
  void onMessageClick(Message message);
}
