package payload

/** The MainActivity module instance the activity's component is built with; [id] tells it apart. */
class PayloadModule(val id: Int) : MainActivityModule()
