/*
 * Takes part in the data binding mapper chain without owning any layout. Both lookups find
 * nothing, and collectDependencies returns four other modules' mappers, which hold any layouts
 * this module's code uses.
 */
package com.branelor.materials.documents.provider;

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
     * The array is created empty, and nothing in this class adds to it. As a result, layoutIds.get
     * returns 0 for every id and neither getDataBinder overload reaches its throw.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    public static final class DocumentsProviderTagLookup {
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(0);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(4);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.branelor.api.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core.DataBinderMapperImpl());
        arrayList.add(new com.branelor.rooms.classes_provider.DataBinderMapperImpl());
        return arrayList;
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        // With no ids present the condition is false, so the method returns null without reading
        // the tag.
        if (layoutIds.get(i) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int i) {
        if (views.length != 0 && layoutIds.get(i) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(String str) {
        Integer num;
        // The map starts empty and this class never adds to it, so every tag gives 0.
        if (str == null || (num = DocumentsProviderTagLookup.tagToLayoutId.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The names of the variable ids are looked up in the app module's mapper, whose BR holds
        // the variables of every module.
        return null;
    }
}
