/*
 * Maps the four layouts of the classes menu and the ward selector to their binding classes for the
 * data binding library. getDataBinder first turns a layout resource id into a small local constant
 * through layoutIds. It then checks the root view's tag against the expected "layout/<name>_0"
 * string before it builds the binding. getLayoutId goes the other way, from a tag to a resource
 * id, through LayoutTags, and collectDependencies lists the mappers of the other modules that the
 * library consults as well.
 */
package com.branelor.app.classes_menu;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import maphelpers.MapPairFiller;

import app.bindings3.ListFragmentBindingImpl;
import app.bindings3.MenuFragmentBindingImpl;
import app.bindings3.MenuItemBindingImpl;
import app.bindings3.RadioItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can only mean that the layout is not in this mapper.
   */
  private static final int LAYOUT_CLASSESMENUFRAGMENT = 1;

  private static final int LAYOUT_CLASSESMENUITEM = 2;

  private static final int LAYOUT_WARDLISTITEM = 3;

  private static final int LAYOUT_WARDSELECTORBOTTOMSHEETDIALOG = 4;

  /**
   * Keyed by R.layout id and filled once in the static block below, with one entry per local
   * constant.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    layoutIds.put(R.layout.classes_menu_fragment, LAYOUT_CLASSESMENUFRAGMENT);
    layoutIds.put(R.layout.classes_menu_item, LAYOUT_CLASSESMENUITEM);
    layoutIds.put(R.layout.ward_list_item, LAYOUT_WARDLISTITEM);
    layoutIds.put(R.layout.ward_selector_bottom_sheet_dialog, LAYOUT_WARDSELECTORBOTTOMSHEETDIALOG);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 12 equals the number of mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.analytics.DataBinderMapperImpl());
    result.add(new com.branelor.api.DataBinderMapperImpl());
    result.add(new com.branelor.auth.provider.DataBinderMapperImpl());
    result.add(new com.branelor.badges.DataBinderMapperImpl());
    result.add(new com.branelor.core.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.settings.provider.DataBinderMapperImpl());
    result.add(new com.branelor.media.settings.ui.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.classes_provider.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.info_provider.DataBinderMapperImpl());
    result.add(new com.branelor.theme.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layout id yields 0 here and falls through to the null at the end, which leaves
    // that layout to another mapper in the dependency list.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // The tag alone selects which binding to build, so a root view without a tag cannot be
        // bound.
        throw new RuntimeException("view must have a tag");
      }
      // Example: layoutId R.layout.ward_list_item gives 3, and a tag of "layout/ward_list_item_0"
      // then yields a RadioItemBindingImpl, whose name differs from the layout's. Any other tag
      // throws an IllegalArgumentException that names the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_CLASSESMENUFRAGMENT: {
          if ("layout/classes_menu_fragment_0".equals(tag)) {
            return new MenuFragmentBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for classes_menu_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CLASSESMENUITEM: {
          if ("layout/classes_menu_item_0".equals(tag)) {
            return new MenuItemBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for classes_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WARDLISTITEM: {
          if ("layout/ward_list_item_0".equals(tag)) {
            return new RadioItemBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for ward_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WARDSELECTORBOTTOMSHEETDIALOG: {
          if ("layout/ward_selector_bottom_sheet_dialog_0".equals(tag)) {
            return new ListFragmentBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for ward_selector_bottom_sheet_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns null before any lookup. For a known layout only a first view without
    // a tag throws, and every other case ends in the null below.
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
    // A null tag maps to 0, and so does any tag that is missing from LayoutTags.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class LayoutTags {
    /**
     * The reverse of layoutIds, from tag string to R.layout id, read by getLayoutId.
     */
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(4);
    static {
      MapPairFiller.putFourEntries(R.layout.classes_menu_fragment, 
layoutTags
              ,"layout/classes_menu_fragment_0", R.layout.classes_menu_item, 
"layout/classes_menu_item_0", R.layout.ward_list_item, 
"layout/ward_list_item_0", R.layout.ward_selector_bottom_sheet_dialog, 
"layout/ward_selector_bottom_sheet_dialog_0");
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The names of the variable ids are looked up in the app module's mapper, whose BR holds
    // the variables of every module.
    return null;
  }
}
