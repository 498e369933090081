package binder

import callback.MenuOwner

/** Holds the object whose state is saved in its place: saving goes to [delegate]. */
class FeedBinder(val delegate: MenuOwner)
