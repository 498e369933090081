/*
 * Abstract base for the image attachment row binding, holding a divider view, an icon view and the
 * AttachmentUI that subclasses render. Its inflate goes through DataBindingUtil, so the concrete
 * binding registered for the layout is created.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.attachments.AttachmentUI;

public abstract class AttachmentBinding2 extends ViewDataBinding {
    public static final int bindingIndex = 0;
    public final View dividerView;
    public final ImageView iconView;

    /**
     * Last value passed to setAttachment, which may be null; subclasses read it when their
     * bindings execute.
     */
    public AttachmentUI attachment;

    public AttachmentBinding2(Object obj, View view, View v_divider, ImageView m_logo_image) {
          super(obj, view, bindingIndex);
          this.dividerView = v_divider;
          this.iconView = m_logo_image;
      }

    public abstract void setAttachment(AttachmentUI attachmentUI);

    /** Inflates image_attachment_list_item through its data binding mapper, as generated bindings do. */
    public static AttachmentBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.image_attachment_list_item, root, attachToRoot);
    }
}
