package app.tracking

/**
 * Binding variable of a live-feed post's image pager: holds what a tap on image n of the post does
 * (the post's image urls and the tapped position are passed on). Does nothing until set.
 */
class PageState {
    var action: (Array<String>, Int) -> Unit = { _, _ -> }
}
