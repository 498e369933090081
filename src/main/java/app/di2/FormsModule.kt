package app.di2

/**
 * The module of the forms API (FormsRetrofitProvider index 1) the sections menu and form details
 * components make for themselves: one per injector, handed on as Dagger does.
 */
class FormsModule
