package random

/**
 * Base of a random source backed by a java.util.Random that subclasses hand out from random().
 */
abstract class PlatformRandom {
    abstract fun random(): java.util.Random
}
