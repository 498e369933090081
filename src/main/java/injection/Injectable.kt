package injection

/**
 * Marks a fragment whose members the application injects when the fragment attaches
 * (BlackHatApplication's fragment lifecycle callbacks call AndroidSupportInjection.inject on it).
 */
interface Injectable
