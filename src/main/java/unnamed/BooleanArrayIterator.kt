package unnamed

import java.util.NoSuchElementException

import kotlin.collections.BooleanIterator

class BooleanArrayIterator(@JvmField val array: BooleanArray) : BooleanIterator() {
    @JvmField
    var index: Int = 0

    override fun hasNext() = index < array.size

    override fun nextBoolean() = try {
        array[index++]
    } catch (e: ArrayIndexOutOfBoundsException) {
        // The index is stepped back after an overrun, so hasNext stays false and repeated calls
        // keep throwing.
        index--
        throw NoSuchElementException(e.message)
    }
}
