package app.classes

/**
 * Throws NoSuchElementException when the class list is empty.
 */
suspend fun ClassesRepository.resetRoomsToFirstClass() {
    updateCurrentClass(classList.value.first())
}
