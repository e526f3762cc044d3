/*
 * Parcelable wrapper around one CurrencyRateHistory, so it can be passed through Android Bundles
 * and Intents.
 */
package app.vo

import android.os.Parcel
import android.os.Parcelable
import app.model2.CurrencyRateHistory

data class CardViewCurrency(val detail: CurrencyRateHistory) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes only the wrapped record, so the parcel layout is exactly CurrencyRateHistory's own.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        detail.writeToParcel(out, flags)
    }

    private class CardViewCurrencyCreator : Parcelable.Creator<CardViewCurrency> {
        /**
         * Reads with CurrencyRateHistory.CREATOR, which must match what detail.writeToParcel
         * wrote.
         */
        override fun createFromParcel(parcel: Parcel) = CardViewCurrency(CurrencyRateHistory.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<CardViewCurrency?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CardViewCurrency> = CardViewCurrencyCreator()
    }
}
