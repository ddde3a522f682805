/*
 * Builds an immutable picture request from a PhotoCrop or a stored Photo. It holds a URI string,
 * primary and public flags, and two optional PhotoRect regions derived from the source's
 * rectangles.
 */
package com.obbevex.randivonal.bo.request;

import com.obbevex.randivonal.bo.database.Photo;
import com.obbevex.randivonal.condition.PhotoCrop;

/**
 * Kép feltöltése szerver felé
 */
public class PhotoRequest extends OnlyTokenRequest {

    public final String foto;
    public final boolean elsodleges;
    public final boolean publikus;
    public final PhotoRect message;
    public final PhotoRect profile;

    public PhotoRequest(PhotoCrop photo) {
        // toString is called on the original URI, so source and its original URI must be non-null.
        foto = photo.source.getOriginalUri().toString();
        // A missing cropRect leaves message null instead of failing, unlike PhotoCutRequest, which
        // dereferences the rect without a check.
        if(photo.cropRect != null) {
            message = new PhotoRect(photo.cropRect.top + photo.cropRect.bottom, photo.cropRect.top,
                    photo.cropRect.left, photo.cropRect.left + photo.cropRect.right, photo.scaleY);
        } else {
            message = null;
        }
        if (photo.displayRect != null) {
            profile = new PhotoRect(photo.displayRect.top + photo.displayRect.bottom, photo.displayRect.top,
                    photo.displayRect.left, photo.displayRect.left + photo.displayRect.right, photo.scaleX);
        } else {
            profile = null;
        }
        elsodleges = photo.isChosen();
        // A chosen picture is always sent as public, whatever uploading says.
        publikus = elsodleges || photo.uploading;
    }

    public PhotoRequest(Photo p) {
        // A stored Photo is sent by its JPEG URI rather than its original one, and the angles of
        // both regions are fixed at 0f.
        foto = p.getJpegUri().toString();
        if(p.getFaceRect() != null) {
            message = new PhotoRect(p.getFaceRect().top + p.getFaceRect().bottom, p.getFaceRect().top,
                    p.getFaceRect().left, p.getFaceRect().left + p.getFaceRect().right, 0f);
        } else {
            message = null;
        }
        if(p.getBodyRect() != null) {
            profile = new PhotoRect(p.getBodyRect().top + p.getBodyRect().bottom, p.getBodyRect().top,
                    p.getBodyRect().left, p.getBodyRect().left + p.getBodyRect().right, 0f);
        } else {
            profile = null;
        }
        elsodleges = p.isChosen();
        // Same rule as the PhotoCrop path, with isPublicPhoto in place of uploading: a chosen
        // photo always gets publikus true.
        publikus = elsodleges || p.isPublicPhoto();
    }
}
