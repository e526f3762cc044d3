package context

/**
 * The app-wide context the build-account view model names its log lines after
 * (AppLogger.forContext(AppContextHolder)).
 */
object AppContextHolder
