/*
 * Maps the pages_fragment layout to the WebPageBindingImpl binding and lists the mappers of every
 * module this one depends on. Lookup runs in two steps. layoutIdCodes turns a layout resource id
 * into a small code, here 1. getDataBinder then checks the root view's tag against the expected
 * string before it builds the binding. getLayoutId works the other way, from tag string to
 * resource id, through TagToLayoutIdMap. Unknown ids and tags give null or 0 instead of an error.
 */
package com.branelor.media.pages.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.webview2.WebPageBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIdCodes;

    /**
     * This nested holder means the JVM builds the tag map only when the class is first used. In
     * this file that happens on the first getLayoutId call.
     */
    public static final class TagToLayoutIdMap {
        public static final HashMap<String, Integer> idByTag;

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(1);
            idByTag = hashMap;
            hashMap.put("layout/pages_fragment_0", R.layout.pages_fragment);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(1);
        layoutIdCodes = sparseIntArray;
        // Code 1 is the value getDataBinder branches on. A layout that is not registered reads
        // back as the default 0.
        sparseIntArray.put(R.layout.pages_fragment, 1);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Each call creates ten new mapper instances. One of them is the pages provider mapper,
        // whose tables are empty.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(10);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.branelor.analytics.DataBinderMapperImpl());
        arrayList.add(new com.branelor.api.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core_ui.DataBinderMapperImpl());
        arrayList.add(new com.branelor.media.forms_v2.details.DataBinderMapperImpl());
        arrayList.add(new com.branelor.media.forms_v2.provider.DataBinderMapperImpl());
        arrayList.add(new com.branelor.media.pages.provider.DataBinderMapperImpl());
        arrayList.add(new com.branelor.organization_provider.DataBinderMapperImpl());
        arrayList.add(new com.branelor.theme.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId) {
        int id = layoutIdCodes.get(layoutId);
        // A code of 0 means this mapper has no entry for the layout, so it returns null instead of
        // throwing.
        if (id <= 0) {
            return null;
        }
        Object tag = root.getTag();
        // A registered layout with an untagged root cannot be checked, so it fails loudly instead
        // of returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        } else if (id != 1) {
            return null;
        } else {
            // For example, R.layout.pages_fragment gives code 1. A root tagged
            // "layout/pages_fragment_0" then yields a WebPageBindingImpl, and any other tag throws
            // IllegalArgumentException.
            if ("layout/pages_fragment_0".equals(tag)) {
                return new WebPageBindingImpl(root, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for pages_fragment is invalid. Received: " + tag);
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
        // This overload never builds a binding. An empty array, an unknown layout or a tagged
        // first root gives null, and only an untagged first root of a registered layout throws.
        if (roots.length == 0 || layoutIdCodes.get(layoutId) <= 0 || roots[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag returns 0 without touching TagToLayoutIdMap, so the holder class is not
        // initialized by such a call.
        if (tag == null) {
            return 0;
        }
        Integer id = TagToLayoutIdMap.idByTag.get(tag);
        return id != null ? id.intValue() : 0;
    }

    /**
     * Returns null for every id.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The names of the variable ids are looked up in the app module's mapper, whose BR holds
        // the variables of every module.
        return null;
    }
}
