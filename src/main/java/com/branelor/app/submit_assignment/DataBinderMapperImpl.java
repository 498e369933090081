/*
 * Maps the five layouts of the assignment screens to their binding classes for the data binding
 * library. getDataBinder resolves a layout resource id to a local constant through layoutIds. It
 * then requires the root view's tag to equal "layout/<name>_0" before it builds the binding, and
 * several binding class names differ from their layouts. getLayoutId maps a tag back to a resource
 * id through LayoutTags, and collectDependencies lists the twelve other mappers the library also
 * consults.
 */
package com.branelor.app.submit_assignment;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import maphelpers.MapPairFiller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.pritavo.AssignmentAttachmentListItemBinding;
import ui.pritavo.PritaVoFragmentBinding;
import ui.pritavo.PritaVoItemBinding;
import ui.pritavo.SubmitAssignmentFragmentBinding;
import ui.pritavo.ViewAssignmentFragmentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Numbering starts at 1 because SparseIntArray.get returns 0 for an id it lacks, which marks a
   * layout that is not handled here.
   */
  private static final int LAYOUT_ASSIGNMENTATTACHMENTLISTITEM = 1;

  private static final int LAYOUT_SUBMISSIONHISTORYFRAGMENT = 2;

  private static final int LAYOUT_SUBMISSIONHISTORYLISTITEM = 3;

  private static final int LAYOUT_SUBMITASSIGNMENTFRAGMENT = 4;

  private static final int LAYOUT_VIEWASSIGNMENTFRAGMENT = 5;

  /**
   * Keyed by R.layout id, with one entry for each of the five local constants.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(5);

  static {
    layoutIds.put(R.layout.assignment_attachment_list_item, LAYOUT_ASSIGNMENTATTACHMENTLISTITEM);
    layoutIds.put(R.layout.submission_history_fragment, LAYOUT_SUBMISSIONHISTORYFRAGMENT);
    layoutIds.put(R.layout.submission_history_list_item, LAYOUT_SUBMISSIONHISTORYLISTITEM);
    layoutIds.put(R.layout.submit_assignment_fragment, LAYOUT_SUBMITASSIGNMENTFRAGMENT);
    layoutIds.put(R.layout.view_assignment_fragment, LAYOUT_VIEWASSIGNMENTFRAGMENT);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 12 equals the number of mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.analytics.DataBinderMapperImpl());
    result.add(new com.branelor.assignments_list.provider.DataBinderMapperImpl());
    result.add(new com.branelor.attachments.DataBinderMapperImpl());
    result.add(new com.branelor.auth.provider.DataBinderMapperImpl());
    result.add(new com.branelor.chat.provider.DataBinderMapperImpl());
    result.add(new com.branelor.core.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.classes_provider.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.info_provider.DataBinderMapperImpl());
    result.add(new com.branelor.submit_assignment_provider.DataBinderMapperImpl());
    result.add(new com.branelor.theme.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id that is not in layoutIds gives 0 and skips straight to the final null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Without a tag the layout variant cannot be checked, so binding stops here.
        throw new RuntimeException("view must have a tag");
      }
      // Example: R.layout.view_assignment_fragment gives 5, and the tag
      // "layout/view_assignment_fragment_0" builds a ViewAssignmentFragmentBinding. Any other tag
      // throws an IllegalArgumentException that includes the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ASSIGNMENTATTACHMENTLISTITEM: {
          if ("layout/assignment_attachment_list_item_0".equals(tag)) {
            return new AssignmentAttachmentListItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for assignment_attachment_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBMISSIONHISTORYFRAGMENT: {
          // The submission_history_fragment layout is bound by PritaVoFragmentBinding, whose name
          // differs from the layout's.
          if ("layout/submission_history_fragment_0".equals(tag)) {
            return new PritaVoFragmentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for submission_history_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBMISSIONHISTORYLISTITEM: {
          if ("layout/submission_history_list_item_0".equals(tag)) {
            // The submission_history_list_item layout is bound by PritaVoItemBinding.
            // The class name differs from the layout name.
            return new PritaVoItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for submission_history_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBMITASSIGNMENTFRAGMENT: {
          if ("layout/submit_assignment_fragment_0".equals(tag)) {
            return new SubmitAssignmentFragmentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for submit_assignment_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWASSIGNMENTFRAGMENT: {
          if ("layout/view_assignment_fragment_0".equals(tag)) {
            return new ViewAssignmentFragmentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for view_assignment_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns null at once. For a known layout only a missing tag on the first view
    // throws, and every other path returns null.
    if(views.length == 0) {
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
    // Null and unknown tags both map to 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class LayoutTags {
    /**
     * The reverse of layoutIds, from tag string to R.layout id, sized for the five layouts.
     */
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(5);
    static {
      MapPairFiller.putFourEntries(R.layout.assignment_attachment_list_item, 
layoutTags
              ,"layout/assignment_attachment_list_item_0", R.layout.submission_history_fragment, 
"layout/submission_history_fragment_0", R.layout.submission_history_list_item, 
"layout/submission_history_list_item_0", R.layout.submit_assignment_fragment, 
"layout/submit_assignment_fragment_0");
      // The view_assignment_fragment tag is added on its own here, so removing this line would
      // make getLayoutId return 0 for it.
      layoutTags.put("layout/view_assignment_fragment_0", R.layout.view_assignment_fragment);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The names of the variable ids are looked up in the app module's mapper, whose BR holds
    // the variables of every module.
    return null;
  }
}
