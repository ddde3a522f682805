/*
 * Builds an immutable request carrying a picture id and two PhotoRect regions, taken either from
 * an in-progress PhotoCrop or from a stored Photo.
 */
package com.obbevex.randivonal.bo.request;

import com.obbevex.randivonal.bo.database.Photo;
import com.obbevex.randivonal.condition.PhotoCrop;

public class PhotoCutRequest extends OnlyTokenRequest {

    public final int kepid;
    public final PhotoRect message;
    public final PhotoRect profile;

    /**
     * cropRect and displayRect must be non-null here, because both are dereferenced without a
     * check.
     */
    public PhotoCutRequest(PhotoCrop photo) {
        kepid = photo.apiId;
        // The source rect's bottom and right are added to its top and left, so they act as
        // extents: top 10 and bottom 50 give a PhotoRect bottom of 60.
        message = new PhotoRect(photo.cropRect.top + photo.cropRect.bottom, photo.cropRect.top,
                photo.cropRect.left, photo.cropRect.left + photo.cropRect.right, photo.scaleY);
        profile = new PhotoRect(photo.displayRect.top + photo.displayRect.bottom, photo.displayRect.top,
                photo.displayRect.left, photo.displayRect.left + photo.displayRect.right, photo.scaleX);
    }

    public PhotoCutRequest(Photo p) {
        kepid = p.getApiId();
        message = new PhotoRect(p.getFaceRect().top + p.getFaceRect().bottom, p.getFaceRect().top,
                p.getFaceRect().left, p.getFaceRect().left + p.getFaceRect().right, 0f);
        profile = new PhotoRect(p.getBodyRect().top + p.getBodyRect().bottom, p.getBodyRect().top,
                p.getBodyRect().left, p.getBodyRect().left + p.getBodyRect().right, 0f);
    }
}
