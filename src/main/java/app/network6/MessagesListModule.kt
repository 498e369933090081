package app.network6

/** The module of the messages list's remote-keys DAO (providers2.ProviderFactory id 1). */
class MessagesListModule
