package app.livefeed;

import android.view.KeyEvent;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Adapter that holds a key callback so it can be passed where either listener type is expected.
 */
public final class KeyCallbackListener implements TabLayoutMediator.TabConfigurationStrategy, CropImageView.i_2 {
    public final KeyEvent.Callback keyCallback;

    public KeyCallbackListener(KeyEvent.Callback keyCallback) {
        this.keyCallback = keyCallback;
    }

    /**
     * The image pager's tabs are plain position dots, so a tab needs nothing beyond what the
     * mediator gives it.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
    }
}
