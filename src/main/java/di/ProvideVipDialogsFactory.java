package di;

import android.content.Context;

import dagger.internal.Preconditions;

import tw.com.obvarel.obvarel.ui.vip.PlayBillingManager;

/**
 * Provides a new PlayBillingManager (the graph's "VipDialogs") on each call, so each VipViewModel
 * gets its own billing connection.
 */
public final class ProvideVipDialogsFactory {
  public static PlayBillingManager provideVipDialogs(Context context) {
    return Preconditions.checkNotNullFromProvides(new PlayBillingManager(context));
  }
}
