/*
 * Resolves the attachment viewer layout to its binding class. A layout resource id maps to local
 * id 1, and the root view's tag is checked against the expected layout tag before
 * AttachmentViewerFragmentBinding is built. Any other layout gives null so that other mappers can
 * try it. The mapper also maps tag strings back to layout ids and lists the baseAdapters mapper as
 * its only dependency.
 */
package com.branelor.attachments;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import attachmentsbinding.AttachmentViewerFragmentBinding;

import com.branelor.sciotovalleyoh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The mapper of this module: it binds the attachment viewer's layout (the link dialogs bind their
 * layouts themselves) and forwards to the baseAdapters mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Must be nonzero, because SparseIntArray.get returns 0 for a key it does not hold.
     */
    private static final int LAYOUT_ATTACHMENTVIEWERFRAGMENT = 1;

    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R.layout.attachment_viewer_fragment, LAYOUT_ATTACHMENTVIEWERFRAGMENT);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layoutId looks up to 0, which differs from 1, so the method returns null.
        if (layoutIds.get(layoutId) == LAYOUT_ATTACHMENTVIEWERFRAGMENT) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Any other tag on this layout's root throws rather than returning null.
            if ("layout/attachment_viewer_fragment_0".equals(tag)) {
                return new AttachmentViewerFragmentBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for attachment_viewer_fragment is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null for an empty array, an unknown layout, or a tagged first view, so this
        // method never builds a binding. It throws only when the first view of this module's
        // layout has no tag.
        if (views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String tag) {
        // 0 stands for "no layout" here and for unknown tags below.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = LayoutTags.layoutTags.get(tag);
        return layoutId != null ? layoutId : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The names of the variable ids are looked up in the app module's mapper, whose BR holds
        // the variables of every module.
        return null;
    }

    private static final class LayoutTags {
        /**
         * Capacity 1 because the map holds a single tag.
         */
        static final HashMap<String, Integer> layoutTags = new HashMap<>(1);

        static {
            layoutTags.put("layout/attachment_viewer_fragment_0", R.layout.attachment_viewer_fragment);
        }
    }
}
