/*
 * Sorts form elements by ascending position; equal positions compare as 0, so stable sorts keep
 * their order.
 */
package sort

import forms3.FormV2Element
import java.util.Comparator

class FieldComparator<T> : Comparator<FormV2Element> {
    override fun compare(formV2Element: FormV2Element, formV2Element2: FormV2Element): Int {
        return formV2Element.position.compareTo(formV2Element2.position)
    }
}
