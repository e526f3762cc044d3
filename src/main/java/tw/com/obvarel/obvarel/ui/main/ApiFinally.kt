package tw.com.obvarel.obvarel.ui.main

/**
 * Posted from doFinally, after both success and error; one instance, no data.
 */
object ApiFinally : MainState()
