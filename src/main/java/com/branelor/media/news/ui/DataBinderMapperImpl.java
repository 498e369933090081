/*
 * Creates the binding object for one of three news layouts, a detail dialog fragment, a list
 * fragment or a list item, from its inflated root view. A caller's layout id is first turned into
 * a local number 1 to 3 by layoutIds; getDataBinder then checks the root's tag against the tag
 * that number expects before constructing the binding. LayoutTags.layoutIdsByTag runs the other
 * way, from tag string to layout id, for getLayoutId, and must name the same three layouts.
 */
package com.branelor.media.news.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import hb.NewsDetailDialogFragmentBinding;
import hb.NewsFragmentBinding;
import hb.NewsListItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Values 1 to 3 select the switch cases in getDataBinder; 0 cannot be used since
   * SparseIntArray.get returns it for unknown keys.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.news_detail_dialog_fragment, 1);
    layoutIds.put(R.layout.news_fragment, 2);
    layoutIds.put(R.layout.news_list_item, 3);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view without a tag is rejected with a RuntimeException before any case runs, because the
      // switch needs the tag to confirm the layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case returns a binding only for its exact _0 tag and otherwise throws
      // IllegalArgumentException naming the layout and the tag it got. For instance, news_fragment
      // maps to 2, so a root tagged layout/news_fragment_0 produces a NewsFragmentBinding, while
      // any other tag there throws.
      switch(localizedLayoutId) {
        case  1:
          if ("layout/news_detail_dialog_fragment_0".equals(tag)) {
            return new NewsDetailDialogFragmentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for news_detail_dialog_fragment is invalid. Received: " + tag);
        case  2:
          if ("layout/news_fragment_0".equals(tag)) {
            return new NewsFragmentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for news_fragment is invalid. Received: " + tag);
        case  3:
          if ("layout/news_list_item_0".equals(tag)) {
            return new NewsListItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for news_list_item is invalid. Received: " + tag);
      }
    }
    // Reached only when the layout id is not in layoutIds.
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
      // Just the first root's tag is checked; no multi-root case exists, so this overload returns
      // null even for the three layouts above.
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
    // Twelve mappers are constructed afresh on every call, matching the initial capacity.
    List<DataBinderMapper> result = new ArrayList<>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.analytics.DataBinderMapperImpl());
    result.add(new com.branelor.api.DataBinderMapperImpl());
    result.add(new com.branelor.app.filters.DataBinderMapperImpl());
    result.add(new com.branelor.core.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    result.add(new com.branelor.gallery.DataBinderMapperImpl());
    result.add(new com.branelor.media.forms_v2.details.DataBinderMapperImpl());
    result.add(new com.branelor.media.forms_v2.provider.DataBinderMapperImpl());
    result.add(new com.branelor.media.news.provider.DataBinderMapperImpl());
    result.add(new com.branelor.organization_provider.DataBinderMapperImpl());
    result.add(new com.branelor.theme.DataBinderMapperImpl());
    return result;
  }

  public static final class LayoutTags {
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(3);

    static {
      layoutIdsByTag.put("layout/news_detail_dialog_fragment_0", R.layout.news_detail_dialog_fragment);
      layoutIdsByTag.put("layout/news_fragment_0", R.layout.news_fragment);
      layoutIdsByTag.put("layout/news_list_item_0", R.layout.news_list_item);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The names of the variable ids are looked up in the app module's mapper, whose BR holds
    // the variables of every module.
    return null;
  }
}
