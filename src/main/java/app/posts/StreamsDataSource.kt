package app.posts

import app.attachments.AttachmentUI
import app.attachments.FileType
import stream.ui.AssessmentSubmissionStatus
import app.classroom2.AssignmentSubmissionStatus
import app.classroom2.StreamItem
import app.classroom2.StreamList
import app.classroom2.StreamType
import app.mapper.AttachmentFetchFlow
import app.mapper.AttachmentRefreshFlow
import app.mapper.PostsRepository
import app.pagination.TokenBaseListDataSource
import app.util.AppUtils
import formatting.FormatUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import logging.AppLogger
import stream.ui.AttachmentListMapper
import stream.ui.StreamFilter
import stream.ui.StreamItemUI

class StreamsDataSource(
  private val repository: PostsRepository,
  private val mapper: AttachmentListMapper,
  private val listType: StreamFilter
) : TokenBaseListDataSource<StreamList, StreamItemUI>() {
  override fun fetchPage(limit: Int, page: String): Flow<StreamList> {
    return when (listType) {
      StreamFilter.PUBLISHED -> AttachmentFetchFlow(repository, page, limit, "FILTER_PUBLISHED").flow
      else -> {
        // Every filter other than PUBLISHED and ANNOUNCEMENT requests the unspecified stream type.
        var streamType = "STREAM_TYPE_UNSPECIFIED"
        if (listType == StreamFilter.ANNOUNCEMENT) streamType = "STREAM_TYPE_ANNOUNCEMENT"
        AttachmentRefreshFlow(repository, page, limit, streamType).flow
      }
    }
  }

  override fun transform(result: StreamList): List<StreamItemUI> {
    // A null stream list yields an empty page rather than an error.
    return result.streamList ?.map {
      val author = it.postedBy.run {
        StreamItemUI.AuthorUI(
          "$firstName ${lastName}",
          avatarUrl
        )
      }
      val message = it.message
      val createdAt = message.createdAt
      var formattedDate = "Unknown"
      if (AppUtils.isValidDate(createdAt)) {
        try {
          val parsed = AppUtils.toDate(createdAt)
          val calendar = Calendar.getInstance()
          // A null parse keeps the calendar at the current time, so the label shows today's date
          // rather than "Unknown".
          if (parsed != null) calendar.time = parsed
          calendar.timeZone = TimeZone.getDefault()
          val pattern = FormatUtils.dateFormatSetting().pattern().toString()
          // Only a ParseException is caught; other exceptions from parsing or formatting propagate
          // out of transform.
          formattedDate = SimpleDateFormat(pattern).format(calendar.time)
        } catch (e: ParseException) {
          AppLogger.d(e.message ?: "")
        }
      }
      // The label is the formatted date, a pipe, then the time text, all upper-cased in the
      // default locale; an invalid or unparsable date leaves the "Unknown" prefix.
      val dateLabel = "$formattedDate | ${AppUtils.formatDateOrEmpty(message.createdAt)}".uppercase(Locale.getDefault())
      val time = AppUtils.formatDateOrEmpty(message.createdAt)
      val mappedAttachments = mapper.mapAttachments(message.attachments)
      // Plain links are listed before the mapped attachments
      val attachments = message.links.map { link ->
        val fileType = FileType.LINK.name
        AttachmentUI(
          fileName = link,
          url = link,
          id = link,
          fileType = fileType
        )
      }.plus(mappedAttachments)
      when (it.type) {
        StreamType.ANNOUNCEMENT -> {
          // The cast assumes the message subtype matches the item type; a mismatch throws
          // ClassCastException.
          val content = message as StreamItem.StreamAnnouncement
          StreamItemUI.AnnouncementUI(
            streamId = it.id,
            id = content.id,
            author = author,
            content = content.body,
            date = FormatUtils.formatDateLabel(dateLabel),
            time = time,
            attachments = attachments
          )
        }
        StreamType.ASSIGNMENT -> {
          val content = message as StreamItem.StreamAssignment
          // An assignment already turned in is never overdue; otherwise overdue means the parsed
          // due date is before now.
          val isOverdue = if (content.submission.turnedIn) false
          else AppUtils.parseIsoCalendar(content.dueDate).run {
            AppUtils.isBeforeNow(this)
          }
          StreamItemUI.AssignmentUI2(
            streamId = it.id,
            id = content.id,
            author = author,
            content = content.instructions,
            date = FormatUtils.formatDateLabel(dateLabel),
            time = time,
            title = content.title,
            maxPoints = content.points,
            dueOn = content.dueDate,
            isOverdue = isOverdue,
            submission = StreamItemUI.AssignmentSubmissionUI(
              grade = content.submission.grade,
              submissionState = content.submission.run {
                when (status) {
                  AssignmentSubmissionStatus.UNSPECIFIED,
                  AssignmentSubmissionStatus.NONE -> StreamItemUI.SubmissionState.NONE
                  // CREATED is shown as turned in, the same as TURNED_IN.
                  AssignmentSubmissionStatus.CREATED,
                  AssignmentSubmissionStatus.TURNED_IN -> StreamItemUI.SubmissionState.TURNED_IN
                  AssignmentSubmissionStatus.RESUBMISSION_REQUIRED -> StreamItemUI.SubmissionState.RESUBMISSION_REQUIRED
                  // Reassigned and returned submissions both display as graded.
                  AssignmentSubmissionStatus.REASSIGNED,
                  AssignmentSubmissionStatus.RETURNED,
                  AssignmentSubmissionStatus.GRADED -> StreamItemUI.SubmissionState.GRADED
                }
              }
            ),
            attachments = attachments
          )
        }
        StreamType.ASSESSMENT ->  {
          val content = message as StreamItem.StreamAssessment
          val dueDate = AppUtils.parseIsoCalendar(content.dueOn)
          StreamItemUI.AssessmentUI(
            streamId = it.id,
            id = content.id,
            author = author,
            content = content.instructions,
            date = FormatUtils.formatDateLabel(dateLabel),
            time = time,
            attachments = mapper.mapAttachments(content.attachments),
            isOverdue = if (content.submission.submittedOn.isEmpty()) {
              AppUtils.isBeforeNow(dueDate)
            } else false,
            title = content.title,
            questionCount = AppUtils.formatNumber(content.questionCount),
            score = AppUtils.formatNumber(content.submission.score),
            maxPoints = AppUtils.formatNumber(content.maxPoints),
            dueDate = dueDate,
            submittedOn = AppUtils.parseIsoCalendar(content.submission.submittedOn),
            gradedOn = AppUtils.parseIsoCalendar(content.submission.gradedOn),
            submissionStatus = when (content.submission.status) {
              // A created but unstarted assessment displays as having no submission, like
              // UNSPECIFIED.
              AssessmentSubmissionStatus.UNSPECIFIED,
              AssessmentSubmissionStatus.CREATED -> StreamItemUI.AssessmentSubmissionStatus.NONE
              AssessmentSubmissionStatus.STARTED -> StreamItemUI.AssessmentSubmissionStatus.STARTED
              AssessmentSubmissionStatus.TURNED_IN -> StreamItemUI.AssessmentSubmissionStatus.TURNED_IN
              // GRADING already displays as graded.
              AssessmentSubmissionStatus.GRADING,
              AssessmentSubmissionStatus.GRADED -> StreamItemUI.AssessmentSubmissionStatus.GRADED
            }
          )
        }
        // Question items become an announcement with empty id, author, text, dates and
        // attachments, keeping the when exhaustive over StreamType.
        StreamType.QUESTION -> StreamItemUI.AnnouncementUI(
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

  override fun getNextPageToken(result: StreamList) = result.nextPageToken

  override fun getCount(data: StreamList) = data.totalCount


  // Attachments with preview type 1 get their file name resolved from the URL
  override suspend fun processUIListedElements(collection: List<StreamItemUI>): List<StreamItemUI> =
    collection.map {
      // Assessments pass through unchanged, so their attachment names are never resolved from
      // URLs.
      when (it) {
        is StreamItemUI.AnnouncementUI -> {
          it.copy(
            attachments = it.attachments.map { att ->
              val fileName = if (att.previewType == 1) AppUtils.resolveFileName(att.url ?: "")
                              else att.fileName
              att.withFileName(fileName)
            }
          )
        }
        is StreamItemUI.AssessmentUI -> it
        is StreamItemUI.AssignmentUI2 -> {
          it.copy(
            attachments = it.attachments.map { att ->
              val fileName = if (att.previewType == 1) AppUtils.resolveFileName(att.url ?: "")
                              else att.fileName
              att.withFileName(fileName)
            }
          )
        }
      }
    }
}
