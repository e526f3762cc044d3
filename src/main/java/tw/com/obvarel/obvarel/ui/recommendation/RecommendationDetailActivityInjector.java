/*
 * Implemented by the component that Hilt_RecommendationDetailActivity casts to, to inject the
 * activity.
 */
package tw.com.obvarel.obvarel.ui.recommendation;

public interface RecommendationDetailActivityInjector {

  void inject(RecommendationDetailActivity activity);
}
