/*
 * Click listener that forwards every click to its callback as index 1, whichever view was clicked.
 */
package ui.clicks;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {

    public final ClickCallback listener;


    public ClickForwarder(ClickCallback listener) {

        this.listener = listener;

    }


    @Override
    public final void onClick(View view) {

        listener.onClickIndex(1);

    }

    public interface ClickCallback {

        void onClickIndex(int index);

    }
}
