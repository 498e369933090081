/*
 * Acts as a mapper with no layouts of its own whose main job is to name six other mappers through
 * collectDependencies. Both lookup tables start empty and no code here adds to them. So every
 * layout id passed to getDataBinder ends in null, and every tag passed to getLayoutId ends in 0.
 */
package com.branelor.rooms.info_provider;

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
     * SparseIntArray.get gives 0 for an absent key, so while this table is empty every
     * layoutIds.get(...) > 0 test below is false.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    public static final class TagLookup {
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(0);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 6 covers the six mappers added. Unlike the classes_provider list, this one has
        // no auth provider mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.analytics.DataBinderMapperImpl());
        result.add(new com.branelor.api.DataBinderMapperImpl());
        result.add(new com.branelor.core.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        result.add(new com.branelor.theme.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The length test guards views[0] against an index error on an empty array. With layoutIds
        // empty, the second test already yields null for any layout id.
        if (views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        Integer tmpVal;
        // Null and unregistered tags both give 0, and while tagToLayoutId is empty that is every
        // tag.
        if (tag == null || (tmpVal = TagLookup.tagToLayoutId.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The names of the variable ids are looked up in the app module's mapper, whose BR holds
        // the variables of every module.
        return null;
    }
}
