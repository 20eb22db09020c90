/*
 * Reacts to a product chosen in a list dialog. It records the product on the QuickTellerFragment,
 * writes its name into the sub-category field and fetches the product's form for the given
 * category. The fetched form and the product's id go to the fragment's createOrder, and a failed
 * fetch goes to its handleError. The dialog position indexes the products list, so the two must be
 * in the same order.
 */
package unnamed

import com.google.gson.JsonObject
import com.priralor.android.R
import com.priralor.android.api.Callback
import com.priralor.android.api.Response
import com.priralor.android.design.widgets.FontEditText

/**
 * Handles a pick in the Quickteller product list: keeps the product on the fragment, shows its
 * name, loads the product's Interswitch form for the category and starts the order cycle with it
 * (step 1, QuickTellerFragment.createOrder).
 */
class ProductSelectListener(
    private val fragment: QuickTellerFragment,
    private val products: List<Product>,
    private val categorySlug: String
) : ListDialog.OnItemSelectedListener {

    override fun onItemSelected(position: Int, item: String) {
        val product = products[position]
        // The choice is stored before the request, so the fragment keeps it even when the form
        // fetch fails.
        fragment.selectedProduct = product
        // requireView throws if the fragment has no view when the pick arrives.
        fragment.requireView().findViewById<FontEditText>(R.id.edit_sub_category).setText(item)
        fragment.kpayApi.getNebulaProductForInterswitch(product.slug, categorySlug, "interswitch")
            .enqueue(object : Callback<MobileDataProducts>(fragment.context, fragment.progressIndicator) {
                override fun onSuccess(data: MobileDataProducts) {
                    fragment.createOrder(data, product.productId)
                }

                override fun onFailure(error: Response<JsonObject>) {
                    fragment.handleError(error)
                }
            })
    }
}
