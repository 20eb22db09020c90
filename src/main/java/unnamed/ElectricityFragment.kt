/*
 * Runs the electricity bill payment screen: the user picks a product, enters a customer number,
 * sees the name looked up for it, enters an amount and pays. Every server call is asynchronous,
 * and each success callback starts the next step and fills fields the later steps read. Loading
 * the product list enables the picker. Picking a product loads its SKU and surcharge, then its
 * form, then the customer name. Paying creates an order, then a payment request, then a
 * swipe-to-pay sheet. Once the sheet is verified, the order is updated with the receipt and the
 * beneficiary is saved.
 */
package unnamed

import com.google.gson.JsonObject

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.priralor.android.R
import com.priralor.android.api.Callback
import com.priralor.android.api.Indicator
import com.priralor.android.api.NoOpCallback
import com.priralor.android.api.Response
import com.priralor.android.api.model.PaymentData
import com.priralor.android.api.payload.BeneficiaryPayload
import com.priralor.android.api.response.Beneficiary
import com.priralor.android.api.v5.PaymentPayload
import com.priralor.android.ui.services.ServicesActivity
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.util.Locale
import com.bumptech.glide.Glide

class ElectricityFragment : BaseFragment(), ServicesActivity.BeneficiarySelectionListener
{
    // Used both as the category in the product requests and as the category stored in the saved
    // beneficiary JSON.
    private val category = "electricity"
    lateinit var productStringList: List<String>
    lateinit var productList: ArrayList<Product>
    lateinit var selectedProduct: Product
    lateinit var beneficiaryPayload : BeneficiaryPayload
    private var amount : String = ""
    private var customerId: String = ""
    private var formProviderId: String = ""
    private var productProviderId: String =""
    lateinit var capriconProductProviderId: String
    private var productSlug : String =""
    // Set from the customer-name lookup response and sent with the final order, unlike
    // formProviderId, which is the form used for the lookup itself.
    var formId = 0
    private var orderCycleId = 0
    // Set only after the order update succeeds; after that, leaving the customer field no longer
    // starts a name lookup.
    private var orderCompleted = false
    lateinit var productSurcharge : String
    lateinit var productSku: String
    lateinit var billerSlug: String
    lateinit var fetchedCustomerName: String
    lateinit var electricityOrderId : String

    // Does nothing until loadProducts has succeeded and returned at least one product. The
    // customer number is set after loadProductByCategory is enqueued, but the callbacks run later,
    // so fetchFormId finds the number already in the field.
    override fun onBeneficiarySelected(beneficiary: Beneficiary) {
        if (this::productList.isInitialized) {
            if (productList.isNotEmpty()) {
                // Products are matched by slug, and only the first match is used if there are
                // several. getBeneficiaryValue() reads the slug out of the stored JSON value; the
                // beneficiaryValue field holds the JSON itself.
                val selectedProductList = productList.filter { p -> p.slug == beneficiary.getBeneficiaryValue() }
                if (selectedProductList.isNotEmpty()) {
                    // If no product matches, the screen keeps its current product.
                    selectedProduct = selectedProductList[0]
                    with(requireView()) {
                        findViewById<TextView>(R.id.textview_select_category).text = selectedProduct.name
                        productSlug = selectedProduct.slug
                        beneficiaryPayload = BeneficiaryPayload()
                        beneficiaryPayload.product = selectedProduct
                        loadProductByCategory()
                        updatePayButtonState()
                        // Setting the text fires the customer-field watcher, which clears the
                        // displayed name, so the pay button stays off until a new lookup fills it.
                        findViewById<EditText>(R.id.edit_customer_id).setText(beneficiary.customerId)
                        findViewById<EditText>(R.id.edit_customer_id).isEnabled = true
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_electricity_billers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadProducts()
        with(requireView()) {
            // Any edit to the number clears the looked-up name, and isFormValid needs that name,
            // so an edited number must be looked up again before paying.
            findViewById<EditText>(R.id.edit_customer_id).addTextChangedListener(TextChangeWatcher {
                findViewById<TextView>(R.id.customerIdentifier).text = ""
                updatePayButtonState()
            })
            findViewById<EditText>(R.id.textview_total).addTextChangedListener(TextChangeWatcher {
                updatePayButtonState()
            })

            // The lookup runs only when the field loses focus and holds more than five characters,
            // so "123456" triggers it and "12345" does not.
            findViewById<EditText>(R.id.edit_customer_id).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus && !orderCompleted) {
                    if (findViewById<EditText>(R.id.edit_customer_id).text != null) {
                        if (findViewById<EditText>(R.id.edit_customer_id).text.toString().length > 5) {
                            fetchCustomerName(findViewById<EditText>(R.id.edit_customer_id).text.toString())
                        }
                    }
                }
            }
    }

        // Tapping does nothing until loadProducts has succeeded. The list index maps straight into
        // productList because both lists are built from the same response in the same order.
        requireView().findViewById<TextView>(R.id.textview_select_category).setOnClickListener {
            if (this::productStringList.isInitialized) {
                val listDialog = ListDialog.newInstance(
                    productStringList, "Select A Product", object : ListDialog.OnItemSelectedListener {
                        override fun onItemSelected(index: Int, item: String) {
                            selectedProduct = productList[index]
                            requireView().findViewById<TextView>(R.id.textview_select_category).text = item
                            requireView().findViewById<EditText>(R.id.edit_customer_id).isEnabled = true
                            productSlug = selectedProduct.slug
                            beneficiaryPayload = BeneficiaryPayload()
                            // Starts the chain that sets the SKU, surcharge, biller slug and form
                            // ids the order needs. Until fetchCustomerName succeeds, the pay
                            // button stays disabled.
                            loadProductByCategory()
                        }
                    })
                listDialog.show(fragmentManager)
            }
        }

        requireView().findViewById<Button>(R.id.button_pay).setOnClickListener {
            if (isFormValid()) {
                // The amount is captured only at pay time, so edits made after the lookup are what
                // get charged.
                amount = requireView().findViewById<EditText>(R.id.textview_total).text.toString().trim()
               createElectricityOrder()
            }
        }
    }

    // Builds the final order (type 2, last step) from values left by the earlier calls:
    // orderCycleId and formId from the name lookup, the product id and biller slug from
    // fetchFormId, and the SKU and surcharge from loadProductByCategory.
    fun createElectricityOrder(){
        // The surcharge is added only when it is above 0.1. An amount of "1000" with surcharge
        // "50" gives 1050.0, while a surcharge of "0.1" leaves 1000.0.
        val paymentAmount = if (productSurcharge.toDouble() > 0.1){
            amount.toDouble() + productSurcharge.toDouble()
        }else{
            amount.toDouble()
        }


        val orderPayload = CreateOrderPayload()
        orderPayload.orderCycleId = orderCycleId
        orderPayload.formId = formId
        orderPayload.orderType = 2
        orderPayload.lastStep = true
        orderPayload.productId = capriconProductProviderId.toInt()
        orderPayload.quantity =1
        orderPayload.sku = productSku
        val formData = FormData()
        orderPayload.formData = formData
        formData.paymentType = 1
        formData.phone = session.user().phone
        formData.amount = paymentAmount.toString()
        // The customer number is read again from the field here and is not taken from the
        // customerId property.
        val customerId = requireView().findViewById<EditText>(R.id.edit_customer_id).text.toString().trim()
        formData.customerId = customerId
        formData.billerSlug = billerSlug


        val orderCall = kpayApi.createQuickTellerNebulaOrder(orderPayload)
        orderCall.enqueue(object : Callback<OrderResponse>(context, progressIndicator){
            override fun onSuccess(data: OrderResponse) {
                // The order id becomes the transaction reference for the payment, and startPayment
                // stores it for the later order update.
                val orderId = data.orderId
                startPayment(orderId, paymentAmount , billerSlug, session.user().phone)
            }
            override fun onFailure(response: Response<JsonObject>) {
                handleError(response)
            }
        })
    }


    // The stored JSON holds the customerId property captured when the name lookup started, plus
    // the category and product slug. The phone and billerServiceId arguments do not appear in the
    // payload. NoOpCallback means the outcome of the save is not handled here.
    private fun saveBeneficiary(phone: String, billerServiceId: String) {
        beneficiaryPayload.requestType = "electricity"
        beneficiaryPayload.beneficiaryName = fetchedCustomerName

        val target = JsonObject()
        target.addProperty("customerId", customerId)
        target.addProperty("category", category)
        target.addProperty("product", selectedProduct.slug)

        beneficiaryPayload.beneficiaryValue = target.toString()
        val call = kpayApi.saveBeneficiary(beneficiaryPayload)
        call.enqueue(NoOpCallback())
    }

    // The view is hidden when StringUtils.isEmpty reports the value empty, so a blank customer
    // name takes no space in the sheet.
    private fun setTextOrHide(value: String, textView: TextView?) {
        if (textView == null) {
            return
        }
        textView.text = value
        textView.visibility = if (StringUtils.isEmpty(value)) View.GONE else View.VISIBLE
    }

    private fun onOrderUpdated(response: Response<JsonObject>) {

    }

    // Shows the sheet with the customer name, product name and amount. Confirmation is handled in
    // the verified listener rather than by the caller.
    private fun showPaymentSheet(
        transactionReference: String,
        imageUrl: String,
        paymentAmount: String,
        phone: String,
        billerServiceId: String
    ) {
        val builder = PaymentDialog.Builder(transactionReference)
        builder.withAlternateFlow()
        builder.withViewFactory(object : PaymentDialog.SwipeContentFactory {
            override fun createView(
                fragment: SwipePayFragment,
                inflater: LayoutInflater,
                container: ViewGroup?
            ): View {
                fragment.setTitle(getStringResource(R.string.electricity_billers))
                val view: View =
                    inflater.inflate(R.layout.layout_quickteller_swipe_to_pay, container, false)
                val telcoName = view.findViewById<TextView>(R.id.text_view_telco_name)
                val amount = view.findViewById<TextView>(R.id.text_view_recharge_amount)
                val networkLogo = view.findViewById<ImageView>(R.id.image_view_network_logo)
                val phoneNumber = view.findViewById<TextView>(R.id.text_view_phone_number_to_recharge)
                setTextOrHide(fetchedCustomerName, phoneNumber)
                // Fills the biller_name format string with the selected product's name.
                telcoName.text = String.format(getString(R.string.biller_name),
                    selectedProduct.name )
                // paymentAmount arrives as a string from the payment response and is parsed back
                // to a number before formatting.
                amount.text = CurrencyFormatter.formatNaira(paymentAmount.toDouble())
                if (imageUrl.isNotEmpty()) {
                    // Backslashes are stripped from the logo address before loading it.
                    Glide.with(context)
                        .load(imageUrl.replace("\\", ""))
                        .into(networkLogo)
                }
                return view
            }

        })

        builder.withVerifiedListener(object : PaymentDialog.ConfirmListener {
            override fun onVerified(dialog: PaymentDialog, response: Response<JsonObject>) {
                val responseData = response.data["receipt_number"]
                // Reports the receipt number with status "00". The order id fills both reference
                // positions, and the verification response's status is passed through.
                val payload = PaymentResponse(responseData.asString, "00", electricityOrderId, electricityOrderId, response.status)
                val call = kpayApi.updateOrderForNebula(payload)
                call.enqueue(object : Callback<UpdateOrderResponse>(context, progressIndicator){
                    override fun onSuccess(data: UpdateOrderResponse) {
                        orderCompleted = true
                        onOrderUpdated(response)
                        val title: String = getString(R.string.action_bar_title_airtime_result_success)
                        val message = getString(R.string.action_bar_title_transaction_result_success)
                        val receiptNumber = response.data["receipt_number"].asString
                        dialog.showResult(title, message, receiptNumber)
                    }

                    override fun onFailure(response: Response<JsonObject>) {
                        handleError(response)
                    }

                })

                // Enqueued straight after the update call, without waiting for it, so the
                // beneficiary is saved whatever the update's outcome.
                saveBeneficiary(phone, billerServiceId)

            }
        })
        builder.show(baseActivity)
    }


    // The amount is formatted with Locale.US and pattern "0.00", so 1050.0 becomes "1050.00" with
    // a dot separator whatever the device locale.
    private fun startPayment(orderId: String, amount: Double, product: String, phone: String){
        electricityOrderId = orderId
        val decimalFormat = DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US))
        val formattedAmount = decimalFormat.format(amount)

        val payload = PaymentPayload()
        payload.amount = formattedAmount
        payload.transactionReference = orderId
        // The payment goes to the merchant user named in the session settings, with one line item
        // keyed by the biller slug.
        payload.recipientUsername = session.settings().digitalGoodsMerchant.value
        payload.getItemDetails().addItem(billerSlug, formattedAmount)
        val call = kpayApi.makePayment(payload)
        call.enqueue(object : Callback<PaymentData>(context, progressIndicator){
            override fun onSuccess(data: PaymentData) {
                val requestId = data.requestId
                val imageUrl = data.sellerDetails.logoUrl
                // The sheet gets the request id as its transaction reference and shows the amount
                // the payment service returned.
                showPaymentSheet(requestId, imageUrl, data.amount.toString(), phone, product)
            }
            override fun onFailure(response: Response<JsonObject>) {
                handleError(response)
            }
        })
    }


    // Needs four things: a looked-up name, a non-empty amount, a chosen product and a non-empty
    // customer number. The name check comes first because that label is cleared on every edit of
    // the customer field.
    private fun isFormValid(): Boolean {
        with(requireView()) {
            if (findViewById<TextView>(R.id.customerIdentifier).text.isEmpty()) {
                return false
            }
            if (findViewById<EditText>(R.id.textview_total).text.toString().isNotEmpty() && this@ElectricityFragment::selectedProduct.isInitialized) {
                if (findViewById<EditText>(R.id.edit_customer_id).text!!.isNotEmpty()) {
                    return true
                }
            }
        }
        return false
    }


    // Called from the text watchers and from lookup failures, so the button tracks the form after
    // each change.
    private fun updatePayButtonState() {
        with(requireView()) {
            findViewById<Button>(R.id.button_pay).isEnabled = isFormValid()
        }
    }

    private fun loadProducts() {
        val loadProductCall = kpayApi.getNebulaProduct(category)
        loadProductCall.enqueue(object : Callback<NebulaProductResponse>(context, progressIndicator) {
            override fun onSuccess(data: NebulaProductResponse) {
                // Both lists are assigned in the same callback, which keeps the picker's string
                // indexes aligned with productList.
                productStringList = data.products.map { product -> product.name }
                productList = data.products
            }

            override fun onFailure(response: Response<JsonObject>) {
                handleError(response)
            }
        })
    }

    // Returns at once until fetchFormId has stored a form id, so a lookup started by focus loss
    // before that point is dropped. This is a non-final order (type 1) that returns the customer's
    // name, address, a form id and an order cycle id.
    fun fetchCustomerName(identifier: String) {
        if (formProviderId.isEmpty()) {
            return
        }
        customerId = requireView().findViewById<EditText>(R.id.edit_customer_id).text.toString()
        val payload = CreateOrderPayload()
        payload.formId = formProviderId.toInt()
        payload.orderType = 1
        payload.lastStep = false
        payload.productId = selectedProduct.productId
        payload.quantity = 1
        val formData = FormData()
        formData.customerId = identifier
        formData.billerSlug = billerSlug
        payload.formData = formData
        // A non-cancelable dialog indicator is used here instead of the shared progressIndicator.
        val dialogIndicator = Indicator.createDialog(context, false)
        val orderCall = kpayApi.createNebulaCapriconOrder(payload)

        orderCall.enqueue(object : Callback<CapriconOrderResponse>(context, dialogIndicator) {
            override fun onSuccess(data: CapriconOrderResponse) {
                formId = data.formId
                with(requireView()) {
                    fetchedCustomerName = data.formElements.customerName.value
                    findViewById<TextView>(R.id.customerIdentifier).text = fetchedCustomerName
                    orderCycleId = data.orderCycleId
                    findViewById<TextView>(R.id.customerAddress).text = data.formElements.address.value
                    // The amount field is enabled only after a lookup succeeds.
                    findViewById<EditText>(R.id.textview_total).isEnabled = true
                }
               //To handle the empty customer name scenario and show details
                if (fetchedCustomerName.isEmpty()) {
                    // A synthetic response with code "200" is passed to handleError only to show
                    // the message. The name label is already empty, so isFormValid keeps the pay
                    // button disabled.
                    val response = Response<JsonObject>()
                    response.message = "We could not validate name at the moment,please confirm the number and try again"
                    response.code = "200"
                    handleError(response)
                }
            }

            override fun onFailure(response: Response<JsonObject>) {
                // A failed lookup clears the name and disables paying before the error is shown.
                requireView().findViewById<TextView>(R.id.customerIdentifier).text = ""
                updatePayButtonState()
                handleError(response)
            }
        })
    }


    // Stores the form id for lookups, the biller slug and the product id used by the final order.
    // Then it looks up the name for a number already in the field, because changing the product
    // does not fire the focus listener.
    fun fetchFormId(product_providerId: String) {
        val loadFormId = kpayApi.getNebulaCapriconFormId(product_providerId)
        loadFormId.enqueue(object : Callback<CapriconFormIdResponse>(context, progressIndicator) {
            override fun onSuccess(data: CapriconFormIdResponse) {
                formProviderId = data.formId.toString()
                billerSlug = data.formElements.productCode.value
                capriconProductProviderId =  data.capriconProductProviderId.toString()
                
                //fetch the customer name when an identifier is already entered
                with(requireView()) {
                    if (findViewById<EditText>(R.id.edit_customer_id).text.toString().length > 5) {
                        fetchCustomerName(findViewById<EditText>(R.id.edit_customer_id).text.toString())
                    }
                }
            }

            override fun onFailure(response: Response<JsonObject>) {
                handleError(response)
            }
        })
    }

    // Product selection leads here first; its success calls fetchFormId, which in turn can call
    // fetchCustomerName.
    private fun loadProductByCategory(){
        val loadProduct = kpayApi.getNebulaProductByCategory(category, productSlug)
        loadProduct.enqueue(object :Callback<Product>(context, progressIndicator){
            override fun onSuccess(data: Product) {
                productSku = data.sku
                productProviderId = data.productId.toString()
                // Kept as a string and parsed only when the order is created.
                productSurcharge = data.surcharge
                fetchFormId(productProviderId)
            }
            override fun onFailure(response: Response<JsonObject>) {
                handleError(response)
            }
        })
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }



    // Runs the given check on every text change and only logs a ParseException, so a parse failure
    // cannot crash typing.
    inner class TextChangeWatcher(private val validate: () -> Unit) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            try {
                validate()
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
    }

}
