package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Indicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.UpdateUserCallback;
import com.priralor.android.api.model.UserData;
import com.priralor.android.api.response.UploadImageData;
import com.priralor.android.api.v5.NameUpdatePayload;

import java.io.File;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Government ID step of account verification: the ID type (picked from
 * R.array.account_id_type_list), its number and expiry date, and a picture of the ID. Verify
 * uploads the picture (KpayApi.uploadImage, form field "uploadId") and then sends the ID details
 * with the uploaded picture's path (KpayApi.requestNameUpdate). The form starts from the ID the
 * user already gave: a pending one before the confirmed one.
 */
public class IdVerificationFragment extends BaseFragment implements ImagePicker.ImagePickerListener {
    /**
     * Request code of the ID picture picker.
     */
    public static final int REQUEST_ID_PICTURE = 10;

    public List<String> idTypes;
    public File file;
    public Uri fileUri;
    /**
     * The expiry date as sent, yyyy-MM-dd; null until one is picked.
     */
    public String expiryDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_id_verification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(R.string.account_title_id_verification);
        idTypes = Arrays.asList(getResources().getStringArray(R.array.account_id_type_list));

        idTypeInput().setOnClickListener(v -> ListDialog.newInstance(idTypes, getString(R.string.account_hint_id_type),
                (position, item) -> {
                    idTypeInput().setText(item);
                    updateVerifyButtonState();
                }).show(getFragmentManager()));
        expiryInput().setOnClickListener(v -> showExpiryPicker());
        view.findViewById(R.id.edit_customer_upload_id).setOnClickListener(v -> ImagePicker
                .newInstance(getString(R.string.account_upload_id_picture), REQUEST_ID_PICTURE, this)
                .show(getFragmentManager(), ImagePicker.class.getName()));
        view.findViewById(R.id.clearImage).setOnClickListener(v -> clearFile());
        idNumberInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateVerifyButtonState();
            }
        });
        verifyButton().setOnClickListener(v -> {
            hideKeyboard();
            uploadIdPicture();
        });

        UserData user = session.user();
        UserData.idValue id = user.getTempGovernment_issuedId() != null ? user.getTempGovernment_issuedId() : user.getGovernment_issuedId();
        if (id != null) {
            idTypeInput().setText(id.id_type);
            idNumberInput().setText(id.id_number);
            expiryDate = id.expiry_date;
            expiryInput().setText(id.expiry_date);
        }
        updateVerifyButtonState();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("ID verification");
    }

    @Override
    public void onUploadFailed(String message) {
        verifyButton().setEnabled(false);
    }

    @Override
    public void onFileTooLarge(Uri fileUri, int requestCode) {
        TextView fileError = requireView().findViewById(R.id.fileError);
        fileError.setVisibility(View.VISIBLE);
        fileError.setText(getString(R.string.file_too_large, FileUtilsKt.getFileName(getContext().getContentResolver(), fileUri)));
        verifyButton().setEnabled(false);
    }

    @Override
    public void onFileSelected(Uri fileUri, int requestCode) {
        this.fileUri = fileUri;
        this.file = FileUtilsKt.getFileFromUri(fileUri, getContext());
        View view = requireView();
        view.findViewById(R.id.fileError).setVisibility(View.GONE);
        view.findViewById(R.id.edit_customer_upload_id).setVisibility(View.GONE);
        view.findViewById(R.id.selectedImageLayout).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.imageName)).setText(file != null ? file.getName() : null);
        Glide.with(this).load(fileUri).into((ImageView) view.findViewById(R.id.imagePreview));
        updateVerifyButtonState();
    }

    public final void clearFile() {
        fileUri = null;
        file = null;
        View view = requireView();
        view.findViewById(R.id.edit_customer_upload_id).setVisibility(View.VISIBLE);
        view.findViewById(R.id.selectedImageLayout).setVisibility(View.GONE);
        updateVerifyButtonState();
    }

    public final void showExpiryPicker() {
        Calendar date = Calendar.getInstance();
        long millis = expiryDate == null ? 0 : DateUtils.parseTime(expiryDate, "yyyy-MM-dd");
        if (millis > 0) date.setTimeInMillis(millis);
        DatePickerHelper.create(getString(R.string.account_hint_id_expiry), selected -> {
            expiryDate = DateUtils.formatMillis(selected, "yyyy-MM-dd");
            expiryInput().setText(expiryDate);
            updateVerifyButtonState();
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
                .show(getFragmentManager(), DatePickerHelper.class.getName());
    }

    /**
     * Verify is enabled once a known ID type, a number, an expiry date and a picture are given.
     */
    public final void updateVerifyButtonState() {
        boolean valid = idTypes.contains(idTypeInput().getText().toString())
                && idNumberInput().getText().toString().trim().length() > 0
                && expiryDate != null
                && file != null;
        verifyButton().setEnabled(valid);
    }

    public final void uploadIdPicture() {
        try {
            File uploadFile = new File(URLDecoder.decode(file.getPath(), "UTF-8"));
            RequestBody requestBody = RequestBody.create(MediaType.get(getContext().getContentResolver().getType(fileUri)), uploadFile);
            MultipartBody.Part part = MultipartBody.Part.createFormData("uploadId", uploadFile.getName(), requestBody);
            kpayApi.uploadImage(part).enqueue(new Callback<UploadImageData>(getContext(), Indicator.createDialog(getContext(), true)) {
                @Override
                public void onSuccess(UploadImageData data) {
                    if (getActivity() == null) return;
                    submitId(data.imagePath);
                }

                @Override
                public void onFailure(Response<JsonObject> response) {
                    if (getActivity() != null) handleError(response);
                }
            });
        } catch (Exception e) {
            // An unreadable picture or an unknown file type.
            e.printStackTrace();
            ErrorDialog.newInstance(getString(R.string.error_title_general), getString(R.string.error_message_general))
                    .show(getFragmentManager());
        }
    }

    public final void submitId(String idPicturePath) {
        NameUpdatePayload payload = new NameUpdatePayload();
        payload.id_type = idTypeInput().getText().toString();
        payload.id_number = idNumberInput().getText().toString().trim();
        payload.expiry_date = expiryDate;
        payload.upload_id = idPicturePath;
        kpayApi.requestNameUpdate(payload).enqueue(new Callback<SubscriptionResponse>(getContext(), Indicator.createDialog(getContext(), false)) {
            @Override
            public void onSuccess(SubscriptionResponse response) {
                if (getActivity() == null) return;
                // The pending ID shows on the profile once the user is reloaded.
                kpayApi.getUser(session.user().phone).enqueue(new UpdateUserCallback(getContext(), null, session));
                ErrorDialog dialog = ErrorDialog.newInstance(getString(R.string.account_title_request_successful),
                        response.getMessage(), () -> navigateBack());
                dialog.setCancelable(false);
                dialog.show(getFragmentManager());
            }

            @Override
            public void onFailure(Response<JsonObject> response) {
                if (getActivity() != null) handleError(response);
            }
        });
    }

    public final EditText idTypeInput() {
        return requireView().findViewById(R.id.edit_customer_id_type);
    }

    public final EditText idNumberInput() {
        return requireView().findViewById(R.id.edit_customer_id_number);
    }

    public final EditText expiryInput() {
        return requireView().findViewById(R.id.edit_customer_id_exp_date);
    }

    public final Button verifyButton() {
        return requireView().findViewById(R.id.button_verify);
    }
}
