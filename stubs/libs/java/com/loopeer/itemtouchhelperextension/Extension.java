/*
 * Small working replacement of a swipe helper library that the registry doesn't serve (see
 * ItemTouchHelperExtension): a row that a swipe opens tells how wide its action area is.
 */
package com.loopeer.itemtouchhelperextension;

public interface Extension {
    float getActionWidth();
}
