package dependency

/**
 * The behavior screens' module type: their components make one per injector and hand it to the
 * index-switch factories, which only store it.
 */
open class FragmentDependency
