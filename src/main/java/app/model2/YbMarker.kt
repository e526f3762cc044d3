package app.model2

/**
 * The request that has AssetListManager load the asset list again, e.g. after a split changed
 * the amounts.
 */
class YbMarker : DetailMarker
