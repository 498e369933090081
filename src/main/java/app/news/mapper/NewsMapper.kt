package app.news.mapper

/**
 * Mapper handed to the news articles paging code with its repository; the paging sources map the
 * responses themselves, so it has no members of its own yet.
 */
class NewsMapper
