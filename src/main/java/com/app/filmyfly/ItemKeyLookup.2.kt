package com.app.filmyfly

/**
 * Maps a list index to the key of that item. The index must be within items.
 */
class ItemKeyLookup<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
