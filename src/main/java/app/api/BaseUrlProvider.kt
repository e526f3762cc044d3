package app.api

/**
 * Where the app's backend is: the base URL comes from the Java system property obvarel.base_url
 * (the backend stand-in sets it to its 127.0.0.1 address); no host is built in.
 */
object BaseUrlProvider {
    const val PROPERTY = "obvarel.base_url"

    // Unset means no backend was configured: fail loudly, naming the property, rather than guess a host.
    fun getBaseUrl(): String = System.getProperty(PROPERTY)
        ?: throw IllegalStateException("System property $PROPERTY is not set: no backend base URL")
}
