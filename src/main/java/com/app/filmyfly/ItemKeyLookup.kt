/*
 * Turns an item key function into a key lookup by index.
 */
package com.app.filmyfly

class ItemKeyLookup<T>(
    private val key : (T) -> Any,
    private val items : List<T>
): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }

}
