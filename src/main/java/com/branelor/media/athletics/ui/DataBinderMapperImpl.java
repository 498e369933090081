/*
 * Resolves this module's two layouts to their binding classes for the data binding library.
 * INTERNAL_LAYOUT_IDS turns a layout resource id into a small index that getDataBinder branches
 * on, after checking that the root view carries the exact tag string for that layout. TagLayoutIds
 * holds the reverse mapping, from tag string to layout id, which getLayoutId uses. Both tables and
 * the branches in getDataBinder must name the same layouts and tags, and collectDependencies adds
 * the mappers of the modules listed there.
 */
package com.branelor.media.athletics.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import athletics.AthleticsFragmentBinding;
import athletics.AthleticsListItemBinding;

import com.branelor.sciotovalleyoh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to internal binding indices.
  public static final SparseIntArray INTERNAL_LAYOUT_IDS = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_IDS.put(R.layout.athletics_fragment, 1);
    INTERNAL_LAYOUT_IDS.put(R.layout.athletics_list_item, 2);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 13 matches the mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.analytics.DataBinderMapperImpl());
    result.add(new com.branelor.api.DataBinderMapperImpl());
    result.add(new com.branelor.calendar.provider.DataBinderMapperImpl());
    result.add(new com.branelor.calendar.ui.DataBinderMapperImpl());
    result.add(new com.branelor.core.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.athletics.provider.DataBinderMapperImpl());
    result.add(new com.branelor.media.forms_v2.details.DataBinderMapperImpl());
    result.add(new com.branelor.media.forms_v2.provider.DataBinderMapperImpl());
    result.add(new com.branelor.organization_provider.DataBinderMapperImpl());
    result.add(new com.branelor.selection_bottom_dialog.DataBinderMapperImpl());
    result.add(new com.branelor.theme.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.athletics_list_item gives 2, so a root view tagged
    // "layout/athletics_list_item_0" gets an AthleticsListItemBinding. A layout from another
    // module gives 0 and falls through to the null return.
    int internalId = INTERNAL_LAYOUT_IDS.get(layoutId);
    if (internalId > 0) {
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (internalId == 1) {
        // Calling equals on the literal also covers a tag that is not a String: it fails the test
        // and shows up through its toString in the message.
        if (!"layout/athletics_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for athletics_fragment is invalid. Received: " + tag);
        }
        return new AthleticsFragmentBinding(view, component);
      }
      if (internalId == 2) {
        if (!"layout/athletics_list_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for athletics_list_item is invalid. Received: " + tag);
        }
        return new AthleticsListItemBinding(view, component);
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views.length == 0) {
      return null;
    }
    // The array form creates no binding for either layout; it only checks that the first root view
    // is tagged, then returns null.
    if (INTERNAL_LAYOUT_IDS.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag already returned 0 above, and an unknown tag also gives 0. Testing tmpVal first
    // avoids a NullPointerException when unboxing.
    final Integer tmpVal = TagLayoutIds.tagLayoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * This nested class is initialised on its first use from getLayoutId, apart from the outer
   * class's static block.
   */
  public static final class TagLayoutIds {
    public static final HashMap<String, Integer> tagLayoutIds = new HashMap<String, Integer>(2);

    static {
      tagLayoutIds.put("layout/athletics_fragment_0", R.layout.athletics_fragment);
      tagLayoutIds.put("layout/athletics_list_item_0", R.layout.athletics_list_item);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The names of the variable ids are looked up in the app module's mapper, whose BR holds
    // the variables of every module.
    return null;
  }
}
