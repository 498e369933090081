package school

/*
 * The stand-in's behaviour (PBIS) endpoints, as behavior/BehaviorApi asks for them: a class's
 * incentive types, a student's overview with the log of incentives given, and the teachers' notes
 * on a student, translated when the request names a locale.
 * Data: "behaviors" in the data file, one entry per class ("class_id", the class ids of "classes"):
 * its "positive_incentives", "negative_incentives", "reward_incentives" and "students" (user_id,
 * names, "incentives" given to them, "notes" with `_translations` by language code). A student's
 * balance is computed from the incentives given: positive ones add their value, negative ones and
 * redeemed rewards take theirs away.
 */

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

private fun SchoolServer.behaviorClass(classId: String): JsonObject =
    items(data, "behaviors").firstOrNull { it["class_id"].asString == classId }
        ?: throw SchoolServer.Refused(error(404, "no behaviour for class $classId"))

private fun SchoolServer.behaviorStudent(classId: String, userId: String): JsonObject =
    items(behaviorClass(classId), "students").firstOrNull { it["user_id"].asString == userId }
        ?: throw SchoolServer.Refused(error(404, "no student $userId in class $classId"))

/** The student's points: what positive incentives gave less what negative ones and rewards took. */
internal fun behaviorBalance(student: JsonObject): Int =
    student.getAsJsonArray("incentives")?.map { it.asJsonObject }?.sumOf {
        val value = Math.abs(it["value"].asInt)
        if (it["type"].asString == "INCENTIVE_POSITIVE") value else -value
    } ?: 0

fun SchoolServer.behaviorRoutes(call: SchoolServer.Call): MockResponse? {
    // the platform API sits at the server's root; class and user ids are URNs (decoded segments)
    val s = call.url.pathSegments
    fun route(pattern: String) = pattern.split("/").let { p -> p.size == s.size && p.indices.all { p[it] == "*" || p[it] == s[it] } }
    if (call.method != "GET") return null
    return when {
        route("v1/classes/*/behaviors/incentives") -> {
            signedIn(call.request)
            val types = behaviorClass(s[2])
            ok(JsonObject().apply {
                add("positiveIncentives", array(items(types, "positive_incentives")))
                add("negativeIncentives", array(items(types, "negative_incentives")))
                add("rewardIncentives", array(items(types, "reward_incentives")))
            })
        }
        route("v1/classes/*/behaviors/*/incentives") -> {
            signedIn(call.request)
            val student = behaviorStudent(s[2], s[4])
            ok(JsonObject().apply {
                addProperty("class_id", s[2])
                add("student", JsonObject().apply {
                    listOf("user_id", "person_id", "first_name", "last_name", "email", "avatar_url")
                        .forEach { add(it, student[it]) }
                    addProperty("balance", behaviorBalance(student))
                })
                add("incentives", array(items(student, "incentives")))
            })
        }
        route("v1/classes/*/behaviors/*/notes") -> {
            signedIn(call.request)
            val locale = call.url.queryParameter("locale").orEmpty()
            val notes = items(behaviorStudent(s[2], s[4]), "notes").map { note ->
                note.deepCopy().apply {
                    addProperty("class_id", s[2])
                    // the app reads "translated" on every note; its text only when it asked for a locale
                    add("translated", JsonObject().apply {
                        if (locale.isNotEmpty()) {
                            addProperty("note", note.getAsJsonObject("_translations")?.get(locale)?.asString ?: note["note"].asString)
                        }
                    })
                }
            }
            ok(JsonObject().apply { add("notes", array(notes)) })
        }
        else -> null
    }
}
