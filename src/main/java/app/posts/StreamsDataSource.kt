/*
 * Turns paged stream results from the posts repository into list items for the stream screen.
 * fetchPage chooses a request flow by the filter given at construction, and toItems maps each
 * StreamList entry to an announcement, assignment or assessment UI model with a date label, status
 * and attachments. extractKey and extractPosition read the next-page token and total count from
 * the same StreamList. transform then rewrites attachment file names on announcements and
 * assignments.
 */
package app.posts

import app.attachments.AttachmentUI
import app.attachments.FileType
import app.classroom2.CourseSubmissionStatus
import app.classroom2.SubmissionStatus
import app.classroom2.StreamItem
import app.classroom2.StreamList
import app.classroom2.StreamType
import app.mapper.AttachmentFetchFlow
import app.mapper.AttachmentRefreshFlow
import app.mapper.PostsRepository
import app.pagination.TokenBaseListDataSource
import app.common.UiState
import app.util.AppUtils
import app.util.AppUtils.Companion.formatDateOrEmpty
import app.util.AppUtils.Companion.isInPast
import app.util.AppUtils.Companion.orDefaultZero
import app.util.AppUtils.Companion.parseIsoCalendar
import app.util.resolveUrl
import formatting.FormatUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import app.logging.AppLogger
import stream.ui.AttachmentListMapper
import stream.ui.StreamFilter
import stream.ui.StreamItemUI

class StreamsDataSource(
  private val repository: PostsRepository,
  private val mapper: AttachmentListMapper,
  private val listType: StreamFilter
) : TokenBaseListDataSource<StreamItemUI, StreamList>() {
  /**
   * CLASSWORK requests published items through AttachmentFetchFlow. Every other filter goes
   * through AttachmentRefreshFlow with a stream type string. For example, ANNOUNCEMENTS overwrites
   * the default with "STREAM_TYPE_ANNOUNCEMENT", while any other filter keeps
   * "STREAM_TYPE_UNSPECIFIED".
   */
  override fun fetchPage(limit: Int, page: String): Flow<UiState<StreamList>> {
    return when (listType) {
      StreamFilter.CLASSWORK -> AttachmentFetchFlow(repository, page, limit, "FILTER_PUBLISHED").resultFlow
      else -> {
        // Every filter other than CLASSWORK and ANNOUNCEMENTS requests the unspecified stream type.
        var streamType = "STREAM_TYPE_UNSPECIFIED"
        if (listType == StreamFilter.ANNOUNCEMENTS) streamType = "STREAM_TYPE_ANNOUNCEMENT"
        AttachmentRefreshFlow(repository, page, limit, streamType).resultFlow
      }
    }
  }

  override fun toItems(result: StreamList): List<StreamItemUI> {
    // A null streamList falls through to the closing elvis and yields an empty list rather than
    // failing.
    return result.streamList ?.map {
      // The display name is first and last name joined by one space, so an empty last name leaves
      // a trailing space, for example "Ann ".
      val author = it.postedBy.run {
        StreamItemUI.AuthorUI(
          "$firstName ${lastName}",
          avatarUrl
        )
      }
      val message = it.message
      val createdAt = message.createdAt
      var formattedDate = "Unknown"
      // formattedDate stays "Unknown" when parseUtcDate returns null. A ParseException is only
      // logged and also leaves "Unknown".
      if (AppUtils.parseUtcDate(createdAt) != null) {
        try {
          val parsed = AppUtils.parseUtcDate(createdAt)
          val calendar = Calendar.getInstance()
          if (parsed != null) calendar.time = parsed
          calendar.timeZone = TimeZone.getDefault()
          // The month-day pattern comes from the current FormatUtils date-time format, and
          // SimpleDateFormat applies it with the default locale.
          val pattern = FormatUtils.currentDateTimeFormat().monthDayShortPattern.toString()
          formattedDate = SimpleDateFormat(pattern).format(calendar.time)
        } catch (e: ParseException) {
          AppLogger.d(e.message ?: "")
        }
      }
      // The label joins the formatted day and the formatDateOrEmpty result with " | " and
      // uppercases the whole string in the default locale. For example, an unparsable date gives
      // "UNKNOWN | " followed by that result.
      val dateLabel = "$formattedDate | ${message.createdAt.formatDateOrEmpty()}".uppercase(Locale.getDefault())
      // time repeats the second half of the date label, before uppercasing.
      val time = message.createdAt.formatDateOrEmpty()
      val mappedAttachments = mapper.mapAttachments(message.attachments)
      // Plain links are listed before the mapped attachments
      val attachments = message.links.map { link ->
        val fileType = FileType.LINK.name
        // Each plain link becomes an attachment whose file name, url and id are all the link
        // string, with mime type "LINK".
        AttachmentUI(
          fileName = link,
          url = link,
          id = link,
          mimeType = fileType
        )
      }.plus(mappedAttachments)
      // The message is cast according to the item's type. A message whose class doesn't match its
      // type throws ClassCastException here.
      when (it.type) {
        StreamType.STREAM_TYPE_ANNOUNCEMENT -> {
          val content = message as StreamItem.StreamAnnouncement
          StreamItemUI.AnnouncementUI(
            streamId = it.id,
            id = content.id,
            author = author,
            content = content.body,
            date = dateLabel,
            time = time,
            attachments = attachments
          )
        }
        StreamType.STREAM_TYPE_ASSIGNMENT -> {
          val content = message as StreamItem.StreamAssignment
          // A turned-in assignment is never overdue. Otherwise the ISO due date is parsed and
          // checked with isInPast.
          val isOverdue = if (content.submission.turnedIn) false
          else content.dueDate.parseIsoCalendar().run {
            isInPast()
          }
          StreamItemUI.AssignmentUI2(
            streamId = it.id,
            id = content.id,
            author = author,
            content = content.instructions,
            date = dateLabel,
            time = time,
            title = content.title,
            maxPoints = content.maxPoints,
            dueOn = content.dueDate,
            isOverdue = isOverdue,
            submission = StreamItemUI.AssignmentSubmissionUI(
              grade = content.submission.grade,
              status = content.submission.run {
                when (status) {
                  SubmissionStatus.SUBMISSION_STATUS_UNSPECIFIED,
                  SubmissionStatus.SUBMISSION_STATUS_CREATED -> StreamItemUI.SubmissionState.NONE
                  // RESUBMITTED is shown as turned in, the same as SUBMITTED.
                  SubmissionStatus.SUBMISSION_STATUS_SUBMITTED,
                  SubmissionStatus.SUBMISSION_STATUS_RESUBMITTED -> StreamItemUI.SubmissionState.TURNED_IN
                  // REVIEWED maps to RESUBMISSION_REQUIRED rather than to a graded or turned-in
                  // state.
                  SubmissionStatus.SUBMISSION_STATUS_REVIEWED -> StreamItemUI.SubmissionState.RESUBMISSION_REQUIRED
                  // Published and done submissions both display as graded.
                  SubmissionStatus.SUBMISSION_STATUS_PUBLISHED,
                  SubmissionStatus.SUBMISSION_STATUS_DONE,
                  SubmissionStatus.SUBMISSION_STATUS_GRADED -> StreamItemUI.SubmissionState.GRADED
                }
              }
            ),
            attachments = attachments
          )
        }
        // Assessments take only mapper-mapped attachments from their own content, so message links
        // are not added to them.
        StreamType.STREAM_TYPE_ASSESSMENT ->  {
          val content = message as StreamItem.StreamAssessment
          val dueDate = content.dueOn.parseIsoCalendar()
          StreamItemUI.AssessmentUI(
            streamId = it.id,
            id = content.id,
            author = author,
            content = content.instructions,
            date = dateLabel,
            time = time,
            attachments = mapper.mapAttachments(content.attachments),
            isOverdue = if (content.submission.submittedOn.isEmpty()) {
              dueDate.isInPast()
            } else false,
            title = content.title,
            questionCount = content.questionCount.orDefaultZero(),
            grade = content.submission.grade.orDefaultZero(),
            maxPoints = content.maxPoints.orDefaultZero(),
            dueOn = dueDate,
            submittedOn = content.submission.submittedOn.parseIsoCalendar(),
            gradedOn = content.submission.gradedOn.parseIsoCalendar(),
            submissionStatus = when (content.submission.status) {
              CourseSubmissionStatus.SUBMISSION_STATUS_UNSPECIFIED,
              CourseSubmissionStatus.SUBMISSION_STATUS_CREATED -> StreamItemUI.AssessmentSubmissionStatus.NONE
              CourseSubmissionStatus.SUBMISSION_STATUS_STARTED -> StreamItemUI.AssessmentSubmissionStatus.STARTED
              CourseSubmissionStatus.SUBMISSION_STATUS_TURNED_IN -> StreamItemUI.AssessmentSubmissionStatus.TURNED_IN
              // GRADED (not yet published) already displays as graded.
              CourseSubmissionStatus.SUBMISSION_STATUS_GRADED,
              CourseSubmissionStatus.SUBMISSION_STATUS_PUBLISHED -> StreamItemUI.AssessmentSubmissionStatus.GRADED
            }
          )
        }
        // Unspecified items become an announcement with empty id, author, text, dates and
        // attachments, keeping the when exhaustive over StreamType.
        StreamType.STREAM_TYPE_UNSPECIFIED -> StreamItemUI.AnnouncementUI(
          streamId = it.id,
          id = "",
          author = StreamItemUI.AuthorUI("", ""),
          content = "",
          date = "",
          time = "",
          attachments = emptyList()
        )
      }
    } ?: emptyList()
  }

  /**
   * The next-page token taken from each result becomes the page key for the following fetchPage
   * call.
   */
  override fun extractKey(result: StreamList) = result.nextPageToken

  /**
   * The total count of the result is reported as the list position.
   */
  override fun extractPosition(data: StreamList) = data.totalCount


  // Attachments with preview type 1 get their file name resolved from the URL
  override suspend fun transform(collection: List<StreamItemUI>): List<StreamItemUI> =
    collection.map {
      // Assessment items pass through unchanged, so their attachments keep the names set by the
      // mapper. Announcements and assignments are rebuilt with copy, changing only their
      // attachments.
      when (it) {
        is StreamItemUI.AnnouncementUI -> {
          it.copy(
            attachments = it.attachments.map { att ->
              val fileName = if (att.previewType == 1) att.url.resolveUrl()
                              else att.fileName
              // For preview type 1 the name resolved from the URL replaces the file name. Every
              // other attachment keeps its existing file name.
              att.withFileName(fileName)
            }
          )
        }
        is StreamItemUI.AssessmentUI -> it
        is StreamItemUI.AssignmentUI2 -> {
          it.copy(
            attachments = it.attachments.map { att ->
              val fileName = if (att.previewType == 1) att.url.resolveUrl()
                              else att.fileName
              att.withFileName(fileName)
            }
          )
        }
      }
    }
}
