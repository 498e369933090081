package format

/**
 * A screen module: the screens' components make one per injector and hand it, as the module, to
 * their index-switch factories, which only store it.
 */
class FormatUtils
