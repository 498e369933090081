package app.di2

/**
 * The module of the schools menus' and settings' texts (SchoolStrings, made by
 * ApplicationApiProvider): their components make one per injector and hand it on, as Dagger does.
 */
class SchoolStringsModule
