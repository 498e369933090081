package app.livefeed;

import android.view.KeyEvent;

import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Adapter that holds a key callback so it can be passed where either listener type is expected.
 */
public final class KeyCallbackListener implements com.google.android.material.tabs.e_2.b_2, CropImageView.i_2 {
    public final KeyEvent.Callback keyCallback;

    public KeyCallbackListener(KeyEvent.Callback keyCallback) {
        this.keyCallback = keyCallback;
    }
}
