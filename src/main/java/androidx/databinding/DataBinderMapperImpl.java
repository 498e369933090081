package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: it joins the app module's mapper, which in
 * turn brings in the mappers of the modules it depends on (collectDependencies), and the
 * library's own adapters mapper.
 *
 * The modules' mappers are named rather than referenced: MergedDataBinderMapper loads each
 * package's DataBinderMapperImpl by name when a layout is first not found, and skips the ones
 * that are not there. So a module's layouts resolve as soon as its mapper is in the build, even
 * before the app module's mapper is.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper("com.branelor.app");
    addMapper("com.branelor.analytics");
    addMapper("com.branelor.api");
    addMapper("com.branelor.app.classes_menu");
    addMapper("com.branelor.app.filters");
    addMapper("com.branelor.app.submit_assignment");
    addMapper("com.branelor.assignments_list.provider");
    addMapper("com.branelor.attachments");
    addMapper("com.branelor.auth.login");
    addMapper("com.branelor.auth.provider");
    addMapper("com.branelor.badges");
    addMapper("com.branelor.calendar.provider");
    addMapper("com.branelor.calendar.ui");
    addMapper("com.branelor.chat.provider");
    addMapper("com.branelor.class_section_menu");
    addMapper("com.branelor.classwork.ui");
    addMapper("com.branelor.core");
    addMapper("com.branelor.core_ui");
    addMapper("com.branelor.db");
    addMapper("com.branelor.gallery");
    addMapper("com.branelor.image_editor");
    addMapper("com.branelor.materials.documents.provider");
    addMapper("com.branelor.materials.documents.ui");
    addMapper("com.branelor.media.athletics.provider");
    addMapper("com.branelor.media.athletics.ui");
    addMapper("com.branelor.media.dining.provider");
    addMapper("com.branelor.media.dining.ui");
    addMapper("com.branelor.media.events.provider");
    addMapper("com.branelor.media.events.ui");
    addMapper("com.branelor.media.forms.provider");
    addMapper("com.branelor.media.forms.ui");
    addMapper("com.branelor.media.forms_v2.details");
    addMapper("com.branelor.media.forms_v2.provider");
    addMapper("com.branelor.media.forms_v2.ui");
    addMapper("com.branelor.media.news.provider");
    addMapper("com.branelor.media.news.ui");
    addMapper("com.branelor.media.notifications.provider");
    addMapper("com.branelor.media.notifications.ui");
    addMapper("com.branelor.media.pages.provider");
    addMapper("com.branelor.media.pages.ui");
    addMapper("com.branelor.media.settings.provider");
    addMapper("com.branelor.media.settings.ui");
    addMapper("com.branelor.media.staff.provider");
    addMapper("com.branelor.media.staff.ui");
    addMapper("com.branelor.organization_provider");
    addMapper("com.branelor.pbis");
    addMapper("com.branelor.pbis.provider");
    addMapper("com.branelor.rooms.assessments.graded_view");
    addMapper("com.branelor.rooms.assessments.provider");
    addMapper("com.branelor.rooms.assessments.submit_view");
    addMapper("com.branelor.rooms.class_info.provider");
    addMapper("com.branelor.rooms.class_info.ui");
    addMapper("com.branelor.rooms.classes_provider");
    addMapper("com.branelor.rooms.info_provider");
    addMapper("com.branelor.rooms.message_thread.ui");
    addMapper("com.branelor.rooms.messages.list.ui");
    addMapper("com.branelor.rooms.streams.provider");
    addMapper("com.branelor.rooms.streams.ui");
    addMapper("com.branelor.school.manager");
    addMapper("com.branelor.schools_app_provider");
    addMapper("com.branelor.selection_bottom_dialog");
    addMapper("com.branelor.submit_assignment_provider");
    addMapper("com.branelor.theme");
  }
}
