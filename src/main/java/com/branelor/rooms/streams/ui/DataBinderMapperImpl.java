/*
 * Turns the stream screen's four layout resource ids into binding objects. Each id is first mapped
 * to a local code from 1 to 4, the root view's tag must then equal the single string for that
 * layout, and the binding class for it is built on the view. getLayoutId maps a tag back to its
 * resource id, and collectDependencies lists the base adapters mapper and the streams provider
 * mapper, which are asked for layouts this one lacks.
 */
package com.branelor.rooms.streams.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.attachments2.AssessmentItemBinding;
import app.attachments2.AssignmentItemBinding2;
import app.attachments2.AttachmentItemBindingImpl;
import app.attachments2.StreamsBinding;

/**
 * The stream screen's mapper: the list screen (streams_fragment) and its three rows
 * (announcement, assignment and assessment posts), each known by the tag of its root view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes; each must stay above 0, since 0 is what the lookup in layoutCodes returns for
     * an id it does not hold.
     */
    private static final int LAYOUT_STREAMS_FRAGMENT = 1;
    private static final int LAYOUT_ANNOUNCEMENT_ITEM = 2;
    private static final int LAYOUT_ASSIGNMENT_ITEM = 3;
    private static final int LAYOUT_ASSESSMENT_ITEM = 4;

    private static final SparseIntArray layoutCodes = new SparseIntArray(4);

    static {
        layoutCodes.put(R.layout.streams_fragment, LAYOUT_STREAMS_FRAGMENT);
        layoutCodes.put(R.layout.announcement_stream_list_item, LAYOUT_ANNOUNCEMENT_ITEM);
        layoutCodes.put(R.layout.assignment_stream_list_item, LAYOUT_ASSIGNMENT_ITEM);
        layoutCodes.put(R.layout.assessment_stream_list_item, LAYOUT_ASSESSMENT_ITEM);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.rooms.streams.provider.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout outside these four gives code 0 and so null, leaving it to another mapper.
        int code = layoutCodes.get(layoutId);
        if (code <= 0) {
            return null;
        }
        // Every one of the four layouts is known by its root's tag, so a root without one cannot
        // be matched and throws.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (code) {
            case LAYOUT_STREAMS_FRAGMENT:
                if ("layout/streams_fragment_0".equals(tag)) {
                    return new StreamsBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for streams_fragment is invalid. Received: " + tag);
            case LAYOUT_ANNOUNCEMENT_ITEM:
                if ("layout/announcement_stream_list_item_0".equals(tag)) {
                    return new AttachmentItemBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for announcement_stream_list_item is invalid. Received: " + tag);
            case LAYOUT_ASSIGNMENT_ITEM:
                if ("layout/assignment_stream_list_item_0".equals(tag)) {
                    return new AssignmentItemBinding2(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for assignment_stream_list_item is invalid. Received: " + tag);
            // Codes 1 to 3 are caught above, so only code 4, the assessment row, reaches here; a
            // root tagged "layout/assessment_stream_list_item_0" gets an AssessmentItemBinding,
            // any other tag throws.
            default:
                if ("layout/assessment_stream_list_item_0".equals(tag)) {
                    return new AssessmentItemBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for assessment_stream_list_item is invalid. Received: " + tag);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // None of the stream layouts has more than one root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A null or unknown tag gives 0; for example "layout/streams_fragment_0" gives
        // R.layout.streams_fragment.
        Integer id = LayoutTags.layoutTags.get(tag);
        return id != null ? id : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No variable id is turned into a name here: every id gives null.
        return null;
    }

    /**
     * Tag to resource id, the inverse of the checks in getDataBinder; a tag changed in one place
     * must change in the other, or getLayoutId finds a layout that getDataBinder then rejects.
     */
    private static final class LayoutTags {
        static final HashMap<String, Integer> layoutTags = new HashMap<>(4);

        static {
            layoutTags.put("layout/streams_fragment_0", R.layout.streams_fragment);
            layoutTags.put("layout/announcement_stream_list_item_0", R.layout.announcement_stream_list_item);
            layoutTags.put("layout/assignment_stream_list_item_0", R.layout.assignment_stream_list_item);
            layoutTags.put("layout/assessment_stream_list_item_0", R.layout.assessment_stream_list_item);
        }
    }
}
