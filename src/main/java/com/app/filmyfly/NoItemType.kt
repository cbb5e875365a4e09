/*
 * A function object that returns a null content type for any item.
 */
package com.app.filmyfly

object NoItemType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
