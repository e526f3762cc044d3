/*
 * Comparator that sorts assets in ascending order of their assetTypeId value.
 */
package tw.com.obvarel.obvarel.ui.bill

import app.model2.SimpleAsset

class BillEntryAscComparator : Comparator<SimpleAsset> {
    override fun compare(p0: SimpleAsset, p1: SimpleAsset) = compareValues(p0.assetTypeId, p1.assetTypeId)
}
