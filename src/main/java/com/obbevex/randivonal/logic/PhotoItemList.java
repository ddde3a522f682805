/*
 * Keeps the ordered list of PhotoCrop items being edited, and the item at index 0 is the chosen
 * one. Items come from picked gallery images, from server variant sets, or one at a time. While
 * selectionState is 0, the head is marked chosen whenever the list gains its first items.
 * clearSelection sets selectionState to -1, so later additions leave the head unchosen until
 * moveToFront picks a new head.
 */
package com.obbevex.randivonal.logic;

import com.obbevex.randivonal.condition.PhotoCrop;
import com.obbevex.randivonal.photo.variant.PhotoVariantSet;

import com.darsh.multipleimageselect.models.Image;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoItemList {

    private List<PhotoCrop> items;
    private int selectionState = 0;
    private boolean hasMore = false;

    public PhotoItemList() {
        this.items = new ArrayList<>();
    }

    private void addFirst(PhotoCrop item) {
        items.add(0, item);
    }

    private void addLast(PhotoCrop item) {
        items.add(item);
    }

    /**
     * Only pos 0 inserts at the front; any other value appends, so pos 3 on a two-item list puts
     * the item at index 2.
     */
    public void insertItem(PhotoCrop item, int pos) {
        if (pos == 0) {
            addFirst(item);
        } else {
            addLast(item);
        }
        if (selectionState == 0 && pos == 0) {
            item.setChosen(true);
        }
    }

    /**
     * Returns the size before adding, which is the index of the first new item: with 3 items and 2
     * images it returns 3, and the new items sit at 3 and 4.
     */
    public int addRemoteItems(List<Image> remotePhotoItems) {
        int lastIndex = items.size();
        for (Image remotePhotoItem : remotePhotoItems) {
            PhotoCrop item = new PhotoCrop(remotePhotoItem.path);
            items.add(item);
        }
        if (lastIndex == 0 && selectionState == 0 && !items.isEmpty()) {
            items.get(0).setChosen(true);
        }
        return lastIndex;
    }

    public void addDetailItems(List<PhotoVariantSet> detailItems) {
        int lastIndex = items.size();
        for (PhotoVariantSet detail : detailItems) {
            // Sets that are null or lack a largest or medium variant are skipped, so fewer items
            // than sets may be added.
            if (detail != null && detail.getLargestVariant() != null && detail.getMediumVariant() != null) {
                PhotoCrop item = new PhotoCrop(detail.getLargestVariant().url, detail.getMediumVariant().url);
                items.add(item);
            }
        }
        if (lastIndex == 0 && selectionState == 0) {
            if (!items.isEmpty()) {
                items.get(0).setChosen(true);
            }
        }
    }

    public PhotoCrop getItem(int index) {
        return items.get(index);
    }

    public PhotoCrop getFirstItem() {
        return items.get(0);
    }

    public PhotoCrop getItemAt(int index) {
        return items.get(index);
    }

    public List<PhotoCrop> getItemsFrom(int index) {
        // Copies the items from index to the end; an index equal to size gives an empty list, and
        // a larger index gives a negative capacity, which ArrayList rejects.
        List<PhotoCrop> newItems = new ArrayList<>(items.size() - index);
        int c = items.size();
        for (int i = index; i < c; i++) {
            newItems.add(items.get(i));
        }
        return newItems;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public boolean hasFlaggedItem() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).uploading) return true;
        }
        return false;
    }

    public void removeAt(int index) {
        items.remove(index);
    }

    public void clearSelection() {
        items.get(0).setChosen(false);
        selectionState = -1;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setItem(PhotoCrop item, int i) {
        items.set(i, item);
    }

    public void moveToFront(int index) {
        // The old head is unchosen before the new one is chosen, so with index 0 the same item
        // still ends up chosen.
        items.get(0).setChosen(false);
        items.get(index).setChosen(true);
        if (index != 0) {
            Collections.swap(items, index, 0);
        }
        selectionState = 0;
    }

    public int getCount() {
        return items.size();
    }
}
