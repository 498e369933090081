/*
 * Builds the binding object for an inflated forms list layout, a fragment or an item, from its
 * root view. getDataBinder turns the caller's layout id into a local number via layoutIds, checks
 * the root view's tag against the single tag that number accepts, and constructs the matching
 * binding; LayoutTags keeps the reverse table from tag to layout id for getLayoutId. Both tables
 * must list the same layouts, or a layout becomes bindable but not findable by tag, or the
 * reverse.
 */
package com.branelor.media.forms_v2.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.forms4.FormsListBindingImpl;
import app.forms4.ItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, which the
   * lookups below read as not found.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.forms_v2_list_fragment, 1);
    layoutIds.put(R.layout.forms_v2_list_item, 2);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its _0 tag and throws IllegalArgumentException for any other, so a
      // known layout with a wrong tag fails loudly instead of returning null. Example: the list
      // item layout maps to 2, so a root tagged layout/forms_v2_list_item_0 yields an
      // ItemBindingImpl.
      switch(localizedLayoutId) {
        case  1:
          if ("layout/forms_v2_list_fragment_0".equals(tag)) {
            return new FormsListBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for forms_v2_list_fragment is invalid. Received: " + tag);
        case  2:
          if ("layout/forms_v2_list_item_0".equals(tag)) {
            return new ItemBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for forms_v2_list_item is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if (views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked and no case here builds a binding, so even a known
      // layout returns null after passing.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // All eight mappers are created anew on every call.
    List<DataBinderMapper> result = new ArrayList<>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.analytics.DataBinderMapperImpl());
    result.add(new com.branelor.core.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.forms_v2.details.DataBinderMapperImpl());
    result.add(new com.branelor.media.forms_v2.provider.DataBinderMapperImpl());
    result.add(new com.branelor.organization_provider.DataBinderMapperImpl());
    result.add(new com.branelor.theme.DataBinderMapperImpl());
    return result;
  }

  public static final class LayoutTags {
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(2);

    static {
      // These keys must match the strings the switch in getDataBinder compares.
      layoutIdsByTag.put("layout/forms_v2_list_fragment_0", R.layout.forms_v2_list_fragment);
      layoutIdsByTag.put("layout/forms_v2_list_item_0", R.layout.forms_v2_list_item);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The names of the variable ids are looked up in the app module's mapper, whose BR holds
    // the variables of every module.
    return null;
  }
}
