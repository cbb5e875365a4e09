/*
 * Function object that returns null for every item it is given.
 */
package com.app.filmyfly

object DefaultItemContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }

}
