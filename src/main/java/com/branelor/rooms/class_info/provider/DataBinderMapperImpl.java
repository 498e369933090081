/*
 * An empty data binding mapper for a module with no layouts of its own. Its only real content is
 * the list of other modules' mappers in collectDependencies. Because layoutIds and layoutTags are
 * empty, getDataBinder always returns null and getLayoutId always returns 0.
 */
package com.branelor.rooms.class_info.provider;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    // This module has no layouts of its own.
    public static final SparseIntArray layoutIds;

    static {
        // With no entries, layoutIds.get returns 0 for every id, so the tag checks in both
        // getDataBinder methods never run.
        SparseIntArray lookup = new SparseIntArray(0);
        layoutIds = lookup;
    }

    /**
     * Names three mappers, with the capacity sized to match, so layouts from those modules can
     * still be resolved through them.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.api.DataBinderMapperImpl());
        result.add(new com.branelor.core.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // An empty array returns null before views[0] would be read.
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
        // The table is empty, so every non-null tag also ends in 0.
        Integer tmpVal = ClassInfoProviderLayoutTags.layoutTags.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    public static final class ClassInfoProviderLayoutTags {
        public static final HashMap<String, Integer> layoutTags;

        static {
            HashMap<String, Integer> aux = new HashMap<String, Integer>(0);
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
