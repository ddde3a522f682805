/*
 * Host contract: fragments write edits into the request from getModifyDataRequest, then call
 * notifyDataChanged.
 */
package com.obbevex.randivonal.ui.profilemodify.data;

import com.obbevex.randivonal.bo.request.ModifyDataRequest;

public interface ModifyDataListener {

    ModifyDataRequest getModifyDataRequest();

    void notifyDataChanged();
}
