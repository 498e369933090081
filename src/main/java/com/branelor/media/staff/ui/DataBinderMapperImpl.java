/*
 * Maps four staff layouts to their generated binding classes and lists the twelve mappers this
 * module depends on. layoutIdCodes turns a layout resource id into a code from 1 to 4.
 * getDataBinder then branches on that code, checks the root view's tag against the one string
 * expected for that layout, and constructs the matching binding. getLayoutId goes from tag string
 * back to resource id through TagToLayoutIdMap, which is initialized lazily. Unregistered ids or
 * tags give null or 0. A registered layout with a missing or wrong tag throws.
 */
package com.branelor.media.staff.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.staff.StaffDetailButtonBinding;
import app.staff.StaffFragmentBinding;
import app.staff.StaffMemberItem;
import app.staff.StaffMemberItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIdCodes;

    public static final class TagToLayoutIdMap {
        /**
         * This map is filled in the holder's static initializer. That runs only when the class is
         * first used, which in this file is the first getLayoutId call with a non-null tag.
         */
        public static final HashMap<String, Integer> idByTag;

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(4);
            // The map is assigned to the field before it is filled, so the field and the local
            // variable refer to the same object.
            idByTag = hashMap;
            // Registers each layout tag with its layout id
            maphelpers.MapPairFiller.putFourEntries(R.layout.staff_detail_button, hashMap, "layout/staff_detail_button_0", R.layout.staff_detail_element, "layout/staff_detail_element_0", R.layout.staff_fragment, "layout/staff_fragment_0", R.layout.staff_list_item, "layout/staff_list_item_0");
        }
    }

    static {
        // Each layout gets a distinct code from 1 to 4, and getDataBinder's branches must use the
        // same numbers. A layout missing from this table reads as 0 and is treated as not handled.
        SparseIntArray sparseIntArray = new SparseIntArray(4);
        layoutIdCodes = sparseIntArray;
        sparseIntArray.put(R.layout.staff_detail_button, 1);
        // layoutIdCodes is the same instance as sparseIntArray, so these puts add to the table
        // just created.
        layoutIdCodes.put(R.layout.staff_detail_element, 2);
        layoutIdCodes.put(R.layout.staff_fragment, 3);
        layoutIdCodes.put(R.layout.staff_list_item, 4);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Each call builds twelve new mapper instances. One of them is the staff provider mapper,
        // whose own tables are empty.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(12);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.branelor.analytics.DataBinderMapperImpl());
        arrayList.add(new com.branelor.api.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core_ui.DataBinderMapperImpl());
        arrayList.add(new com.branelor.gallery.DataBinderMapperImpl());
        arrayList.add(new com.branelor.media.forms_v2.details.DataBinderMapperImpl());
        arrayList.add(new com.branelor.media.forms_v2.provider.DataBinderMapperImpl());
        arrayList.add(new com.branelor.media.staff.provider.DataBinderMapperImpl());
        arrayList.add(new com.branelor.organization_provider.DataBinderMapperImpl());
        arrayList.add(new com.branelor.selection_bottom_dialog.DataBinderMapperImpl());
        arrayList.add(new com.branelor.theme.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId) {
        int id = layoutIdCodes.get(layoutId);
        // A code of 0 means the layout is not one of these four, so null is returned without
        // reading the tag.
        if (id <= 0) {
            return null;
        }
        Object tag = root.getTag();
        // A registered layout needs a tag to be verified, so a missing tag throws instead of
        // returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        } else if (id == 1) {
            if ("layout/staff_detail_button_0".equals(tag)) {
                return new StaffDetailButtonBinding(root, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for staff_detail_button is invalid. Received: " + tag);
        } else if (id == 2) {
            // Code 2, staff_detail_element, is bound with StaffMemberItemBinding, not a class
            // named after that layout.
            if ("layout/staff_detail_element_0".equals(tag)) {
                return new StaffMemberItemBinding(root, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for staff_detail_element is invalid. Received: " + tag);
        } else if (id == 3) {
            // For example, R.layout.staff_fragment gives code 3. A root tagged
            // "layout/staff_fragment_0" yields StaffFragmentBinding, and a root tagged
            // "layout/staff_list_item_0" throws IllegalArgumentException, because each branch
            // accepts only its own tag.
            if ("layout/staff_fragment_0".equals(tag)) {
                return new StaffFragmentBinding(root, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for staff_fragment is invalid. Received: " + tag);
        } else if (id == 4) {
            // Code 4, staff_list_item, is bound with StaffMemberItem.
            if ("layout/staff_list_item_0".equals(tag)) {
                return new StaffMemberItem(root, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for staff_list_item is invalid. Received: " + tag);
        } else {
            // No stored code falls outside 1 to 4, so this branch only matters if the table gains
            // a code without a matching branch.
            return null;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
        // This overload builds no binding. It returns null for an empty array, an unregistered
        // layout or a tagged first root, and throws only when the first root of one of the four
        // layouts has no tag.
        if (roots.length == 0 || layoutIdCodes.get(layoutId) <= 0 || roots[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag returns 0 before the map is touched, so TagToLayoutIdMap is not initialized
        // by such a call.
        if (tag == null) {
            return 0;
        }
        Integer id = TagToLayoutIdMap.idByTag.get(tag);
        // For example, "layout/staff_list_item_0" returns R.layout.staff_list_item, while an
        // unregistered tag returns 0.
        return id != null ? id.intValue() : 0;
    }

    /**
     * Every localId gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The names of the variable ids are looked up in the app module's mapper, whose BR holds
        // the variables of every module.
        return null;
    }
}
