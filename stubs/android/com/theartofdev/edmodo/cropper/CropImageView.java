// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (Android-Image-Cropper), which no
// registry serves. A plain ImageView with only the members the app calls, under the names the app
// calls them by (the library's R8 names: L = the crop overlay is shown, e(int) = rotate,
// CropResult.a = the cropped bitmap, i_2 = a listener type). It loads a uri, rotates the image in
// steps of 90 degrees and crops to the crop window (setCropRect, in the image's pixels, as the
// user's drag of the overlay sets it), the whole image while none is set; loading or rotating an
// image resets the window.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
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
    private Rect cropRect;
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
        cropRect = null;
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
        cropRect = null;
        setImageBitmap(bitmap);
    }

    /** Sets the crop window, in the image's pixels (clipped to the image). */
    public void setCropRect(Rect rect) {
        cropRect = rect == null ? null : new Rect(rect);
    }

    /** The crop window, in the image's pixels: the whole image while none is set; null while no image is loaded. */
    public Rect getCropRect() {
        if (bitmap == null) {
            return null;
        }
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (cropRect != null) {
            rect.intersect(cropRect);
        }
        return rect;
    }

    /** The cropped image: the (rotated) image within the crop window, or null while none is loaded. */
    public Bitmap getCroppedImage() {
        Rect rect = getCropRect();
        if (rect == null || (rect.width() == bitmap.getWidth() && rect.height() == bitmap.getHeight())) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    /** Hands the cropped image to the crop-complete listener (posted to the view's queue). */
    public void getCroppedImageAsync() {
        final Bitmap result = getCroppedImage();
        post(() -> {
            if (onCropImageCompleteListener != null && result != null) {
                onCropImageCompleteListener.onCropImageComplete(this, new CropResult(result));
            }
        });
    }
}
