/*
 * Abstract binding for a calendar form. It holds a title TextView and variables for integer bounds
 * (max, min, default and step), a BaseCalendarViewModel named navigation and a CalendarDay named
 * uiState; subclasses implement each setter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.calendar3.BaseCalendarViewModel;
import app.calendar3.CalendarDay;

public abstract class FormBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    public final TextView titleView;
    public Integer maxValue;
    public Integer minValue;
    public Integer defaultValue;
    public Integer step;
    public BaseCalendarViewModel navigation;
    public CalendarDay uiState;

    public FormBinding(Object obj, View view, TextView textView) {
        // The base tracks three observable fields for this layout.
        super(obj, view, 3);
        this.titleView = textView;
    }

    public abstract void setDefaultValue(Integer num);

    public abstract void setMaxValue(Integer num);

    public abstract void setMinValue(Integer num);

    public abstract void setNavigation(BaseCalendarViewModel baseCalendarViewModel);

    public abstract void setStep(Integer num);

    public abstract void setUiState(CalendarDay calendarDay);
}
