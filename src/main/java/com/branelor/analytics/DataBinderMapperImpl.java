/*
 * Serves as a data binding mapper for a module with no bound layouts of its own. Its layout and
 * tag tables start empty, so its lookups yield null or 0. Its working part is collectDependencies,
 * which names the baseAdapters and core mappers so that a merging mapper can consult them too.
 */
package com.branelor.analytics;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

   /**
    * Left empty, get returns its default of 0 for any id, so the tag check below is skipped and
    * null comes back.
    */
   public static final SparseIntArray layoutIds = new SparseIntArray(0);



   @Override
   public final List<DataBinderMapper> collectDependencies() {
      List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      result.add(new com.branelor.core.DataBinderMapperImpl());
      return result;
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if (layoutIds.get(layoutId) > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent factory, View[] views, int layoutId) {
    // Returning early on an empty array avoids reading views[0] out of bounds.
    if(views.length == 0) {
        return null;
    }
    if (layoutIds.get(layoutId) > 0) {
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
    // While idsByName is empty, every tag misses here and 0 is returned.
    Integer tmpVal = IdLookup.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  public static final class IdLookup {
    public static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(0);
  }

   @Override
   public String convertBrIdToString(int localId) {
      // The names of the variable ids are looked up in the app module's mapper, whose BR holds
      // the variables of every module.
      return null;
   }
}
