/*
 * Shows the details of one pay code transaction passed in the launching intent as a serializable
 * extra. onCreate inflates the layout and, only when that extra is present, stores the transaction
 * and calls populateViews. populateViews fills in the token, reference, dates and beneficiary
 * number, colors the status by its value, then sets up the toolbar and captures the app bar layout
 * that ToolbarHolder exposes. Both lateinit fields are therefore assigned only on that path.
 */
package com.priralor.android.ui.selfpayout

import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.Toolbar
import com.priralor.android.R
import com.priralor.android.design.widgets.FontTextView
import com.priralor.android.ui.base.BaseActivity
import unnamed.ToolbarHolder
import android.support.v4.content.ContextCompat
import unnamed.DateUtils
import unnamed.PayCodeTransaction
import unnamed.PayCodeStatus
import unnamed.ResourceIds
import unnamed.StringUtils

class PayCodeDetailsActivity : BaseActivity(), ToolbarHolder {
    private val extraKey = "transaction_details"
    /**
     * Read by every populateViews line, so populateViews must not run before onCreate has assigned
     * it from the extra.
     */
    private lateinit var transctionDetails: PayCodeTransaction
    private lateinit var appBarLayout: AppBarLayout

    /**
     * Throws UninitializedPropertyAccessException if called before populateViews has run, which
     * includes every launch whose intent lacked the extra.
     */
    override fun getAppBarLayout(): AppBarLayout {
        return appBarLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_code_details)
        // Without the extra the screen stays as inflated, with no text filled in and no action bar
        // set.
        if(intent.hasExtra(extraKey)){
            // The cast throws if the extra under this key is not a PayCodeTransaction.
            transctionDetails = intent.getSerializableExtra(extraKey) as PayCodeTransaction
            populateViews()
        }
    }

    fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = formatTitle(getString(R.string.paycode_details))
    }

    fun populateViews() {
        val token = findViewById<FontTextView>(ResourceIds.paycode_token)
        token.text = StringUtils.formatCode(transctionDetails.token)

        val status = findViewById<FontTextView>(ResourceIds.paycode_status)
        status.text = StringUtils.formatDisplayText(transctionDetails.status)
        // Lowercased before the checks below, so a status such as "VERIFIED" is compared as
        // "verified". The first matching entry picks the color, and a status matching none keeps
        // the layout's default text color.
        val code = transctionDetails.status.lowercase()
        if (code == PayCodeStatus.VERIFIED.status) {
            status.setTextColor(ContextCompat.getColor(this, R.color.green_active))
        } else if (code == PayCodeStatus.UNVERIFIED.status) {
            status.setTextColor(ContextCompat.getColor(this, R.color.notification_indicator))
        } else if (code == PayCodeStatus.EXPIRED.status) {
            status.setTextColor(ContextCompat.getColor(this, R.color.nav_selected_indicator))
        } else if (code == PayCodeStatus.CANCELLED.status) {
            status.setTextColor(ContextCompat.getColor(this, R.color.beneficiary_error_snackbar))
        } else if (code == PayCodeStatus.FAILED.status) {
            status.setTextColor(ContextCompat.getColor(this, R.color.textColorTransactionDebit))
        }

        val payCodeReference = findViewById<FontTextView>(ResourceIds.pay_code_ref)
        payCodeReference.text = StringUtils.formatCode(transctionDetails.reference)

        val expiryDate = findViewById<FontTextView>(ResourceIds.payCodeExpiryDate)
        expiryDate.text = DateUtils.formatDateMedium(transctionDetails.expiryDate)

        val generatedDate = findViewById<FontTextView>(ResourceIds.payCodeGeneratedDate)
        generatedDate.text = DateUtils.formatDateMedium(transctionDetails.generatedDate)

        val accountNumber = findViewById<FontTextView>(ResourceIds.paycode_bneficiary_no)
        accountNumber.text = transctionDetails.beneficiaryNumber

        // The toolbar is set up here rather than in onCreate, so the up button and title appear
        // only once a transaction has been loaded.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setupToolbar(toolbar)

        appBarLayout = findViewById<AppBarLayout>(R.id.app_bar)
    }
}
