// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (Android-Image-Cropper), which no
// registry serves. A plain ImageView with only the members the app calls, under the names the app
// calls them by (the library's R8 names: L = the crop overlay is shown, e(int) = rotate,
// CropResult.a = the cropped bitmap, i_2 = a listener type). It loads a uri, rotates the image in
// steps of 90 degrees and "crops" to the whole (rotated) image; there is no crop window.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

public class CropImageView extends ImageView {

    /** How the crop guidelines are shown. */
    public enum Guidelines {
        OFF,
        ON
    }

    /** A listener type of the library that the app's classes implement. */
    public interface i_2 {
    }

    /** Told when {@link #getCroppedImageAsync()} has a result. */
    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** The result of a crop: {@code a} is the cropped bitmap. */
    public static class CropResult {
        public final Bitmap a;

        public CropResult(Bitmap bitmap) {
            this.a = bitmap;
        }
    }

    /** Whether the crop overlay is shown. */
    public boolean L;

    private Guidelines guidelines = Guidelines.OFF;
    private Bitmap bitmap;
    private OnCropImageCompleteListener onCropImageCompleteListener;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowCropOverlay(boolean show) {
        L = show;
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    /** Loads the image at {@code uri}; a null or unreadable uri clears the view. */
    public void setImageUriAsync(Uri uri) {
        Bitmap loaded = null;
        if (uri != null) {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                loaded = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                loaded = null;
            }
        }
        bitmap = loaded;
        setImageBitmap(loaded);
    }

    /** Rotates the image by {@code degrees}. */
    public void e(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        setImageBitmap(bitmap);
    }

    /** The cropped image: the whole (rotated) image, or null while none is loaded. */
    public Bitmap getCroppedImage() {
        return bitmap;
    }

    /** Hands the current image to the crop-complete listener (posted to the view's queue). */
    public void getCroppedImageAsync() {
        final Bitmap result = bitmap;
        post(() -> {
            if (onCropImageCompleteListener != null && result != null) {
                onCropImageCompleteListener.onCropImageComplete(this, new CropResult(result));
            }
        });
    }
}
