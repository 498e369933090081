/*
 * Maps its module's one layout, forms_fragment, to FormsFragmentBinding. Lookup runs in two steps:
 * layoutIds turns the resource id into a local index (1), and getDataBinder then checks the view's
 * tag against the expected string before it builds the binding. UiKeyMap holds the reverse path,
 * from tag string to resource id, for getLayoutId. Both tables are filled once in static
 * initialisers and only read afterwards.
 */
package com.branelor.media.forms.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.forms3.FormsFragmentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    public static final class UiKeyMap {
        public static final HashMap<String, Integer> layoutIdsByKey = new HashMap<>(1);

        static {
            // The key is the exact tag string that getDataBinder compares, _0 suffix included, so
            // the two literals must stay identical.
            layoutIdsByKey.put("layout/forms_fragment_0", Integer.valueOf((int) R.layout.forms_fragment));
        }
    }

    static {
        // The value 1 is the local index that getDataBinder tests for; any id not put here reads
        // back as 0 and is treated as a layout this mapper does not own.
        layoutIds.put(R.layout.forms_fragment, 1);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // A layout known to this mapper must come with a tagged root view, so a null tag
            // throws instead of returning null.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (localizedLayoutId != 1) {
                return null;
            } else {
                // With the literal first, equals stays null-safe; any other tag for this layout
                // throws IllegalArgumentException instead of falling back to null.
                if ("layout/forms_fragment_0".equals(tag)) {
                    return new FormsFragmentBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for forms_fragment is invalid. Received: " + tag);
            }
        } else {
            return null;
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null is returned for an empty array, an unknown layout or a tagged first view, so no
        // multi-root binding is built here; only a known layout whose first view is untagged
        // throws.
        if (views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // Eight mapper instances are created afresh on each call, among them the mapper of the
        // neighbouring forms provider package.
        List<DataBinderMapper> result = new ArrayList<>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.analytics.DataBinderMapperImpl());
        result.add(new com.branelor.app.filters.DataBinderMapperImpl());
        result.add(new com.branelor.core.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        result.add(new com.branelor.media.forms.provider.DataBinderMapperImpl());
        result.add(new com.branelor.organization_provider.DataBinderMapperImpl());
        result.add(new com.branelor.theme.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = UiKeyMap.layoutIdsByKey.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The names of the variable ids are looked up in the app module's mapper, whose BR holds
        // the variables of every module.
        return null;
    }
}
