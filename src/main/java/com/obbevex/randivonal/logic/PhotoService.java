package com.obbevex.randivonal.logic;

import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.database.Photo;
import com.obbevex.randivonal.bo.request.PhotoCutRequest;
import com.obbevex.randivonal.bo.request.PhotoOrderRequest;
import com.obbevex.randivonal.bo.request.PhotoRequest;
import com.obbevex.randivonal.bo.response.BasicResponse;
import com.obbevex.randivonal.bo.response.PhotoResponse;
import com.obbevex.randivonal.condition.PhotoCrop;

import i.a.a_2;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.schedulers.Schedulers;

public final class PhotoService {

    public static h.c_2<BasicResponse> orderPhotoRemoval(int photoId) {
        return ApiProvider.getInstance().getService()
                .orderPhoto(new PhotoOrderRequest(photoId, "torol"));
    }

    public static void swapPhotos(Photo photo1, Photo photo2) {
        ApiProvider.getInstance().getService().orderPhoto(new PhotoOrderRequest(photo1, photo2))
                .I(Schedulers.io())
                .B().N();
    }

    public static void orderPhotoItem(PhotoCrop photoCrop) {
        ApiProvider.getInstance().getService().orderPhoto(new PhotoOrderRequest(photoCrop))
                .I(Schedulers.io())
                .B().N();
    }

    public static void orderPhoto(Photo photo) {
        ApiProvider.getInstance().getService().orderPhoto(new PhotoOrderRequest(photo))
                .I(Schedulers.io())
                .B()
                .N();
    }

    public static h.c_2<BasicResponse> recropPhotoItem(PhotoCrop photoCrop) {
        return ApiProvider.getInstance().getService().recropPhoto(new PhotoCutRequest(photoCrop));
    }

    public static h.c_2<BasicResponse> recropPhoto(Photo photo) {
        return ApiProvider.getInstance().getService().recropPhoto(new PhotoCutRequest(photo));
    }

    public static h.c_2<PhotoResponse> uploadPhotoItem(PhotoCrop photoCrop) {
        boolean isLocal = !photoCrop.source.getUri().getScheme().contains("http");
        if (isLocal) {
            MediaType mediaType = MediaType.parse("image/*");
            MediaType text = MediaType.parse("text/plain");
            MultipartBody.Part fileToUpload = MultipartBody.Part
                    .createFormData("foto", "foto", RequestBody.create(mediaType, new File(photoCrop.source.getUri().getPath())));
            RequestBody token = RequestBody.create(text, AppPreferences.getInstance().getToken());
            RequestBody locked = RequestBody.create(text, String.valueOf(photoCrop.getLocked() ? 1 : 0));
            RequestBody enabled = RequestBody.create(text, String.valueOf(photoCrop.cropEnabled ? 1 : 0));
            return ApiProvider.getInstance().getService().upload(token, locked, enabled, fileToUpload);
        } else {
            return ApiProvider.getInstance().getService().upload(new PhotoRequest(photoCrop));
        }
    }

    public static h.c_2<PhotoResponse> uploadPhoto(Photo photo) {
        boolean isLocal = !photo.getUri().getScheme().contains("http");
        if (isLocal) {
            MediaType mediaType = MediaType.parse("image/*");
            MediaType text = MediaType.parse("text/plain");
            MultipartBody.Part fileToUpload = MultipartBody.Part
                    .createFormData("foto", "foto", RequestBody.create(mediaType, new File(photo.getUri().getPath())));
            RequestBody token = RequestBody.create(text, AppPreferences.getInstance().getToken());
            RequestBody locked = RequestBody.create(text, String.valueOf(photo.isLocked() ? 1 : 0));
            RequestBody enabled = RequestBody.create(text, String.valueOf(photo.isCropEnabled() ? 1 : 0));
            return ApiProvider.getInstance().getService().upload(token, locked, enabled, fileToUpload);
        } else {
            return ApiProvider.getInstance().getService().upload(new PhotoRequest(photo));
        }
    }

    public static h.c_2<PhotoResponse> uploadPhotoItems(List<PhotoCrop> photos) {
        return h.c_2.p(photos)
                .b(new h.m.e_2<PhotoCrop, h.c_2<PhotoResponse>>() {
                    @Override
                    public h.c_2<PhotoResponse> call(PhotoCrop photo) {
                        if (!photo.source.getUri().getScheme().contains("http")) {
                            MediaType mediaType = MediaType.parse("image/*");
                            MediaType text = MediaType.parse("text/plain");
                            MultipartBody.Part fileToUpload = MultipartBody.Part
                                    .createFormData(
                                            "foto",
                                            "foto",
                                            RequestBody.create(mediaType, new File(photo.source.getUri().getPath()))
                                    );
                            RequestBody token = RequestBody.create(text, AppPreferences.getInstance().getToken());
                            RequestBody locked = RequestBody.create(text, String.valueOf(photo.getLocked() ? 1 : 0));
                            RequestBody enabled = RequestBody.create(text, String.valueOf(photo.cropEnabled ? 1 : 0));
                            return ApiProvider.getInstance().getService().upload(token, locked, enabled, fileToUpload);
                        } else {
                            return ApiProvider.getInstance().getService().upload(new PhotoRequest(photo));
                        }
                    }
                })
                .k(new h.m.b_2<PhotoResponse>() {
                    @Override
                    public void call(PhotoResponse photo) {
                        if (!photo.isSuccessful()) {
                            a_2.g("Photo upload failed with response: %s", photo.getErrorMessage());
                        }
                    }
                });
    }

    public static h.c_2<PhotoResponse> uploadPhotoList(List<Photo> photos) {
        return h.c_2.p(photos)
                .b(new h.m.e_2<Photo, h.c_2<PhotoResponse>>() {
                    @Override
                    public h.c_2<PhotoResponse> call(Photo photo) {
                        if (!photo.getUri().getScheme().contains("http")) {
                            MediaType mediaType = MediaType.parse("image/*");
                            MediaType text = MediaType.parse("text/plain");
                            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("foto", "foto",
                                    RequestBody.create(mediaType, new File(photo.getUri().getPath())));
                            RequestBody token = RequestBody.create(text, AppPreferences.getInstance().getToken());
                            RequestBody locked = RequestBody.create(text, String.valueOf(photo.isLocked() ? 1 : 0));
                            RequestBody enabled = RequestBody.create(text, String.valueOf(photo.isCropEnabled() ? 1 : 0));
                            return ApiProvider.getInstance().getService().upload(token, locked, enabled, fileToUpload);
                        } else {
                            return ApiProvider.getInstance().getService().upload(new PhotoRequest(photo));
                        }
                    }
                })
                .k(new h.m.b_2<PhotoResponse>() {
                    @Override
                    public void call(PhotoResponse photo) {
                        if (!photo.isSuccessful()) {
                            a_2.g("Photo upload failed with response: %s", photo.getErrorMessage());
                        }
                    }
                });
    }
}
