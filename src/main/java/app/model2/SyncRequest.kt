/*
 * A DetailMarker subtype with no members, implemented here by SyncEnableRequest.
 */
package app.model2

interface SyncRequest : DetailMarker
