/*
 * Loads invoices from InvoiceRepository page by page for the given id and turns each response into
 * a Paging page of EditableItem wrappers. loadSingle builds the query from the page key, runs it
 * on the IO scheduler, checks that it succeeded and maps the data through buildPage. Any failure
 * along the way becomes LoadResult.Error. Paging only moves forward, since no page has a previous
 * key.
 */
package tw.com.obvarel.obvarel.ui.invoice

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status

import app.model2.Invoice
import app.model2.AccountPageQuery
import app.model2.BudgetList
import app.model2.InvoiceListDetail
import app.model2.SelectInvoice
import entity.InvoiceDetailVo

import model.SelectMode

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import app.vo.EditableItem

import data.repository.InvoiceRepository

class InvoicePagingSource(private val invoiceRepository: InvoiceRepository,
                          private val id: Int?)
    : RxPagingSource<Int, EditableItem<SelectInvoice>>() {

    companion object {
        /**
         * Page size; the offset for key k is k * SIZE.
         */
        const val SIZE = 20
    }

    private val mDisposable = CompositeDisposable()

    override fun getRefreshKey(state: PagingState<Int, EditableItem<SelectInvoice>>): Int? {
        // Pages never have a prevKey, so the nextKey - 1 branch gives the key of the page nearest
        // the anchor. A page loaded with key 2 has nextKey 3, so a refresh reloads key 2 at offset
        // 40.
        return state.anchorPosition?.let { page ->
            state.closestPageToPosition(page)?.let {
                when {
                    it.prevKey != null -> it.prevKey!! + 1
                    it.nextKey != null -> it.nextKey!! - 1
                    else -> null
                }
            }
        }
    }

    private fun toInvoiceVo(invoice: Invoice, list: List<InvoiceDetailVo>): EditableItem<SelectInvoice> {
        return EditableItem(SelectInvoice(
                SelectMode.NONE,
                invoice.id,
                invoice.pTime,
                invoice.amount,
                invoice.sellerName,
                invoice.invoiceNum,
                invoice.isAddedToTransaction,
                list
        ))
    }

    override fun loadSingle(
            params: LoadParams<Int>
    ): Single<LoadResult<Int, EditableItem<SelectInvoice>>> {
        // The first load has no key and starts at offset 0, the same as key 0.
        val baseRequest = params.key?.let {
            AccountPageQuery(id, SIZE, it * SIZE)
        } ?: AccountPageQuery(id, SIZE, 0)

        return invoiceRepository.getInvoices(baseRequest)
                .subscribeOn(Schedulers.io())
                .map(::checkResponse)
                .map { toPage(this, params, it) }
                .onErrorReturn(::toErrorPage)
    }

    private fun checkResponse(response: BudgetList): InvoiceListDetail {
        // A response that did not succeed becomes an ApiException carrying its code and message.
        // onErrorReturn in loadSingle then turns it into an error page.
        return when (response.isSuccess) {
            true -> response.data
            else -> throw ApiException(Status(response.code, response.message))
        }
    }
    private fun toPage(thisOwner: InvoicePagingSource,
                       params: LoadParams<Int>,
                       invoiceList: InvoiceListDetail): LoadResult<Int, EditableItem<SelectInvoice>> {
        // The next key is one past the current key. The first load has no key and gets next key 1.
        return params.key?.let {
            thisOwner.buildPage(invoiceList, it + 1)
        } ?: thisOwner.buildPage(invoiceList, 1)
    }

    private fun toErrorPage(e: Throwable): LoadResult<Int, EditableItem<SelectInvoice>> {
        e.printStackTrace()
        return LoadResult.Error(e)
    }

    private fun buildPage(invoiceList: InvoiceListDetail,
                          nextKey: Int): LoadResult<Int, EditableItem<SelectInvoice>> {
        // Every invoice and every line item starts unselected.
        val invoiceVoList = invoiceList.invoiceList.map { invoice ->
            toInvoiceVo(invoice, invoice.items.map {
                InvoiceDetailVo(it, SelectMode.NONE)
            })
        }

        return LoadResult.Page(
                data = invoiceVoList.toList(),
                prevKey = null,
                nextKey = if (invoiceVoList.isEmpty()) null else nextKey
        )
    }

    fun dispose() {
        mDisposable.dispose()
    }

}
