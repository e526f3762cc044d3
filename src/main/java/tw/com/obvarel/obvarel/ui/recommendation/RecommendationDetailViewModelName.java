/*
 * Returns the fully qualified RecommendationDetailViewModel class name as a fixed string.
 */
package tw.com.obvarel.obvarel.ui.recommendation;

public final class RecommendationDetailViewModelName {
  public static String getClassName() {
    return "tw.com.obvarel.obvarel.ui.recommendation.RecommendationDetailViewModel";
  }
}
