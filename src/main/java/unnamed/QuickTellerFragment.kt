/*
 * Runs a three-step ordering flow against a remote API, then a payment and a receipt dialog, all
 * inside one fragment. Categories load when the view is created. Picking a category fetches
 * product details and opens a product list, and picking a payment item fills the product and total
 * fields. The pay button sends step 2 with the customer ID; if the lookup returns a name, step 3
 * creates the order, whose ID is then paid and later reported back with the receipt number. One
 * payload object is changed across every step, so purchaseReponse, payload and productToPurchase
 * must be set before pay does anything.
 */
package unnamed

import com.google.gson.JsonObject

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.priralor.android.R
import com.priralor.android.api.Callback
import com.priralor.android.api.NoOpCallback
import com.priralor.android.api.Response
import com.priralor.android.api.model.PaymentData
import com.priralor.android.api.response.Beneficiary
import com.priralor.android.api.v5.PaymentPayload
import com.priralor.android.design.widgets.FontButton
import com.priralor.android.design.widgets.FontEditText
import com.priralor.android.design.widgets.FontTextView
import com.priralor.android.ui.services.ServicesActivity
import com.priralor.android.ui.services.quickteller.models.AllCategories
import com.priralor.android.ui.services.quickteller.models.CreateQuickTellerOrder
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.util.Locale
import com.bumptech.glide.Glide

class QuickTellerFragment : BaseFragment(), ServicesActivity.BeneficiarySelectionListener {
    /**
     * Set by startDigitalPayment and read by updateOrder, so it holds the order ID of the latest
     * payment started here.
     */
    private lateinit var airtimePaymentOrderId: String

    /**
     * Set only when a payment item is picked in showPaymentCodes; the pay button refuses to
     * continue until it is initialized, and its name labels the payment.
     */
    lateinit var productToPurchase: MobileDataProducts.PaymentCode.Value

    lateinit var mSelectedProductName: String

    /**
     * Starts at 0.0 and is added to the charged amount in createQuickTellerOrder when the entered
     * amount is 100 or more.
     */
    private var amount: Double = 0.toDouble()
    /**
     * Holds the step-1 response from createOrder; its order cycle ID and payment codes feed step 2
     * and the payment item details.
     */
    lateinit var purchaseReponse: MobileDataProducts
    /**
     * One payload reused by steps 1 to 3; each step overwrites the step number, lastStep and form
     * fields on the same object.
     */
    private lateinit var payload: CreateOrderPayload
    lateinit var selectedProduct: Product

    /**
     * Null until loadCategories succeeds; canSubmit returns false while it is null or empty.
     */
    var categories: List<AllCategories>? = null

    /**
     * Chosen in the category picker; step 3 reads its name with !!, so it must be set before then.
     */
    var selectedCategory: AllCategories? = null

    lateinit var currentProductDetails: NebulaProductResponse

    /**
     * Filled from the full name returned by the step-2 customer lookup and shown on the receipt
     * view.
     */
    private var customerName = ""

    /**
     * Trimmed text of the total field, captured in step 2 and parsed in step 3.
     */
    private var amountText = ""

    /**
     * Fetches the categories for the fixed owner "interswitch" and keeps them for the picker; on
     * failure handleError runs and categories keep their old value.
     */
    private fun loadCategories() {
        kpayApi.getNebulaProductByCategoryName("interswitch").enqueue(object : Callback<List<AllCategories>>(context, progressIndicator) {
            override fun onSuccess(categories: List<AllCategories>) {
                this@QuickTellerFragment.categories = categories
            }

            override fun onFailure(error: Response<JsonObject>) {
                this@QuickTellerFragment.handleError(error)
            }
        })
    }

    /**
     * Keeps list order, so an index chosen in the dialog points to the product at the same index.
     */
    private fun productNames(list: List<Product>): List<String> {
        val products = ArrayList<String>()
        for (p in list) {
            products.add(p.name)
        }

        return products
    }

    /**
     * Step 1: builds a fresh payload for one unit of productId with the biller slug from the
     * category, then stores the response for the later steps.
     */
    fun createOrder(category: MobileDataProducts?, productId: Int) {
        payload = CreateOrderPayload()
        // category!! throws NullPointerException when this is called with null.
        payload.setFormId(category!!.formId)
        payload.setStep(1)
        payload.lastStep = false
        payload.setProductId(productId)
        payload.setQuantity(1)
        val fd = FormData()
        fd.setBillerSlug(category.formElements.biller.value)
        payload.formData = fd
        kpayApi.createNebulaOrder(payload).enqueue(object : Callback<MobileDataProducts>(context, progressIndicator) {
            override fun onSuccess(data: MobileDataProducts) {
                purchaseReponse = data
                // Copies the order cycle and form IDs from the response so steps 2 and 3 continue
                // the same order.
                payload.setOrderCycleId(data.orderCycleId)
                payload.setFormId(data.formId)
            }

            override fun onFailure(error: Response<JsonObject>) {
                handleError(error)
            }
        })
    }

    /**
     * Step 2: sends the typed customer ID and the chosen payment code, and moves on to step 3 only
     * if the lookup response passes the checks below.
     */
    fun submitPayment(data: MobileDataProducts, payload: CreateOrderPayload, selectedProductValue: MobileDataProducts.PaymentCode.Value) {
        payload.setStep(2)
        payload.lastStep = false
        payload.setOrderCycleId(data.orderCycleId)
        val prod = FormItem()
        val res = requireView().findViewById<FontEditText>(R.id.edit_customer_id)
        prod.setCustomerId(res.text.toString())
        prod.setPaymentCode(selectedProductValue.paymentCode)
        val formItems = ArrayList<FormItem>()
        formItems.add(prod)
        // Writes into the formData created in step 1, replacing its customer list with this single
        // item.
        payload.formData.setCustomers(formItems)
        kpayApi.setNebulaOrderForQuickTeller(payload).enqueue(object : Callback<CreateQuickTellerOrder>(context, progressIndicator) {
            override fun onSuccess(order: CreateQuickTellerOrder) {
                // Only the first lookup entry is checked; the flow goes on only when its response
                // code equals neither clientCode nor merchantCode, and otherwise the response is
                // dropped without a message.
                if (!order.formElements.customerId.value[0].responseCode.equals(clientCode) && !order.formElements.customerId.value[0].responseCode.equals(merchantCode)) {
                    val resTotalAmount = requireView().findViewById<FontEditText>(R.id.textview_total)
                    amountText = resTotalAmount.text.toString().trim()
                    // An empty total stops here with an error before step 3 is sent.
                    if (amountText.isEmpty()) {
                        showError(activity!!.getString(R.string.error_enter_amount))
                        return
                    } else {
                        // A null full name means the lookup returned no customer, so step 3 is not
                        // sent.
                        if (order.formElements.customerId.value[0].fullName != null) {
                            customerName = order.formElements.customerId.value[0].fullName
                            createQuickTellerOrder(order, payload)
                        } else {
                            showError("This Customer ID can't be found")
                        }
                    }
                }
            }

            override fun onFailure(error: Response<JsonObject>) {
                handleError(error)
            }
        })
    }

    /**
     * Empty until a payment item is picked and cleared again when new category details load;
     * canSubmit treats an empty value as "cannot pay".
     */
    private var lastTotal = ""
    val clientCode = "70041"
    val merchantCode = "20021"

    private fun createQuickTellerOrder(data: CreateQuickTellerOrder, payload: CreateOrderPayload) {
        // Example: amountText "1500" with amount 0.0 gives 1500.0; "50" gives 50.0 with nothing
        // added. Step 2 checks only for empty text, so non-numeric text throws
        // NumberFormatException here.
        var chargedAmount = amountText.toDouble()

        // amounts of 100 and above carry the extra amount
        if (amountText.toDouble() >= 100) chargedAmount += amount

        payload.setStep(3)
        payload.lastStep = true
        // selectedProduct is lateinit and is not set in this class, so it must be assigned before
        // step 3 runs.
        payload.setProductId(selectedProduct.productId)
        payload.setSku(selectedProduct.sku)
        payload.setCategory(selectedCategory!!.name)
        val res = requireView().findViewById<FontEditText>(R.id.edit_customer_id)
        payload.formData.setCustomerId(res.text.toString().trim())
        // The payment code is taken from the step-2 lookup response, not from productToPurchase.
        payload.formData.setPaymentCode(data.formElements.customerId.value[0].paymentCode)
        payload.formData.phone = session.user().phone
        payload.formData.setCustomerEmail(session.user().email)
        payload.formData.setAmount(chargedAmount.toString())
        // Milliseconds since the epoch, sent as text.
        payload.formData.setTimestamp(System.currentTimeMillis().toString())

        payload.setFormId(data.formId)
        kpayApi.createQuickTellerNebulaOrder(payload).enqueue(object : Callback<OrderResponse>(context, progressIndicator) {
            override fun onSuccess(data: OrderResponse) {
                // Pays the same chargedAmount that step 3 sent, under the order ID returned by
                // step 3.
                startDigitalPayment(data.orderId, chargedAmount, productToPurchase.paymentitemname, session.user().phone)
            }

            override fun onFailure(error: Response<JsonObject>) {
                handleError(error)
            }
        })
    }

    /**
     * A null category only resets the label; otherwise product details are fetched for the
     * category slug and owner "interswitch".
     */
    fun onCategorySelected(category: AllCategories?) {
        if (category != null) {
            kpayApi.getNebulaProductByOwner(category.slug, "interswitch").enqueue(object : Callback<NebulaProductResponse>(context, progressIndicator) {
                override fun onSuccess(data: NebulaProductResponse?) {
                    requireView().findViewById<FontTextView>(R.id.textview_select_category).text = category.name
                    // The product list comes from the category object itself, while the response
                    // is only stored in currentProductDetails.
                    showProducts(category.products, category.slug)
                    lastTotal = ""
                    // data!! throws if the success callback receives null.
                    currentProductDetails = data!!
                }

                override fun onFailure(response: Response<JsonObject>?) {
                    this@QuickTellerFragment.handleError(response)
                    requireView().findViewById<FontTextView>(R.id.textview_select_category).setText(R.string.text_default_select_sub_category)
                }
            })
        } else {
            requireView().findViewById<FontTextView>(R.id.textview_select_category).setText(R.string.text_default_select_category)
        }
        // Runs once per call whatever the request outcome, so the button reflects lastTotal as it
        // stands at this point.
        updatePayButton()
    }

    var totalAmount = ""

    /**
     * Lists payment item names for the user; the chosen index selects the same entry from data's
     * payment codes.
     */
    fun showPaymentCodes(data: MobileDataProducts, payload: CreateOrderPayload) {
        val prods = data.formElements
        if (prods.paymentCode.value.isNotEmpty()) {
            val list1: MutableList<MobileDataProducts.PaymentCode.Value>
            list1 = data.formElements.paymentCode.value
            val options = paymentItemNames(list1)
            if (activity != null)
                ListDialog.newInstance(options, "Select Product Name", object : ListDialog.OnItemSelectedListener {
                    override fun onItemSelected(i: Int, text: String) {
                        productToPurchase = data.formElements.paymentCode.value.get(i)
                        val resPrice = requireView().findViewById<FontEditText>(R.id.edit_product)
                        resPrice.setText(data.formElements.paymentCode.value.get(i).paymentitemname)
                        // The item amount is divided by 100, so 150000 becomes "1500.0" and 0
                        // becomes "0.0".
                        totalAmount = (data.formElements.paymentCode.value[i].amount.toDouble()/100).toString()
                        // A chosen payment item lets the pay button follow the total field.
                        lastTotal = totalAmount
                        // A zero amount still sets lastTotal but leaves the total field as it is,
                        // for the user to type an amount.
                        if (totalAmount.toDouble() > 0) {
                            val resTotalAmount = requireView().findViewById<FontEditText>(R.id.textview_total)
                            resTotalAmount.setText(totalAmount)
                        }
                    }
                }).show(fragmentManager!!)
        }
    }

    /**
     * An empty product list opens no dialog; the listener gets the same list and slug, so indices
     * line up with productNames.
     */
    fun showProducts(products: List<Product>, slug: String) {
        if (products.isNotEmpty()) {
            val options = this@QuickTellerFragment.productNames(products)
            if (activity != null)
                ListDialog.newInstance(options, "Select Product Name", ProductSelectListener(this@QuickTellerFragment, products, slug)).show(fragmentManager!!)
        }
    }

    /**
     * Hides the view when the text is empty and shows it otherwise; a null view is ignored.
     */
    private fun setViewText(s: String, textView: TextView?) {
        if (textView == null) return
        textView.text = s
        textView.visibility = if (StringUtils.isEmpty(s)) View.GONE else View.VISIBLE
    }

    private fun showCategoryPicker(allCategories: List<AllCategories>) {
        if (allCategories.isNotEmpty()) {
            val categoryList = categoryNames(allCategories)
            if (activity != null) {
                try {
                    ListDialog.newInstance(categoryList, "Choose a Category", object : ListDialog.OnItemSelectedListener {
                        override fun onItemSelected(i: Int, text: String) {
                            // Matches by name rather than by index, so with duplicate names the
                            // first match wins.
                            val fil = allCategories.filter { it.name == text }
                            selectedCategory = fil.get(0)
                            requireView().findViewById<FontTextView>(R.id.textview_select_category).setText(selectedCategory?.name)
                            // Resets the sub-category field to its default prompt so an older
                            // choice is not left showing.
                            requireView().findViewById<FontEditText>(R.id.edit_sub_category).setText(this@QuickTellerFragment.getString(R.string.text_default_select_sub_category))
                        }
                    }).show(fragmentManager)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Re-checks the pay button on every edit of the total field.
     */
    inner class AmountWatcher : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            try {
                updatePayButton()
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    private fun startDigitalPayment(orderId: String, total: Double, itemName: String, phone: String) {
        airtimePaymentOrderId = orderId
        // Always two decimals with a dot, whatever the device locale: 1500.0 becomes "1500.00" and
        // 99.5 becomes "99.50".
        val formattedAmount = DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(total)
        val paymentPayload = PaymentPayload()
        paymentPayload.setAmount(formattedAmount)
        paymentPayload.setTransactionReference(orderId)
        // The recipient comes from the session settings, not from the order.
        paymentPayload.setRecipientUsername(session.settings().digitalGoodsMerchant.value)
        // The item line uses the first payment code's name from the step-1 response together with
        // the formatted amount.
        paymentPayload.getItemDetails().addItem(purchaseReponse.formElements.paymentCode.value[0].paymentitemname, formattedAmount)
        kpayApi.makePayment(paymentPayload).enqueue(object : Callback<PaymentData>(context, progressIndicator) {
            override fun onSuccess(data: PaymentData) {
                showReceiptScreen(data.requestId, data.sellerDetails.logoUrl, data.amount.toString(), phone, itemName)
            }

            override fun onFailure(error: Response<JsonObject>) {
                handleError(error)
            }
        })
    }

    /**
     * Builds the swipe-to-pay dialog, fills its view from the payment result, and on verification
     * shows the result and reports the receipt.
     */
    private fun showReceiptScreen(id: String, logo: String, amount: String, phone: String, description: String) {
        val builder = PaymentDialog.Builder(id)
        builder.withAlternateFlow()
        builder.withViewFactory(object : PaymentDialog.SwipeContentFactory {
            override fun createView(fragment: SwipePayFragment, inflater: LayoutInflater, group: ViewGroup?): View {
                fragment.setTitle(getStringResource(R.string.quickteller))
                val view = inflater.inflate(R.layout.layout_quickteller_swipe_to_pay, group, false)

                val resTelcoName = view.findViewById<TextView>(R.id.text_view_telco_name)
                val resRechargeAmount = view.findViewById<TextView>(R.id.text_view_recharge_amount)
                val resNetworkLogo = view.findViewById<ImageView>(R.id.image_view_network_logo)
                val resRechargePhone = view.findViewById<TextView>(R.id.text_view_phone_number_to_recharge)
                // The customer name from step 2 goes into the phone-number view; an empty name
                // hides it.
                setViewText(customerName,resRechargePhone)
                resTelcoName.text = String.format(getString(R.string.biller_name), description)
                // The amount string from the payment response is parsed back to a Double for
                // currency formatting.
                resRechargeAmount.text = CurrencyFormatter.formatNaira(amount.toDouble())

                if (logo.isNotEmpty()) {
                    // Removes every backslash, so an escaped value such as a\/b becomes a/b before
                    // it is loaded.
                    val formatLogoString = logo.replace("\\", "")
                    Glide.with(context)
                            .load(formatLogoString)
                            .into(resNetworkLogo)
                }

                return view
            }
        })

        builder.withVerifiedListener(object : PaymentDialog.ConfirmListener {
            override fun onVerified(dialog: PaymentDialog, response: Response<JsonObject>) {
                val msgToConsumer = getString(R.string.action_bar_title_airtime_result_success)
                val message = getString(R.string.action_bar_title_transaction_result_success)
                // Expects "receipt_number" in the response data; if it is missing, the get returns
                // null and asString throws.
                dialog.showResult(msgToConsumer, message, response.data.get("receipt_number").asString)
                this@QuickTellerFragment.updateOrder(response)
            }
        })
        builder.show(baseActivity)
    }

    private fun updateOrder(response: Response<JsonObject>) {
        // Receipt number, the fixed value "00", the stored order ID in two places, and the
        // response status.
        val lx = PaymentResponse(
                response.data.get("receipt_number").asString,
                "00",
                airtimePaymentOrderId,
                airtimePaymentOrderId,
                response.status
        )
        // The update is sent with a NoOpCallback.
        kpayApi.updateOrderForNebula(lx).enqueue(NoOpCallback())
    }

    /**
     * Selections are ignored; the listener interface is implemented with an empty body.
     */
    override fun onBeneficiarySelected(beneficiary: Beneficiary?) {}

    /**
     * True only when categories are loaded, a payment item has set lastTotal, and the total field
     * is not empty.
     */
    private fun canSubmit(): Boolean {
        return when {
            categories.isNullOrEmpty() -> false
            lastTotal.isNotEmpty() -> requireView().findViewById<FontEditText>(R.id.textview_total).text.toString().isNotEmpty()
            else -> false
        }
    }

    private fun updatePayButton() {
        requireView().findViewById<FontButton>(R.id.button_pay).isEnabled = canSubmit()
    }

    private fun categoryNames(list: List<AllCategories>): ArrayList<String> {
        val args = ArrayList<String>()
        for (categories in list) {
            args.add(categories.name)
        }
        return args
    }

    /**
     * Same order as valueList, so a dialog index maps straight back to the payment code entry.
     */
    fun paymentItemNames(valueList: MutableList<MobileDataProducts.PaymentCode.Value>): ArrayList<String> {
        val args = ArrayList<String>()
        for (value in valueList) {
            args.add(value.paymentitemname)
        }
        return args
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.fragment_quick_teller, group, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Starts the category request before the click listeners are attached; the picker stays a
        // no-op until categories is set.
        loadCategories()
        requireView().findViewById<FontTextView>(R.id.textview_select_category).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (categories != null && categories != null) {
                    showCategoryPicker(categories!!)
                }
            }
        })
        requireView().findViewById<FontEditText>(R.id.edit_sub_category).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (selectedCategory != null && selectedCategory != null) {
                    onCategorySelected(selectedCategory!!)
                }
            }
        })
        requireView().findViewById<FontButton>(R.id.button_pay).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // All three lateinit values must be set, by step 1 and by a payment item pick; if
                // any is missing, only a toast is shown.
                if (!this@QuickTellerFragment::purchaseReponse.isInitialized || !this@QuickTellerFragment::payload.isInitialized || !this@QuickTellerFragment::productToPurchase.isInitialized) {
                    Toast.makeText(context, "Please Select a Category", Toast.LENGTH_LONG).show()
                } else {
                    submitPayment(purchaseReponse, payload, productToPurchase)
                }

            }
        })
        requireView().findViewById<FontEditText>(R.id.edit_product).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Needs a finished step 1 before payment items can be listed.
                if (this@QuickTellerFragment::purchaseReponse.isInitialized && this@QuickTellerFragment::payload.isInitialized) {
                    showPaymentCodes(purchaseReponse, payload)
                }

            }
        })
        // Without this watcher, the pay button state would change only when a category is
        // selected.
        requireView().findViewById<FontEditText>(R.id.textview_total).addTextChangedListener(AmountWatcher())
    }
}
