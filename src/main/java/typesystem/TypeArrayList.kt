/*
 * A BadgeQuery that is also an ArrayList of ChatSummary, presized to capacity, with no code of its
 * own.
 */
package typesystem

public class TypeArrayList(capacity: Int) : ArrayList<ChatSummary>(capacity), BadgeQuery
