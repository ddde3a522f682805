package com.obbevex.randivonal.ui.registration.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.obbevex.randivonal.ui.registration.facebook.photo.FacebookGalleryActivity;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;

import timber.log.Timber;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * helper class for picking an image from facebook, camera or the native album.
 */
public class PhotoImageHelper {

    /**
     * @param context  the context
     * @param imageUri the image from picker
     * @param factor   the sampling factor
     * @return the bitmap result
     */
    private static Bitmap decodeSampled(Context context, Uri imageUri, int factor) {
        // inSampleSize values that are not powers of 2 are rounded down, so 5 decodes like 4 and 3
        // like 2.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = factor;

        AssetFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = context.getContentResolver().openAssetFileDescriptor(imageUri, "r");
        } catch (FileNotFoundException e) {
            Timber.e(e, "File not found");
        }

        // Null when the URI cannot be opened; decodeFileDescriptor can also return null for data
        // it cannot decode.
        if (fileDescriptor == null) return null;
        return BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);
    }

    /**
     * creates the camera intent that writes the picture into the temp image file.
     *
     * @return the native camera app intent
     */
    public static Intent createCameraIntent(Context context) {
        // Every capture uses the same temp file, so a new photo overwrites the last one;
        // getPickedBitmap reads it back from the same path.
        File photo = getTempImageFile(context);
        // The authority must match the FileProvider declared for this app, or getUriForFile
        // throws.
        Uri outputUri = FileProvider.getUriForFile(context, "com.obbevex.randivonal.provider", photo);

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra("return-data", true);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        return takePictureIntent;
    }

    /**
     * builds the facebook gallery intent
     *
     * @return the facebook gallery intent
     */
    public static Intent createFacebookGalleryIntent(Context context) {
        return new Intent(context, FacebookGalleryActivity.class);
    }

    public static Intent createAlbumIntent(Context context) {
        return AlbumSelectActivity.createIntent(context, 5);
    }

    /**
     * creates an image extracted from the given intent / result code
     *
     * @param resultCode the picking request result code
     * @param data       the picking request data. It is needed to determine if camera app has taken the image.
     * @return the picked bitmap
     */
    public static Bitmap getPickedBitmap(Context context, int resultCode, Intent data) {
        File tempFile = getTempImageFile(context);
        Bitmap cameraBitmap = null;
        if (resultCode == Activity.RESULT_OK) {
            // Camera apps given EXTRA_OUTPUT may return no data or no URI; in those cases, or when
            // the URI points at the temp file, the temp file is read.
            boolean isCamera = data == null
                    || data.getData() == null
                    || data.getData().toString().contains(tempFile.toString());
            Uri selectedImageUri;
            if (isCamera) {
                selectedImageUri = Uri.fromFile(tempFile);
            } else {
                selectedImageUri = data.getData();
            }

            cameraBitmap = decodeLargeEnough(context, selectedImageUri);
            if (cameraBitmap != null) {
                // If the orientation cannot be read, the bitmap is kept unrotated.
                try {
                    cameraBitmap = fixOrientation(cameraBitmap, selectedImageUri);
                } catch (IOException e) {
                    Timber.e(e, "Failed to rotate selected image");
                }
            }
        }
        return cameraBitmap;
    }

    /**
     * loops the factors to try to get the biggest bitmap
     *
     * @param context the context
     * @param uri     the image uri
     * @return the bitmap result
     */
    private static Bitmap decodeLargeEnough(Context context, Uri uri) {
        // Tries coarse to fine and stops at the first result at least 1920 px wide. For a 4000 px
        // photo, factor 5 acts as 4 and gives 1000 px, then factor 3 acts as 2 and gives 2000 px,
        // which is kept. After factor 1 the result is returned whatever its width.
        int[] factors = {5, 3, 2, 1};
        int index = 0;
        Bitmap result;
        do {
            result = decodeSampled(context, uri, factors[index]);
            // Any failed decode returns null, even if a coarser one succeeded before it.
            if (result == null) return null;
            index++;
        } while (result.getWidth() < 1920 && index < factors.length);
        return result;
    }

    private static File getTempImageFile(Context context) {
        // Determine the file of the camera image to save.
        File root = context.getExternalCacheDir();
        // Falls back to the internal cache when no external cache is available.
        if (root == null) root = context.getCacheDir();
        File cameraFile = new File(root, "tempImage");
        // Create the folder if it does not exist
        cameraFile.getParentFile().mkdirs();
        return cameraFile;
    }

    private static Bitmap rotateBitmap(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotated = Bitmap.createBitmap(
                source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        // The source is recycled; callers must use only the returned bitmap.
        source.recycle();
        return rotated;
    }

    /**
     * rotates the bitmap according to the exif orientation of the image file.
     *
     * @param bitmap the bitmap to be rotated
     * @return the rotated bitmap
     */
    private static Bitmap fixOrientation(Bitmap bitmap, Uri fileUri) throws IOException {
        // Throws IOException if the file cannot be read; getPickedBitmap catches it.
        ExifInterface ei = new ExifInterface(fileUri.getPath());
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateBitmap(bitmap, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateBitmap(bitmap, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateBitmap(bitmap, 270);
            // Normal, undefined and mirrored orientations return the bitmap unchanged.
            default:
                return bitmap;
        }
    }
}
