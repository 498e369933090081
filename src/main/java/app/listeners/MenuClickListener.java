package app.listeners;

import android.view.View;

/**
 * The click listener a menu binding sets on its views; it hands every click back to the binding,
 * which knows the view model.
 */
public final class MenuClickListener implements View.OnClickListener {

    public interface Listener {
        void onMenuClick(View view);
    }

    private final Listener listener;

    public MenuClickListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onMenuClick(view);
    }
}
