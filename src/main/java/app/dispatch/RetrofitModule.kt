package app.dispatch

/** The module of the Retrofit services the screens make for themselves (home feed, submissions): providers2.ProviderFactory's ids 0 and 3 expect it. */
open class RetrofitModule
