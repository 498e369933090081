/*
 * This mapper binds no layouts of its own, and it points data binding at four other modules'
 * mappers. Its layout table and tag map are both empty, so getLayoutId returns 0 for every tag and
 * both getDataBinder overloads return null without ever reaching the tag check. The only thing it
 * contributes is the list of dependency mappers in collectDependencies.
 */
package com.branelor.calendar.provider;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl
extends DataBinderMapper
{
    /**
     * The table is empty, so get(layoutId) returns the default 0 for every id, and the "view must
     * have a tag" branch below can never run.
     */
    public static final SparseIntArray layoutTypes = new SparseIntArray(0);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 4 matches the four mappers added below.
        ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(4);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.branelor.api.DataBinderMapperImpl());
        mappers.add(new com.branelor.core.DataBinderMapperImpl());
        mappers.add(new com.branelor.organization_provider.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutTypes.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before views[0] is read, so no index error can occur.
        if (views.length == 0) return null;
        int viewType = layoutTypes.get(layoutId);
        if (0 < viewType) {
            if (views[0].getTag() == null) {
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
        // The map is empty, so every lookup yields null and the method returns 0, the same value
        // it returns for a null tag.
        Integer id = LayoutIds.layoutIdMap.get(tag);
        int layoutId = id != null ? id : 0;
        return layoutId;
    }

    public static final class LayoutIds {
        public static final HashMap<String, Integer> layoutIdMap = new HashMap<>(0);
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The names of the variable ids are looked up in the app module's mapper, whose BR holds
        // the variables of every module.
        return null;
    }
}
