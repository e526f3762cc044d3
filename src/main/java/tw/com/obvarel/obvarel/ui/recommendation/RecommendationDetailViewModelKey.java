/*
 * Supplies the recommendation detail ViewModel's class name as a string key.
 * checkNotNullFromProvides throws NullPointerException if the name is null.
 */
package tw.com.obvarel.obvarel.ui.recommendation;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class RecommendationDetailViewModelKey implements Factory {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(RecommendationDetailViewModelName.getClassName());
  }

  @Override
  public String get() {
    return getKey();
  }
}
