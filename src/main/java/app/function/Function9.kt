/*
 * Declares a nine-parameter function type that extends Function<R> and has no invoke member.
 */
package app.function

interface Function9<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> : Function<R>
