/*
 * Empty interface that declares no members, so implementing it adds no behaviour.
 */
package app.model2

interface DetailMarker
