/*
 * Binds ten layouts to their binding classes and maps their tag strings back to layout ids.
 * getDataBinder converts the layout id to a local code through layoutCodes and requires a tag on
 * the view. It then switches on the code and builds the binding only when the tag is the exact
 * string for that layout. Only branelor_switch can also be bound from an array of root views, and
 * its single-view path reuses that array constructor. getLayoutId reads LayoutTags, which is
 * filled partly through MapPairFiller.
 */
package com.branelor.core_ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.bindings.BlurDialogBinding;
import app.bindings.CharLimitInputBinding;
import app.bindings.DownloadProgressBinding;
import app.bindings.InsertLinkBinding;
import app.bindings.InsertUrlBinding;
import app.bindings.AddDocumentBinding;
import app.bindings.TextPairBinding;
import app.bindings.TitledItemBinding;
import app.bindings.WaitProgressBinding;
import app.bindings.WebViewFragmentBinding;

import com.branelor.sciotovalleyoh.R;

import maphelpers.MapPairFiller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Codes 1 to 10 follow the puts below in the same order as the switch cases. 0 is
     * SparseIntArray's result for an unknown id and means the layout is not handled here.
     */
    public static final SparseIntArray layoutCodes = new SparseIntArray(10);

    static {
        layoutCodes.put(R.layout.branelor_switch, 1);
        layoutCodes.put(R.layout.download_progress_button, 2);
        layoutCodes.put(R.layout.fragment_add_document_dialog, 3);
        layoutCodes.put(R.layout.fragment_insert_link_dialog, 4);
        layoutCodes.put(R.layout.fragment_insert_url_dialog, 5);
        layoutCodes.put(R.layout.have_question_view, 6);
        layoutCodes.put(R.layout.instructions_dialog, 7);
        layoutCodes.put(R.layout.item_bread_crumb, 8);
        layoutCodes.put(R.layout.progress_indicator_dialog, 9);
        layoutCodes.put(R.layout.webview_fragment, 10);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Four mappers, matching the initial capacity. Each call returns a new list of new
        // instances.
        ArrayList<DataBinderMapper> result = new ArrayList<>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.analytics.DataBinderMapperImpl());
        result.add(new com.branelor.core.DataBinderMapperImpl());
        result.add(new com.branelor.theme.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutCodes.get(layoutId);
        // Returning before the tag is read lets views from other modules' layouts pass through
        // with no tag check.
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            // A registered layout without a tag is a hard error, not a null.
            throw new RuntimeException("view must have a tag");
        }
        // Each case compares the tag before constructing, so a view from one registered layout
        // cannot be bound as another. For example, code 9 accepts only
        // "layout/progress_indicator_dialog_0" and builds WaitProgressBinding.
        switch (localizedLayoutId) {
            case 1:
                if ("layout/branelor_switch_0".equals(tag)) {
                    // branelor_switch is built through the multi-root constructor, with the single
                    // view wrapped in a one-element array. That keeps one code path for both
                    // getDataBinder overloads.
                    return new TextPairBinding(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for branelor_switch is invalid. Received: " + tag);
            case 2:
                if ("layout/download_progress_button_0".equals(tag)) {
                    return new DownloadProgressBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for download_progress_button is invalid. Received: " + tag);
            case 3:
                if ("layout/fragment_add_document_dialog_0".equals(tag)) {
                    return new AddDocumentBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for fragment_add_document_dialog is invalid. Received: " + tag);
            case 4:
                if ("layout/fragment_insert_link_dialog_0".equals(tag)) {
                    return new InsertLinkBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for fragment_insert_link_dialog is invalid. Received: " + tag);
            case 5:
                if ("layout/fragment_insert_url_dialog_0".equals(tag)) {
                    return new InsertUrlBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for fragment_insert_url_dialog is invalid. Received: " + tag);
            case 6:
                if ("layout/have_question_view_0".equals(tag)) {
                    return new CharLimitInputBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for have_question_view is invalid. Received: " + tag);
            case 7:
                if ("layout/instructions_dialog_0".equals(tag)) {
                    return new BlurDialogBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for instructions_dialog is invalid. Received: " + tag);
            case 8:
                if ("layout/item_bread_crumb_0".equals(tag)) {
                    return new TitledItemBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for item_bread_crumb is invalid. Received: " + tag);
            case 9:
                if ("layout/progress_indicator_dialog_0".equals(tag)) {
                    return new WaitProgressBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for progress_indicator_dialog is invalid. Received: " + tag);
            case 10:
                if ("layout/webview_fragment_0".equals(tag)) {
                    return new WebViewFragmentBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for webview_fragment is invalid. Received: " + tag);
            // Only a positive code with no case lands here, and the table holds codes 1 to 10, all
            // of which have cases.
            default:
                return null;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Only branelor_switch (code 1) supports binding from a view array. Every other registered
        // layout returns null here even when it is tagged.
        if (views.length != 0) {
            // The array is known to be non-empty here, so views[0] below exists, and the tag of
            // the first view alone decides the result.
            int localizedLayoutId = layoutCodes.get(layoutId);
            if (localizedLayoutId > 0) {
                Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (localizedLayoutId == 1) {
                    if ("layout/branelor_switch_0".equals(tag)) {
                        // The whole array goes to the multi-root constructor, the same one the
                        // single-view overload reaches with a one-element array.
                        return new TextPairBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for branelor_switch is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag returns 0 without a map lookup, as does any tag not in LayoutTags.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTags.layoutTags.get(tag);
        return tmpVal != null ? tmpVal.intValue() : 0;
    }

    public static final class LayoutTags {
        /**
         * An initial capacity of 10 becomes a table of 16 with a resize threshold of 12, so the
         * ten entries fit without rehashing. The static block runs on the first read of
         * layoutTags, not when the outer class loads.
         */
        public static final HashMap<String, Integer> layoutTags = new HashMap<>(10);

        static {
            // Each helper call stores four tag-to-layout entries.
            MapPairFiller.putFourEntries(R.layout.branelor_switch, layoutTags, "layout/branelor_switch_0", R.layout.download_progress_button, "layout/download_progress_button_0", R.layout.fragment_add_document_dialog, "layout/fragment_add_document_dialog_0", R.layout.fragment_insert_link_dialog, "layout/fragment_insert_link_dialog_0");
            MapPairFiller.putFourEntries(R.layout.fragment_insert_url_dialog, layoutTags, "layout/fragment_insert_url_dialog_0", R.layout.have_question_view, "layout/have_question_view_0", R.layout.instructions_dialog, "layout/instructions_dialog_0", R.layout.item_bread_crumb, "layout/item_bread_crumb_0");
            // Layouts nine and ten are added one at a time, after the two helper calls have
            // covered the first eight.
            layoutTags.put("layout/progress_indicator_dialog_0", R.layout.progress_indicator_dialog);
            layoutTags.put("layout/webview_fragment_0", R.layout.webview_fragment);
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The names of the variable ids are looked up in the app module's mapper, whose BR holds
        // the variables of every module.
        return null;
    }
}
