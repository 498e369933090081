/*
 * Serves as a data-binding mapper whose own layout and tag tables are empty. Binding requests
 * therefore return null, and tag lookups return 0. What it supplies is the list of dependency
 * mappers for the data binding library.
 */
package com.branelor.media.events.provider;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to internal binding indices.
  public static final SparseIntArray INTERNAL_LAYOUT_IDS = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.api.DataBinderMapperImpl());
    result.add(new com.branelor.core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (INTERNAL_LAYOUT_IDS.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array ends here, before views[0] would be read.
    if(views.length == 0) {
      return null;
    }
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
    // With nothing in the map, every tag gives 0; the null test on tmpVal avoids an unboxing
    // failure.
    final Integer tmpVal = TagLayoutIds.tagLayoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class TagLayoutIds {
    public static final HashMap<String, Integer> tagLayoutIds = new HashMap<String, Integer>(0);
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The names of the variable ids are looked up in the app module's mapper, whose BR holds
    // the variables of every module.
    return null;
  }
}
