/*
 * Resolves the image editor's four layouts for the data binding library. It turns a layout id and
 * a tagged root view into the matching binding, and turns a tag string into a layout id. layoutIds
 * assigns the indices 1 to 4 that getDataBinder switches on. tagToLayoutId serves getLayoutId.
 * collectDependencies lists the mappers of five other modules so that their layouts are covered as
 * well.
 */
package com.branelor.image_editor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import imageeditorbinding.ActivityImageEditorBinding;
import imageeditorbinding.EmptyPositionItemBinding;
import imageeditorbinding.FragmentChooseInputPhotoBinding;
import imageeditorbinding.ImageItemBinding;
import maphelpers.MapPairFiller;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to this module's local binding indices.
    public static final SparseIntArray layoutIds;

    // Maps layout tags to layout resource ids.
    public static final class ImageEditorTagLookup {
        public static final HashMap<String, Integer> tagToLayoutId;

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(4);
            tagToLayoutId = hashMap;
            // The map is passed as the second argument, after the first layout id and before the
            // tags. getLayoutId can find only the tags this call places in tagToLayoutId.
            MapPairFiller.putFourEntries(R.layout.activity_image_editor, hashMap, "layout/activity_image_editor_0", R.layout.empty_position_item, "layout/empty_position_item_0", R.layout.fragment_choose_input_photo, "layout/fragment_choose_input_photo_0", R.layout.image_item, "layout/image_item_0");
        }
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Each call builds a new list of new mapper instances in this order, and the capacity of 5
        // equals the number of adds.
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
        // An id never put into layoutIds reads as 0, so the method returns null before it reads
        // the view's tag.
        int localId = layoutIds.get(i);
        if (localId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Example: the fragment_choose_input_photo id maps to 3, and a view tagged
        // "layout/fragment_choose_input_photo_0" becomes a FragmentChooseInputPhotoBinding. The
        // same view with the image_item tag throws an IllegalArgumentException naming
        // fragment_choose_input_photo.
        switch (localId) {
            case 1:
                if ("layout/activity_image_editor_0".equals(tag)) {
                    return new ActivityImageEditorBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_image_editor is invalid. Received: " + tag);
            case 2:
                if ("layout/empty_position_item_0".equals(tag)) {
                    return new EmptyPositionItemBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for empty_position_item is invalid. Received: " + tag);
            case 3:
                if ("layout/fragment_choose_input_photo_0".equals(tag)) {
                    return new FragmentChooseInputPhotoBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_choose_input_photo is invalid. Received: " + tag);
            case 4:
                if ("layout/image_item_0".equals(tag)) {
                    return new ImageItemBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for image_item is invalid. Received: " + tag);
            default:
                return null;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int i) {
        // Returns null in every case. The single exception fires only for a non-empty array whose
        // first view is untagged while the id is one of the four above.
        if (views.length != 0 && layoutIds.get(i) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(String str) {
        Integer num;
        // A null tag and an unlisted tag both return 0. Otherwise the stored Integer is unboxed.
        if (str == null || (num = ImageEditorTagLookup.tagToLayoutId.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    static {
        // This block runs when the class is initialized, so the table is full before any
        // getDataBinder call. Its indices must stay equal to the switch cases, or a layout would
        // throw or fall to the default null.
        SparseIntArray sparseIntArray = new SparseIntArray(4);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.activity_image_editor, 1);
        sparseIntArray.put(R.layout.empty_position_item, 2);
        sparseIntArray.put(R.layout.fragment_choose_input_photo, 3);
        sparseIntArray.put(R.layout.image_item, 4);
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The names of the variable ids are looked up in the app module's mapper, whose BR holds
        // the variables of every module.
        return null;
    }
}
