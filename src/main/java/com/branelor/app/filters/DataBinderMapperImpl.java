/*
 * Resolves the three layouts of the filters dialog to their binding classes for the data binding
 * library. getDataBinder turns a layout resource id into a local constant through layoutIds. It
 * then accepts the root view only when its tag is the expected "layout/<name>_0" string, and
 * getLayoutId maps such a tag back to the resource id through LayoutTags. collectDependencies
 * names the five other mappers that the library also consults.
 */
package com.branelor.app.filters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import filtersbinding.FiltersDialogBinding;
import filtersbinding.FiltersDialogDoneButtonBinding;
import filtersbinding.FiltersDialogItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The constants begin at 1 because 0 is what SparseIntArray.get returns for an id it does not
   * hold.
   */
  private static final int LAYOUT_FILTERSDIALOG = 1;

  private static final int LAYOUT_FILTERSDIALOGDONEBUTTON = 2;

  private static final int LAYOUT_FILTERSDIALOGITEM = 3;

  /**
   * Keyed by R.layout id, with one entry for each of the three local constants.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.filters_dialog, LAYOUT_FILTERSDIALOG);
    layoutIds.put(R.layout.filters_dialog_done_button, LAYOUT_FILTERSDIALOGDONEBUTTON);
    layoutIds.put(R.layout.filters_dialog_item, LAYOUT_FILTERSDIALOGITEM);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.analytics.DataBinderMapperImpl());
    result.add(new com.branelor.core.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    result.add(new com.branelor.theme.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout id from another module gives 0 and reaches the null at the end without any tag
    // check.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is a hard error, not a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: R.layout.filters_dialog_item gives 3, and the tag "layout/filters_dialog_item_0"
      // builds a FiltersDialogItemBinding. A mismatched tag throws an IllegalArgumentException
      // that quotes it.
      switch(localizedLayoutId) {
        case  LAYOUT_FILTERSDIALOG: {
          if ("layout/filters_dialog_0".equals(tag)) {
            return new FiltersDialogBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for filters_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERSDIALOGDONEBUTTON: {
          if ("layout/filters_dialog_done_button_0".equals(tag)) {
            return new FiltersDialogDoneButtonBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for filters_dialog_done_button is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERSDIALOGITEM: {
          if ("layout/filters_dialog_item_0".equals(tag)) {
            return new FiltersDialogItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for filters_dialog_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returns null for an empty array. For a known layout it throws only when the first view lacks
    // a tag, and otherwise it returns null.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // Null and unknown tags both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class LayoutTags {
    /**
     * Holds the three tag strings paired with their R.layout ids, the reverse of layoutIds.
     */
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(3);
    static {
      layoutTags.put("layout/filters_dialog_0", R.layout.filters_dialog);
      layoutTags.put("layout/filters_dialog_done_button_0", R.layout.filters_dialog_done_button);
      layoutTags.put("layout/filters_dialog_item_0", R.layout.filters_dialog_item);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The names of the variable ids are looked up in the app module's mapper, whose BR holds
    // the variables of every module.
    return null;
  }
}
