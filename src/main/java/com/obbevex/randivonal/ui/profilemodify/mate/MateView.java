/*
 * Declares only the two calls editors make on their host; nothing here reports results back.
 */
package com.obbevex.randivonal.ui.profilemodify.mate;

import com.obbevex.randivonal.bo.request.MateRequest;

/**
 * The screen hosting the partner preference editors: they change the pending request it builds
 * and ask it to submit that request.
 */
public interface MateView {
    MateRequest buildRequest();

    void submit();
}
