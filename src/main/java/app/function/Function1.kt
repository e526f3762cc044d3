/*
 * Declares a one-argument callable that maps a P1 to R through invoke.
 */
package app.function

interface Function1<P1, R> : Function<R> {
    operator fun invoke(arg1: P1): R
}
