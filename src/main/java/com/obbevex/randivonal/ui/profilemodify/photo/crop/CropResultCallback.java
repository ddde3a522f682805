/*
 * Bridges uCrop's BitmapCropCallback to two abstract methods. at(view) captures the crop area and
 * scale before cropping, and the success callback later reports those captured values rather than
 * anything read from the result file.
 */
package com.obbevex.randivonal.ui.profilemodify.photo.crop;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;

/**
 * Hands the served uCrop's crop result to the crop screens in the form they take: onCropFailed(error)
 * on a failure, onCropped(rectangle, scale) on success, the rectangle being the cropped area of the image as
 * left, top, width and height. The area is read from the crop view when the crop starts.
 */
public abstract class CropResultCallback implements BitmapCropCallback {
    /**
     * Empty, with scale 0, until at is called; onBitmapCropped reports whatever is stored at that
     * point.
     */
    private RectF cropRect = new RectF();
    private float scale;

    public CropResultCallback at(UCropView view) {
        GestureCropImageView image = view.getCropImageView();
        RectF rect = new RectF(view.getOverlayView().getCropViewRect());
        Matrix inverse = new Matrix();
        image.getImageMatrix().invert(inverse);
        // The inverse image matrix maps the overlay's view coordinates into image pixel
        // coordinates.
        inverse.mapRect(rect);
        // The right and bottom fields of this RectF hold width and height. Example: an area from
        // (10, 20) to (110, 220) is stored as 10, 20, 100, 200, so width() and height() on it give
        // wrong values.
        cropRect = new RectF(rect.left, rect.top, rect.width(), rect.height());
        scale = image.getCurrentScale();
        return this;
    }

    public abstract void onCropFailed(Exception error);

    public abstract void onCropped(RectF cropRect, float scale);

    @Override
    public void onBitmapCropped(Uri resultUri, int imageWidth, int imageHeight) {
        // resultUri and the reported dimensions are ignored.
        onCropped(cropRect, scale);
    }

    @Override
    public void onCropFailure(Throwable error) {
        // A Throwable that is not an Exception, such as an Error, is wrapped, so onCropFailed
        // always receives an Exception.
        onCropFailed(error instanceof Exception ? (Exception) error : new Exception(error));
    }
}
