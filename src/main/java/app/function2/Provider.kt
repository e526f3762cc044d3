/*
 * Provider merges Readable and Java Supplier under one result type R.
 */
package app.function2

import java.util.function.Supplier

interface Provider<R> : Readable<R>, Supplier<R>
