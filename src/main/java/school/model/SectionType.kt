package school.model



/**
 * A section type can be matched by any of several wire names; SETTINGS also owns the empty string.
 */
enum class SectionType(vararg aliasesArray: String) {
    HOME("home"),
    LIVE_FEED("live_feed", "live_feeds"),
    NEWS("articles", "news", "news_feed"),
    COMBINED_FEED("feed", "combined_feed"),
    EVENTS("events"),
    ATHLETICS("scores_schedules", "athletics", "sports"),
    STAFF("directories", "staff", "directory", "faculty"),
    DINING("menus", "dining"),
    NOTIFICATIONS("notifications"),
    DOCUMENTS("documents"),
    SETTINGS("settings", ""),
    PAGES("pages", "about_us", "handbook", "district_policies", "lunch_information", "bus_information", "skyward", "dining2", "athletics2", "events2"),
    FORMS("forms", "report_a_bully", "ask_a_question", "volunteer", "get_involved", "celebrate", "admin_questions", "student_organization_form", "registration_form", "ask_a_teacher", "weather_form", "tech_support"),
    FORMSV2("forms_v2"),
    FORMSV2_DETAIL("forms_v2_detail"),
    SOCIAL_MEDIA("social_media"),

    // The screens a form of the sections menu can be opened from, each with its own route to the
    // form's details (IconItemBinding). No section of the server's carries them: they have no alias.
    FEED,
    FORMS_V2_ATHLETICS,
    DETAILS_COACHES,
    DETAILS_STAFF,
    FORM_V2_LIST,
    DETAILS_FOOD_FORMS,
    DETAILS_FORM,
    DETAILS_STAFF_FORMS,
    FOOD_FORMS,
    STAFF_FORMS_DETAILS;

    /**
     * Aliases keep declaration order; one name must not appear under two constants.
     */
    val aliases: List<String> = listOf(*aliasesArray)

    companion object
}
