/*
 * Abstract base for the download list row binding. It holds the five views a subclass maps from
 * the layout and the AttachmentUI being shown. DownloadItemBinding implements setAttachment to
 * store that attachment and request a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.attachments.AttachmentUI;
import com.branelor.core_ui.customviews.DownloadButtonProgress;

public abstract class DownloadBinding extends ViewDataBinding {

    public final DownloadButtonProgress progressButton;

    public final ImageView iconImage;

    public final TextView nameText;

    public final ImageView statusIcon;

    public final ConstraintLayout layout;

    public AttachmentUI attachment;

    public static final int DEFAULT_TAG;

    public DownloadBinding(Object obj, View view, DownloadButtonProgress progressButton,
                           ImageView iconImage, TextView nameText, ImageView statusIcon, ConstraintLayout layout) {

        // The 0 is the count of local observable fields, so ViewDataBinding watches no field here
        // and updates arrive through setAttachment.
        super(obj, view, 0);
        this.progressButton = progressButton;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.statusIcon = statusIcon;
        this.layout = layout;

    }

    public abstract void setAttachment(AttachmentUI attachment);

    static {

        DEFAULT_TAG = 0;

    }
}
