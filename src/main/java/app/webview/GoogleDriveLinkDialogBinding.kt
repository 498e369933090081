package app.webview

/**
 * google_drive_link_dialog_fragment holds the same views as insert_link_dialog_fragment (the link
 * input and the confirm button), so GoogleDriveLinkBottomSheetDialog binds it with the same class.
 */
typealias GoogleDriveLinkDialogBinding = InsertLinkDialogBinding
