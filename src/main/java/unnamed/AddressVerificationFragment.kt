/*
 * Lets a user submit proof of address: they choose a document type from a list, fill in the
 * street, state and LGA fields, and pick a file through FilePicker. FilePicker reports back
 * through the ImagePicker.ImagePickerListener callbacks. Every edit or pick reruns
 * updateVerifyButtonState, so the verify button is enabled only while a newly picked file exists
 * and all four fields pass their checks. Pressing verify uploads the file as multipart data first,
 * then sends a NameUpdatePayload carrying the returned image path, because the update request
 * needs that path. On opening, the form is pre-filled from the session's pending address if one
 * exists, otherwise from its verified address.
 */
package unnamed

import com.google.gson.JsonObject

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.priralor.android.R
import com.priralor.android.api.Callback
import com.priralor.android.api.Indicator
import com.priralor.android.api.UpdateUserCallback
import com.priralor.android.api.response.UploadImageData
import com.priralor.android.api.v5.NameUpdatePayload
import com.priralor.android.design.widgets.FontEditText
import com.priralor.android.design.widgets.FontTextView

import java.io.File
import java.net.URLDecoder

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import com.bumptech.glide.Glide

/**
 * The state shared between clicks, picker callbacks and validation is held in three fields,
 * fileUri, file and items, so every method sees the same selection.
 */
class AddressVerificationFragment : BaseFragment(), ImagePicker.ImagePickerListener {


    /**
     * An upload failure reported by the picker only disables the verify button; the chosen file
     * and its preview stay on screen.
     */
    override fun onUploadFailed(s: String?) {
        requireView().findViewById<Button>(R.id.button_verify_address).isEnabled = false
    }

    /**
     * Shows the error with the rejected file's name and disables verify. fileUri is not touched
     * here, so a file picked earlier stays stored, but the button stays off until something calls
     * updateVerifyButtonState again.
     */
    override fun onFileTooLarge(fileUri: Uri, fileTypeId: Int) {
        requireView().findViewById<FontTextView>(R.id.fileError).visibility = View.VISIBLE
        requireView().findViewById<FontTextView>(R.id.fileError).text =
            getString(R.string.file_too_large, requireContext().contentResolver.getFileName(fileUri))
        //If file too large disable the upload button
        requireView().findViewById<Button>(R.id.button_verify_address).isEnabled = false
    }

    override fun onFileSelected(fileUri: Uri, fileTypeId: Int) {
        this.fileUri = fileUri
        // The File kept here is what uploadAddressDocument later sends; a missing context or a
        // null conversion result throws at the !!.
        file = fileUri.getFileFromUri(context!!)!!
        requireView().findViewById<FontTextView>(R.id.fileError).visibility = View.GONE
        val filePath = file.toString()
        // Name and extension come from the path text: for "/storage/docs/bill.pdf" the name is
        // "bill.pdf" and the extension "pdf". A name without a dot yields the whole name as its
        // extension, since substringAfterLast returns the full string when the delimiter is
        // missing.
        val fileNameAndExt = filePath.substringAfterLast("/")
        val fileExt = fileNameAndExt.substringAfterLast(".")

        // The match is case-sensitive, so "bill.PDF" takes the else branch and Glide is given the
        // file itself; only a lowercase pdf shows the fixed PDF icon.
        val requestCreator = if (fileExt == "pdf") {
            Glide.with(activity).load(R.drawable.ic_pdf_jpeg)
        } else {
            Glide.with(activity).load(fileUri)
        }

        requestCreator.into(requireView().findViewById<AppCompatImageView>(R.id.imagePreview))

        //Show selected image
        requireView().findViewById<RelativeLayout>(R.id.selectedImageLayout).visibility =
            View.VISIBLE

        // Hiding the upload field swaps it for the preview; the clearImage listener reverses both
        // visibilities.
        requireView().findViewById<FontEditText>(R.id.edit_customer_upload_id).visibility =
            View.GONE

        //Set Image Name
        requireView().findViewById<TextView>(R.id.imageName).text = fileNameAndExt

        // Called last so that the fileUri just stored counts toward validity.
        updateVerifyButtonState()
    }


    /**
     * Runs only after the document upload has succeeded; address_doc_name is the image path
     * returned by that upload.
     */
    private fun submitAddressUpdate(address_doc_name: String) {
        val indicatorDialog = Indicator.createDialog(context, false)
        val payload = NameUpdatePayload()
        // The type is trimmed here, while isIdTypeValid compares the untrimmed text against the
        // list.
        payload.document_type =
            requireView().findViewById<FontEditText>(R.id.edit_customer_id_type).text.toString()
                .trim()
        payload.upload_document = address_doc_name
        payload.address_update = true

        // Empty fields are left out, so the payload keeps whatever value it was constructed with
        // for street, state and LGA.
        if (requireView().findViewById<FontEditText>(R.id.edit_customer_street).text.toString().isNotEmpty()) {
            payload.street =
                requireView().findViewById<FontEditText>(R.id.edit_customer_street).text.toString()
        }

        if (requireView().findViewById<FontEditText>(R.id.edit_textview_state).text.toString().isNotEmpty()) {
            payload.state =
                requireView().findViewById<FontEditText>(R.id.edit_textview_state).text.toString()
        }

        if (requireView().findViewById<FontEditText>(R.id.edit_customer_lga).text.toString().isNotEmpty()) {
            payload.lga =
                requireView().findViewById<FontEditText>(R.id.edit_customer_lga).text.toString()
        }



        kpayApi.requestNameUpdate(payload)
            .enqueue(object : Callback<SubscriptionResponse>(context, indicatorDialog) {
                // Making the dialog non-cancelable leaves its confirm button as the only way out,
                // and confirming leaves this screen through navigateBack.
                override fun onSuccess(response: SubscriptionResponse?) {
                    val errorDialog = ErrorDialog.newInstance(
                        "Request Successful",
                        response!!.message,
                        object : ErrorDialog.Listener {
                            override fun onConfirm() {
                                baseActivity.navigateBack()
                            }

                        })
                    errorDialog.isCancelable = false
                    errorDialog.show(fragmentManager)
                }

                public override fun onFailure(errorResponse: com.priralor.android.api.Response<JsonObject>) {
                    // A failure whose code equals this literal gets only a short toast with its
                    // message; every other code goes to handleError.
                    if ("E000..NO INTERNET" == errorResponse.code) {
                        Toast.makeText(
                            context,
                            errorResponse.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        handleError(errorResponse)
                    }
                }
            })
    }

    /**
     * Allowed document types from the string-array resource. It is assigned only when the type
     * field is tapped or the form is pre-filled, which is why isIdTypeValid checks isInitialized
     * first.
     */
    lateinit var items: List<String>

    /**
     * Set only in onFileSelected, at the same time as fileUri. The verify button is enabled only
     * while fileUri is non-null.
     */
    private lateinit var file: File

    /**
     * Content URI of the newly picked file. It is null before any pick, after clearing and after a
     * successful upload, and isFormValid treats null as invalid.
     */
    private var fileUri: Uri? = null

    private fun uploadAddressDocument() {
        // The path is URL-decoded before the file is opened, so an escape such as %20 becomes a
        // space; URLDecoder also turns '+' into a space.
        var uploadFilePath = URLDecoder.decode(file.path, "UTF-8")
        var uploadFile: File =
            File(uploadFilePath)

        // The media type comes from the content resolver for fileUri, not from the file name. Both
        // !! assert that fileUri is still set and that its type is known.
        val requestBody =
            RequestBody.create(
                MediaType.get(context!!.contentResolver.getType(fileUri!!)!!),
                uploadFile
            )
        // "uploadDocument" is the multipart field name, and the decoded file's own name is sent as
        // the file name.
        val body =
            MultipartBody.Part.createFormData(
                "uploadDocument",
                uploadFile.getName(),
                requestBody
            )
        val indicatorDialog = Indicator.createDialog(context, true)
        val call = kpayApi.uploadImage(body)
        call.enqueue(object : Callback<UploadImageData>(context, indicatorDialog) {
            // Returning when activity is null skips all follow-up once the fragment is detached,
            // including the address update.
            override fun onSuccess(uploadImageData: UploadImageData) {
                var activity = activity
                if (activity == null) {
                    return
                }
                // Refreshes the stored user in the session through UpdateUserCallback; this
                // request is not waited for before submitAddressUpdate runs.
                kpayApi.getUser(session.user().phone).enqueue(
                    UpdateUserCallback(
                        context,
                        null,
                        session
                    )
                )
                // Clearing fileUri and disabling verify prevents a second press from sending the
                // same file again. The safe call on view is needed because the view may already be
                // gone when the response arrives.
                fileUri = null
                view?.findViewById<Button>(R.id.button_verify_address)?.isEnabled = false

                // An empty imagePath ends the flow here, with no address update and no message.
                if (uploadImageData.imagePath.length > 0) {
                    val document_url: String = uploadImageData.imagePath
                    submitAddressUpdate(document_url)
                }
            }

            // Upload failures always go to handleError, without the toast-only branch used in
            // submitAddressUpdate.
            public override fun onFailure(error: com.priralor.android.api.Response<JsonObject>) {
                handleError(error)
            }
        })
    }

    /**
     * Checks that a file is selected and every field of the form is valid.
     */
    private fun isFormValid(): Boolean {
        // All four checks are stored first and then combined with the fileUri test. They only read
        // the fields, so their order does not change the result.
        val idValid = isIdTypeValid()
        val streetValid = isStreetValid()
        val stateValid = isStateValid()
        val lgaValid = isLgaValid()
        return (fileUri != null && idValid && streetValid && stateValid && lgaValid)
    }

    /**
     * Enables the verify button when the form is valid.
     */
    private fun updateVerifyButtonState() {

        requireView().findViewById<Button>(R.id.button_verify_address).isEnabled = isFormValid()
    }

    /**
     * length > 2 already implies non-empty, so in effect three or more characters are needed:
     * "Epe" passes and "Ik" fails. Spaces count toward the length.
     */
    private fun isLgaValid(): Boolean {
        return requireView().findViewById<FontEditText>(R.id.edit_customer_lga).text.toString().isNotEmpty() && requireView().findViewById<FontEditText>(
            R.id.edit_customer_lga
        ).text.toString().length > 2
    }

    /**
     * The same three-character rule, applied to the state field.
     */
    private fun isStateValid(): Boolean {
        return requireView().findViewById<FontEditText>(R.id.edit_textview_state).text.toString().isNotEmpty() && requireView().findViewById<FontEditText>(
            R.id.edit_textview_state
        ).text!!.length > 2
    }

    /**
     * The same rule for the street; the text is not trimmed, so two spaces followed by a letter
     * pass.
     */
    private fun isStreetValid(): Boolean {
        return requireView().findViewById<FontEditText>(R.id.edit_customer_street).text.toString().isNotEmpty() && requireView().findViewById<FontEditText>(
            R.id.edit_customer_street
        ).text.toString().length > 2
    }

    /**
     * Requires an exact, case-sensitive match against items. Until the list is loaded, the type
     * counts as invalid even when text is present.
     */
    private fun isIdTypeValid(): Boolean {
        if (::items.isInitialized) {
            return items.contains(requireView().findViewById<FontEditText>(R.id.edit_customer_id_type).text.toString())
        }
        return false
    }

    /**
     * Attached to the state, LGA and street fields; only afterTextChanged acts, rechecking the
     * whole form after each edit. The type field has no watcher, so its list dialog calls
     * updateVerifyButtonState itself.
     */
    inner class FormTextWatcher : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            updateVerifyButtonState()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_address_verification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(R.string.address_verification)

        // Verify starts only the upload; submitAddressUpdate follows from the upload's success
        // callback.
        requireView().findViewById<Button>(R.id.button_verify_address).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                uploadAddressDocument()
            }
        })

        // The watchers are added before the pre-fill below, so its setText calls also run the
        // validity check.
        requireView().findViewById<FontEditText>(R.id.edit_textview_state).addTextChangedListener(FormTextWatcher())
        requireView().findViewById<FontEditText>(R.id.edit_customer_lga).addTextChangedListener(FormTextWatcher())
        requireView().findViewById<FontEditText>(R.id.edit_customer_street).addTextChangedListener(
            FormTextWatcher()
        )

        requireView().findViewById<FontEditText>(R.id.edit_customer_upload_id)
            .setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(view: View?) {
                    // The fragment itself is passed as the listener, so results arrive in
                    // onFileSelected, onFileTooLarge or onUploadFailed.
                    val fragment = FilePicker.create(
                        getString(R.string.upload_proof_of_address),
                        10,
                        this@AddressVerificationFragment
                    )
                    fragment.show(fragmentManager, fragment.javaClass.name)
                }
            })

        requireView().findViewById< FontEditText>(R.id.edit_customer_id_type).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                // Loading the list here, before the dialog opens, is what lets isIdTypeValid pass
                // once an item is picked.
                items =
                    resources.getStringArray(R.array.address_verification_type_list).toList()
                try {
                    val dialog =
                        ListDialog.newInstance(items, "Choose ID Type", object :
                            ListDialog.OnItemSelectedListener {
                            override fun onItemSelected(position: Int, item: String) {
                                // Picking a type that differs, ignoring case, from the stored one
                                // clears the selected file by clicking clearImage. The pending
                                // address is compared when present, otherwise the verified one;
                                // with neither stored, nothing is cleared.
                                val user = session.user()
                                val tempUser = user.tempUserAddress
                                if (tempUser != null) {
                                    if (!tempUser.document_type.equals(
                                            item,
                                            true
                                        )
                                    ) {
                                        requireView().findViewById<ImageView>(R.id.clearImage).performClick()
                                    }
                                } else {
                                    val userInfo = session.user()
                                    val userVerification = userInfo.userAddress
                                    if (userVerification != null && !userVerification.document_type.equals(
                                            item,
                                            true
                                        )
                                    ) {
                                        requireView().findViewById<ImageView>(R.id.clearImage).performClick()
                                    }
                                }
                                // This field has no watcher, hence the explicit recheck right
                                // after setting the text.
                                requireView().findViewById<FontEditText>(R.id.edit_customer_id_type).setText(
                                    item
                                )
                                updateVerifyButtonState()
                            }
                        })
                    dialog.show(fragmentManager)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        //Listener for clear image
        requireView().findViewById<ImageView>(R.id.clearImage).setOnClickListener(object :
            View.OnClickListener {
            // Undoes onFileSelected's view changes and drops fileUri. The file field is left as it
            // is and is overwritten by the next pick.
            override fun onClick(view: View?) {
                fileUri = null
                requireView().findViewById<FontEditText>(R.id.edit_customer_upload_id).visibility =
                    View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.selectedImageLayout).visibility =
                    View.GONE
                requireView().findViewById<Button>(R.id.button_verify_address).isEnabled = false
            }
        })

        // Pre-fill prefers the pending address over the verified one and shows the stored document
        // by its URL. fileUri stays null, so verify remains disabled until a new file is picked.
        // The name label shows the document type, not a file name.
        val userInfo = session.user()
        val tempUserAddress = userInfo.tempUserAddress
        if (tempUserAddress != null) {
            // items is loaded so the pre-filled type can pass isIdTypeValid.
            items =
                resources.getStringArray(R.array.address_verification_type_list).toList()
            requireView().findViewById<FontEditText>(R.id.edit_customer_id_type).setText(tempUserAddress.document_type)
            requireView().findViewById<RelativeLayout>(R.id.selectedImageLayout).visibility =
                View.VISIBLE
            requireView().findViewById<FontEditText>(R.id.edit_customer_upload_id).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.imageName).text =
                tempUserAddress.document_type
            (Glide.with(context).load(tempUserAddress.document_url).into(
                requireView().findViewById<AppCompatImageView>(R.id.imagePreview)
            ))
            requireView().findViewById<FontEditText>(R.id.edit_customer_street).setText(tempUserAddress.street)
            requireView().findViewById<FontEditText>(R.id.edit_customer_lga).setText(tempUserAddress.lga)
            requireView().findViewById<FontEditText>(R.id.edit_textview_state).setText(tempUserAddress.state)
        } else {
            val userVerification = userInfo.userAddress
            if (userVerification != null) {
                items =
                    resources.getStringArray(R.array.address_verification_type_list).toList()
                requireView().findViewById<FontEditText>(R.id.edit_customer_id_type).setText(userVerification.document_type)
                requireView().findViewById<RelativeLayout>(R.id.selectedImageLayout).visibility =
                    View.VISIBLE
                requireView().findViewById<FontEditText>(R.id.edit_customer_upload_id).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.imageName).text =
                    userVerification.document_type
                (Glide.with(context).load(userVerification.document_url).into(
                    requireView().findViewById<AppCompatImageView>(R.id.imagePreview)
                ))
                requireView().findViewById<FontEditText>(R.id.edit_customer_street).setText(userVerification.street)
                requireView().findViewById<FontEditText>(R.id.edit_customer_lga).setText(userVerification.lga)
                requireView().findViewById<FontEditText>(R.id.edit_textview_state).setText(userVerification.state)
            }
        }

        //Listener for viewing selected document
        view.findViewById<RelativeLayout>(R.id.selectedImageLayout)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // A freshly picked local file is preferred; otherwise the stored URL is
                    // opened, checking the pending address before the verified one, as the
                    // pre-fill does.
                    val uri = fileUri
                    if (uri != null) {
                        // NO_HISTORY keeps the viewer off the back stack, and the read grant lets
                        // the chosen app open the content URI.
                        val target = Intent(Intent.ACTION_VIEW)
                        target.data = uri
                        target.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        val intent = Intent.createChooser(target, "Open File")
                        try {
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // A stored document URL is opened with a plain ACTION_VIEW intent, without
                        // a chooser.
                        val userInfo = session.user()
                        val tempUserAddress = userInfo.tempUserAddress
                        if (tempUserAddress != null) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(tempUserAddress.document_url)
                            startActivity(intent)
                        } else {
                            val userVerification = userInfo.userAddress
                            if (userVerification != null) {
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse(userVerification.document_url)
                                startActivity(intent)
                            }
                        }
                    }
                }
            }
            )


    }

    /**
     * Only delegates to super. fileUri, file and items belong to the fragment object rather than
     * its view, so they keep their values here.
     */
    override fun onDestroyView() {
        super.onDestroyView()


    }

}
