package app.schools

/**
 * The schools menu's rule for its subscribed schools (the first commit's `isNotEmptyList` there,
 * written nowhere): true while the list holds a single school, the last one, which may not be
 * unsubscribed. Read as "any school", the school being unchecked would always count itself and no
 * school could ever be unsubscribed.
 */
fun List<*>?.isLastSubscribed(): Boolean = this?.size == 1
