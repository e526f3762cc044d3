package api

import app.api.BaseUrlProvider

/**
 * Web pages of the app's backend that screens open in the browser, under the base URL the app is
 * set to (BaseUrlProvider).
 */
object ApiAddress {
    /** The page where a user asks for an institution to be added; callers append "?token=". */
    fun tokenPageUrl(): String = BaseUrlProvider.getBaseUrl() + "web/merchant/vote"
}
