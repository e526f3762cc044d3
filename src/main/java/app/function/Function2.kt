/*
 * Declares a two-argument callable that returns R through invoke.
 */
package app.function

interface Function2<P1, P2, R> : Function<R> {
    operator fun invoke(arg1: P1, arg2: P2): R
}
