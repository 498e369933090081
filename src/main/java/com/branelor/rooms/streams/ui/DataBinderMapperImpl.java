package com.branelor.rooms.streams.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The mapper of this module: no layout of the app is known to come from it, so it only forwards
 * to the shared baseAdapters mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutCodes = new SparseIntArray(0);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        ViewDataBinding viewDataBinding;
        // layoutCodes is empty, so get always returns 0. The method therefore always returns null,
        // and the throw branch is unreachable.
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
        // views.length is checked first so that views[0] is never read on an empty array.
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
