package school

/*
 * The forms endpoints of the stand-in, from the app's Retrofit interfaces and DTOs:
 * - forms v1 (app.network3.HttpApi, a URL per call): a forms section's `links.forms` is the form's
 *   address, relative here ("forms/31.json": the app's client resolves it against the stand-in), and
 *   the form's own `url` is where its filled fields are posted (a JSON object of name -> value). The
 *   data file's "forms" hold them. Submissions are checked the way a forms server checks them
 *   (required fields, e-mail, phone and web address formats) and kept in [formSubmissions].
 * - forms v2 (app.forms.api.FormsApi, JSON:API, the app's forms_url points at this server's root):
 *   the list /api/v1/forms (scope visible_on_school_mobile_app: the school's forms whose settings
 *   show them in the mobile app; `query` searches names; `page[number]`, 10 a page; `include=icon`),
 *   a form's elements with their choices, and its responses (posted to the form's unique_id), checked
 *   against the elements (required answers, known choices, scale bounds) and kept in [formResponses].
 *   The data file's "forms_v2" hold the forms, each with its "icon" and "elements".
 */

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse

/** Forms v1: form id -> the field values posted, one map per submission. */
val SchoolServer.formSubmissions: MutableMap<String, MutableList<JsonObject>>
    get() = formsState.getOrPut(this) { FormsState() }.submissions

/** Forms v2: form id -> the answers posted, one array per response. */
val SchoolServer.formResponses: MutableMap<String, MutableList<JsonArray>>
    get() = formsState.getOrPut(this) { FormsState() }.responses

private class FormsState {
    val submissions = mutableMapOf<String, MutableList<JsonObject>>()
    val responses = mutableMapOf<String, MutableList<JsonArray>>()
}

private val formsState = java.util.WeakHashMap<SchoolServer, FormsState>()

private const val FORMS_PAGE_SIZE = 10

fun SchoolServer.formsRoutes(call: SchoolServer.Call): MockResponse? {
    val segments = call.segments
    return when {
        // forms v1
        call.method == "GET" && call.route("forms/*") && segments[1].endsWith(".json") -> {
            val form = legacyForm(segments[1].removeSuffix(".json")) ?: return error(404, "no form ${segments[1]}")
            ok(JsonObject().apply { add("form", array(listOf(form))[0]) })
        }
        call.method == "POST" && call.route("forms/*/submissions.json") -> {
            val form = legacyForm(segments[1]) ?: return error(404, "no form ${segments[1]}")
            submitLegacyForm(form, call.body())
        }
        // forms v2
        call.method == "GET" && call.route("v1/forms") -> listForms(call.url)
        call.method == "GET" && call.route("v1/forms/*/elements") -> {
            val form = formV2(segments[2]) ?: return error(404, "no form ${segments[2]}")
            val include = call.url.queryParameter("include").orEmpty().split(",").contains("element_choices")
            val elements = items(form, "elements")
            ok(JsonObject().apply {
                add("data", JsonArray().apply { elements.forEach { add(elementResource(it)) } })
                if (include) add("included", JsonArray().apply {
                    elements.flatMap { items(it, "element_choices") }.forEach { add(resource(it, "element_choice")) }
                })
            })
        }
        call.method == "POST" && call.route("v1/forms/*/responses") -> {
            val form = formV2(segments[2]) ?: return error(404, "no form ${segments[2]}")
            respond(form, call.body())
        }
        else -> null
    }
}

private fun SchoolServer.legacyForm(id: String): JsonObject? =
    items(data, "forms").firstOrNull { it["id"].asString == id }

/** A v1 form's submission: every required field filled, each address/number field well formed. */
private fun SchoolServer.submitLegacyForm(form: JsonObject, values: JsonObject): MockResponse {
    val errors = JsonObject()
    for (field in items(form, "fields")) {
        val name = field["name"].asString
        val value = values[name]?.takeUnless { it.isJsonNull }?.asString.orEmpty().trim()
        val required = field["is_required"]?.asBoolean == true
        val problem = when {
            value.isEmpty() -> if (required) "is required" else null
            field["field_type"].asString == "email_field" && !EMAIL.matches(value) -> "is not an e-mail address"
            field["field_type"].asString == "phone_field" && value.count { it.isDigit() } !in 7..15 -> "is not a phone number"
            field["field_type"].asString == "website_field" && !WEBSITE.matches(value) -> "is not a web address"
            else -> null
        }
        problem?.let { errors.addProperty(name, it) }
    }
    if (errors.size() > 0) return MockResponse().setResponseCode(422).setHeader("Content-Type", "application/json")
        .setBody(JsonObject().apply { addProperty("success", false); add("errors", errors) }.toString())
    formSubmissions.getOrPut(form["id"].asString) { mutableListOf() } += values
    return ok(JsonObject().apply { addProperty("success", true) })
}

private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
private val WEBSITE = Regex("(https?://)?[\\w-]+(\\.[\\w-]+)+(/\\S*)?", RegexOption.IGNORE_CASE)

private fun SchoolServer.formV2(id: String): JsonObject? =
    items(data, "forms_v2").firstOrNull { it["id"].asString == id || it["unique_id"]?.asString == id }

/** The school's forms shown in the mobile app, searched by name, a page of them as a JSON:API document. */
private fun SchoolServer.listForms(url: HttpUrl): MockResponse {
    val school = url.queryParameter("secondary_organization_id")
    if (school.isNullOrEmpty() || school(school) == null) return error(404, "no school $school")
    if (url.queryParameter("scope") != "visible_on_school_mobile_app") return error(400, "unknown scope")
    val query = url.queryParameter("query").orEmpty().trim()
    val forms = items(data, "forms_v2").filter { form ->
        form["secondary_organization_id"].asString == school &&
            form["status"]?.asString == "published" &&
            form.getAsJsonObject("settings")?.get("school_mobile_app_visibility")?.asBoolean == true &&
            form["name"].asString.contains(query, ignoreCase = true)
    }
    val pages = maxOf(1, (forms.size + FORMS_PAGE_SIZE - 1) / FORMS_PAGE_SIZE)
    val number = maxOf(1, url.queryParameter("page[number]")?.toIntOrNull() ?: 1)
    val shown = forms.drop((number - 1) * FORMS_PAGE_SIZE).take(FORMS_PAGE_SIZE)
    val icons = url.queryParameter("include").orEmpty().split(",").contains("icon")
    fun link(n: Int): JsonObject? = if (n in 1..pages) JsonObject().apply {
        addProperty("href", url.newBuilder().setQueryParameter("page[number]", "$n").build().toString())
    } else null
    return ok(JsonObject().apply {
        add("data", JsonArray().apply { shown.forEach { add(formResource(it)) } })
        if (icons) add("included", JsonArray().apply {
            shown.mapNotNull { it.getAsJsonObject("icon") }.distinctBy { it["id"].asString }.forEach { add(resource(it, "icon")) }
        })
        add("links", JsonObject().apply {
            listOf("self" to number, "first" to 1, "last" to pages, "next" to number + 1, "prev" to number - 1)
                .forEach { (name, n) -> add(name, link(n) ?: JsonNull.INSTANCE) }
        })
        add("meta", JsonObject().apply { addProperty("total_count", forms.size) })
    })
}

/** [item] as a JSON:API resource of [type]: its id, and its other keys (but [relations]) as attributes. */
private fun SchoolServer.resource(item: JsonObject, type: String, relations: List<String> = emptyList()) = JsonObject().apply {
    addProperty("id", item["id"].asString)
    addProperty("type", type)
    add("attributes", array(listOf(item))[0].asJsonObject.apply { (relations + "id").forEach { remove(it) } })
}

private fun SchoolServer.formResource(form: JsonObject) = resource(form, "form", listOf("icon", "elements")).apply {
    add("relationships", JsonObject().apply {
        add("icon", JsonObject().apply {
            add("data", form.getAsJsonObject("icon")?.let { icon ->
                JsonObject().apply { addProperty("id", icon["id"].asString); addProperty("type", "icon") }
            } ?: JsonNull.INSTANCE)
        })
    })
}

private fun SchoolServer.elementResource(element: JsonObject) = resource(element, "element", listOf("element_choices")).apply {
    add("relationships", JsonObject().apply {
        add("element_choices", JsonObject().apply {
            add("data", JsonArray().apply {
                items(element, "element_choices").forEach { choice ->
                    add(JsonObject().apply { addProperty("id", choice["id"].asString); addProperty("type", "element_choice") })
                }
            })
        })
    })
}

/**
 * A v2 form's response ({data:{attributes:{answers:[{element_id, answer_text, element_choice_id}]}}}):
 * each answer names one of the form's elements, a choice of that element (a scale's answer is its
 * number), and every required element has an answer.
 */
private fun SchoolServer.respond(form: JsonObject, body: JsonObject): MockResponse {
    val answers = body.getAsJsonObject("data")?.getAsJsonObject("attributes")?.getAsJsonArray("answers")
        ?: return error(422, "answers missing")
    val elements = items(form, "elements").associateBy { it["id"].asString }
    val errors = JsonArray()
    val answered = mutableSetOf<String>()
    for (answer in answers.map { it.asJsonObject }) {
        val elementId = answer["element_id"]?.asString
        val element = elements[elementId] ?: run { errors.add("unknown element $elementId"); null } ?: continue
        val text = answer["answer_text"]?.takeUnless { it.isJsonNull }?.asString
        val choice = answer["element_choice_id"]?.takeUnless { it.isJsonNull }?.asString
        val ok = when (element["element_type"].asString) {
            "SCALE" -> choice?.toIntOrNull() in 1..(element.getAsJsonObject("config")?.get("upper_bound")?.asInt ?: 0)
            "SINGLE_CHOICE", "MULTIPLE_CHOICE" -> items(element, "element_choices").any { it["id"].asString == choice }
            "EMAIL" -> text != null && EMAIL.matches(text)
            else -> !text.isNullOrBlank()
        }
        if (ok) answered += elementId!! else errors.add("bad answer to element $elementId")
    }
    elements.values.filter { it.getAsJsonObject("config")?.get("required_answer")?.asBoolean == true }
        .filter { it["id"].asString !in answered }.forEach { errors.add("element ${it["id"].asString} is required") }
    if (errors.size() > 0) return MockResponse().setResponseCode(422).setHeader("Content-Type", "application/json")
        .setBody(JsonObject().apply { add("errors", errors) }.toString())
    val kept = formResponses.getOrPut(form["id"].asString) { mutableListOf() }
    kept += answers
    return ok(JsonObject().apply {
        addProperty("id", kept.size)
        addProperty("type", "response")
    })
}
