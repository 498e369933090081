/*
 * Maps the message list's three layouts to their binding classes. A layout resource id first
 * becomes a local code from 1 to 3, the root view's tag must then equal the one string expected
 * for that layout, and the matching binding is built on the view. getLayoutId runs the other way,
 * from a tag back to a resource id, and collectDependencies names the mappers that answer for
 * layouts this one does not hold.
 */
package com.branelor.rooms.messages.list.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import app.messages.bindings.ChatBindingImpl;
import app.messages.bindings.ThreadItemBindingImpl;
import app.messages.bindings.ThreadItemCompactBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves the message list layouts (the list and its two kinds of rows) to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Resource id to local code; SparseIntArray.get gives 0 for an id that was never put here, so 0
   * means the layout is not one of these three.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.messages_list_fragment, 1);
    layoutIds.put(R.layout.messages_list_group_item, 2);
    layoutIds.put(R.layout.messages_list_item, 3);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // For another module's layout the code is 0, the whole block is skipped and null is returned,
    // which leaves the layout to another mapper.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1:
          // Only the exact tag passes; for example a messages_list_item root tagged
          // "layout/messages_list_item_0" gets a ThreadItemCompactBindingImpl, while any other tag
          // throws with the tag it received.
          if ("layout/messages_list_fragment_0".equals(tag)) {
            return new ChatBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for messages_list_fragment is invalid. Received: " + tag);
        case  2:
          if ("layout/messages_list_group_item_0".equals(tag)) {
            return new ThreadItemBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for messages_list_group_item is invalid. Received: " + tag);
        case  3:
          if ("layout/messages_list_item_0".equals(tag)) {
            return new ThreadItemCompactBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for messages_list_item is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array gives null; for a known layout a first root without a tag throws, and every
    // other case returns null, so no binding is ever built here from several roots.
    if (views.length == 0) {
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
    if (tag == null) {
      return 0;
    }
    // Tag back to resource id; a null or unknown tag gives 0.
    Integer tmpVal = LayoutTags.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The names of the variable ids are looked up in the app module's mapper, whose BR holds
    // the variables of every module.
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The base adapters mapper and the core mapper are asked for layouts this mapper does not
    // know.
    List<DataBinderMapper> result = new ArrayList<>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * The tags here must match the strings checked in getDataBinder, or a tag found by getLayoutId
   * would still be rejected there.
   */
  public static final class LayoutTags {
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(3);

    static {
      layoutIdsByTag.put("layout/messages_list_fragment_0", R.layout.messages_list_fragment);
      layoutIdsByTag.put("layout/messages_list_group_item_0", R.layout.messages_list_group_item);
      layoutIdsByTag.put("layout/messages_list_item_0", R.layout.messages_list_item);
    }
  }
}
