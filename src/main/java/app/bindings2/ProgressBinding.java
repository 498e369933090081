/*
 * Declares the binding for a progress layout: two buttons, a linear indicator, a description and a
 * counter text, plus done and total counts. The counts are set through the abstract setters, which
 * the implementing class uses to fill the views.
 */
package app.bindings2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public abstract class ProgressBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final MaterialButton firstButton;
    public final MaterialTextView progressCounter;
    public final MaterialTextView progressDescription;
    public final LinearProgressIndicator progressIndicator;
    public final MaterialButton secondButton;
    /**
     * Done and total counts held as boxed Integer, so either can be null until a setter is called.
     */
    public Integer doneCount;
    public Integer totalCount;

    static {
        DEFAULT_FLAGS = 0;
    }

    public ProgressBinding(Object obj, View view, MaterialButton materialButton, MaterialButton materialButton2, LinearProgressIndicator linearProgressIndicator, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        super(obj, view, 0);
        this.firstButton = materialButton;
        this.secondButton = materialButton2;
        this.progressIndicator = linearProgressIndicator;
        this.progressDescription = materialTextView;
        this.progressCounter = materialTextView2;
    }

    /**
     * The implementation stores the count and schedules a rebind.
     */
    public abstract void setDoneCount(Integer num);

    public abstract void setTotalCount(Integer num);
}
