/*
 * A Data Binding mapper for a module that has no bound layouts of its own. Its two lookup tables
 * are empty, so it resolves no layout id or tag. Its real work is to list, through
 * collectDependencies, the mappers of the modules it builds on. getDataBinder and getLayoutId
 * always fall through to null or 0.
 */
package com.branelor.media.pages.provider;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIdCodes;

    static {
        // The table has capacity 0 and nothing is ever put in it, so SparseIntArray.get returns
        // its default of 0 for every layout id.
        layoutIdCodes = new SparseIntArray(0);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Each call builds a new list of three new mapper instances, with the base-adapters mapper
        // first.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.branelor.api.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId) {
        // Because the table is empty, id is always 0, so the null branch is taken for any layout
        // and any root.
        int id = layoutIdCodes.get(layoutId);
        if (id <= 0 || root.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
        // The empty-array test comes first, so roots[0] is only read when at least one root
        // exists.
        if (roots.length == 0 || layoutIdCodes.get(layoutId) <= 0 || roots[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag is answered with 0 before the map lookup, the same answer as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer id = TagToLayoutIdMap.idByTag.get(tag);
        return id != null ? id.intValue() : 0;
    }

    public static final class TagToLayoutIdMap {
        /**
         * The map is created empty with capacity 0, so every tag lookup misses.
         */
        public static final HashMap<String, Integer> idByTag = new HashMap<>(0);
    }

    /**
     * Returns null for every id, known or not.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The names of the variable ids are looked up in the app module's mapper, whose BR holds
        // the variables of every module.
        return null;
    }
}
