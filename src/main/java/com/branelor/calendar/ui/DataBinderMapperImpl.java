/*
 * This mapper turns the calendar module's three layouts into their binding objects. layoutTypes
 * maps each layout resource id to a code from 1 to 3. getDataBinder uses that code to pick a
 * branch, checks that the root view's tag is exactly that layout's "layout/<name>_0" string, and
 * builds CalendarDayBinding, ListBindingImpl or CalendarViewBinding. getLayoutId runs the other
 * way, from a tag string to a resource id, through LayoutIds. Only calendar_view can be bound from
 * an array of root views.
 */
package com.branelor.calendar.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.CalendarDayBinding;
import app.ui.binding.CalendarViewBinding;
import app.ui.binding.ListBindingImpl;

public class DataBinderMapperImpl
extends DataBinderMapper
{
    /**
     * Only code 1 has a named constant, and codes 2 (month item) and 3 (calendar view) appear as
     * bare literals in the branches below.
     */
    private static final int LAYOUT_CALENDARDAYITEM = 1;
    public static final SparseIntArray layoutTypes;

    static {
        // Codes 1 to 3 must match the branches in both getDataBinder overloads. A layout that is
        // not listed reads as 0, which means this mapper does not handle it.
        SparseIntArray layoutSparseIntArray = new SparseIntArray(3);
        layoutTypes = layoutSparseIntArray;
        layoutSparseIntArray.put(R.layout.calendar_day_item, 1);
        layoutSparseIntArray.put(R.layout.calendar_month_item, 2);
        layoutSparseIntArray.put(R.layout.calendar_view, 3);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(7);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.branelor.analytics.DataBinderMapperImpl());
        mappers.add(new com.branelor.calendar.provider.DataBinderMapperImpl());
        mappers.add(new com.branelor.core.DataBinderMapperImpl());
        mappers.add(new com.branelor.core_ui.DataBinderMapperImpl());
        mappers.add(new com.branelor.organization_provider.DataBinderMapperImpl());
        mappers.add(new com.branelor.theme.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.calendar_month_item gives 2, which passes the != 1 test, fails the !=
        // 2 test, and so lands in that test's else branch, the month-item case.
        int viewType = layoutTypes.get(layoutId);
        if (viewType > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (viewType != LAYOUT_CALENDARDAYITEM) {
                if (viewType != 2) {
                    if (viewType == 3) {
                        // The single view is wrapped in an array because CalendarViewBinding is
                        // built from an array here, just as in the multi-root overload.
                        if ("layout/calendar_view_0".equals(tag)) {
                            View[] views = new View[] {
                                view,
                            };
                            return new CalendarViewBinding(component, views);
                        }
                        // A known layout whose tag does not match throws instead of returning
                        // null, so a mismatch between the layout and its tag shows up at once.
                        throw new IllegalArgumentException("The tag for calendar_view is invalid. Received: " + tag);
                    }
                } else {
                    if ("layout/calendar_month_item_0".equals(tag)) {
                        return new ListBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for calendar_month_item is invalid. Received: " + tag);
                }
            } else {
                if ("layout/calendar_day_item_0".equals(tag)) {
                    return new CalendarDayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for calendar_day_item is invalid. Received: " + tag);
            }
        }
        // Layout ids this mapper does not know return null, meaning it has no binding for them.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array forces the code to 0, so views[0] is never read.
        int viewType = views.length != 0 ? layoutTypes.get(layoutId) : 0;
        if (viewType > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Only calendar_view is handled for arrays of root views. Codes 1 and 2 fall through
            // to null.
            if (viewType == 3) {
                if ("layout/calendar_view_0".equals(tag)) {
                    return new CalendarViewBinding(component, views);
                }
                throw new IllegalArgumentException("The tag for calendar_view is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Example: "layout/calendar_view_0" gives R.layout.calendar_view, while any unlisted tag
        // gives 0.
        Integer id = LayoutIds.layoutIdMap.get(tag);
        int layoutId = id != null ? id : 0;
        return layoutId;
    }

    public static final class LayoutIds {
        public static final HashMap<String, Integer> layoutIdMap;

        static {
            // The keys must be exactly the tag strings compared in getDataBinder, or the two
            // lookups will disagree.
            HashMap<String, Integer> hashMap = new HashMap<String, Integer>(3);
            layoutIdMap = hashMap;
            hashMap.put("layout/calendar_day_item_0", R.layout.calendar_day_item);
            hashMap.put("layout/calendar_month_item_0", R.layout.calendar_month_item);
            hashMap.put("layout/calendar_view_0", R.layout.calendar_view);
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The names of the variable ids are looked up in the app module's mapper, whose BR holds
        // the variables of every module.
        return null;
    }
}
