/*
 * Base binding for a single radio-button row with two variables, checked and item, which
 * subclasses set through the abstract setters. It reserves no observable slots.
 */
package app.bindings3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.models.SelectableItem;

import com.google.android.material.radiobutton.MaterialRadioButton;

public abstract class RadioItemBinding extends ViewDataBinding {

    public static final int ZERO;

    public final MaterialRadioButton radioButton;

    /**
     * May be null; the subclass unboxes null as false.
     */
    public Boolean checked;

    public SelectableItem item;

    static {
        ZERO = 0;
    }

    public RadioItemBinding(Object _bindingComponent, View _root, MaterialRadioButton radioButton) {
        // Zero observer slots: neither variable is observed for changes.
        super(_bindingComponent, _root, 0);
        this.radioButton = radioButton;
    }

    public abstract void setChecked(Boolean checked);

    public abstract void setItem(SelectableItem item);
}
