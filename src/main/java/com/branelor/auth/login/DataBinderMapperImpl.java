/*
 * Resolves the login module's two layouts, login_fragment and terms_of_use_fragment, to their
 * binding classes. Each layout resource id maps to a local id, 1 or 2, and the root view's tag
 * must match that layout's tag before its binding is built. Layouts this mapper does not know give
 * null. A reverse table maps tags to layout ids, and the baseAdapters and core mappers are listed
 * as dependencies.
 */
package com.branelor.auth.login;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import app.databinding.forms.LoginBindingImpl;
import app.databinding.forms.TermsOfUseBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves the login module's two layouts to their binding classes by local ids 1 and 2.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * 0 from get means the layout is not this module's, so the local ids start at 1.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.login_fragment, 1);
    layoutIds.put(R.layout.terms_of_use_fragment, 2);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.login_fragment gives 1, and the tag check then builds
    // LoginBindingImpl. An unknown id gives 0 and falls through to null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Both cases either return or throw, so only ids outside 1 and 2 reach the final null.
      switch(localizedLayoutId) {
        case  1:
          if ("layout/login_fragment_0".equals(tag)) {
            return new LoginBindingImpl(view, bindingComponent);
          }
          // A tag from another layout throws rather than falling through to the next case.
          throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
        case  2:
          if ("layout/terms_of_use_fragment_0".equals(tag)) {
            return new TermsOfUseBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for terms_of_use_fragment is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns before the lookup, so views[0] is never read out of range.
    if (views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // This method never returns a binding. It throws only when the first view of a known layout
    // has no tag.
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
    // An unknown tag gives 0, the same "no layout" value as a null tag.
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
    // Listing these mappers lets layouts from the baseAdapters and core modules resolve alongside
    // this module's layouts.
    List<DataBinderMapper> result = new ArrayList<>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.core.DataBinderMapperImpl());
    return result;
  }

  public static final class LayoutTags {
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(2);

    static {
      layoutIdsByTag.put("layout/login_fragment_0", R.layout.login_fragment);
      layoutIdsByTag.put("layout/terms_of_use_fragment_0", R.layout.terms_of_use_fragment);
    }
  }
}
