/*
 * Issues the photo API calls through ApiProvider: ordering and removal, re-cropping, and uploads
 * for both PhotoCrop items and Photo records. Each upload checks the photo's URI scheme. Anything
 * without "http" in it is read from local storage and sent as a multipart form with the session
 * token and two 0/1 flags, while a remote URL is sent as a PhotoRequest. The ordering calls run
 * fire-and-forget on the io scheduler, and the other methods return the API observable for the
 * caller to subscribe to.
 */
package com.obbevex.randivonal.logic;

import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.database.Photo;
import com.obbevex.randivonal.bo.request.PhotoCutRequest;
import com.obbevex.randivonal.bo.request.PhotoOrderRequest;
import com.obbevex.randivonal.bo.request.PhotoRequest;
import com.obbevex.randivonal.bo.response.BasicResponse;
import com.obbevex.randivonal.bo.response.PhotoResponse;
import com.obbevex.randivonal.condition.PhotoCrop;

import timber.log.Timber;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class PhotoService {

    /**
     * The action string goes into PhotoOrderRequest as it stands, and the returned observable
     * still has to be subscribed by the caller.
     */
    public static Observable<BasicResponse> orderPhotoRemoval(int photoId) {
        return ApiProvider.getInstance().getApi()
                .orderPhoto(new PhotoOrderRequest(photoId, "torol"));
    }

    /**
     * materialize() turns an error into an ordinary notification, so the bare subscribe() never
     * meets an unhandled onError; the result itself is discarded.
     */
    public static void swapPhotos(Photo photo1, Photo photo2) {
        ApiProvider.getInstance().getApi().orderPhoto(new PhotoOrderRequest(photo1, photo2))
                .subscribeOn(Schedulers.io())
                .materialize().subscribe();
    }

    /**
     * Fire-and-forget like swapPhotos, so the caller gets neither a result nor an error.
     */
    public static void orderPhotoItem(PhotoCrop photoCrop) {
        ApiProvider.getInstance().getApi().orderPhoto(new PhotoOrderRequest(photoCrop))
                .subscribeOn(Schedulers.io())
                .materialize().subscribe();
    }

    public static void orderPhoto(Photo photo) {
        ApiProvider.getInstance().getApi().orderPhoto(new PhotoOrderRequest(photo))
                .subscribeOn(Schedulers.io())
                .materialize()
                .subscribe();
    }

    /**
     * Returns the unsubscribed re-crop call and leaves subscription and threading to the caller.
     */
    public static Observable<BasicResponse> recropPhotoItem(PhotoCrop photoCrop) {
        return ApiProvider.getInstance().getApi().recropPhoto(new PhotoCutRequest(photoCrop));
    }

    public static Observable<BasicResponse> recropPhoto(Photo photo) {
        return ApiProvider.getInstance().getApi().recropPhoto(new PhotoCutRequest(photo));
    }

    public static Observable<PhotoResponse> uploadPhotoItem(PhotoCrop photoCrop) {
        // Both http and https contain "http", so an https URI takes the remote branch and a file
        // URI takes the multipart branch; the URI must have a scheme, because getScheme() is
        // dereferenced directly.
        boolean isLocal = !photoCrop.source.getOriginalUri().getScheme().contains("http");
        if (isLocal) {
            MediaType mediaType = MediaType.parse("image/*");
            MediaType text = MediaType.parse("text/plain");
            // The form part and its file name are both "foto", and the bytes are read from the
            // file at the URI's path.
            MultipartBody.Part fileToUpload = MultipartBody.Part
                    .createFormData("foto", "foto", RequestBody.create(mediaType, new File(photoCrop.source.getOriginalUri().getPath())));
            RequestBody token = RequestBody.create(text, AppPreferences.getInstance().getToken());
            // locked is 1 when the crop is chosen and enabled is 1 when cropping is enabled; both
            // are sent as plain-text parts next to the token.
            RequestBody locked = RequestBody.create(text, String.valueOf(photoCrop.isChosen() ? 1 : 0));
            RequestBody enabled = RequestBody.create(text, String.valueOf(photoCrop.cropEnabled ? 1 : 0));
            return ApiProvider.getInstance().getApi().upload(token, locked, enabled, fileToUpload);
        } else {
            return ApiProvider.getInstance().getApi().upload(new PhotoRequest(photoCrop));
        }
    }

    public static Observable<PhotoResponse> uploadPhoto(Photo photo) {
        // The URI from getUriWithSuffix with an empty suffix decides local versus remote, by the
        // same scheme rule as uploadPhotoItem.
        boolean isLocal = !photo.getUriWithSuffix("").getScheme().contains("http");
        if (isLocal) {
            MediaType mediaType = MediaType.parse("image/*");
            MediaType text = MediaType.parse("text/plain");
            MultipartBody.Part fileToUpload = MultipartBody.Part
                    .createFormData("foto", "foto", RequestBody.create(mediaType, new File(photo.getUriWithSuffix("").getPath())));
            RequestBody token = RequestBody.create(text, AppPreferences.getInstance().getToken());
            RequestBody locked = RequestBody.create(text, String.valueOf(photo.isChosen() ? 1 : 0));
            // Here enabled comes from isPublicPhoto() instead of a crop flag.
            RequestBody enabled = RequestBody.create(text, String.valueOf(photo.isPublicPhoto() ? 1 : 0));
            return ApiProvider.getInstance().getApi().upload(token, locked, enabled, fileToUpload);
        } else {
            return ApiProvider.getInstance().getApi().upload(new PhotoRequest(photo));
        }
    }

    public static Observable<PhotoResponse> uploadPhotoItems(List<PhotoCrop> photos) {
        // concatMap starts the next upload only after the previous observable completes, so
        // uploads run in list order, one at a time; an empty list completes without emitting.
        return Observable.from(photos)
                .concatMap(new Func1<PhotoCrop, Observable<PhotoResponse>>() {
                    @Override
                    public Observable<PhotoResponse> call(PhotoCrop photo) {
                        if (!photo.source.getOriginalUri().getScheme().contains("http")) {
                            MediaType mediaType = MediaType.parse("image/*");
                            MediaType text = MediaType.parse("text/plain");
                            MultipartBody.Part fileToUpload = MultipartBody.Part
                                    .createFormData(
                                            "foto",
                                            "foto",
                                            RequestBody.create(mediaType, new File(photo.source.getOriginalUri().getPath()))
                                    );
                            RequestBody token = RequestBody.create(text, AppPreferences.getInstance().getToken());
                            RequestBody locked = RequestBody.create(text, String.valueOf(photo.isChosen() ? 1 : 0));
                            RequestBody enabled = RequestBody.create(text, String.valueOf(photo.cropEnabled ? 1 : 0));
                            return ApiProvider.getInstance().getApi().upload(token, locked, enabled, fileToUpload);
                        } else {
                            return ApiProvider.getInstance().getApi().upload(new PhotoRequest(photo));
                        }
                    }
                })
                .doOnNext(new Action1<PhotoResponse>() {
                    @Override
                    public void call(PhotoResponse photo) {
                        // Unsuccessful responses are only logged and still passed downstream,
                        // while an error from an upload observable ends the whole sequence.
                        if (!photo.isSuccessful()) {
                            Timber.w("Photo upload failed with response: %s", photo.getErrorMessage());
                        }
                    }
                });
    }

    public static Observable<PhotoResponse> uploadPhotoList(List<Photo> photos) {
        // Same sequential chain as uploadPhotoItems, but it uses each Photo's URI and its
        // isPublicPhoto() flag for the enabled part.
        return Observable.from(photos)
                .concatMap(new Func1<Photo, Observable<PhotoResponse>>() {
                    @Override
                    public Observable<PhotoResponse> call(Photo photo) {
                        if (!photo.getUriWithSuffix("").getScheme().contains("http")) {
                            MediaType mediaType = MediaType.parse("image/*");
                            MediaType text = MediaType.parse("text/plain");
                            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("foto", "foto",
                                    RequestBody.create(mediaType, new File(photo.getUriWithSuffix("").getPath())));
                            RequestBody token = RequestBody.create(text, AppPreferences.getInstance().getToken());
                            RequestBody locked = RequestBody.create(text, String.valueOf(photo.isChosen() ? 1 : 0));
                            RequestBody enabled = RequestBody.create(text, String.valueOf(photo.isPublicPhoto() ? 1 : 0));
                            return ApiProvider.getInstance().getApi().upload(token, locked, enabled, fileToUpload);
                        } else {
                            return ApiProvider.getInstance().getApi().upload(new PhotoRequest(photo));
                        }
                    }
                })
                .doOnNext(new Action1<PhotoResponse>() {
                    @Override
                    public void call(PhotoResponse photo) {
                        if (!photo.isSuccessful()) {
                            Timber.w("Photo upload failed with response: %s", photo.getErrorMessage());
                        }
                    }
                });
    }
}
