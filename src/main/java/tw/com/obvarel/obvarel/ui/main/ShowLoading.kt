package tw.com.obvarel.obvarel.ui.main

/**
 * Posted when a request starts and a loading indicator should show; one instance, no data.
 */
object ShowLoading : MainState()
