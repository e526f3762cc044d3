/*
 * An empty final class: no fields, methods or explicit constructors.
 */
package tw.com.obvarel.obvarel.application;

public final class EmptyHolderS {

}
