/*
 * Maps the seven document screen and list item layouts to their binding classes for the data
 * binding library. A layout id is first turned into an index from 1 to 7 through layoutIds.
 * getDataBinder then requires the view's tag to be the "_0" tag of that same layout before it
 * constructs the binding. getLayoutId uses tagToLayoutId for the reverse direction.
 * collectDependencies hands over ten other mappers, among them the documents provider's, so that
 * their layouts resolve as well.
 */
package com.branelor.materials.documents.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.DocumentDetailBinding;
import app.databinding.DocumentFileBinding2;
import app.databinding.DocumentFileBindingImpl;
import app.databinding.DocumentFolderItemBindingImpl;
import app.databinding.DocumentOptionsBindingImpl;
import app.databinding.DocumentViewerBinding2;
import app.databinding.MaterialsBinding;

import com.branelor.sciotovalleyoh.R;

import maphelpers.MapPairFiller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to this module's local binding indices.
    public static final SparseIntArray layoutIds;

    // Maps layout tags to layout resource ids.
    public static final class DocumentsUiTagLookup {
        public static final HashMap<String, Integer> tagToLayoutId;

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(7);
            tagToLayoutId = hashMap;
            // The map is passed as the second argument, between the first layout id and the four
            // tags. Only tags that this call or the puts below place in the map can be found by
            // getLayoutId.
            MapPairFiller.putFourEntries(R.layout.document_details_fragment, hashMap, "layout/document_details_fragment_0", R.layout.document_preview_fragment, "layout/document_preview_fragment_0", R.layout.documents_download_dialog_fragment, "layout/documents_download_dialog_fragment_0", R.layout.documents_file_item, "layout/documents_file_item_0");
            // The last three tags are put one by one, which brings the total to the seven that the
            // capacity allows for.
            hashMap.put("layout/documents_folder_item_0", R.layout.documents_folder_item);
            hashMap.put("layout/documents_fragment_0", R.layout.documents_fragment);
            hashMap.put("layout/documents_interaction_dialog_0", R.layout.documents_interaction_dialog);
        }
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Ten new mapper instances are built in this order on each call, and the list is sized
        // exactly for them.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(10);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.branelor.analytics.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core_ui.DataBinderMapperImpl());
        arrayList.add(new com.branelor.materials.documents.provider.DataBinderMapperImpl());
        arrayList.add(new com.branelor.media.forms_v2.details.DataBinderMapperImpl());
        arrayList.add(new com.branelor.media.forms_v2.provider.DataBinderMapperImpl());
        arrayList.add(new com.branelor.organization_provider.DataBinderMapperImpl());
        arrayList.add(new com.branelor.rooms.classes_provider.DataBinderMapperImpl());
        arrayList.add(new com.branelor.theme.DataBinderMapperImpl());
        return arrayList;
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        // An id that is not among the seven reads as 0 and returns null before the tag is
        // examined.
        int localId = layoutIds.get(i);
        if (localId <= 0) {
            return null;
        }
        // A layout this module owns must carry a tag. Without one the call fails with a
        // RuntimeException instead of an IllegalArgumentException.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Example: the documents_file_item id maps to 4, so tag "layout/documents_file_item_0"
        // yields a DocumentFileBinding2. A view carrying the documents_folder_item tag for that id
        // throws, naming documents_file_item.
        switch (localId) {
            case 1:
                if ("layout/document_details_fragment_0".equals(tag)) {
                    return new DocumentDetailBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for document_details_fragment is invalid. Received: " + tag);
            case 2:
                if ("layout/document_preview_fragment_0".equals(tag)) {
                    return new DocumentViewerBinding2(view, component);
                }
                throw new IllegalArgumentException("The tag for document_preview_fragment is invalid. Received: " + tag);
            case 3:
                if ("layout/documents_download_dialog_fragment_0".equals(tag)) {
                    return new DocumentFileBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for documents_download_dialog_fragment is invalid. Received: " + tag);
            case 4:
                if ("layout/documents_file_item_0".equals(tag)) {
                    return new DocumentFileBinding2(view, component);
                }
                throw new IllegalArgumentException("The tag for documents_file_item is invalid. Received: " + tag);
            case 5:
                if ("layout/documents_folder_item_0".equals(tag)) {
                    return new DocumentFolderItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for documents_folder_item is invalid. Received: " + tag);
            case 6:
                if ("layout/documents_fragment_0".equals(tag)) {
                    return new MaterialsBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for documents_fragment is invalid. Received: " + tag);
            case 7:
                if ("layout/documents_interaction_dialog_0".equals(tag)) {
                    return new DocumentOptionsBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for documents_interaction_dialog is invalid. Received: " + tag);
            default:
                return null;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int i) {
        // Returns null in every case. It throws only for a non-empty array when the id is one of
        // the seven and the first view has no tag, and an empty array is never checked.
        if (views.length != 0 && layoutIds.get(i) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(String str) {
        Integer num;
        // A null tag and an unknown tag both return 0. For example, "layout/documents_fragment_0"
        // gives the documents_fragment layout id.
        if (str == null || (num = DocumentsUiTagLookup.tagToLayoutId.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    static {
        // The indices here must match the switch cases one for one. A layout left out of this
        // table returns null, and one that shares an index with another layout gets that layout's
        // tag check.
        SparseIntArray sparseIntArray = new SparseIntArray(7);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.document_details_fragment, 1);
        sparseIntArray.put(R.layout.document_preview_fragment, 2);
        sparseIntArray.put(R.layout.documents_download_dialog_fragment, 3);
        sparseIntArray.put(R.layout.documents_file_item, 4);
        sparseIntArray.put(R.layout.documents_folder_item, 5);
        sparseIntArray.put(R.layout.documents_fragment, 6);
        sparseIntArray.put(R.layout.documents_interaction_dialog, 7);
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The names of the variable ids are looked up in the app module's mapper, whose BR holds
        // the variables of every module.
        return null;
    }
}
