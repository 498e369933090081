/*
 * Turns an inflated view into its typed binding object for seven layouts. getLayoutId maps a
 * view's tag string to a layout resource id through LayoutTagLookup. layoutIds maps that resource
 * id to a local index from 1 to 7, and the single-view getDataBinder switches on that index,
 * checks the tag again and constructs the matching binding class. The array form of getDataBinder
 * returns null after its tag check, and collectDependencies lists ten further mappers for layouts
 * outside these tables.
 */
package com.branelor.pbis;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding3.ActivityLogBinding;
import app.databinding3.IncentiveRewardBinding;
import app.databinding3.RewardItemBinding;
import app.databinding3.StudentNotesFragmentBinding;
import app.databinding3.StudentOverviewFragmentBinding;
import app.databinding3.TeacherNoteBinding;
import app.databinding3.TranslatableTabsBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the local indices used in getDataBinder.
  public static final SparseIntArray layoutIds = new SparseIntArray(7);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
    // treats 0 as a layout it does not own; each index must match a case in the switch below.
    layoutIds.put(R.layout.activity_log_list_item, 1);
    layoutIds.put(R.layout.behavior_activity_log_fragment, 2);
    layoutIds.put(R.layout.behavior_fragment, 3);
    layoutIds.put(R.layout.redeemable_reward_list_item, 4);
    layoutIds.put(R.layout.student_note_list_item, 5);
    layoutIds.put(R.layout.student_notes_fragment, 6);
    layoutIds.put(R.layout.student_overview_fragment, 7);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 10 matches the ten mappers added; a new list and new instances are built on each
    // call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.analytics.DataBinderMapperImpl());
    result.add(new com.branelor.auth.provider.DataBinderMapperImpl());
    result.add(new com.branelor.core.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    result.add(new com.branelor.organization_provider.DataBinderMapperImpl());
    result.add(new com.branelor.pbis.provider.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.classes_provider.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.info_provider.DataBinderMapperImpl());
    result.add(new com.branelor.theme.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.behavior_fragment gives 3, while a layout id from another module gives
    // 0 and goes straight to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A bound root view must carry its layout tag, so a known layout with an untagged view is an
      // error rather than a null result.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag ending in _0 and builds the binding class listed for
      // it; a view tagged "layout/behavior_fragment_1" under case 3 throws
      // IllegalArgumentException.
      switch (localizedLayoutId) {
        case 1: {
          if ("layout/activity_log_list_item_0".equals(tag)) {
            return new IncentiveRewardBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(
              "The tag for activity_log_list_item is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/behavior_activity_log_fragment_0".equals(tag)) {
            return new ActivityLogBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(
              "The tag for behavior_activity_log_fragment is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/behavior_fragment_0".equals(tag)) {
            return new TranslatableTabsBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(
              "The tag for behavior_fragment is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/redeemable_reward_list_item_0".equals(tag)) {
            return new RewardItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(
              "The tag for redeemable_reward_list_item is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/student_note_list_item_0".equals(tag)) {
            return new TeacherNoteBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(
              "The tag for student_note_list_item is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/student_notes_fragment_0".equals(tag)) {
            return new StudentNotesFragmentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(
              "The tag for student_notes_fragment is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/student_overview_fragment_0".equals(tag)) {
            return new StudentOverviewFragmentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(
              "The tag for student_overview_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId is not in layoutIds, since every index put there has a case that
    // either returns or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
                                               int layoutId) {
    // Rejects an empty array before view[0] is read, then checks only the first view's tag; no
    // binding is built for any index, so the result is null whenever the tag check passes.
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
    // A null tag maps to 0, the same value an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/student_notes_fragment_0" gives R.layout.student_notes_fragment; the
    // ternary keeps a missing key from being unboxed into a NullPointerException.
    Integer tmpVal = LayoutTagLookup.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  // Maps view tags back to layout resource ids.
  public static final class LayoutTagLookup {

    /**
     * Each key must equal the tag string tested in the matching switch case, or getLayoutId and
     * getDataBinder would disagree about the same view.
     */
    public final static HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(7);

    static {
      layoutIdsByTag.put("layout/activity_log_list_item_0", R.layout.activity_log_list_item);
      layoutIdsByTag.put("layout/behavior_activity_log_fragment_0", R.layout.behavior_activity_log_fragment);
      layoutIdsByTag.put("layout/behavior_fragment_0", R.layout.behavior_fragment);
      layoutIdsByTag.put("layout/redeemable_reward_list_item_0", R.layout.redeemable_reward_list_item);
      layoutIdsByTag.put("layout/student_note_list_item_0", R.layout.student_note_list_item);
      layoutIdsByTag.put("layout/student_notes_fragment_0", R.layout.student_notes_fragment);
      layoutIdsByTag.put("layout/student_overview_fragment_0", R.layout.student_overview_fragment);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The names of the variable ids are looked up in the app module's mapper, whose BR holds
    // the variables of every module.
    return null;
  }
}
