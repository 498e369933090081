package app.sorting

import pbis.model.PbisNote

/**
 * Comparator which orders pbis notes by their created date, newest first
 */
class DescendingOrderComparator<T> : Comparator<PbisNote> {

  /**
   * Compares the created dates of the two pbis notes in descending order
   */
  override fun compare(first: PbisNote, second: PbisNote) = compareValues(second.createdAt, first.createdAt)
}
