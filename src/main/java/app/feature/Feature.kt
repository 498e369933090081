/*
 * Maps each app feature to a drawable icon and the route strings that open it. Each constant
 * passes its routes as varargs, which are kept as a list. fromRoute scans the constants in
 * declaration order and returns the first one whose list holds the given string.
 */
package app.feature

import com.branelor.sciotovalleyoh.R

enum class Feature(val iconResId: Int, vararg routes: String) {
    HOME(R.drawable.ic_home, "home"),
    LIVE_FEED(R.drawable.ic_live_feed, "live_feed", "live_feeds"),
    NEWS(R.drawable.ic_news, "articles", "news", "news_feed"),
    /**
     * Shares its icon with NEWS, so the two features differ only in their routes.
     */
    COMBINED_FEED(R.drawable.ic_news, "feed", "combined_feed"),
    EVENTS(R.drawable.ic_events, "events", "events2"),
    ATHLETICS(
        R.drawable.ic_athletics,
        "scores_schedules",
        "athletics",
        "sports",
        "athletics2"
    ),
    STAFF(R.drawable.ic_staff, "directories", "staff", "directory", "faculty"),
    DINING(R.drawable.ic_dining, "menus", "dining", "dining2"),
    NOTIFICATIONS(R.drawable.ic_notifications, "notifications"),
    DOCUMENTS(R.drawable.ic_documents, "documents"),
    /**
     * This empty route comes before DEFAULT's, so fromRoute("") returns SETTINGS.
     */
    SETTINGS(R.drawable.ic_settings, "settings", ""),
    ABOUT_US(R.drawable.ic_about_us, "about_us", "handbook", "district_policies", "skyward"),
    ADMIN_QUESTIONS(R.drawable.ic_form_admin_questions, "admin_questions"),
    ASK_A_TEACHER(R.drawable.ic_form_ask_a_teacher, "ask_a_teacher"),
    BUS_INFORMATION(R.drawable.ic_form_bus_information, "bus_information"),
    LUNCH_INFORMATION(R.drawable.ic_form_lunch_information, "lunch_information"),
    REGISTRATION_FORM(R.drawable.ic_form_generic, "registration_form", "forms_v2"),
    STUDENT_ORGANIZATION(R.drawable.ic_form_student_information, "student_organization_form"),
    TECH_SUPPORT(R.drawable.ic_form_tech_support, "tech_support"),
    WEATHER_FORM(R.drawable.ic_form_weather, "weather_form"),
    SOCIAL_MEDIA(R.drawable.ic_social_media, "social_media"),
    /**
     * Has no icon resource, and its empty route is always matched first by SETTINGS.
     */
    DEFAULT(0, "");

    val routes: List<String> = listOf(*routes)

    companion object {
        // Falls back to DEFAULT when no feature lists the given route
        fun fromRoute(icon: String): Feature {
            // For example, "sports" matches ATHLETICS, while a string that no feature lists, such
            // as "xyz", finds nothing and falls back.
            return entries.find { icon in it.routes } ?: DEFAULT
        }
    }
}
