/*
 * Makes the first loaded class current; an empty classList makes first() throw.
 */
package app.classes

suspend fun ClassesRepository.resetRoomsToFirstClass() {
    setCurrentClass(classList.value.first())
}
