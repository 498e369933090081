package app.tracking

/**
 * The document details screen's open button was pressed (DocumentDetailsViewModel.documentEvent).
 */
object DocumentOpenedEvent
