/*
 * Selects a dining menu on click. It reads the menu and view model from its host binding and, when
 * a view model is set, writes that menu into selectedMenu, even if the menu is null.
 */
package app.ui.listeners;

import android.view.View;

import app.menu.Menu;
import dining.ui.DiningViewModel;

import diningbinding.MenuItemBinding;
import diningbinding.MenuItemBindingImpl;

public final class ClickListener implements View.OnClickListener {
    public final ClickHost host;

    public interface ClickHost {
    }

    public ClickListener(ClickHost clickHost) {
        this.host = clickHost;
    }

    @Override
    public final void onClick(View view) {
        // The host must be a MenuItemBindingImpl; any other ClickHost throws ClassCastException
        // here.
        MenuItemBinding binding = (MenuItemBindingImpl) this.host;
        Menu menu = binding.menu;
        DiningViewModel diningViewModel = binding.viewModel;
        if (diningViewModel != null) {
            diningViewModel.selectedMenu.setValue(menu);
        }
    }
}
