package unnamed

fun <R> createCharSequenceSlicesIterable(sequence: CharSequence, start: Int, block: (CharSequence) -> R) =
    object : (Int) -> R {
        override fun invoke(p1: Int): R {
            val startClamped = p1
            // Here start acts as the slice length; an end below zero after overflow, or past the
            // end, is clamped to length, e.g. length 5, p1 3, start 4 gives subSequence(3, 5).
            val endClamped = (startClamped + start).let { if (it < 0 || it > sequence.length) sequence.length else it }
            return block(sequence.subSequence(startClamped, endClamped))
        }
    }
