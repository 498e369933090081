package app.app.di;

import android.widget.TextView;

/**
 * Binding adapter of the form questions: the question's title, marked with an asterisk when an
 * answer is required.
 */
public final class AppModule {

    private AppModule() {
    }

    public static void setTitleWithRequired(TextView view, Boolean required, String title) {
        String text = title != null ? title : "";
        view.setText(Boolean.TRUE.equals(required) ? text + " *" : text);
    }
}
