/*
 * Maps three inflated layouts to their binding classes and maps their tag strings back to layout
 * ids. The single-view getDataBinder goes from layout id to a local code via layoutCodes, then
 * checks the tag exactly, then calls the matching constructor. getLayoutId reverses that path
 * through LayoutTags. collectDependencies lists sixteen mappers from other modules.
 */
package com.branelor.classwork.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.branelor.sciotovalleyoh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.assignments2.AssessmentItemBinding;
import app.assignments2.AssignmentDetailBinding;
import app.assignments2.AssignmentItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Codes 1 to 3 follow the order of the puts below. 0, SparseIntArray's default for a missing
     * key, marks a layout not handled here.
     */
    public static final SparseIntArray layoutCodes = new SparseIntArray(3);

    static {
        layoutCodes.put(R.layout.assessment_list_item, 1);
        layoutCodes.put(R.layout.assignment_list_item, 2);
        layoutCodes.put(R.layout.classwork_list_fragment, 3);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 16 matches the sixteen mappers added, and each call returns a new list of new
        // instances.
        ArrayList<DataBinderMapper> result = new ArrayList<>(16);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.analytics.DataBinderMapperImpl());
        result.add(new com.branelor.app.submit_assignment.DataBinderMapperImpl());
        result.add(new com.branelor.assignments_list.provider.DataBinderMapperImpl());
        result.add(new com.branelor.attachments.DataBinderMapperImpl());
        result.add(new com.branelor.auth.provider.DataBinderMapperImpl());
        result.add(new com.branelor.badges.DataBinderMapperImpl());
        result.add(new com.branelor.core.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        result.add(new com.branelor.rooms.assessments.graded_view.DataBinderMapperImpl());
        result.add(new com.branelor.rooms.assessments.provider.DataBinderMapperImpl());
        result.add(new com.branelor.rooms.assessments.submit_view.DataBinderMapperImpl());
        result.add(new com.branelor.rooms.classes_provider.DataBinderMapperImpl());
        result.add(new com.branelor.rooms.streams.provider.DataBinderMapperImpl());
        result.add(new com.branelor.submit_assignment_provider.DataBinderMapperImpl());
        result.add(new com.branelor.theme.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: R.layout.classwork_list_fragment gives 3, so a view tagged
        // "layout/classwork_list_fragment_0" is bound with AssignmentDetailBinding.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // Only registered layouts reach the tag check, so an untagged view from an unrelated
            // layout still gets null, not an exception.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (localizedLayoutId == 1) {
                if ("layout/assessment_list_item_0".equals(tag)) {
                    return new AssessmentItemBinding(view, bindingComponent);
                }
                // Each branch throws when the tag differs, so a view is never bound under a layout
                // code its tag does not name.
                throw new IllegalArgumentException("The tag for assessment_list_item is invalid. Received: " + tag);
            } else if (localizedLayoutId == 2) {
                if ("layout/assignment_list_item_0".equals(tag)) {
                    return new AssignmentItemBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for assignment_list_item is invalid. Received: " + tag);
            } else if (localizedLayoutId == 3) {
                if ("layout/classwork_list_fragment_0".equals(tag)) {
                    return new AssignmentDetailBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for classwork_list_fragment is invalid. Received: " + tag);
            }
        }
        // Reached for any layout id outside the table, where the local code is 0.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        ViewDataBinding viewDataBinding;
        // Short-circuit order matters here: the empty-array test guards views[0], and the table
        // test runs before any tag is read. A registered layout with a tagged first view returns
        // null, and only an untagged one throws.
        if (views.length == 0 || layoutCodes.get(layoutId) <= 0 || views[0].getTag() != null) {
            viewDataBinding = null;
        } else {
            throw new RuntimeException("view must have a tag");
        }
        return viewDataBinding;
    }

    @Override
    public final int getLayoutId(String tag) {
        // Null and unknown tags both give 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTags.layoutTags.get(tag);
        return tmpVal != null ? tmpVal.intValue() : 0;
    }

    public static final class LayoutTags {
        /**
         * Keys are the tag strings getDataBinder accepts, so
         * getLayoutId("layout/assignment_list_item_0") returns R.layout.assignment_list_item. The
         * static block runs on the first use of layoutTags.
         */
        public static final HashMap<String, Integer> layoutTags = new HashMap<>(3);

        static {
            layoutTags.put("layout/assessment_list_item_0", R.layout.assessment_list_item);
            layoutTags.put("layout/assignment_list_item_0", R.layout.assignment_list_item);
            layoutTags.put("layout/classwork_list_fragment_0", R.layout.classwork_list_fragment);
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The names of the variable ids are looked up in the app module's mapper, whose BR holds
        // the variables of every module.
        return null;
    }
}
