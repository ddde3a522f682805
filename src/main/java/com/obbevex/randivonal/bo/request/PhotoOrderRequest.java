/*
 * Maps one or two picture ids, as strings, to one of three status strings. The chosen flag is
 * tested first and the public flag second. The map is filled once, in the constructor.
 */
package com.obbevex.randivonal.bo.request;

import com.obbevex.randivonal.bo.database.Photo;
import com.obbevex.randivonal.condition.PhotoCrop;

import java.util.HashMap;

public class PhotoOrderRequest extends OnlyTokenRequest {

    public final HashMap<String, String> tulajdonsag;

    /**
     * Each photo's entry is decided on its own. If p1 and p2 share an apiId, the put for p2
     * overwrites the one for p1, leaving a single entry.
     */
    public PhotoOrderRequest(Photo p1, Photo p2) {
        tulajdonsag = new HashMap<>();
        if(p1.isChosen()) {
            tulajdonsag.put(String.valueOf(p1.getApiId()), "elsodleges");
        } else if(p1.isPublicPhoto()) {
            tulajdonsag.put(String.valueOf(p1.getApiId()), "pub");
        } else {
            tulajdonsag.put(String.valueOf(p1.getApiId()), "nempub");
        }
        if(p2.isChosen()) {
            tulajdonsag.put(String.valueOf(p2.getApiId()), "elsodleges");
        } else if(p2.isPublicPhoto()) {
            tulajdonsag.put(String.valueOf(p2.getApiId()), "pub");
        } else {
            tulajdonsag.put(String.valueOf(p2.getApiId()), "nempub");
        }
    }

    public PhotoOrderRequest(Photo p) {
        tulajdonsag = new HashMap<>();
        if(p.isChosen()) {
            tulajdonsag.put(String.valueOf(p.getApiId()), "elsodleges");
        } else if(p.isPublicPhoto()) {
            tulajdonsag.put(String.valueOf(p.getApiId()), "pub");
        } else {
            tulajdonsag.put(String.valueOf(p.getApiId()), "nempub");
        }
    }

    /**
     * The given status string is stored unchecked, so any value, including null, can be sent for
     * the id.
     */
    public PhotoOrderRequest(int id, String tulaj) {
        tulajdonsag = new HashMap<>();
        tulajdonsag.put(String.valueOf(id), tulaj);
    }

    /**
     * The chosen state maps to "elsodleges" and takes precedence over uploading.
     */
    public PhotoOrderRequest(PhotoCrop p) {
        tulajdonsag = new HashMap<>();
        if(p.isChosen()) {
            tulajdonsag.put(String.valueOf(p.apiId), "elsodleges");
        } else if(p.uploading) {
            tulajdonsag.put(String.valueOf(p.apiId), "pub");
        } else {
            tulajdonsag.put(String.valueOf(p.apiId), "nempub");
        }
    }
}
