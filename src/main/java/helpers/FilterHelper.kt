package helpers

/**
 * Filter state of a list screen; FormsV2ListFragment keeps a slot for one but sets none.
 */
class FilterHelper
