/*
 * Produces the binding object for the notifications fragment or a notifications list item from its
 * inflated root view. layoutIds maps the caller's layout id to a local number, getDataBinder
 * confirms the root's tag matches that number's expected tag and constructs the binding, and
 * LayoutTags supplies the tag-to-layout-id lookup behind getLayoutId. The two tables describe the
 * same two layouts and have to be changed together.
 */
package com.branelor.media.notifications.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import notificationbinding.NotificationsFragmentBinding;
import notificationbinding.NotificationsListItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers are 1 and 2; 0 is left free because an absent key reads as 0.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.notifications_fragment, 1);
    layoutIds.put(R.layout.notifications_list_item, 2);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Reading the tag comes first because both cases decide by comparing it, and a missing tag
      // is an immediate RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Worked case: notifications_list_item maps to 2, and a root tagged
      // layout/notifications_list_item_0 yields a NotificationsListItemBinding; the same layout
      // with any other tag throws IllegalArgumentException rather than returning null.
      switch(localizedLayoutId) {
        case  1:
          if ("layout/notifications_fragment_0".equals(tag)) {
            return new NotificationsFragmentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for notifications_fragment is invalid. Received: " + tag);
        case  2:
          if ("layout/notifications_list_item_0".equals(tag)) {
            return new NotificationsListItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for notifications_list_item is invalid. Received: " + tag);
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
      // This overload checks only views[0] and has no switch, so it returns null for both known
      // layouts once the tag is present.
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
    // Ten new mapper instances are built each call; the capacity matches that count.
    List<DataBinderMapper> result = new ArrayList<>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.analytics.DataBinderMapperImpl());
    result.add(new com.branelor.app.filters.DataBinderMapperImpl());
    result.add(new com.branelor.core.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.forms_v2.details.DataBinderMapperImpl());
    result.add(new com.branelor.media.forms_v2.provider.DataBinderMapperImpl());
    result.add(new com.branelor.media.notifications.provider.DataBinderMapperImpl());
    result.add(new com.branelor.organization_provider.DataBinderMapperImpl());
    result.add(new com.branelor.theme.DataBinderMapperImpl());
    return result;
  }

  public static final class LayoutTags {
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(2);

    static {
      // Keys here must be the exact strings getDataBinder compares, or tag lookups and binding
      // creation disagree.
      layoutIdsByTag.put("layout/notifications_fragment_0", R.layout.notifications_fragment);
      layoutIdsByTag.put("layout/notifications_list_item_0", R.layout.notifications_list_item);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The names of the variable ids are looked up in the app module's mapper, whose BR holds
    // the variables of every module.
    return null;
  }
}
