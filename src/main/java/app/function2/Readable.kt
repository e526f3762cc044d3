package app.function2

/**
 * Something a value of type R can be read from; Provider joins it with Supplier. It declares no
 * members of its own.
 */
interface Readable<out R>
