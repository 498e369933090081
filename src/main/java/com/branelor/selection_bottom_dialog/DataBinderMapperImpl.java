/*
 * Maps the five layouts of the selection sheet (the sheet, its done button, its list header and
 * its plain and radio rows) to their binding classes. A layout resource id becomes a local code
 * from 1 to 5, the root view's tag is checked against the one string for that layout, and the
 * binding is built on the view. getLayoutId maps a tag back to its resource id, and
 * collectDependencies names only the base adapters mapper.
 */
package com.branelor.selection_bottom_dialog;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.selection.binding.SelectionDialogBindingImpl;
import app.selection.binding.SelectionDoneButtonBindingImpl;
import app.selection.binding.SelectionHeaderBindingImpl;
import app.selection.binding.SelectionItemBindingImpl;
import app.selection.binding.SelectionRadioItemBindingImpl;

/**
 * The mapper of the selection sheet module (SelectionBottomSheetDialog): its five layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes; all are above 0 because 0 is the lookup's answer for an unknown layout.
   */
  private static final int LAYOUT_SELECTIONDIALOG = 1;
  private static final int LAYOUT_SELECTIONDIALOGDONEBUTTON = 2;
  private static final int LAYOUT_SELECTIONDIALOGLISTHEADER = 3;
  private static final int LAYOUT_SELECTIONDIALOGLISTITEM = 4;
  private static final int LAYOUT_SELECTIONDIALOGRADIOLISTITEM = 5;

  /**
   * SparseIntArray.get returns 0 for an id not put here, which the callers below read as not this
   * module's layout.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(5);

  static {
    layoutIds.put(R.layout.selection_dialog, LAYOUT_SELECTIONDIALOG);
    layoutIds.put(R.layout.selection_dialog_done_button, LAYOUT_SELECTIONDIALOGDONEBUTTON);
    layoutIds.put(R.layout.selection_dialog_list_header, LAYOUT_SELECTIONDIALOGLISTHEADER);
    layoutIds.put(R.layout.selection_dialog_list_item, LAYOUT_SELECTIONDIALOGLISTITEM);
    layoutIds.put(R.layout.selection_dialog_radio_list_item, LAYOUT_SELECTIONDIALOGRADIOLISTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Not one of the five layouts: null, so another mapper can answer.
    if (localizedLayoutId <= 0) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    switch (localizedLayoutId) {
      case LAYOUT_SELECTIONDIALOG:
        // For example a selection_dialog root tagged "layout/selection_dialog_0" gets a
        // SelectionDialogBindingImpl; any other tag throws with the tag received.
        if ("layout/selection_dialog_0".equals(tag)) {
          return new SelectionDialogBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for selection_dialog is invalid. Received: " + tag);
      case LAYOUT_SELECTIONDIALOGDONEBUTTON:
        if ("layout/selection_dialog_done_button_0".equals(tag)) {
          return new SelectionDoneButtonBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for selection_dialog_done_button is invalid. Received: " + tag);
      case LAYOUT_SELECTIONDIALOGLISTHEADER:
        if ("layout/selection_dialog_list_header_0".equals(tag)) {
          return new SelectionHeaderBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for selection_dialog_list_header is invalid. Received: " + tag);
      case LAYOUT_SELECTIONDIALOGLISTITEM:
        if ("layout/selection_dialog_list_item_0".equals(tag)) {
          return new SelectionItemBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for selection_dialog_list_item is invalid. Received: " + tag);
      case LAYOUT_SELECTIONDIALOGRADIOLISTITEM:
        if ("layout/selection_dialog_radio_list_item_0".equals(tag)) {
          return new SelectionRadioItemBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for selection_dialog_radio_list_item is invalid. Received: " + tag);
      default:
        return null;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Three cases give null: no views, a layout outside the five, or a first root that has a tag.
    if (views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
      return null;
    }
    // Reached only for one of the five layouts whose first root has no tag.
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null or unknown tag gives 0; "layout/selection_dialog_list_item_0" gives
    // R.layout.selection_dialog_list_item.
    Integer layoutId = LayoutTags.layoutTags.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The variable names are looked up in the app module's mapper.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Only the base adapters mapper is listed, unlike the messages list and stream mappers, which
    // each add a second one.
    List<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static final class LayoutTags {
    /**
     * Must hold the same five tags that getDataBinder checks, or a tag found here would be
     * rejected there.
     */
    static final HashMap<String, Integer> layoutTags = new HashMap<>(5);

    static {
      layoutTags.put("layout/selection_dialog_0", R.layout.selection_dialog);
      layoutTags.put("layout/selection_dialog_done_button_0", R.layout.selection_dialog_done_button);
      layoutTags.put("layout/selection_dialog_list_header_0", R.layout.selection_dialog_list_header);
      layoutTags.put("layout/selection_dialog_list_item_0", R.layout.selection_dialog_list_item);
      layoutTags.put("layout/selection_dialog_radio_list_item_0", R.layout.selection_dialog_radio_list_item);
    }
  }
}
