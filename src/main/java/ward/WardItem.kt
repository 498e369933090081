package ward

import app.models.SelectableItem

/**
 * A row of the ward selector: the ward's user id and the name shown for it (the radio row's
 * binding takes a SelectableItem).
 */
typealias WardItem = SelectableItem
