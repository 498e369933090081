package app.network6

/**
 * The module of the section feeds' APIs (ApiProviderFactory's anchor): the live feed and athletics
 * components make one per injector; [tag] tells their instances apart.
 */
class FeedApiModule(val tag: Int)
