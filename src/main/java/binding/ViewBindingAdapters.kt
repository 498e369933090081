package binding

/**
 * The notifications screen's module: its component makes one per injector and hands it to the
 * index-switch factories, which only store it.
 */
class ViewBindingAdapters
