/*
 * Hosts the card-editing flow for the one card passed in the launching Intent. On create it picks
 * the first fragment from the card's concrete type, wires three ViewModel streams to navigation
 * and to progress and toast handling, then asks the ViewModel to load the bank's card types. A
 * type chosen in the picker comes back through finishSelectCardType, which closes the picker and,
 * in the empty-screen case, opens the edit fragment.
 */
package tw.com.obvarel.obvarel.ui.main.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.showActivityToast
import tw.com.obvarel.obvarel.databinding.ActivityCardManagementBinding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.ActivityViewBindingProperty
import app.vo.CardImageType
import app.vo.CreditCardAsset
import app.vo.NotEditedCreditCard
import app.vo.ParcelableItem
import app.vo.Resource

@AndroidEntryPoint
class CardManagementActivity : Hilt_CardManagementActivity() {

    companion object {
        private const val CARD_DATA = "CARD_DATA"

        /**
         * The card travels as a Parcelable extra under CARD_DATA, and onCreate reads it back with
         * the same key, so the two must stay in step.
         */
        fun newIntent(context: Context, cardData: ParcelableItem) : Intent = Intent(context, CardManagementActivity::class.java).apply {
            putExtra(CARD_DATA, cardData)
        }
    }

    private val binding by ActivityViewBindingProperty(ActivityCardManagementBinding::class.java)
    private val viewModel by viewModels<CardManagementViewModel>()

    override fun getScreenName(): String
        = "CardManagementActivity"

    override fun onBackPressed() {
        // With a single fragment there is nothing to return to inside this activity, so back
        // closes it; otherwise back undoes the last fragment transaction.
        if (supportFragmentManager.fragments.size == 1) finish()
        else supportFragmentManager.popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Without a card the activity stops here after setting its layout: no fragment is shown,
        // no observers are attached and nothing is loaded.
        val cardData = intent.extras?.getParcelable<ParcelableItem>(CARD_DATA) ?: return

        // Only these two card types get a first fragment; any other ParcelableItem still gets the
        // observers and the type load below.
        when (cardData) {
            is NotEditedCreditCard -> {
                FragmentNavigator.showCardImageFragment(supportFragmentManager, isEdit = true)
            }
            is CreditCardAsset -> {
                // Existing card fields are handed over under other parameter names: imageLink goes
                // in as the bank code, and the card type image and association ids go in as start
                // and end.
                FragmentNavigator.showEditCardFragment(
                    fragmentManager = supportFragmentManager,
                    bankId = cardData.assetId,
                    accountId = cardData.id,
                    cardNumber = cardData.name,
                    cardName = cardData.customName,
                    bankCode = cardData.imageLink,
                    isApiConnected = false,
                    start = cardData.cardTypeImageId,
                    end = cardData.cardTypeAssociationId
                )
            }
        }

        viewModel.selectCardImageType.observe(this) {
            showImagePickerDialog()
        }

        viewModel.finishSelectCardType.observe(this) {
            handleFinishSelectCardType(cardData, it)
        }

        viewModel.cardImageTypes.observe(this) {
            handleCardImageTypes(it)
        }

        // The name is stored before loading so that later selection refreshes mark this card's
        // current type. Passing the name also makes the load build that type's image choices.
        if (cardData is CreditCardAsset) {
            viewModel.setSelectedCardTypeName(cardData.cardTypeName)
            viewModel.loadCreditCardTypes(cardData.imageLink, cardData.cardTypeName)
        } else viewModel.loadCreditCardTypes(cardData.imageLink)
    }

    private fun showImagePickerDialog() {
        FragmentNavigator.showCardImageFragment(supportFragmentManager)
    }

    private fun handleFinishSelectCardType(cardData: ParcelableItem, selectedCard: Pair<String, Boolean>) {
        // The picker is closed in every case. The edit screen opens only when the second flag is
        // true, and it uses the chosen type name as the card name.
        supportFragmentManager.popBackStack()

        val cardTypeName = selectedCard.first
        val isEmptyScreen = selectedCard.second

        if (isEmptyScreen) {
            FragmentNavigator.showEditCardFragment(
                fragmentManager = supportFragmentManager,
                bankId = (cardData as NotEditedCreditCard).assetId,
                accountId = cardData.id,
                cardNumber = cardData.name,
                cardName = cardTypeName,
                bankCode = cardData.imageLink,
                isApiConnected = isEmptyScreen
            )
        }
    }

    private fun handleCardImageTypes(resource: Resource<List<CardImageType>>) {
        // Loading shows the progress indicator. Success and error both hide it, and error also
        // shows the message as a short toast.
        resource.dispatch(
            onLoading = { _, _ -> showApiProgress(this::class) },
            onSuccess = { hideApiProgress(this::class) },
            onError = { _, errorMsg ->
                hideApiProgress(this::class)
                showActivityToast(this, errorMsg, Toast.LENGTH_SHORT)
            }
        )
    }
}
