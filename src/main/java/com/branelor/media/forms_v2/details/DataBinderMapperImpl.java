/*
 * Resolves the seventeen form layouts of its module to their binding classes. A layout resource id
 * goes through layoutIds to a local index from 1 to 17, and getDataBinder switches on that index.
 * Each case builds its binding only if the root view carries the exact tag string paired with that
 * layout in FormsV2KeyMap. FormsV2KeyMap answers the opposite query for getLayoutId, from tag to
 * resource id. Both tables are filled once by static initialisers and only read afterwards, so a
 * layout added to one needs matching entries in the other and in the switch.
 */
package com.branelor.media.forms_v2.details;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding2.CardCheckboxItemBindingImpl;
import app.binding2.CheckboxItemBindingImpl;
import app.binding2.AutocompleteListBindingImpl;
import app.binding2.DropdownQuestionBinding;
import app.binding2.EmptyLayoutBindingImpl;
import app.binding2.PhoneFieldBinding;
import app.binding2.QuestionDateBinding;
import app.binding2.QuestionListBindingImpl;
import app.binding2.QuestionTextBinding;
import app.binding2.QuestionTimeBinding;
import app.binding2.RadioButtonRowBindingImpl;
import app.binding2.RadioItemBindingImpl;
import app.binding2.RecyclerListBindingImpl;
import app.binding2.RequiredRadioQuestionBinding;
import app.binding2.SimpleFieldBinding;
import app.binding2.SliderBindingImpl;
import app.binding2.TimeInputBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The initial capacity of 17 matches the count of entries put in the static block below, so
     * the array need not grow while it loads.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(17);

    public static final class FormsV2KeyMap {
        /**
         * Keys are the tag strings that getDataBinder compares against, and each value is the
         * resource id of the same layout; for example, getLayoutId("layout/form_empty_item_0")
         * returns R.layout.form_empty_item.
         */
        public static final HashMap<String, Integer> layoutIdsByKey = new HashMap<>(17);

        static {
            layoutIdsByKey.put("layout/form_empty_item_0", Integer.valueOf((int) R.layout.form_empty_item));
            layoutIdsByKey.put("layout/form_question_date_item_0", Integer.valueOf((int) R.layout.form_question_date_item));
            layoutIdsByKey.put("layout/form_question_date_time_item_0", Integer.valueOf((int) R.layout.form_question_date_time_item));
            layoutIdsByKey.put("layout/form_question_email_item_0", Integer.valueOf((int) R.layout.form_question_email_item));
            layoutIdsByKey.put("layout/form_question_multiple_option_item_0", Integer.valueOf((int) R.layout.form_question_multiple_option_item));
            layoutIdsByKey.put("layout/form_question_multiple_select_item_0", Integer.valueOf((int) R.layout.form_question_multiple_select_item));
            layoutIdsByKey.put("layout/form_question_phone_item_0", Integer.valueOf((int) R.layout.form_question_phone_item));
            layoutIdsByKey.put("layout/form_question_scale_option_item_0", Integer.valueOf((int) R.layout.form_question_scale_option_item));
            layoutIdsByKey.put("layout/form_question_single_option_item_0", Integer.valueOf((int) R.layout.form_question_single_option_item));
            layoutIdsByKey.put("layout/form_question_single_select_item_0", Integer.valueOf((int) R.layout.form_question_single_select_item));
            layoutIdsByKey.put("layout/form_question_text_item_0", Integer.valueOf((int) R.layout.form_question_text_item));
            layoutIdsByKey.put("layout/form_question_time_item_0", Integer.valueOf((int) R.layout.form_question_time_item));
            layoutIdsByKey.put("layout/form_v2_details_fragment_0", Integer.valueOf((int) R.layout.form_v2_details_fragment));
            layoutIdsByKey.put("layout/multiple_option_list_item_0", Integer.valueOf((int) R.layout.multiple_option_list_item));
            layoutIdsByKey.put("layout/multiple_selection_item_0", Integer.valueOf((int) R.layout.multiple_selection_item));
            layoutIdsByKey.put("layout/single_option_list_item_0", Integer.valueOf((int) R.layout.single_option_list_item));
            layoutIdsByKey.put("layout/single_selection_item_0", Integer.valueOf((int) R.layout.single_selection_item));
        }
    }

    static {
        // Indices run from 1 to 17 in the same order as the keys above and the switch cases. Index
        // 0 is left unused because SparseIntArray.get reports a missing key as 0, and the lookup
        // reads 0 as a layout this mapper does not own.
        layoutIds.put(R.layout.form_empty_item, 1);
        layoutIds.put(R.layout.form_question_date_item, 2);
        layoutIds.put(R.layout.form_question_date_time_item, 3);
        layoutIds.put(R.layout.form_question_email_item, 4);
        layoutIds.put(R.layout.form_question_multiple_option_item, 5);
        layoutIds.put(R.layout.form_question_multiple_select_item, 6);
        layoutIds.put(R.layout.form_question_phone_item, 7);
        layoutIds.put(R.layout.form_question_scale_option_item, 8);
        layoutIds.put(R.layout.form_question_single_option_item, 9);
        layoutIds.put(R.layout.form_question_single_select_item, 10);
        layoutIds.put(R.layout.form_question_text_item, 11);
        layoutIds.put(R.layout.form_question_time_item, 12);
        layoutIds.put(R.layout.form_v2_details_fragment, 13);
        layoutIds.put(R.layout.multiple_option_list_item, 14);
        layoutIds.put(R.layout.multiple_selection_item, 15);
        layoutIds.put(R.layout.single_option_list_item, 16);
        layoutIds.put(R.layout.single_selection_item, 17);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.form_question_text_item reads back as 11, while a resource id from
        // another module reads back as 0 and ends the lookup with null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // Once the layout is known to belong here, a missing tag is an error, so this throws
        // instead of returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case ties one index to one tag literal and one binding class, and the binding is
        // chosen only by this pairing. A stored index with no case would reach default and return
        // null rather than throw.
        switch (localizedLayoutId) {
            case 1:
                // With the literal first, equals returns false for a tag that is not a matching
                // String. Any tag other than the expected one throws IllegalArgumentException
                // naming the layout and the received tag, and every case below follows the same
                // pattern.
                if ("layout/form_empty_item_0".equals(tag)) {
                    return new EmptyLayoutBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for form_empty_item is invalid. Received: " + tag);
            case 2:
                if ("layout/form_question_date_item_0".equals(tag)) {
                    return new QuestionDateBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for form_question_date_item is invalid. Received: " + tag);
            case 3:
                if ("layout/form_question_date_time_item_0".equals(tag)) {
                    // Index 3, the date-time question layout, is served by QuestionTimeBinding,
                    // not by the QuestionDateBinding used for index 2.
                    return new QuestionTimeBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for form_question_date_time_item is invalid. Received: " + tag);
            case 4:
                if ("layout/form_question_email_item_0".equals(tag)) {
                    // Index 4, the email question layout, builds QuestionTextBinding, while the
                    // plain text question at index 11 builds SimpleFieldBinding.
                    return new QuestionTextBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for form_question_email_item is invalid. Received: " + tag);
            case 5:
                if ("layout/form_question_multiple_option_item_0".equals(tag)) {
                    return new AutocompleteListBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for form_question_multiple_option_item is invalid. Received: " + tag);
            case 6:
                if ("layout/form_question_multiple_select_item_0".equals(tag)) {
                    return new RecyclerListBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for form_question_multiple_select_item is invalid. Received: " + tag);
            case 7:
                if ("layout/form_question_phone_item_0".equals(tag)) {
                    return new PhoneFieldBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for form_question_phone_item is invalid. Received: " + tag);
            case 8:
                if ("layout/form_question_scale_option_item_0".equals(tag)) {
                    return new SliderBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for form_question_scale_option_item is invalid. Received: " + tag);
            case 9:
                if ("layout/form_question_single_option_item_0".equals(tag)) {
                    return new DropdownQuestionBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for form_question_single_option_item is invalid. Received: " + tag);
            case 10:
                if ("layout/form_question_single_select_item_0".equals(tag)) {
                    return new RequiredRadioQuestionBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for form_question_single_select_item is invalid. Received: " + tag);
            case 11:
                if ("layout/form_question_text_item_0".equals(tag)) {
                    return new SimpleFieldBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for form_question_text_item is invalid. Received: " + tag);
            case 12:
                if ("layout/form_question_time_item_0".equals(tag)) {
                    return new TimeInputBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for form_question_time_item is invalid. Received: " + tag);
            case 13:
                if ("layout/form_v2_details_fragment_0".equals(tag)) {
                    return new QuestionListBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for form_v2_details_fragment is invalid. Received: " + tag);
            case 14:
                if ("layout/multiple_option_list_item_0".equals(tag)) {
                    return new CheckboxItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for multiple_option_list_item is invalid. Received: " + tag);
            case 15:
                if ("layout/multiple_selection_item_0".equals(tag)) {
                    return new CardCheckboxItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for multiple_selection_item is invalid. Received: " + tag);
            case 16:
                if ("layout/single_option_list_item_0".equals(tag)) {
                    return new RadioItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for single_option_list_item is invalid. Received: " + tag);
            case 17:
                if ("layout/single_selection_item_0".equals(tag)) {
                    return new RadioButtonRowBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for single_selection_item is invalid. Received: " + tag);
            default:
                return null;
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null is returned for an empty array, an unknown layout or a first view that has a tag,
        // so no multi-root binding is built here; only a known layout whose first view lacks a tag
        // throws.
        if (views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // Seven new mapper instances are built on each call. Unlike the forms ui mapper, this list
        // holds the forms_v2 provider mapper and leaves out the filters mapper.
        List<DataBinderMapper> result = new ArrayList<>(7);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.analytics.DataBinderMapperImpl());
        result.add(new com.branelor.core.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        result.add(new com.branelor.media.forms_v2.provider.DataBinderMapperImpl());
        result.add(new com.branelor.organization_provider.DataBinderMapperImpl());
        result.add(new com.branelor.theme.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag gives null from HashMap.get and becomes 0, the same result as a null tag.
        // A known tag returns the layout's resource id, not its local index from layoutIds.
        Integer tmpVal = FormsV2KeyMap.layoutIdsByKey.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The names of the variable ids are looked up in the app module's mapper, whose BR holds
        // the variables of every module.
        return null;
    }
}
