/*
 * Declares an empty final class with no fields, methods or state.
 */
package tw.com.obvarel.obvarel.data.adaptation;

public final class AdaptationUtils {
}
