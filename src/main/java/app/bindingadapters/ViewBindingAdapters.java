package app.bindingadapters;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core_ui.customviews.BranelorSwitch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * The app's binding adapters for views: visibility, enabled and selected state, bold text, pull to
 * refresh, and images and avatars loaded with Glide. The bindings call them from executeBindings.
 */
public final class ViewBindingAdapters {

    private ViewBindingAdapters() {
    }

    /** Shows the view when {@code visible} is true, else hides it (gone); null counts as false. */
    public static void setVisible(View view, Boolean visible) {
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    /** The same as {@link #setVisible}. */
    public static void setVisibility(View view, Boolean visible) {
        setVisible(view, visible);
    }

    /** The same as {@link #setVisible}. */
    public static void setVisibleOrGone(View view, Boolean visible) {
        setVisible(view, visible);
    }

    /** The same as {@link #setVisible}. */
    public static void bindVisibility(View view, Boolean visible) {
        setVisible(view, visible);
    }

    /** The same as {@link #setVisible}. */
    public static void setVisibleIf(View view, Boolean visible) {
        setVisible(view, visible);
    }

    /** The same as {@link #setVisible}. */
    public static void setVisibleOrNull(View view, Boolean visible) {
        setVisible(view, visible);
    }

    /**
     * The view's on/off state: a {@link BranelorSwitch}'s checked state (not reported to its
     * listener, so its next tap flips from the mode the app is in), else enabled.
     */
    public static void setBooleanState(View view, Boolean state) {
        if (view instanceof BranelorSwitch) {
            ((BranelorSwitch) view).setCheckedState(Boolean.TRUE.equals(state));
        } else {
            setState(view, state);
        }
    }

    /** Shows a progress view while loading. */
    public static void showLoading(View view, Boolean loading) {
        setVisible(view, loading);
    }

    /** Hides the view (gone) when {@code hide} is true, else shows it. */
    public static void hideIf(View view, Boolean hide) {
        view.setVisibility(Boolean.TRUE.equals(hide) ? View.GONE : View.VISIBLE);
    }

    /** Enables the view when {@code enabled} is true. */
    public static void setState(View view, Boolean enabled) {
        view.setEnabled(Boolean.TRUE.equals(enabled));
    }

    /** Marks the view selected when {@code selected} is true. */
    public static void setSelectedState(View view, Boolean selected) {
        view.setSelected(Boolean.TRUE.equals(selected));
    }

    /** Bold text when {@code bold} is true, else normal. */
    public static void setBold(TextView view, Boolean bold) {
        view.setTypeface(Typeface.create(view.getTypeface(), Boolean.TRUE.equals(bold) ? Typeface.BOLD : Typeface.NORMAL));
    }

    public static void setTextValue(TextView view, CharSequence text) {
        TextBindingAdapter.setText(view, text);
    }

    /** Pull to refresh: the listener runs when the user pulls. */
    public static void setOnRefreshListener(SwipeRefreshLayout view, SwipeRefreshLayout.OnRefreshListener listener) {
        view.setOnRefreshListener(listener);
    }

    /** The same as {@link #setOnRefreshListener}. */
    public static void setRefreshListener(SwipeRefreshLayout view, SwipeRefreshLayout.OnRefreshListener listener) {
        setOnRefreshListener(view, listener);
    }

    /** Loads the image at {@code url} into the view; no url clears it. */
    public static void loadImage(ImageView view, String url) {
        if (url == null || url.isEmpty()) {
            Glide.with(view).clear(view);
            view.setImageDrawable(null);
            return;
        }
        Glide.with(view).load(url).into(view);
    }

    /**
     * Loads an avatar: the image at {@code url}, with the initials of {@code name} as placeholder
     * (and in place of a missing image), drawn in {@code fontColor} on {@code backgroundColor}
     * (color resources; null for the defaults). {@code circle} true (or null) crops to a circle.
     */
    public static void loadImage(ImageView view, String url, String name, Boolean circle, Integer backgroundColor, Integer fontColor) {
        int background = backgroundColor != null && backgroundColor != 0 ? ContextCompat.getColor(view.getContext(), backgroundColor) : Color.LTGRAY;
        int font = fontColor != null && fontColor != 0 ? ContextCompat.getColor(view.getContext(), fontColor) : Color.WHITE;
        boolean round = circle == null || circle;
        Drawable placeholder = new InitialsDrawable(initials(name), background, font, round);
        if (url == null || url.isEmpty()) {
            Glide.with(view).clear(view);
            view.setImageDrawable(placeholder);
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(view).load(url).placeholder(placeholder).error(placeholder);
        (round ? request.circleCrop() : request).into(view);
    }

    /** The same as the avatar form of {@link #loadImage}. */
    public static void loadAvatar(ImageView view, String url, String name, Boolean circle, Integer backgroundColor, Integer fontColor) {
        loadImage(view, url, name, circle, backgroundColor, fontColor);
    }

    /** The same as the avatar form of {@link #loadImage}. */
    public static void setAvatar(ImageView view, String url, String name, Boolean circle, Integer backgroundColor, Integer fontColor) {
        loadImage(view, url, name, circle, backgroundColor, fontColor);
    }

    /** The same as the avatar form of {@link #loadImage}. */
    public static void bindAvatar(ImageView view, String url, String name, Boolean circle, Integer backgroundColor, Integer fontColor) {
        loadImage(view, url, name, circle, backgroundColor, fontColor);
    }

    /** Up to two initials: the first letters of the first and last words of the name. */
    static String initials(String name) {
        if (name == null) {
            return "";
        }
        String[] words = name.trim().split("\\s+");
        if (words.length == 0 || words[0].isEmpty()) {
            return "";
        }
        String first = words[0].substring(0, 1);
        if (words.length == 1) {
            return first.toUpperCase();
        }
        return (first + words[words.length - 1].charAt(0)).toUpperCase();
    }

    /** A filled circle (or square) with initials centred on it. */
    static final class InitialsDrawable extends Drawable {
        private final String text;
        private final boolean round;
        private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        InitialsDrawable(String text, int background, int font, boolean round) {
            this.text = text;
            this.round = round;
            backgroundPaint.setColor(background);
            textPaint.setColor(font);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect bounds = getBounds();
            float size = Math.min(bounds.width(), bounds.height());
            if (round) {
                canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), size / 2f, backgroundPaint);
            } else {
                canvas.drawRect(bounds, backgroundPaint);
            }
            textPaint.setTextSize(size * 0.4f);
            float y = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, bounds.exactCenterX(), y, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            backgroundPaint.setAlpha(alpha);
            textPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            backgroundPaint.setColorFilter(colorFilter);
            textPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
