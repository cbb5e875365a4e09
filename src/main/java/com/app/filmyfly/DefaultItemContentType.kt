package com.app.filmyfly

/**
 * Returns null for every item, so all items share one content type.
 */
object DefaultItemContentType : Function1<Any?, Nothing?>{
    override fun invoke(p1: Any?): Nothing? {
        return null
    }

}
