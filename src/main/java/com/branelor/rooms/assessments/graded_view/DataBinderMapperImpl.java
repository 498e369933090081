/*
 * Resolves views of three layouts to their binding classes. getLayoutId turns a tag such as
 * "layout/graded_assessment_fragment_0" into R.layout.graded_assessment_fragment, and layoutIds
 * turns that into index 2. The single-view getDataBinder then confirms the tag and returns a
 * ResultsScreenBinding. The array form of getDataBinder yields null after a tag check, and
 * collectDependencies names six further mappers.
 */
package com.branelor.rooms.assessments.graded_view;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import results.ui.ResultItemBinding;
import results.ui.ResultsScreenBinding;
import results.ui.TextQuestionResultListItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the local indices used in getDataBinder.
  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    // Indices begin at 1 because 0 is what SparseIntArray.get returns for an absent key, which
    // getDataBinder reads as a layout it does not own; each index needs a matching switch case.
    layoutIds.put(R.layout.choice_question_result_list_item, 1);
    layoutIds.put(R.layout.graded_assessment_fragment, 2);
    layoutIds.put(R.layout.text_question_result_list_item, 3);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added; each call builds new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.analytics.DataBinderMapperImpl());
    result.add(new com.branelor.core.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.assessments.provider.DataBinderMapperImpl());
    result.add(new com.branelor.theme.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout on a view without a tag throws instead of returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The view's tag must equal the _0 tag for that index exactly; for index 1, any other tag,
      // even the one for layout 3, throws IllegalArgumentException.
      switch (localizedLayoutId) {
        case 1: {
          if ("layout/choice_question_result_list_item_0".equals(tag)) {
            return new ResultItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(
              "The tag for choice_question_result_list_item is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/graded_assessment_fragment_0".equals(tag)) {
            return new ResultsScreenBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(
              "The tag for graded_assessment_fragment is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/text_question_result_list_item_0".equals(tag)) {
            return new TextQuestionResultListItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(
              "The tag for text_question_result_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId has no entry, since all three indices have cases that return or throw.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
                                               int layoutId) {
    // Checks only the first view's tag, after rejecting an empty array, and returns null whether
    // or not layoutId is known.
    if (view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if (tag == null) {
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
    // Null and unknown tags both give 0; the ternary avoids unboxing a null Integer.
    Integer tmpVal = LayoutTagLookup.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  // Maps view tags back to layout resource ids.
  public static final class LayoutTagLookup {

    /**
     * Keys must match the tag strings in the switch cases, and values must be keys of layoutIds,
     * so a tag found here leads back to its binding.
     */
    public final static HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(3);

    static {
      layoutIdsByTag.put("layout/choice_question_result_list_item_0", R.layout.choice_question_result_list_item);
      layoutIdsByTag.put("layout/graded_assessment_fragment_0", R.layout.graded_assessment_fragment);
      layoutIdsByTag.put("layout/text_question_result_list_item_0", R.layout.text_question_result_list_item);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The names of the variable ids are looked up in the app module's mapper, whose BR holds
    // the variables of every module.
    return null;
  }
}
