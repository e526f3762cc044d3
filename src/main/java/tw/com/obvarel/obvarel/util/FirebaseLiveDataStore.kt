/*
 * Keeps Firebase Realtime Database references for four paths, each paired with a
 * ValueEventListener that posts parsed snapshot values into a matching LiveData. Nothing is
 * attached here: callers fetch a reference and its listener through the getters and pass both to
 * addListener or addSingleValueListener, and a LiveData stays empty until its listener has been
 * attached and has received a non-null value. Missing or null values post nothing, so observers
 * keep the last value they saw. Because the listeners are shared singletons, removeListener must
 * be given the same reference and listener pair that was added.
 */
package tw.com.obvarel.obvarel.util

import androidx.lifecycle.LiveData

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import com.shopify.livedataktx.MutableLiveDataKtx

import tw.com.obvarel.obvarel.data.dto.AppMaintenanceBean

object FirebaseLiveDataStore
{
    // Obtained when the object is first accessed, so Firebase must already be initialized by then.
    private val firebaseDatabase = FirebaseDatabase.getInstance()

    // Each LiveData below is written only by its matching listener through postValue, so it can be
    // updated from any thread.
    private val displayAnnualReview = MutableLiveDataKtx<Boolean>()

    private val displayUnStockView = MutableLiveDataKtx<Boolean>()

    private val maintenanceBean = MutableLiveDataKtx<AppMaintenanceBean>()

    private val lostTime = MutableLiveDataKtx<Long>()

    // version name without the debug suffix, dots replaced so it can be used as a database key
    private val verKey: String = "4.8.5"
        .replace(".debug", "")
        .replace(".", "_")

    // The key turns dots into underscores because Firebase keys cannot contain dots. For example,
    // "4.8.5" becomes "4_8_5", giving the path "Android/4_8_5".
    private val refVersion: DatabaseReference = firebaseDatabase.getReference("Android/$verKey")

    // This reference and the two below point at keys directly under the root, unlike the version
    // node.
    private val refSessionLostTime = firebaseDatabase.getReference("lastLoginSessionLostTime")

    private val refUnStockView = firebaseDatabase.getReference("investmentUnstockView")

    private val refAnnualReview = firebaseDatabase.getReference("needDisplayAnnualReview")

    private val versionListener: ValueEventListener = object : ValueEventListener
    {
        override fun onDataChange(snapshot: DataSnapshot)
        {
            // A missing node posts nothing, so a previously posted bean is kept.
            if (snapshot.exists())
            {
                maintenanceBean.postValue(snapshot.getValue(AppMaintenanceBean::class.java))
            }
        }

        // A cancelled listen is dropped without any signal, and observers keep their last value.
        override fun onCancelled(databaseError: DatabaseError)
        {
        }
    }

    private val sessionLostTimeListener: ValueEventListener = object : ValueEventListener
    {
        override fun onDataChange(snapshot: DataSnapshot)
        {
            // A missing node gives null, which is skipped.
            val time = snapshot.getValue(Long::class.java)

            if (time != null)
            {
                lostTime.postValue(time)
            }
        }

        override fun onCancelled(databaseError: DatabaseError)
        {

        }
    }

    private val displayUnStockViewListener: ValueEventListener = object : ValueEventListener
    {
        override fun onDataChange(snapshot: DataSnapshot)
        {
            // Null when the node is missing; nothing is posted then.
            val display = snapshot.getValue(Boolean::class.java)

            if (display != null)
            {
                displayUnStockView.postValue(display)
            }
        }

        override fun onCancelled(databaseError: DatabaseError)
        {

        }
    }

    private val displayAnnualReviewListener: ValueEventListener = object : ValueEventListener
    {
        override fun onDataChange(snapshot: DataSnapshot)
        {
            // Handled the same way as the unstock view flag, but for the annual review node.
            val display = snapshot.getValue(Boolean::class.java)

            if (display != null)
            {
                displayAnnualReview.postValue(display)
            }
        }

        override fun onCancelled(databaseError: DatabaseError)
        {

        }
    }

    // Stays attached: it fires with the current value, then again on each change, until
    // removeListener is called with the same pair.
    fun addListener(listenRef: DatabaseReference, listener: ValueEventListener)
    {
        listenRef.addValueEventListener(listener)
    }

    // Fires once with the current value and then detaches by itself, so it needs no removeListener
    // call.
    fun addSingleValueListener(listenRef: DatabaseReference, listener: ValueEventListener)
    {
        listenRef.addListenerForSingleValueEvent(listener)
    }


    fun removeListener(listenRef: DatabaseReference, listener: ValueEventListener)
    {
        listenRef.removeEventListener(listener)
    }

    // Returns the one shared instance, which is what lets removeListener detach the listener that
    // was added earlier.
    fun getVersionListener(): ValueEventListener
    {
        return versionListener
    }

    fun getSessionLostTimeListener(): ValueEventListener
    {
        return sessionLostTimeListener
    }

    fun getUnStockViewListener(): ValueEventListener
    {
        return displayUnStockViewListener
    }

    fun getAnnualReviewListener(): ValueEventListener
    {
        return displayAnnualReviewListener
    }

    // Exposed as read-only LiveData so that only the listener above can change it.
    fun getVersionLiveData(): LiveData<AppMaintenanceBean>
    {
        return maintenanceBean
    }

    fun getLostTimeLiveData(): LiveData<Long>
    {
        return lostTime
    }

    fun getUnStockViewLiveData(): LiveData<Boolean>
    {
        return displayUnStockView
    }

    fun getAnnualReviewLiveData(): LiveData<Boolean>
    {
        return displayAnnualReview
    }

    // Pair this reference with getVersionListener when attaching or removing.
    fun getRefVersion(): DatabaseReference
    {
        return refVersion
    }

    fun getRefSessionLostTime(): DatabaseReference
    {
        return refSessionLostTime
    }

    fun getRefUnStockView(): DatabaseReference
    {
        return refUnStockView
    }

    fun getRefAnnualReview(): DatabaseReference
    {
        return refAnnualReview
    }

}
