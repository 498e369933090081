package app.dispatch

/** The retrofit module instance the home and view-assignment components are made with. */
class DispatcherHolder : RetrofitModule()
