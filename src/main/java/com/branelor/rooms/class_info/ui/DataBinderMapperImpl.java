/*
 * Maps the class-info layouts to their binding classes for Android data binding. getDataBinder
 * turns a layout resource id into a local constant via layoutIds, checks the root view's tag, and
 * builds DetailContentBinding or TeacherListItemBinding. getLayoutId maps a tag back to its
 * resource id through ClassInfoUiLayoutTags. Unknown layouts and tags give null or 0, leaving them
 * to the mappers listed in collectDependencies.
 */
package com.branelor.rooms.class_info.ui;

import app.detail.DetailContentBinding;
import app.detail.TeacherListItemBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local keys start at 1 because SparseIntArray.get returns 0 for a missing id, which
     * getDataBinder reads as a layout of another module.
     */
    private static final int LAYOUT_CLASSINFOFRAGMENT = 1;

    private static final int LAYOUT_TEACHERLISTITEM = 2;

    // Maps layout resource ids to the local layout constants above.
    public static final SparseIntArray layoutIds;

    static {
        // lookup and layoutIds are one object. A new layout needs a constant, an entry here, a
        // switch case and a tag in ClassInfoUiLayoutTags.
        SparseIntArray lookup = new SparseIntArray(2);
        layoutIds = lookup;
        lookup.put(R.layout.class_info_fragment, LAYOUT_CLASSINFOFRAGMENT);
        layoutIds.put(R.layout.teacher_list_item, LAYOUT_TEACHERLISTITEM);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Adds seven mappers, matching the capacity. They include the class_info provider mapper,
        // which has no layouts of its own.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.analytics.DataBinderMapperImpl());
        result.add(new com.branelor.core.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        result.add(new com.branelor.rooms.class_info.provider.DataBinderMapperImpl());
        result.add(new com.branelor.rooms.classes_provider.DataBinderMapperImpl());
        result.add(new com.branelor.theme.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: R.layout.teacher_list_item yields 2, and a root tagged
        // "layout/teacher_list_item_0" gets a TeacherListItemBinding. Any other tag throws
        // IllegalArgumentException, and a missing tag throws RuntimeException.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_CLASSINFOFRAGMENT: {
                    if ("layout/class_info_fragment_0".equals(tag)) {
                        return new DetailContentBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for class_info_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_TEACHERLISTITEM: {
                    if ("layout/teacher_list_item_0".equals(tag)) {
                        return new TeacherListItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for teacher_list_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not one of the two layouts above.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Neither layout is handled for multiple roots, so this returns null for every input once
        // the tag check passes.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Unknown tags yield null from the map, which is turned into 0 rather than unboxed.
        Integer tmpVal = ClassInfoUiLayoutTags.layoutTags.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    // Maps layout tags to layout resource ids.
    public static final class ClassInfoUiLayoutTags {
        public static final HashMap<String, Integer> layoutTags;

        static {
            HashMap<String, Integer> aux = new HashMap<String, Integer>(2);
            aux.put("layout/class_info_fragment_0", R.layout.class_info_fragment);
            aux.put("layout/teacher_list_item_0", R.layout.teacher_list_item);
            layoutTags = aux;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The names of the variable ids are looked up in the app module's mapper, whose BR holds
        // the variables of every module.
        return null;
    }
}
