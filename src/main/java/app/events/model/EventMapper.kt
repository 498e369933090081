package app.events.model

/**
 * Mapper handed to the events paging code with its repository; the paging sources map the
 * responses themselves, so it has no members of its own yet.
 */
class EventMapper
