/*
 * Resolves binding objects for a module that registers no layouts of its own. Both lookup tables
 * are empty, so every binder request yields null and every tag maps to 0. Its real content is the
 * list of six mappers from other modules.
 */
package com.branelor.chat.provider;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout resource ids to local codes. SparseIntArray.get returns 0 for a missing key, so
     * 0 means a layout is not registered here, and with this empty table every lookup is 0.
     */
    public static final SparseIntArray layoutCodes = new SparseIntArray(0);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // A new list holding new mapper instances is built on each call, sized for exactly the six
        // entries added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.api.DataBinderMapperImpl());
        result.add(new com.branelor.auth.provider.DataBinderMapperImpl());
        result.add(new com.branelor.core.DataBinderMapperImpl());
        result.add(new com.branelor.rooms.classes_provider.DataBinderMapperImpl());
        result.add(new com.branelor.rooms.info_provider.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        ViewDataBinding viewDataBinding;
        // The table is empty, so the first test always holds and null comes back for any layout id
        // without the view's tag being read.
        if (layoutCodes.get(layoutId) <= 0 || view.getTag() != null) {
            viewDataBinding = null;
        } else {
            throw new RuntimeException("view must have a tag");
        }
        return viewDataBinding;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        ViewDataBinding viewDataBinding;
        // The length test runs first so that views[0] is never read from an empty array.
        if (views.length == 0 || layoutCodes.get(layoutId) <= 0 || views[0].getTag() != null) {
            viewDataBinding = null;
        } else {
            throw new RuntimeException("view must have a tag");
        }
        return viewDataBinding;
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTags.layoutTags.get(tag);
        return tmpVal != null ? tmpVal.intValue() : 0;
    }

    public static final class LayoutTags {
        public static final HashMap<String, Integer> layoutTags = new HashMap<>(0);
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The names of the variable ids are looked up in the app module's mapper, whose BR holds
        // the variables of every module.
        return null;
    }
}
