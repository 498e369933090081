/*
 * Each instance captures one position when it is created and passes that same position to the
 * callback on every click. A list can therefore give each row its own listener without looking up
 * the row when a click arrives.
 */
package app.clicks;

import android.view.View;

/**
 * Click listener that reports a fixed position to a callback.
 */

public final class PositionClickListener implements View.OnClickListener {
    public final PositionClickListener.PositionCallback callback;
    public final int position;

    @Override
    public final void onClick(View view) {
        this.callback.onPositionClick(this.position);
    }

    public PositionClickListener(PositionCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    public interface PositionCallback {
        void onPositionClick(int position);
    }
}
