/*
 * Lets the user enter a BVN, checks it on every edit and again on save, and sends it to the
 * backend. onViewCreated wires the text watcher and the save button. When the session user already
 * has a BVN, it fills the field and locks it. isBvnValid is shared by BvnTextWatcher and
 * submitBvn, and it both returns the verdict and sets the button state and field error. A
 * successful update stores the BVN in the session, then either opens IdVerificationFragment or
 * goes back.
 */
package unnamed

import com.google.gson.JsonObject

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.priralor.android.R
import com.priralor.android.api.Indicator
import com.priralor.android.api.Response
import com.priralor.android.api.v5.UpdateBvnData
import com.priralor.android.api.v5.bvn.BvnPayload
import com.priralor.android.design.widgets.FontButton
import com.priralor.android.design.widgets.FontEditText

class BvnVerificationFragment : BaseFragment(){
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_bvn_verification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(R.string.title_bvn)
        // The watcher is attached before the stored BVN is filled in below, so that setText also
        // runs the validation once.
        view.findViewById<FontEditText>(R.id.edit_customer_bvn).addTextChangedListener(
                BvnTextWatcher())
        view.findViewById<FontButton>(R.id.button_save).setOnClickListener { v -> submitBvn() }
        val bvn = session.user().bvn
        if (bvn != null) {
            // An already stored BVN can not be edited again
            view.findViewById<FontEditText>(R.id.edit_customer_bvn).setText(bvn)
            view.findViewById<FontEditText>(R.id.edit_customer_bvn).setEnabled(false)
            view.findViewById<FontButton>(R.id.button_save).setClickable(false)
        }
    }

    /**
     * Checks the trimmed text in order: empty, then not numeric, then shorter than 11. For
     * example, "1234567890" (10 digits) gets error_short_bvn and "12345678901" passes. Length has
     * only a lower bound, so 12 digits also pass. Only the valid branch enables the save button
     * and clears the error.
     */
    private fun isBvnValid(): Boolean {
            // The !! throws a NullPointerException if this runs after the fragment's view is gone.
            val bvn = view?.findViewById<FontEditText>(R.id.edit_customer_bvn)!!.text
                    .toString()
            val trimmedBvn = bvn.trim()
            return if (StringUtils.isEmpty(trimmedBvn)) {
                view?.findViewById<FontButton>(R.id.button_save)!!.isEnabled = false
                showBvnError(getStringResource(R.string.error_empty_bvn))
                false
            } else if (InputValidator.isNumeric(trimmedBvn)) {
                if (trimmedBvn.length >= 11)  {
                    view?.findViewById<FontButton>(R.id.button_save)!!.isEnabled = true
                    showBvnError(null)
                    true
                } else {
                    view?.findViewById<FontButton>(R.id.button_save)!!.isEnabled = false
                    showBvnError(getStringResource(R.string.error_short_bvn))
                    false
                }
            } else {
                view?.findViewById<FontButton>(R.id.button_save)!!.setEnabled(false)
                showBvnError(getStringResource(R.string.error_invalid_bvn))
                false
            }

    }

    /**
     * A null message clears any earlier error on the field; the valid branch passes null.
     */
    private fun showBvnError(charSequence: CharSequence?) {
        view?.findViewById<FontEditText>(R.id.edit_customer_bvn)!!.setError(charSequence)
    }

    private fun submitBvn() {
        hideKeyboard()
        if (isBvnValid()) {
            val editText = view?.findViewById<FontEditText>(R.id.edit_customer_bvn)!!
            // The text is read and trimmed the same way the check did, so the value that passed is
            // the one sent and later stored in the session.
            val bvn = editText.text.toString().trim()
            val dialog = Indicator.createDialog(context, false)
            val bvnData = BvnPayload()
            bvnData.setBvn(bvn)
            // The session user's phone is sent as the payload's userId.
            bvnData.userId=(session.user().phone)
            kpayApi.updateBvn(bvnData)
                    .enqueue(object :
                            com.priralor.android.api.Callback<UpdateBvnData>(context,
                                    dialog) {
                        override fun onSuccess(result: UpdateBvnData?) {
                            val context = contextRef.get()
                            // When the context is null, all success handling is skipped: no toast,
                            // no session update and no navigation.
                            if (context != null) {
                                Toast.makeText(context, "Updated BVN", Toast.LENGTH_SHORT)
                                        .show()
                                session.updateUserBvn(bvn)
                                // Any non-null string under "open_next_fragment" continues to ID
                                // verification. Without it, the fragment simply goes back.
                                if (arguments!=null && arguments?.getString(
                                        "open_next_fragment") != null) {
                                    replaceFragment(R.id.container, IdVerificationFragment(),
                                            R.anim.enter_from_right,
                                            R.anim.exit_from_left,
                                            R.anim.enter_from_left,
                                            R.anim.exit_from_right,
                                            true)
                                } else {

                                    navigateBack()
                                }
                            }
                        }

                        override fun onFailure(error: Response<JsonObject>) {
                            // The code comparison ignores case. Only E0150 gets the mismatch
                            // dialog with the server's message, and every other failure goes to
                            // handleError.
                            if ("E0150".equals(error.getCode(), ignoreCase = true)) {
                                val builder = ErrorDialog.ErrorDialogBuilder()
                                builder.setTitle(getString(R.string.error_title_bvn_mismatch))
                                builder.setMessage(error.getMessage())
                                builder.build().show(fragmentManager)
                            } else {
                                handleError(error)
                            }
                        }
                    })
        }
    }

    private inner class BvnTextWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                       after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // Runs on every edit, so the save button and error always match the current text. The
            // Boolean result is not used here.
            isBvnValid()
        }
    }

}
