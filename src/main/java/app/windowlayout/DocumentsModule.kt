package app.windowlayout

/** The module of the documents' files service (providers2.ProviderFactory id 2). */
class DocumentsModule
