package injection

/**
 * Marks a fragment that BlackHatApplication injects through AndroidSupportInjection when it is
 * attached.
 */
interface Injectable
