package tw.com.obvarel.obvarel.ui.main

/**
 * A message that MainActivity shows in a snackbar above the bottom navigation.
 */
data class SnackbarEvent(val message: String) : MainState()
