package com.branelor.attachments

import app.attachments4.Link2

/**
 * Callback used where a Link2 result must be handled but nothing needs to be done with it.
 */
class IgnoreResultAction : Function1<Link2, Unit> {

    override fun invoke(link: Link2) {
        // Do nothing, just ignore the result
    }
}
