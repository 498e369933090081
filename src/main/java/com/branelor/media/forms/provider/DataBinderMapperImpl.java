/*
 * Resolves layout ids and view tags to bindings for its module, but both of its tables are empty,
 * so its lookups resolve nothing. Its working part is collectDependencies, which names the mappers
 * of other modules. The getDataBinder overloads read layoutIds, and getLayoutId reads
 * ProviderKeyMap.
 */
package com.branelor.media.forms.provider;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    public static final class ProviderKeyMap {
        public static final HashMap<String, Integer> layoutIdsByKey = new HashMap<>(0);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // layoutIds holds no entries, so get returns the SparseIntArray default of 0 and the
        // method returns null before the view's tag is read.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // A new list of three new mapper instances is built on each call; the capacity matches the
        // count added.
        List<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.api.DataBinderMapperImpl());
        result.add(new com.branelor.core.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // HashMap.get returns null for any tag in the empty map, so this yields 0, the same value
        // a null tag gets.
        Integer tmpVal = ProviderKeyMap.layoutIdsByKey.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The names of the variable ids are looked up in the app module's mapper, whose BR holds
        // the variables of every module.
        return null;
    }
}
