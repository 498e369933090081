/*
 * A Data Binding mapper for a module with no bound layouts. Its layout and tag tables are both
 * empty, so getDataBinder yields null, getLayoutId yields 0, and convertBrIdToString yields null.
 * What it does provide is collectDependencies, which lists the mappers of the modules it builds
 * on, so those modules' layouts can still be found through it.
 */
package com.branelor.media.settings.provider;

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
        // Nothing is ever added to this table, so get returns 0 for every key.
        layoutIdCodes = new SparseIntArray(0);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Each call returns four new mapper instances. This list differs from the staff and pages
        // provider lists only in adding the db module's mapper.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(4);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.branelor.api.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core.DataBinderMapperImpl());
        arrayList.add(new com.branelor.db.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId) {
        // The empty table makes id 0 for every layoutId, so the method returns null whatever the
        // root's tag is.
        int id = layoutIdCodes.get(layoutId);
        if (id <= 0 || root.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
        // The length test guards roots[0]: an empty array returns null before any index is read.
        if (roots.length == 0 || layoutIdCodes.get(layoutId) <= 0 || roots[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag is answered with 0 before the lookup, the same result as a tag that is not
        // registered.
        if (tag == null) {
            return 0;
        }
        Integer id = TagToLayoutIdMap.idByTag.get(tag);
        return id != null ? id.intValue() : 0;
    }

    public static final class TagToLayoutIdMap {
        /**
         * The map is created empty and never filled, so every tag misses and gives 0.
         */
        public static final HashMap<String, Integer> idByTag = new HashMap<>(0);
    }

    /**
     * Every localId gives null here.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The names of the variable ids are looked up in the app module's mapper, whose BR holds
        // the variables of every module.
        return null;
    }
}
