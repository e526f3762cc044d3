/*
 * Creates a fresh HomeViewModel2 on every call, for use as a view model factory.
 */
package tw.com.obvarel.obvarel.ui.main.home

/**
 * 建立新的 HomeViewModel2。
 */
object HomeViewModelFactory : Function0<HomeFragment.HomeViewModel2> {
    override operator fun invoke(): HomeFragment.HomeViewModel2 = HomeFragment.HomeViewModel2()
}
