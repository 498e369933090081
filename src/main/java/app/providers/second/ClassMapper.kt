package app.providers.second

/**
 * The classes mapper that SecondProvider builds and ClassesRepository receives; the repository
 * maps its DTOs itself, so this class has no members yet.
 */
class ClassMapper
