/*
 * Adapts an item-to-type function into an index-to-type lookup over a list.
 */
package com.app.filmyfly

class ItemContentTypeLookup(
    private val contentType : (Any?) -> Any?,
    private val items : List<Any?>
): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }

}
