/*
 * Routes the app module's sixteen data-bound layouts to their binding classes and lists 63 mappers
 * from other modules and libraries. A layout resource id is first turned into a small local index
 * through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then compared with one exact expected
 * string before the matching binding is built over that view. IdLookup runs the reverse direction,
 * from tag string to layout id, and InnerBrLookup turns BR variable ids back into their names. The
 * static tables are filled when their classes load and are only read afterwards.
 */
package com.branelor.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.CombinedFeedBinding;
import basebinding.EmptyFragmentBinding;
import app.databinding2.EventFeedItemBinding;
import app.databinding2.EventsHeaderBinding;
import app.databinding2.HomeFeedBinding;
import app.databinding2.IconItemBinding;
import app.databinding2.ImageCarouselBinding;
import app.databinding2.LiveFeedBannerBinding;
import app.databinding2.LiveFeedBinding;
import app.databinding2.MainMenuBinding;
import app.databinding2.NewsItemBinding;
import app.databinding2.SchoolCheckBoxBinding;
import app.databinding2.SchoolItemBinding;
import app.databinding2.SchoolsMenuBinding;
import bindings.SectionsMenuBinding;
import app.databinding2.SubscribeMenuBinding;

import com.branelor.sciotovalleyoh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats any value above 0 as a known layout. An index of 0 would make its layout
   * indistinguishable from one this module does not own.
   */
  private static final int LAYOUT_COMBINEDFEEDFRAGMENT = 1;

  private static final int LAYOUT_EMPTYFRAGMENT = 2;

  private static final int LAYOUT_EVENTSHOMEFEEDLISTITEM = 3;

  private static final int LAYOUT_EVENTSHOMEFEEDSEEALLITEM = 4;

  private static final int LAYOUT_HOMEFEEDLISTLIVEFEEDITEM = 5;

  private static final int LAYOUT_HOMEFEEDLISTNEWSITEM = 6;

  private static final int LAYOUT_HOMEFRAGMENT = 7;

  private static final int LAYOUT_LIVEFEEDFRAGMENT = 8;

  private static final int LAYOUT_LIVEFEEDLISTITEM = 9;

  private static final int LAYOUT_MAINACTIVITY = 10;

  private static final int LAYOUT_SCHOOLSMENUFRAGMENT = 11;

  private static final int LAYOUT_SCHOOLSMENUITEM = 12;

  private static final int LAYOUT_SCHOOLSMENUSUBSCRIBE = 13;

  private static final int LAYOUT_SCHOOLSMENUSUBSCRIBEITEM = 14;

  private static final int LAYOUT_SECTIONSMENUFRAGMENT = 15;

  private static final int LAYOUT_SECTIONSMENUITEM = 16;

  /**
   * Keyed by R.layout resource id and valued by the local index constants above. The initial
   * capacity of 16 equals the number of puts in the static block, so filling it needs no resize.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Each put pairs one layout with its index. Changing an index here without changing the
    // matching case in getDataBinder would send that layout's views to the wrong binding class or
    // to an exception.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.combined_feed_fragment, LAYOUT_COMBINEDFEEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_fragment, LAYOUT_EMPTYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_home_feed_list_item, LAYOUT_EVENTSHOMEFEEDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_home_feed_see_all_item, LAYOUT_EVENTSHOMEFEEDSEEALLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_feed_list_live_feed_item, LAYOUT_HOMEFEEDLISTLIVEFEEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_feed_list_news_item, LAYOUT_HOMEFEEDLISTNEWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_feed_fragment, LAYOUT_LIVEFEEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_feed_list_item, LAYOUT_LIVEFEEDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schools_menu_fragment, LAYOUT_SCHOOLSMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schools_menu_item, LAYOUT_SCHOOLSMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schools_menu_subscribe, LAYOUT_SCHOOLSMENUSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schools_menu_subscribe_item, LAYOUT_SCHOOLSMENUSUBSCRIBEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sections_menu_fragment, LAYOUT_SECTIONSMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sections_menu_item, LAYOUT_SECTIONSMENUITEM);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 63 matches the 63 add calls below. The list keeps this order, with the library
    // baseAdapters mapper first and the theme mapper last.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(63);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.analytics.DataBinderMapperImpl());
    result.add(new com.branelor.api.DataBinderMapperImpl());
    result.add(new com.branelor.app.classes_menu.DataBinderMapperImpl());
    result.add(new com.branelor.app.filters.DataBinderMapperImpl());
    result.add(new com.branelor.app.submit_assignment.DataBinderMapperImpl());
    result.add(new com.branelor.assignments_list.provider.DataBinderMapperImpl());
    result.add(new com.branelor.attachments.DataBinderMapperImpl());
    result.add(new com.branelor.auth.login.DataBinderMapperImpl());
    result.add(new com.branelor.auth.provider.DataBinderMapperImpl());
    result.add(new com.branelor.badges.DataBinderMapperImpl());
    result.add(new com.branelor.calendar.provider.DataBinderMapperImpl());
    result.add(new com.branelor.calendar.ui.DataBinderMapperImpl());
    result.add(new com.branelor.chat.provider.DataBinderMapperImpl());
    result.add(new com.branelor.class_section_menu.DataBinderMapperImpl());
    result.add(new com.branelor.classwork.ui.DataBinderMapperImpl());
    result.add(new com.branelor.core.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    result.add(new com.branelor.db.DataBinderMapperImpl());
    result.add(new com.branelor.gallery.DataBinderMapperImpl());
    result.add(new com.branelor.image_editor.DataBinderMapperImpl());
    result.add(new com.branelor.materials.documents.provider.DataBinderMapperImpl());
    result.add(new com.branelor.materials.documents.ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.athletics.provider.DataBinderMapperImpl());
    result.add(new com.branelor.media.athletics.ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.dining.provider.DataBinderMapperImpl());
    result.add(new com.branelor.media.dining.ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.events.provider.DataBinderMapperImpl());
    result.add(new com.branelor.media.events.ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.forms.provider.DataBinderMapperImpl());
    result.add(new com.branelor.media.forms.ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.forms_v2.details.DataBinderMapperImpl());
    result.add(new com.branelor.media.forms_v2.provider.DataBinderMapperImpl());
    result.add(new com.branelor.media.forms_v2.ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.news.provider.DataBinderMapperImpl());
    result.add(new com.branelor.media.news.ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.notifications.provider.DataBinderMapperImpl());
    result.add(new com.branelor.media.notifications.ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.pages.provider.DataBinderMapperImpl());
    result.add(new com.branelor.media.pages.ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.settings.provider.DataBinderMapperImpl());
    result.add(new com.branelor.media.settings.ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.staff.provider.DataBinderMapperImpl());
    result.add(new com.branelor.media.staff.ui.DataBinderMapperImpl());
    result.add(new com.branelor.organization_provider.DataBinderMapperImpl());
    result.add(new com.branelor.pbis.DataBinderMapperImpl());
    result.add(new com.branelor.pbis.provider.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.assessments.graded_view.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.assessments.provider.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.assessments.submit_view.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.class_info.provider.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.class_info.ui.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.classes_provider.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.info_provider.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.message_thread.ui.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.messages.list.ui.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.streams.provider.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.streams.ui.DataBinderMapperImpl());
    result.add(new com.branelor.school.manager.DataBinderMapperImpl());
    result.add(new com.branelor.schools_app_provider.DataBinderMapperImpl());
    result.add(new com.branelor.selection_bottom_dialog.DataBinderMapperImpl());
    result.add(new com.branelor.submit_assignment_provider.DataBinderMapperImpl());
    result.add(new com.branelor.theme.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Translates the resource id into this class's local index; for example,
    // R.layout.home_fragment becomes 7 (LAYOUT_HOMEFRAGMENT). An id that is not in the table
    // yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts in this module's table go on; every other id falls through to the final return
    // null.
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a known layout whose root has no tag fails with a
      // RuntimeException before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its one exact tag string. equals is called on the literal, so a tag
      // that is not a matching String simply fails the test and reaches that case's throw.
      switch(localizedLayoutId) {
        case  LAYOUT_COMBINEDFEEDFRAGMENT: {
          if ("layout/combined_feed_fragment_0".equals(tag)) {
            return new CombinedFeedBinding(view, bindingComponent);
          }
          // The message names the layout and includes the received tag, which shows which view
          // arrived in place of the expected one.
          throw new IllegalArgumentException("The tag for combined_feed_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYFRAGMENT: {
          if ("layout/empty_fragment_0".equals(tag)) {
            return new EmptyFragmentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for empty_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTSHOMEFEEDLISTITEM: {
          if ("layout/events_home_feed_list_item_0".equals(tag)) {
            return new EventFeedItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for events_home_feed_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTSHOMEFEEDSEEALLITEM: {
          if ("layout/events_home_feed_see_all_item_0".equals(tag)) {
            return new EventsHeaderBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for events_home_feed_see_all_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFEEDLISTLIVEFEEDITEM: {
          if ("layout/home_feed_list_live_feed_item_0".equals(tag)) {
            return new LiveFeedBannerBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for home_feed_list_live_feed_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFEEDLISTNEWSITEM: {
          if ("layout/home_feed_list_news_item_0".equals(tag)) {
            return new NewsItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for home_feed_list_news_item is invalid. Received: " + tag);
        }
        // Tracing home_fragment: index 7 lands here. A root tagged layout/home_fragment_0 yields a
        // HomeFeedBinding over that view, while a root tagged layout/home_fragment_1, or with any
        // other value, throws with that value in the message.
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFeedBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEFEEDFRAGMENT: {
          if ("layout/live_feed_fragment_0".equals(tag)) {
            return new LiveFeedBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for live_feed_fragment is invalid. Received: " + tag);
        }
        // The binding class need not echo the layout name; live_feed_list_item is bound by
        // ImageCarouselBinding, while the tag test still uses the layout's own name.
        case  LAYOUT_LIVEFEEDLISTITEM: {
          if ("layout/live_feed_list_item_0".equals(tag)) {
            return new ImageCarouselBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for live_feed_list_item is invalid. Received: " + tag);
        }
        // main_activity is bound by MainMenuBinding, so renaming either the layout or the class
        // means editing this case, its import and both lookup tables together.
        case  LAYOUT_MAINACTIVITY: {
          if ("layout/main_activity_0".equals(tag)) {
            return new MainMenuBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOOLSMENUFRAGMENT: {
          if ("layout/schools_menu_fragment_0".equals(tag)) {
            return new SchoolsMenuBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for schools_menu_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOOLSMENUITEM: {
          if ("layout/schools_menu_item_0".equals(tag)) {
            return new SchoolItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for schools_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOOLSMENUSUBSCRIBE: {
          if ("layout/schools_menu_subscribe_0".equals(tag)) {
            return new SubscribeMenuBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for schools_menu_subscribe is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOOLSMENUSUBSCRIBEITEM: {
          if ("layout/schools_menu_subscribe_item_0".equals(tag)) {
            return new SchoolCheckBoxBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for schools_menu_subscribe_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONSMENUFRAGMENT: {
          if ("layout/sections_menu_fragment_0".equals(tag)) {
            return new SectionsMenuBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for sections_menu_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONSMENUITEM: {
          if ("layout/sections_menu_item_0".equals(tag)) {
            return new IconItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for sections_menu_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids outside the table, and a null result tells the caller that this mapper built
    // nothing for the id.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
        return null;
    }
    // Only the first view's tag is inspected, and no binding is constructed for any layout here.
    // For a layout in the table, this returns null once a tag is found and throws when it is
    // missing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // A null tag maps straight to 0, the value used for no layout, without consulting the map.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/live_feed_fragment_0" returns R.layout.live_feed_fragment. A tag with any
    // other spelling or suffix is not a key and gives 0.
    Integer tmpVal = IdLookup.sKeys.get(tag);
    // Unboxing happens only after the null test, so an unknown tag cannot raise a
    // NullPointerException here.
    return tmpVal == null ? 0 : tmpVal;
  }

  // Maps layout tags to their layout resource ids.
  public static final class IdLookup {
    /**
     * Capacity 16 matches the 16 puts below. Each key is the same literal that getDataBinder
     * compares against, so a tag change has to be made in both places.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // Each entry is the inverse of a getDataBinder case: the tag that case accepts maps back to
      // the layout id that selects it.
      sKeys.put("layout/combined_feed_fragment_0", R.layout.combined_feed_fragment);
      sKeys.put("layout/empty_fragment_0", R.layout.empty_fragment);
      sKeys.put("layout/events_home_feed_list_item_0", R.layout.events_home_feed_list_item);
      sKeys.put("layout/events_home_feed_see_all_item_0", R.layout.events_home_feed_see_all_item);
      sKeys.put("layout/home_feed_list_live_feed_item_0", R.layout.home_feed_list_live_feed_item);
      sKeys.put("layout/home_feed_list_news_item_0", R.layout.home_feed_list_news_item);
      sKeys.put("layout/home_fragment_0", R.layout.home_fragment);
      sKeys.put("layout/live_feed_fragment_0", R.layout.live_feed_fragment);
      sKeys.put("layout/live_feed_list_item_0", R.layout.live_feed_list_item);
      sKeys.put("layout/main_activity_0", R.layout.main_activity);
      sKeys.put("layout/schools_menu_fragment_0", R.layout.schools_menu_fragment);
      sKeys.put("layout/schools_menu_item_0", R.layout.schools_menu_item);
      sKeys.put("layout/schools_menu_subscribe_0", R.layout.schools_menu_subscribe);
      sKeys.put("layout/schools_menu_subscribe_item_0", R.layout.schools_menu_subscribe_item);
      sKeys.put("layout/sections_menu_fragment_0", R.layout.sections_menu_fragment);
      sKeys.put("layout/sections_menu_item_0", R.layout.sections_menu_item);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never put, so an unknown id gives null
    // rather than throwing.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Because this is a nested class, its 50 entries are filled the first time sKeys is used, not
   * when DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 50 matches the 50 puts below; keys are ids from the sciotovalleyoh BR class and
     * values repeat each field's own name.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(50);

    static {
      // Each value is the literal spelling of its BR field, so a new BR variable needs a matching
      // put here before its name can be found.
      sKeys.put(com.branelor.sciotovalleyoh.BR._all, "_all");
      sKeys.put(com.branelor.sciotovalleyoh.BR.assessment, "assessment");
      sKeys.put(com.branelor.sciotovalleyoh.BR.assignmentItem, "assignmentItem");
      sKeys.put(com.branelor.sciotovalleyoh.BR.attachment, "attachment");
      sKeys.put(com.branelor.sciotovalleyoh.BR.chatId, "chatId");
      sKeys.put(com.branelor.sciotovalleyoh.BR.checked, "checked");
      sKeys.put(com.branelor.sciotovalleyoh.BR.classworkListViewModel, "classworkListViewModel");
      sKeys.put(com.branelor.sciotovalleyoh.BR.defaultValue, "defaultValue");
      sKeys.put(com.branelor.sciotovalleyoh.BR.documentFile, "documentFile");
      sKeys.put(com.branelor.sciotovalleyoh.BR.documentOptions, "documentOptions");
      sKeys.put(com.branelor.sciotovalleyoh.BR.doneCount, "doneCount");
      sKeys.put(com.branelor.sciotovalleyoh.BR.enabledState, "enabledState");
      sKeys.put(com.branelor.sciotovalleyoh.BR.eventItem, "eventItem");
      sKeys.put(com.branelor.sciotovalleyoh.BR.feedViewModel, "feedViewModel");
      sKeys.put(com.branelor.sciotovalleyoh.BR.file, "file");
      sKeys.put(com.branelor.sciotovalleyoh.BR.folder, "folder");
      sKeys.put(com.branelor.sciotovalleyoh.BR.handler, "handler");
      sKeys.put(com.branelor.sciotovalleyoh.BR.item, "item");
      sKeys.put(com.branelor.sciotovalleyoh.BR.itemModel, "itemModel");
      sKeys.put(com.branelor.sciotovalleyoh.BR.itemViewModel, "itemViewModel");
      sKeys.put(com.branelor.sciotovalleyoh.BR.listItemModel, "listItemModel");
      sKeys.put(com.branelor.sciotovalleyoh.BR.listener, "listener");
      sKeys.put(com.branelor.sciotovalleyoh.BR.liveFeedItem, "liveFeedItem");
      sKeys.put(com.branelor.sciotovalleyoh.BR.maxLength, "maxLength");
      sKeys.put(com.branelor.sciotovalleyoh.BR.maxValue, "maxValue");
      sKeys.put(com.branelor.sciotovalleyoh.BR.message, "message");
      sKeys.put(com.branelor.sciotovalleyoh.BR.minValue, "minValue");
      sKeys.put(com.branelor.sciotovalleyoh.BR.navigation, "navigation");
      sKeys.put(com.branelor.sciotovalleyoh.BR.options, "options");
      sKeys.put(com.branelor.sciotovalleyoh.BR.presenter, "presenter");
      sKeys.put(com.branelor.sciotovalleyoh.BR.pritaVo, "pritaVo");
      sKeys.put(com.branelor.sciotovalleyoh.BR.questionNumber, "questionNumber");
      sKeys.put(com.branelor.sciotovalleyoh.BR.recipient, "recipient");
      sKeys.put(com.branelor.sciotovalleyoh.BR.result, "result");
      sKeys.put(com.branelor.sciotovalleyoh.BR.state, "state");
      sKeys.put(com.branelor.sciotovalleyoh.BR.stateViewModel, "stateViewModel");
      sKeys.put(com.branelor.sciotovalleyoh.BR.step, "step");
      sKeys.put(com.branelor.sciotovalleyoh.BR.tabs, "tabs");
      sKeys.put(com.branelor.sciotovalleyoh.BR.text, "text");
      sKeys.put(com.branelor.sciotovalleyoh.BR.threadState, "threadState");
      sKeys.put(com.branelor.sciotovalleyoh.BR.title, "title");
      sKeys.put(com.branelor.sciotovalleyoh.BR.totalCount, "totalCount");
      sKeys.put(com.branelor.sciotovalleyoh.BR.uiState, "uiState");
      sKeys.put(com.branelor.sciotovalleyoh.BR.unreadCount, "unreadCount");
      sKeys.put(com.branelor.sciotovalleyoh.BR.user, "user");
      sKeys.put(com.branelor.sciotovalleyoh.BR.versionName, "versionName");
      sKeys.put(com.branelor.sciotovalleyoh.BR.viewModel, "viewModel");
      sKeys.put(com.branelor.sciotovalleyoh.BR.viewState, "viewState");
      sKeys.put(com.branelor.sciotovalleyoh.BR.webClient, "webClient");
      sKeys.put(com.branelor.sciotovalleyoh.BR.webViewClient, "webViewClient");
    }
  }
}
