/*
 * Turns each successful history result into the list of rows the screen shows, and stores it in
 * the view model's submissionHistories. Every Success replaces the whole list, built in the order
 * of the result's entries. Other UiState values are ignored, so the previous list stays. Each
 * entry's record becomes a message with mapped attachments, and its creation time becomes a single
 * display string.
 */
package app.pritavo

import app.common.UiState
import domain.SubmissionHistories
import app.util.AppUtils.Companion.formatDateDisplay
import app.util.AppUtils.Companion.formatTimestampOrUnknown
import kotlinx.coroutines.flow.FlowCollector
import submissions.MessagePritaVoUI
import submissions.PritaVoUI

class PritaVoCollector(
    private val viewModel: PritaVoViewModel
) : FlowCollector<UiState<SubmissionHistories>> {

    override suspend fun emit(value: UiState<SubmissionHistories>) {

        if (value is UiState.Success) {

            val pritaVoDomainModel = value.data

            val pritaVoResultList =
                mutableListOf<PritaVoUI>()

            pritaVoDomainModel.entries.forEach {

                val id = it.id

                val attachmentsDataList =
                    SubmissionDataMapper.mapFileAttachments(
                        it.record.attachments
                    )

                val genericMessage =
                    MessagePritaVoUI(
                        it.record.action,
                        attachmentsDataList,
                        it.record.author,
                        it.record.content,
                        it.record.feedback,
                        it.record.status
                    )

                val userFacingPublicationDate =
                    it.createdAt.formatTimestampOrUnknown(includeTime = true)

                val formattedUserDate =
                    it.createdAt.formatDateDisplay()

                // Joins the two formatted forms of createdAt with " at " between them.
                val joinedDateAndTimeText =
                    userFacingPublicationDate + " at " + formattedUserDate

                val historyType = it.historyType

                val historyItem =
                    PritaVoUI(
                        id,
                        historyType,
                        genericMessage,
                        joinedDateAndTimeText
                    )
                pritaVoResultList.add(historyItem)
            }

            // setValue needs the main thread; the view model collects in viewModelScope, which
            // dispatches on Main.
            viewModel.submissionHistories.value = pritaVoResultList
        }
    }
}
