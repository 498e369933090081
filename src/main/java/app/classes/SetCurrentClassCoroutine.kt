/*
 * Suspending wrapper that passes the class straight to setCurrentClass.
 */
package app.classes

import app.classes.model.ClassModel

suspend fun ClassesRepository.setCurrentClassCoroutine(classModel: ClassModel) {
    setCurrentClass(classModel)
}
