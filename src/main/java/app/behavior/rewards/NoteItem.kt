/*
 * Holds a single PbisNoteUI, exposed read-only as note.
 */
package app.behavior.rewards

import app.ui.models.PbisNoteUI

class NoteItem( val note: PbisNoteUI)
