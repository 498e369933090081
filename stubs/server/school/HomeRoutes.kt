package school

/*
 * The home screen's endpoint of the stand-in (HomeService, v2/o/<school>/home.json), computed from the
 * school's sections in the data file: the coming events of its events sections (the last ones when
 * none are to come), its latest articles and live feed posts as the combined feed, and the menus of
 * the first day from today that its dining sections have a menu for (else the last such day); the
 * meta (school name, logo) from the data file's "home" entry of the school. The news, live feed and
 * combined feed lists (articles.json, live_feeds.json, combined_feeds.json) are SchoolServer's.
 */

import com.google.gson.JsonObject
import java.time.LocalDate
import okhttp3.mockwebserver.MockResponse

/** How many feed items the home screen gets. */
private const val HOME_FEED_SIZE = 5

fun SchoolServer.homeRoutes(call: SchoolServer.Call): MockResponse? {
    if (call.method != "GET" || !call.route("v2/o/*/home.json")) return null
    val id = call.segments[2]
    val school = school(id) ?: return error(404, "no school $id")
    if (call.url.queryParameter("token") != school["token"].asString) return error(401, "bad token")
    val today = LocalDate.now().toString()
    val sections = school.getAsJsonArray("custom_sections").map { it.asJsonObject }
    fun of(key: String) = sections.flatMap { section ->
        items(sectionData(section["id"].asString), key).map { it.deepCopy().apply { addProperty("custom_section_id", section["id"].asLong) } }
    }
    val events = of("events").sortedBy { it["formatted_start"].asString }
    val coming = events.filter { it["formatted_start"].asString.take(10) >= today }.ifEmpty { events.takeLast(HOME_FEED_SIZE) }
    val feed = (of("articles").map { it.apply { addProperty("source", "article") } } +
        of("live_feeds").map { it.apply { addProperty("source", "live_feed") } })
        .sortedByDescending { it["_date"]?.asString }.take(HOME_FEED_SIZE)
    val menus = of("menus")
    val day = menus.map { it["date"].asString }.filter { it >= today }.minOrNull() ?: menus.maxOfOrNull { it["date"].asString }
    val meta = data.getAsJsonObject("home")?.getAsJsonObject(id)?.getAsJsonObject("meta")
        ?: JsonObject().apply { add("school_name", school["name"]) }
    return ok(JsonObject().apply {
        add("home", JsonObject().apply {
            add("events", array(coming))
            add("combined_feed", array(feed))
            add("menus", array(menus.filter { it["date"].asString == day }))
        })
        add("meta", meta)
    })
}
