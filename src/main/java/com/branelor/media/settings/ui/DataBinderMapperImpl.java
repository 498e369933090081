/*
 * Connects the settings_fragment layout to its SettingsBindingImpl binding class and lists the
 * thirteen mappers this module depends on. A layout resource id is first turned into code 1
 * through layoutIdCodes. getDataBinder then requires the root view's tag to be exactly
 * "layout/settings_fragment_0" before it constructs the binding. getLayoutId does the reverse
 * through the lazily loaded TagToLayoutIdMap. Unknown layouts and tags produce null or 0, and tag
 * mismatches on a known layout throw.
 */
package com.branelor.media.settings.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import app.settings.binding.SettingsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIdCodes;

    /**
     * This holder class is initialized by the JVM only when idByTag is first read, which in this
     * file happens only inside getLayoutId.
     */
    public static final class TagToLayoutIdMap {
        public static final HashMap<String, Integer> idByTag;

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(1);
            idByTag = hashMap;
            // The key must match character for character the tag string that getDataBinder
            // compares against. Otherwise the two directions of the lookup disagree.
            hashMap.put("layout/settings_fragment_0", R.layout.settings_fragment);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(1);
        layoutIdCodes = sparseIntArray;
        // Code 1 is what the branch in getDataBinder tests for. Unregistered layouts read as 0.
        sparseIntArray.put(R.layout.settings_fragment, 1);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Each call builds thirteen new mapper instances, among them the settings provider mapper,
        // whose own tables are empty.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(13);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.branelor.analytics.DataBinderMapperImpl());
        arrayList.add(new com.branelor.api.DataBinderMapperImpl());
        arrayList.add(new com.branelor.auth.provider.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core_ui.DataBinderMapperImpl());
        arrayList.add(new com.branelor.media.settings.provider.DataBinderMapperImpl());
        arrayList.add(new com.branelor.organization_provider.DataBinderMapperImpl());
        arrayList.add(new com.branelor.rooms.classes_provider.DataBinderMapperImpl());
        arrayList.add(new com.branelor.rooms.info_provider.DataBinderMapperImpl());
        arrayList.add(new com.branelor.schools_app_provider.DataBinderMapperImpl());
        arrayList.add(new com.branelor.selection_bottom_dialog.DataBinderMapperImpl());
        arrayList.add(new com.branelor.theme.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId) {
        int id = layoutIdCodes.get(layoutId);
        // Zero or below means the layout is not registered here, so null is returned without
        // reading the tag.
        if (id <= 0) {
            return null;
        }
        Object tag = root.getTag();
        // A known layout with no tag cannot be checked, so this throws instead of returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        } else if (id != 1) {
            return null;
        } else {
            // For example, R.layout.settings_fragment maps to code 1. The tag
            // "layout/settings_fragment_0" builds SettingsBindingImpl, and any other non-null tag
            // throws IllegalArgumentException.
            if ("layout/settings_fragment_0".equals(tag)) {
                return new SettingsBindingImpl(root, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
        // No multi-root binding is built here. The method returns null for an empty array, an
        // unknown layout or a tagged first root, and throws only when the first root of
        // settings_fragment has no tag.
        if (roots.length == 0 || layoutIdCodes.get(layoutId) <= 0 || roots[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag gives 0 without looking in the map.
        if (tag == null) {
            return 0;
        }
        Integer id = TagToLayoutIdMap.idByTag.get(tag);
        return id != null ? id.intValue() : 0;
    }

    /**
     * Gives null for every localId.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The names of the variable ids are looked up in the app module's mapper, whose BR holds
        // the variables of every module.
        return null;
    }
}
