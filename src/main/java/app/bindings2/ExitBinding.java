/*
 * Holds the exit and return-to-assessment buttons of a data-bound layout that has no variables.
 * The subclass maps the views and passes the two buttons in.
 */
package app.bindings2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ExitBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final MaterialButton exitButton;
    public final MaterialButton returnButton;

    static {
        DEFAULT_FLAGS = 0;
    }

    public ExitBinding(Object obj, View view, MaterialButton materialButton, MaterialButton materialButton2) {
        super(obj, view, 0);
        this.exitButton = materialButton;
        this.returnButton = materialButton2;
    }
}
