/*
 * Maps the dining fragment and list-item layouts to their binding classes. getDataBinder turns a
 * layout resource id into an index through INTERNAL_LAYOUT_IDS, checks that the root view's tag is
 * the exact string for that layout, and builds the matching binding. getLayoutId does the reverse
 * lookup, from tag to layout id, through TagLayoutIds. The layouts, tags and branches must agree
 * across both tables and getDataBinder.
 */
package com.branelor.media.dining.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import diningbinding.DiningBindingImpl;
import dining.databinding.DiningListItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to internal binding indices.
  public static final SparseIntArray INTERNAL_LAYOUT_IDS = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_IDS.put(R.layout.dining_fragment, 1);
    INTERNAL_LAYOUT_IDS.put(R.layout.dining_list_item, 2);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 10 matches the dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.analytics.DataBinderMapperImpl());
    result.add(new com.branelor.app.filters.DataBinderMapperImpl());
    result.add(new com.branelor.core.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.dining.provider.DataBinderMapperImpl());
    result.add(new com.branelor.media.forms_v2.details.DataBinderMapperImpl());
    result.add(new com.branelor.media.forms_v2.provider.DataBinderMapperImpl());
    result.add(new com.branelor.organization_provider.DataBinderMapperImpl());
    result.add(new com.branelor.theme.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.dining_fragment gives 1, so a root view tagged "layout/dining_fragment_0"
    // yields a DiningBindingImpl. Any layout not in the table gives 0 and reaches the null return.
    int internalId = INTERNAL_LAYOUT_IDS.get(layoutId);
    if (internalId > 0) {
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (internalId == 1) {
        // The literal is the receiver of equals, so a tag of another type fails the check and its
        // toString appears in the exception message.
        if (!"layout/dining_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dining_fragment is invalid. Received: " + tag);
        }
        return new DiningBindingImpl(view, component);
      }
      if (internalId == 2) {
        if (!"layout/dining_list_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dining_list_item is invalid. Received: " + tag);
        }
        return new DiningListItemBinding(view, component);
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
    // No binding is built from a view array for these layouts; after the tag check on the first
    // view, the result is null.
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
    // Null tags are handled above; an unmapped tag yields 0 because tmpVal is tested before
    // unboxing.
    final Integer tmpVal = TagLayoutIds.tagLayoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Loaded separately from the outer class, on the first call that reads tagLayoutIds.
   */
  public static final class TagLayoutIds {
    public static final HashMap<String, Integer> tagLayoutIds = new HashMap<String, Integer>(2);

    static {
      tagLayoutIds.put("layout/dining_fragment_0", R.layout.dining_fragment);
      tagLayoutIds.put("layout/dining_list_item_0", R.layout.dining_list_item);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The names of the variable ids are looked up in the app module's mapper, whose BR holds
    // the variables of every module.
    return null;
  }
}
