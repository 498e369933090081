package school

/*
 * The stand-in's classwork part (rooms API): a class's classwork list (its assignments and
 * assessments as stream objects, by the tab's filter, paged by token), one assignment with the
 * signed-in student's submission, turning a submission in (PATCH content) and its history, the
 * attachments a submission carries (create, upload to the URL given, delete), and an assessment's
 * questions, saved or turned-in answers, submission and graded results.
 * Data file keys: "assignments" (AssignmentDTO-shaped, with classId, teacher and the student's
 * submission; "_history" holds its submission history), "assessments" (classId, name, dueDate,
 * totalPoints, teacher, "questions", "submission" {status, grade, turnedInAt, gradedAt}, "answers",
 * "results" {questionId -> pointsGiven, feedback, autoGraded}). What the app changes is kept there.
 * A path's "[class_id]" (the app fills it in only on rooms-api./lms-api. hosts) stands for the class
 * whose settings the signed-in user fetched last, which the app does when it opens a class (this
 * file's routes come before the account routes, which answer that request).
 */

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.WeakHashMap
import okhttp3.mockwebserver.MockResponse

private class ClassworkState {
    /** access token -> id of the class whose settings it fetched last */
    val openedClass = mutableMapOf<String, String>()
    /** attachments created for submissions, by id (uploaded: its bytes' length) */
    val attachments = mutableMapOf<String, JsonObject>()
    val uploads = mutableMapOf<String, Long>()
}

private val states = WeakHashMap<SchoolServer, ClassworkState>()
private val SchoolServer.classwork get() = states.getOrPut(this) { ClassworkState() }

private fun SchoolServer.Call.token() = request.getHeader("Authorization")?.removePrefix("Bearer ").orEmpty()

/** Remembers that the signed-in user opened class [classId] (its settings were fetched). */
internal fun SchoolServer.noteClassOpened(call: SchoolServer.Call, classId: String) = noteClassOpened(call.token(), classId)

internal fun SchoolServer.noteClassOpened(accessToken: String, classId: String) {
    classwork.openedClass[accessToken] = classId
}

/** The class a path segment names: itself, or for "[class_id]" the class the user opened last. */
internal fun SchoolServer.classOf(call: SchoolServer.Call, segment: String): String =
    if (segment != "[class_id]") segment
    else classwork.openedClass[call.token()] ?: throw SchoolServer.Refused(error(404, "no class opened"))

private fun SchoolServer.list(key: String): List<JsonObject> = items(data, key)

private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

/** The rooms API's timestamp form, with microseconds (the app parses "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"). */
private fun now(): String = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString().replace("Z", ".000000Z")

private fun JsonObject.sub(key: String): JsonObject =
    getAsJsonObject(key) ?: JsonObject().also { add(key, it) }

/** An assignment's submission status as the list shows it (turnedIn without a status: SUBMITTED). */
private fun assignmentStatus(assignment: JsonObject): String {
    val submission = assignment.getAsJsonObject("submission") ?: return "SUBMISSION_STATUS_CREATED"
    return submission.str("status")
        ?: if (submission["turnedIn"]?.asBoolean == true) "SUBMISSION_STATUS_SUBMITTED" else "SUBMISSION_STATUS_CREATED"
}

private fun assessmentStatus(assessment: JsonObject): String =
    assessment.getAsJsonObject("submission")?.str("status") ?: "SUBMISSION_STATUS_CREATED"

/** Whether an item shows under the tab's filter: CREATED = not yet turned in, SUBMITTED = turned in, PUBLISHED = all. */
private fun shows(filter: String?, turnedIn: Boolean): Boolean = when (filter) {
    "FILTER_CREATED" -> !turnedIn
    "FILTER_SUBMITTED" -> turnedIn
    else -> true
}

private fun postedBy(teacher: JsonObject?) = JsonObject().apply {
    addProperty("firstName", teacher?.str("firstName"))
    addProperty("lastName", teacher?.str("lastName"))
    addProperty("staffId", teacher?.str("id"))
    addProperty("avatarUrl", teacher?.str("avatarUrl"))
}

/**
 * The class's assignments and assessments as stream objects (StreamDTO: streamType, message), the
 * newest first, with a filter (FILTER_CREATED / FILTER_SUBMITTED / FILTER_PUBLISHED) when given.
 */
internal fun SchoolServer.classworkStreamObjects(classId: String, filter: String? = null): List<JsonObject> {
    val assignments = list("assignments").filter { it.str("classId") == classId }
        .filter { shows(filter, assignmentStatus(it) != "SUBMISSION_STATUS_CREATED") }
        .map { a ->
            val submission = a.getAsJsonObject("submission") ?: JsonObject()
            a.str("createdAt") to JsonObject().apply {
                addProperty("id", "stream-${a.str("id")}")
                addProperty("streamType", "STREAM_TYPE_ASSIGNMENT")
                addProperty("streamObjectId", a.str("id"))
                addProperty("classId", classId)
                add("postedBy", postedBy(a.getAsJsonObject("teacher")))
                add("message", JsonObject().apply {
                    listOf("id", "classId", "termId", "state", "title", "instructions", "dueDate", "maxPoints",
                        "fileRequired", "createdAt", "updatedAt", "links", "attachments").forEach { k -> a[k]?.let { add(k, it) } }
                    add("submission", JsonObject().apply {
                        addProperty("arn", submission.str("id"))
                        addProperty("reviewed", submission["reviewed"]?.asBoolean ?: false)
                        addProperty("turnedIn", submission["turnedIn"]?.asBoolean ?: false)
                        addProperty("grade", submission.str("grade"))
                        addProperty("status", assignmentStatus(a))
                    })
                })
            }
        }
    val assessments = list("assessments").filter { it.str("classId") == classId }
        .filter { shows(filter, assessmentStatus(it) !in listOf("SUBMISSION_STATUS_CREATED", "SUBMISSION_STATUS_STARTED")) }
        .map { a ->
            val submission = a.getAsJsonObject("submission") ?: JsonObject()
            a.str("createdAt") to JsonObject().apply {
                addProperty("id", "stream-${a.str("id")}")
                addProperty("streamType", "STREAM_TYPE_ASSESSMENT")
                addProperty("streamObjectId", a.str("id"))
                addProperty("classId", classId)
                add("postedBy", postedBy(a.getAsJsonObject("teacher")))
                add("message", JsonObject().apply {
                    listOf("id", "classId", "name", "instructions", "dueDate", "totalPoints", "createdAt").forEach { k -> a[k]?.let { add(k, it) } }
                    addProperty("questionCount", "${items(a, "questions").size}")
                    add("submission", JsonObject().apply {
                        addProperty("status", assessmentStatus(a))
                        addProperty("grade", submission.str("grade"))
                        addProperty("turnedInAt", submission.str("turnedInAt"))
                        addProperty("gradedAt", submission.str("gradedAt"))
                    })
                })
            }
        }
    return (assignments + assessments).sortedByDescending { it.first }.map { it.second }
}

/** One page of [items]: page_token is the offset of the page (empty: 0), nextPageToken that of the next one or "". */
private fun SchoolServer.tokenPage(call: SchoolServer.Call, items: List<JsonObject>): MockResponse {
    val from = call.url.queryParameter("page_token")?.toIntOrNull() ?: 0
    val size = call.url.queryParameter("page_size")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
    val next = from + size
    return ok(JsonObject().apply {
        add("streamObjects", array(items.drop(from).take(size)))
        addProperty("nextPageToken", if (next < items.size) "$next" else "")
        addProperty("previousPageToken", if (from > 0) "${maxOf(0, from - size)}" else "")
        add("page_info", JsonObject().apply {
            addProperty("total_items", items.size)
            addProperty("total_pages", maxOf(1, (items.size + size - 1) / size))
        })
    })
}

private fun SchoolServer.assignment(id: String): JsonObject =
    list("assignments").firstOrNull { it.str("id") == id } ?: throw SchoolServer.Refused(error(404, "no assignment $id"))

private fun SchoolServer.assessment(id: String): JsonObject =
    list("assessments").firstOrNull { it.str("id") == id } ?: throw SchoolServer.Refused(error(404, "no assessment $id"))

/** The assignment whose submission has this id (or, as the history screen may ask, the assignment's own id). */
private fun SchoolServer.assignmentOfSubmission(id: String): JsonObject =
    list("assignments").firstOrNull { it.getAsJsonObject("submission")?.str("id") == id || it.str("id") == id }
        ?: throw SchoolServer.Refused(error(404, "no submission $id"))

private fun SchoolServer.user(call: SchoolServer.Call): JsonObject = signedIn(call.request)

/** PATCH v1/submissions/{id}/content: the student turns the submission in (again); kept with a history entry. */
private fun SchoolServer.turnIn(call: SchoolServer.Call, submissionId: String): MockResponse {
    val user = user(call)
    val assignment = assignmentOfSubmission(submissionId)
    val body = call.body()
    val submission = assignment.sub("submission")
    val status = assignmentStatus(assignment)
    if (status in listOf("SUBMISSION_STATUS_GRADED", "SUBMISSION_STATUS_PUBLISHED", "SUBMISSION_STATUS_DONE"))
        return error(422, "submission is closed")
    val ids = body.getAsJsonArray("attachment_ids")?.map { it.asString } ?: emptyList()
    val unknown = ids.filter { it !in classwork.attachments }
    if (unknown.isNotEmpty()) return error(422, "unknown attachments $unknown")
    val text = body.str("content").orEmpty()
    if (assignment["fileRequired"]?.asBoolean == true && ids.isEmpty()) return error(422, "a file is required")
    val resubmit = submission["turnedIn"]?.asBoolean == true || status == "SUBMISSION_STATUS_REVIEWED"
    val attachments = JsonArray().apply { ids.forEach { add(classwork.attachments.getValue(it)) } }
    val version = (submission.getAsJsonObject("content")?.str("version")?.toIntOrNull() ?: 0) + 1
    submission.add("content", JsonObject().apply {
        addProperty("id", "content-$submissionId-$version")
        addProperty("content", text)
        addProperty("version", "$version")
        addProperty("createdAt", now())
        addProperty("turnedAt", now())
        add("attachments", attachments)
    })
    submission.addProperty("turnedIn", true)
    submission.addProperty("turnedInAt", now())
    submission.addProperty("status", if (resubmit) "SUBMISSION_STATUS_RESUBMITTED" else "SUBMISSION_STATUS_SUBMITTED")
    val history = assignment.getAsJsonArray("_history") ?: JsonArray().also { assignment.add("_history", it) }
    history.add(JsonObject().apply {
        addProperty("id", "history-$submissionId-${history.size() + 1}")
        addProperty("historyType", "STANDARD_HISTORY")
        addProperty("createdAt", now())
        add("message", JsonObject().apply {
            addProperty("action", if (assignment["fileRequired"]?.asBoolean == true) "SUBMITTED" else "MARK_AS_DONE")
            addProperty("status", if (resubmit) "RESUBMITTED" else "SUBMITTED")
            addProperty("author", "${user.str("first_name").orEmpty()} ${user.str("last_name").orEmpty()}".trim())
            addProperty("content", text)
            add("attachments", attachments)
        })
    })
    return ok(JsonObject().apply { addProperty("success", true) })
}

/** POST v1/assessments/{id}/answers: saves the answers (a draft) or turns them in. */
private fun SchoolServer.answer(call: SchoolServer.Call, assessment: JsonObject): MockResponse {
    user(call)
    val body = call.body()
    val submission = assessment.sub("submission")
    if (assessmentStatus(assessment) !in listOf("SUBMISSION_STATUS_CREATED", "SUBMISSION_STATUS_UNSPECIFIED", "SUBMISSION_STATUS_STARTED"))
        return error(422, "assessment already turned in")
    val questions = items(assessment, "questions").associateBy { it.str("id") }
    val responses = items(body, "responses")
    responses.map { it.str("questionId") }.filter { it !in questions }.takeIf { it.isNotEmpty() }
        ?.let { return error(422, "unknown questions $it") }
    val turnIn = body["turnInAnswers"]?.asBoolean == true
    if (turnIn) {
        val missing = questions.values.filter { q ->
            q["requiredAnswer"]?.asBoolean == true && responses.none { r ->
                r.str("questionId") == q.str("id") && (!r.str("answerText").isNullOrBlank() || r.str("questionChoiceId") != null)
            }
        }.map { it.str("id") }
        if (missing.isNotEmpty()) return error(422, "required questions unanswered $missing")
    }
    val answers = JsonArray()
    responses.groupBy { it.str("questionId")!! }.forEach { (questionId, rs) ->
        answers.add(JsonObject().apply {
            addProperty("id", "answer-${assessment.str("id")}-$questionId")
            addProperty("questionId", questionId)
            addProperty("answerText", rs.firstNotNullOfOrNull { it.str("answerText") })
            add("questionChoiceIds", JsonArray().apply { rs.mapNotNull { it.str("questionChoiceId") }.forEach { add(it) } })
        })
    }
    assessment.add("answers", answers)
    submission.addProperty("status", if (turnIn) "SUBMISSION_STATUS_TURNED_IN" else "SUBMISSION_STATUS_STARTED")
    if (turnIn) submission.addProperty("turnedInAt", now())
    return ok(JsonObject().apply { addProperty("success", true) })
}

/** GET v1/assessments/{id}/student_results: each question with the student's answer and its grading (graded only). */
private fun SchoolServer.results(assessment: JsonObject): MockResponse {
    if (assessmentStatus(assessment) !in listOf("SUBMISSION_STATUS_GRADED", "SUBMISSION_STATUS_PUBLISHED"))
        return error(403, "not graded yet")
    val answers = items(assessment, "answers").associateBy { it.str("questionId") }
    val results = assessment.getAsJsonObject("results") ?: JsonObject()
    return ok(JsonObject().apply {
        addProperty("assessmentId", assessment.str("id"))
        add("questionResults", JsonArray().apply {
            items(assessment, "questions").forEach { q ->
                val answer = answers[q.str("id")]
                val result = results.getAsJsonObject(q.str("id")) ?: JsonObject()
                val chosen = answer?.getAsJsonArray("questionChoiceIds")?.map { it.asString } ?: emptyList()
                add(JsonObject().apply {
                    add("question", q)
                    addProperty("answerText", answer?.str("answerText"))
                    add("selectedChoices", array(items(q, "choices").filter { it.str("id") in chosen }))
                    addProperty("pointsGiven", result.str("pointsGiven"))
                    addProperty("feedback", result.str("feedback"))
                    add("reviewedBy", if (result["autoGraded"]?.asBoolean == true) JsonNull.INSTANCE else assessment["teacher"])
                    addProperty("autoGraded", result["autoGraded"]?.asBoolean ?: false)
                })
            }
        })
    })
}

fun SchoolServer.classworkRoutes(call: SchoolServer.Call): MockResponse? {
    val s = call.segments
    val get = call.method == "GET"
    return when {
        // the app opens a class: noted for the "[class_id]" paths that follow; the account routes answer it
        get && call.route("v1/classes/*/settings") -> {
            noteClassOpened(call, s[2])
            null
        }
        get && call.route("v1/classes/*/classwork") -> {
            user(call)
            tokenPage(call, classworkStreamObjects(classOf(call, s[2]), call.url.queryParameter("filter")))
        }
        get && call.route("v1/assignments/*") -> {
            user(call)
            ok(array(listOf(assignment(s[2]))).first())
        }
        call.method == "PATCH" && call.route("v1/submissions/*/content") -> turnIn(call, s[2])
        get && call.route("v1/submissions/*/history") -> {
            user(call)
            val assignment = assignmentOfSubmission(s[2])
            ok(JsonObject().apply {
                addProperty("submissionId", assignment.getAsJsonObject("submission")?.str("id"))
                add("submissionHistories", assignment.getAsJsonArray("_history") ?: JsonArray())
            })
        }
        call.method == "POST" && call.route("v1/*/attachments") -> {
            user(call)
            val body = call.body()
            val name = body.str("file_name")?.takeIf { it.isNotBlank() } ?: return error(422, "file_name missing")
            val id = "att-${s[1]}-${classwork.attachments.size + 1}"
            val attachment = JsonObject().apply {
                addProperty("id", id)
                addProperty("fileName", name)
                addProperty("mimeType", body.str("mime_type"))
                addProperty("altText", body.str("alt_text"))
                addProperty("url", "${baseUrl}uploads/$id")
                addProperty("isFlagged", false)
            }
            classwork.attachments[id] = attachment
            ok(JsonObject().apply {
                addProperty("id", id)
                addProperty("presignedUrl", "${baseUrl}uploads/$id")
                addProperty("publicUrl", "${baseUrl}uploads/$id")
                addProperty("fileName", name)
                addProperty("mimeType", body.str("mime_type"))
                addProperty("alt_text", body.str("alt_text"))
                addProperty("isFlagged", false)
            })
        }
        call.method == "PUT" && call.route("uploads/*") -> {
            if (s[1] !in classwork.attachments) return error(404, "no upload ${s[1]}")
            classwork.uploads[s[1]] = call.request.bodySize
            MockResponse().setResponseCode(200)
        }
        call.method == "DELETE" && call.route("v1/*/attachments") -> {
            user(call)
            // the app sends the ids as a list's toString(): "[a, b]"
            val ids = call.url.queryParameter("attachment_ids").orEmpty().trim('[', ']')
                .split(",").map { it.trim() }.filter { it.isNotEmpty() }
            if (ids.isEmpty()) return error(422, "attachment_ids missing")
            ids.forEach { classwork.attachments.remove(it); classwork.uploads.remove(it) }
            MockResponse().setResponseCode(204)
        }
        get && call.route("v1/assessments/*/questions") -> {
            user(call)
            ok(JsonObject().apply { add("questions", array(items(assessment(s[2]), "questions"))) })
        }
        call.method == "POST" && call.route("v1/assessments/*/answers") -> answer(call, assessment(s[2]))
        get && call.route("v1/assessments/*/student_submission") -> {
            user(call)
            val a = assessment(s[2])
            ok(JsonObject().apply {
                add("assessmentSubmission", JsonObject().apply { addProperty("status", assessmentStatus(a)) })
                add("answers", a["answers"] ?: JsonArray())
            })
        }
        get && call.route("v1/assessments/*/student_results") -> {
            user(call)
            results(assessment(s[2]))
        }
        else -> null
    }
}

/** Whether an upload was PUT for attachment [id] (for the tests). */
internal fun SchoolServer.uploaded(id: String): Boolean = id in classwork.uploads

internal fun SchoolServer.attachmentIds(): Set<String> = classwork.attachments.keys
