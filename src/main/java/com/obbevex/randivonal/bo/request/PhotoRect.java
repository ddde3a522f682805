/*
 * Immutable holder for four edge coordinates and an angle, each set once by the constructor.
 */
package com.obbevex.randivonal.bo.request;

public class PhotoRect {
    public final float bottom;
    public final float top;
    public final float left;
    public final float right;
    public final float angle;

    /**
     * Parameters run bottom, top, left, right, then angle, and callers must follow that order.
     */
    public PhotoRect(float bottom, float top, float left, float right, float angle) {
        this.bottom = bottom;
        this.top = top;
        this.left = left;
        this.right = right;
        this.angle = angle;
    }
}
