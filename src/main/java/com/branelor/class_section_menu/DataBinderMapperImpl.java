/*
 * Turns an inflated view into its binding object for two layouts and maps their tag strings back
 * to layout ids. getDataBinder looks the layout id up in layoutCodes to get a local code, then
 * requires the view's tag to be the exact string for that layout before it constructs the binding.
 * getLayoutId goes the other way through LayoutTags, and collectDependencies names the mappers of
 * ten other modules.
 */
package com.branelor.class_section_menu;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.branelor.sciotovalleyoh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.badges.ui.BadgeItemBinding;
import app.badges.ui.PririLorFragmentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, which
     * getDataBinder reads as unregistered.
     */
    public static final SparseIntArray layoutCodes = new SparseIntArray(2);

    static {
        layoutCodes.put(R.layout.class_section_menu_fragment, 1);
        layoutCodes.put(R.layout.class_section_menu_item, 2);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 10 equals the number of mappers added, and each call builds a fresh list
        // of fresh instances.
        ArrayList<DataBinderMapper> result = new ArrayList<>(10);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.analytics.DataBinderMapperImpl());
        result.add(new com.branelor.api.DataBinderMapperImpl());
        result.add(new com.branelor.badges.DataBinderMapperImpl());
        result.add(new com.branelor.core.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        result.add(new com.branelor.media.settings.provider.DataBinderMapperImpl());
        result.add(new com.branelor.media.settings.ui.DataBinderMapperImpl());
        result.add(new com.branelor.rooms.classes_provider.DataBinderMapperImpl());
        result.add(new com.branelor.theme.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.class_section_menu_item yields 2, while an id from another module
        // yields 0 and skips to the null return.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // Only registered layouts reach this check, so for them a missing tag is an error
            // rather than a null result.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (localizedLayoutId == 1) {
                if ("layout/class_section_menu_fragment_0".equals(tag)) {
                    return new PririLorFragmentBinding(view, bindingComponent);
                }
                // A tag naming some other layout is rejected instead of being bound as
                // class_section_menu_fragment.
                throw new IllegalArgumentException("The tag for class_section_menu_fragment is invalid. Received: " + tag);
            } else if (localizedLayoutId == 2) {
                if ("layout/class_section_menu_item_0".equals(tag)) {
                    return new BadgeItemBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for class_section_menu_item is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        ViewDataBinding viewDataBinding;
        // Returns null unless the layout is registered and the first view is untagged, in which
        // case it throws, so a registered and tagged array gets no binding here. The length test
        // comes first so views[0] is never read from an empty array.
        if (views.length == 0 || layoutCodes.get(layoutId) <= 0 || views[0].getTag() != null) {
            viewDataBinding = null;
        } else {
            throw new RuntimeException("view must have a tag");
        }
        return viewDataBinding;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag returns 0, the same value given for a tag missing from the table.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTags.layoutTags.get(tag);
        return tmpVal != null ? tmpVal.intValue() : 0;
    }

    public static final class LayoutTags {
        /**
         * Nested so its static block runs on the first access to layoutTags rather than when the
         * outer class loads. Its keys are the same tag strings getDataBinder accepts.
         */
        public static final HashMap<String, Integer> layoutTags = new HashMap<>(2);

        static {
            layoutTags.put("layout/class_section_menu_fragment_0", R.layout.class_section_menu_fragment);
            layoutTags.put("layout/class_section_menu_item_0", R.layout.class_section_menu_item);
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The names of the variable ids are looked up in the app module's mapper, whose BR holds
        // the variables of every module.
        return null;
    }
}
