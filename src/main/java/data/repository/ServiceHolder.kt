/*
 * Holds an ApiService privately and exposes nothing that uses it.
 */
package data.repository

import app.api.ApiService

class ServiceHolder(private val service: ApiService)
