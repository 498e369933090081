/*
 * Data binding mapper for a module that declares no layouts of its own. Its layout lookup tables
 * start empty, so layout lookups give 0 and both binder methods return null. collectDependencies
 * lists the mappers of the base adapters library and of com.branelor.core, which the framework
 * consults as well.
 */
package com.branelor.db;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout tag to a layout id. It is created empty, so getLayoutId returns 0 for every
     * tag until entries are added.
     */
    public static final class LayoutIdLookup {
        public static final HashMap<String, Integer> idsByName;

        static {
            idsByName = new HashMap<String, Integer>(0);
        }
    }
    /**
     * SparseIntArray.get returns 0 for an id with no entry, and the binder methods treat that as
     * "not mapped".
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Only an id with a positive mapped value needs a tagged root view, and a view without a
        // tag then throws. Every other path returns null.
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
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // An empty array returns null before views[0] is read, which would otherwise throw an
        // index error.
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
        // A null tag returns 0 instead of being used as a map key.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.idsByName.get(tag);
        // Unboxing happens only for a found entry, and a missing tag gives 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The names of the variable ids are looked up in the app module's mapper, whose BR holds
        // the variables of every module.
        return null;
    }
}
