/*
 * Supplies the calling thread's ThreadLocalRandom as the PlatformRandom source.
 */
package util.random

import java.util.Random
import random.PlatformRandom

class ThreadLocalRandomProvider : PlatformRandom() {
    override fun random(): Random = java.util.concurrent.ThreadLocalRandom.current()
}
