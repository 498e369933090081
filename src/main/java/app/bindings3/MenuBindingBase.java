/*
 * Base for the classes menu binding: it holds the seven views the layout exposes and the view
 * model variable that a subclass binds. It reserves four observable slots in the base, one for
 * each value the subclass watches.
 */
package app.bindings3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import classesmenu.ClassesMenuViewModel;

import com.branelor.core_ui.customviews.WaitProgress;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.alterac.blurkit.BlurLayout;

public abstract class MenuBindingBase extends ViewDataBinding {

    public final MaterialButton button;

    public final BlurLayout blurLayout;

    public final FloatingActionButton fab;

    public final MaterialButton settingsButton;

    public final WaitProgress progress;

    public final RecyclerView classesList;

    public final TextView titleText;

    /**
     * Null until a subclass's setViewModel stores one; bindings read it with null checks.
     */
    public ClassesMenuViewModel viewModel;

    public MenuBindingBase(Object _bindingComponent, View _root, MaterialButton button, BlurLayout blurLayout, FloatingActionButton fab, MaterialButton settingsButton, WaitProgress progress, RecyclerView classesList, TextView titleText) {
        // Four local observer slots, indexed 0 to 3 by the subclass's registrations.
        super(_bindingComponent, _root, 4);
        this.button = button;
        this.blurLayout = blurLayout;
        this.fab = fab;
        this.settingsButton = settingsButton;
        this.progress = progress;
        this.classesList = classesList;
        this.titleText = titleText;
    }

    public abstract void setViewModel(ClassesMenuViewModel viewModel);
}
