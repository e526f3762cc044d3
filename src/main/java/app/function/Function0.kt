/*
 * Declares a callable with no arguments that returns R through invoke.
 */
package app.function

interface Function0<R> : Function<R> {
    operator fun invoke(): R
}
