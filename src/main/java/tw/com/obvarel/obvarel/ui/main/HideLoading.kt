package tw.com.obvarel.obvarel.ui.main

/**
 * Posted when a request ends, after success or error; one instance, no data.
 */
object HideLoading : MainState()
