package com.branelor.selection_bottom_dialog

/**
 * What the selection sheet reports when its done button is pressed (SelectionViewModel.selected).
 */
sealed class SelectionEvent<out T> {
    /** Multi-selection: the checked items. */
    class Data<T>(val list: List<T>) : SelectionEvent<T>()

    /** Single selection: the chosen item. */
    class Clicked<T>(val item: T) : SelectionEvent<T>()

    /** Nothing is checked. */
    object NoFilterSelected : SelectionEvent<Nothing>()

    /** Multi-selection: the checked items, which the dialog reports with the ones it opened with. */
    class SelectionsChanged<T>(val list: List<T>) : SelectionEvent<T>()
}
