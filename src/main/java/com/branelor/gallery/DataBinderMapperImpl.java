/*
 * Lets the data binding library build a binding for a view inflated from either of two gallery
 * layouts, and turn a layout tag back into its layout id. Both static tables are filled when the
 * classes load. getDataBinder reads layoutIds and checks the view's tag before building the
 * binding, while getLayoutId reads tagToLayoutId. collectDependencies supplies five other modules'
 * mappers so that their layouts can be resolved too.
 */
package com.branelor.gallery;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import gallerybinding.GalleryActivityBinding;
import gallerybinding.GalleryItemBinding2;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to this module's local binding indices.
    public static final SparseIntArray layoutIds = new SparseIntArray(2);

    // Maps layout tags to layout resource ids.
    public static final class GalleryTagLookup {
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(2);

        static {
            tagToLayoutId.put("layout/gallery_activity_0", R.layout.gallery_activity);
            tagToLayoutId.put("layout/gallery_item_0", R.layout.gallery_item);
        }
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(5);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.branelor.analytics.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core_ui.DataBinderMapperImpl());
        arrayList.add(new com.branelor.theme.DataBinderMapperImpl());
        return arrayList;
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        // SparseIntArray.get gives 0 for an id that was never put, so any layout outside this
        // module returns null here.
        int localId = layoutIds.get(i);
        if (localId <= 0) {
            return null;
        }
        // The tag is read only for layouts this module owns, and a missing tag throws a
        // RuntimeException before any tag comparison.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localId) {
            case 1:
                // Example: the gallery_activity id maps to index 1, so tag
                // "layout/gallery_activity_0" yields a GalleryActivityBinding, and any other tag,
                // even the gallery_item one, throws.
                if ("layout/gallery_activity_0".equals(tag)) {
                    return new GalleryActivityBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for gallery_activity is invalid. Received: " + tag);
            case 2:
                if ("layout/gallery_item_0".equals(tag)) {
                    return new GalleryItemBinding2(view, component);
                }
                throw new IllegalArgumentException("The tag for gallery_item is invalid. Received: " + tag);
            default:
                return null;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int i) {
        // This overload only ever returns null. It throws only when the array is non-empty, the id
        // belongs to this module and the first view has no tag.
        if (views.length != 0 && layoutIds.get(i) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(String str) {
        Integer num;
        // Null and unknown tags both give 0, so a tag without the "_0" suffix, such as
        // "layout/gallery_item", returns 0.
        if (str == null || (num = GalleryTagLookup.tagToLayoutId.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    static {
        layoutIds.put(R.layout.gallery_activity, 1);
        layoutIds.put(R.layout.gallery_item, 2);
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The names of the variable ids are looked up in the app module's mapper, whose BR holds
        // the variables of every module.
        return null;
    }
}
