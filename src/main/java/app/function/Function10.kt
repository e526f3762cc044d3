/*
 * Declares a ten-parameter function type that extends Function<R> and has no invoke member.
 */
package app.function

interface Function10<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> : Function<R>
