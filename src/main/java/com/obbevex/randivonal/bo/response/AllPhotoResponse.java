/*
 * Keeps a photo map keyed by photo id. It exposes the map raw, as a list of accepted photos, or as
 * the profile photo. getPhotos, hasPhotos and getProfile all treat a null map like an empty one.
 */
package com.obbevex.randivonal.bo.response;

import com.obbevex.randivonal.ui.chat.AttachedPhoto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AllPhotoResponse extends BasicResponse {

	private HashMap<Integer, PhotoProperty> kepek;

	public HashMap<Integer, PhotoProperty> getOriginalPhotos() {
		return kepek;
	}

	/**
	 * Only accepted entries are kept. List order follows HashMap iteration, so it is not sorted by
	 * id.
	 */
	public List<AttachedPhoto> getPhotos() {
		if (kepek == null) {
			return Collections.emptyList();
		}

		List<AttachedPhoto> photos = new ArrayList<>();

		Iterator<Map.Entry<Integer, PhotoProperty>> it = kepek.entrySet().iterator();
		Map.Entry<Integer, PhotoProperty> e;
		while (it.hasNext()) {
			e = it.next();
			if (e.getValue().isAccepted()) {
				photos.add(new AttachedPhoto(e.getKey(), e.getValue().keppath));
			}
		}

		return photos;
	}

	/**
	 * Returns the first profile-flagged photo met while iterating, or null when there is none or
	 * no photos at all.
	 */
	public PhotoProperty getProfile() {
		if (hasPhotos()) {
			Collection<PhotoProperty> photos = kepek.values();
			for (PhotoProperty pr : photos) {
				if (pr.isProfile()) { //keresd a profilképet
					return pr;
				}
			}
		}

		return null;
	}

	public boolean hasPhotos() {
		return kepek != null && kepek.size() > 0;
	}
}
