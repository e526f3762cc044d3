package app.model2

/**
 * DetailMarker implementation with no state or members of its own.
 */
class EmptyDetailMarker : DetailMarker
