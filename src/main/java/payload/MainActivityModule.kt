package payload

/**
 * MainActivity's module. Like the other modules it holds no bindings of its own: the
 * index-switch factories it is handed to only store it.
 */
open class MainActivityModule
