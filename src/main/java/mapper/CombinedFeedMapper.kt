package mapper

/**
 * Mapper handed to the combined-feed items paging code with its repository; the paging sources map the
 * responses themselves, so it has no members of its own yet.
 */
class CombinedFeedMapper
