/*
 * Manages an ordered list of Photo records and wraps the caller's list directly, so both sides see
 * every change. While selectionState is 0, the head is marked chosen when the list gains its first
 * photos through addRemotePhotos or addPhotoDetails, or when a photo is inserted at position 0.
 * Photos can be replaced by position or by API id, and removing a photo also calls that photo's
 * own delete().
 */
package com.obbevex.randivonal.logic;

import com.obbevex.randivonal.bo.database.Photo;
import com.obbevex.randivonal.photo.variant.PhotoVariantSet;

import com.darsh.multipleimageselect.models.Image;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoList {

    private List<Photo> photos;
    private int selectionState = 0;
    private boolean hasMore = false;

    public PhotoList(List<Photo> photos) {
        this.photos = photos;
        // hasMore starts true only when the initial list is non-empty.
        this.hasMore = !photos.isEmpty();
    }

    public void insertPhoto(Photo photo, int pos) {
        if (pos == 0) {
            addFirst(photo);
        } else {
            addLast(photo);
        }
        if (selectionState == 0 && pos == 0) {
            photo.setChosen(true);
        }
    }

    public void addFirst(Photo photo) {
        photos.add(0, photo);
    }

    /**
     * Returns the prior size, the index of the first added photo: with 0 photos and 2 images it
     * returns 0 and also marks the photo at index 0 chosen.
     */
    public int addRemotePhotos(List<Image> remotePhotos) {
        int lastIndex = photos.size();
        int c = remotePhotos.size();
        for (int i = 0; i < c; i++) {
            Image remotePhoto = remotePhotos.get(i);
            Photo photo = new Photo(remotePhoto.path);
            photos.add(photo);
        }
        if (lastIndex == 0 && selectionState == 0 && !photos.isEmpty()) {
            photos.get(0).setChosen(true);
        }
        return lastIndex;
    }

    public void addLast(Photo photo) {
        photos.add(photo);
    }

    public void addPhotoDetails(List<PhotoVariantSet> details) {
        int lastIndex = photos.size();
        for (PhotoVariantSet detail : details) {
            if (detail != null) {
                if (detail.getLargestVariant() != null && detail.getMediumVariant() != null) {
                    Photo photo = new Photo(detail.getLargestVariant().url, detail.getMediumVariant().url);
                    photos.add(photo);
                }
            }
        }
        if (lastIndex == 0 && selectionState == 0) {
            if (!photos.isEmpty()) {
                photos.get(0).setChosen(true);
            }
        }
    }

    public Photo getPhoto(int index) {
        return photos.get(index);
    }

    public Photo getFirstPhoto() {
        return photos.get(0);
    }

    public List<Photo> getPhotosFrom(int index) {
        List<Photo> newPhotos = new ArrayList<>(photos.size() - index);
        int c = photos.size();
        for (int i = index; i < c; i++) {
            newPhotos.add(photos.get(i));
        }
        return newPhotos;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public boolean hasMarkedPhoto() {
        for (Photo photo : photos) {
            if (photo.isUploading()) return true;
        }
        return false;
    }

    public void removePhoto(int index) {
        // delete() runs on the photo before it leaves the list; an out-of-range index throws at
        // get() before anything is removed.
        photos.get(index).delete();
        photos.remove(index);
    }

    /**
     * Returns the index that was replaced, or 0 when no photo has the same API id; in that case
     * the list is unchanged.
     */
    public int replaceById(Photo photo) {
        for (int i = 0; i < photos.size(); i++) {
            if (photo.getApiId() == photos.get(i).getApiId()) {
                photos.set(i, photo);
                return i;
            }
        }
        return 0;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setPhoto(Photo photo, int i) {
        photos.set(i, photo);
    }

    public int getCount() {
        return photos.size();
    }

    public void moveToFront(int index) {
        // Only swaps the two positions; unlike PhotoItemList.moveToFront, it leaves the chosen
        // flags as they are.
        Collections.swap(photos, 0, index);
    }
}
