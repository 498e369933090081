package app.callback;

import android.view.View;

/**
 * The click listener that a binding sets on its views: it hands the click to the binding with the
 * id the binding gave it, so one method of the binding serves all of its clicks.
 */
public final class ClickCallback implements View.OnClickListener {

    /** A binding that takes clicks through {@link #onClick(int)}. */
    public interface Listener {
        void onClick(int sourceId);
    }

    /** The same listener under the name some bindings implement. */
    public interface ClickListener extends Listener {
    }

    /** A binding that takes clicks through {@link #onClickCallback(int)}. */
    public interface ClickHandler {
        void onClickCallback(int sourceId);
    }

    private final Listener listener;
    private final ClickHandler handler;
    private final int sourceId;

    public ClickCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.handler = null;
        this.sourceId = sourceId;
    }

    public ClickCallback(ClickHandler handler, int sourceId) {
        this.listener = null;
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(sourceId);
        } else {
            handler.onClickCallback(sourceId);
        }
    }
}
