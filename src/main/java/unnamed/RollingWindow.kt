/*
 * Stores doubles in a growable array, optionally keeping only the maxSize most recent, and
 * computes a linearly weighted average of the newest values. push advances tail for each value,
 * moves head forward to drop the oldest once the cap is reached, and compacts into a doubled array
 * when tail hits the end. weightedAverage reads backwards from tail.
 */
package unnamed

class RollingWindow(
    val maxSize: Int
) {
    val initialCapacity = 16
    val noIndex = -1
    var head = noIndex
    var tail = noIndex
    var values = DoubleArray(initialCapacity)

    companion object {

        // Weights the newest value n, the next n-1, and so on down to 1, then divides by n(n+1)/2;
        // for n = 3 and newest values c, b, a this gives (3c + 2b + a) / 6.
        fun weightedAverage(rollingWindow: RollingWindow, inclusionCount: Int, flags: Int): Double {
            var totalWeight = 0.0
            val tempInclusionCount: Int
            // bit 1 of flags: include all inserted values
            if (flags and 1 != 0)
                tempInclusionCount = rollingWindow.size()
            else
                tempInclusionCount = inclusionCount
            require(tempInclusionCount >= 1) {
                "inclusionCount cannot be less than 1."
            }
            require(tempInclusionCount <= rollingWindow.size()) {
                "inclusionCount cannot be greater than the inserted value count."
            }

            for (i in 1..tempInclusionCount)
                totalWeight += i.toDouble()

            var weighedSum = 0.0
            var j = 0
            while (j <= tempInclusionCount - 1) {
                weighedSum += (tempInclusionCount - j).toDouble() / totalWeight * rollingWindow.values[rollingWindow.tail - j]
                j += 1
            }

            return weighedSum
        }
    }

    fun push(value: Double) {
        if (maxSize > 0 && this.size() == maxSize) {
            head++
        }
        // When tail reaches the last slot, the live values from head onward move to the front of
        // an array twice as large, which reclaims the dropped slots.
        if (tail == values.size - 1) {
            val newValues = DoubleArray(values.size * 2)
            val count = size()
            System.arraycopy(values, head, newValues, 0, count)
            values = newValues
            head = 0
            tail = count - 1
        }
        tail++
        if (tail == 0)
            head = tail
        values[tail] = value
    }

    fun size(): Int {
        return tail - head + 1
    }
}
