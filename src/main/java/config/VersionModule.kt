package config

/** The module behind the app's version name binding (SwitchingProvider index 0). */
class VersionModule
