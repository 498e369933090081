package core

/**
 * The network module: its bindings (HTTP clients, base URLs, Retrofit) are made by the factories
 * in app.network.di, which take the module as their first argument, as Dagger's factories do.
 */
class AppModule
