/*
 * A Data Binding mapper for a module without bound layouts. Its layout and tag tables are empty,
 * so getDataBinder and getLayoutId resolve nothing and return null or 0. Its contribution is
 * collectDependencies, which lists the mappers of the three modules it relies on.
 */
package com.branelor.media.staff.provider;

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
        // The table stays empty, so every SparseIntArray.get call here returns the default 0.
        layoutIdCodes = new SparseIntArray(0);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Each call builds three new mapper instances in a fixed order, with the base-adapters
        // mapper first.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.branelor.api.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId) {
        // With no entries, id is 0 for every layoutId, so null is returned before the tag matters.
        int id = layoutIdCodes.get(layoutId);
        if (id <= 0 || root.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
        // The length check runs first, so an empty array never reaches roots[0].
        if (roots.length == 0 || layoutIdCodes.get(layoutId) <= 0 || roots[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag yields 0, the same answer as an unregistered tag.
        if (tag == null) {
            return 0;
        }
        Integer id = TagToLayoutIdMap.idByTag.get(tag);
        return id != null ? id.intValue() : 0;
    }

    public static final class TagToLayoutIdMap {
        /**
         * The map is created empty and nothing adds to it, so every lookup misses.
         */
        public static final HashMap<String, Integer> idByTag = new HashMap<>(0);
    }

    /**
     * Returns null for every localId.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The names of the variable ids are looked up in the app module's mapper, whose BR holds
        // the variables of every module.
        return null;
    }
}
