/*
 * Shows a form for a new QR item: a required name, an optional positive whole-number amount, an
 * optional description and a required image. The image is picked through an ImagePicker dialog
 * that reports back via onFileSelected, and its Uri is kept across recreation through the saved
 * instance state. Pressing create validates the form, packs the fields into a Bundle and submits
 * it to a CreateCodeTask; a FileEvent success swaps the form for the code's detail screen, while
 * failures show a toast or an error dialog.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.priralor.android.R;
import com.priralor.android.ui.base.BaseActivity;
import com.priralor.android.ui.qrcodes.QRCodeActivity;
import com.bumptech.glide.Glide;
import android.support.v4.app.DialogFragment;

public class CreateQrCodeFragment extends BaseFragment implements View.OnClickListener, ImagePicker.ImagePickerListener, RegistrationCallbacks {

    public Uri imageUri;
    public View attachmentLayout;
    public ImageView imagePreview;
    public TextInputLayout nameLayout;
    public TextInputLayout amountLayout;
    public EditText descriptionEdit;

    public CreateQrCodeFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the home button press to reach onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_new_qr_code, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            navigateBack();
        }
        // The home press is still passed on to the base class after navigating back.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Create QR code");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (imageUri != null) {
            // Same key that onViewCreated reads, so the chosen image survives rotation or process
            // death; with no image nothing is stored.
            outState.putParcelable("key_file_uri", imageUri);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("key_file_uri")) {
            // Restored before bindViews runs so that bindViews can reload the preview from it.
            imageUri = savedInstanceState.getParcelable("key_file_uri");

        }
        setupActionBar();
        bindViews(view);
    }

    public final void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
        // A null Uri leaves whatever preview is already shown untouched; imagePreview must have
        // been bound by bindViews first.
        if (imageUri != null) {
            Glide.with(getContext())
                    .load(imageUri)
                    .into(imagePreview);
        }
    }

    public final void setupActionBar() {
        // Casts the host to BaseActivity, so this fragment must sit in one; otherwise a
        // ClassCastException is thrown.
        ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getStringResource(R.string.action_bar_title_create_new_code));
        }
    }

    public final void bindViews(View view) {
        Button createCodeButton = view.findViewById(R.id.button_create_new_code);
        attachmentLayout = view.findViewById(R.id.layout_image_attachment);
        imagePreview = view.findViewById(R.id.imageview_image_preview);
        nameLayout = view.findViewById(R.id.item_name_text_input_layout);
        amountLayout = view.findViewById(R.id.amount_text_input_layout);
        descriptionEdit = view.findViewById(R.id.edit_item_description);

        createCodeButton.setOnClickListener(this);
        attachmentLayout.setOnClickListener(this);

        // Shows an image restored from saved state now that imagePreview exists.
        if (imageUri != null) {
            setImageUri(imageUri);
        }

    }

    @Override
    public void onFileTooLarge(Uri uri, int requestCode) {

    }

    @Override
    public void onFileSelected(Uri uri, int requestCode) {
        imageUri = uri;
        setImageUri(imageUri);
    }

    /**
     * Checks the fields in the order name, amount, image and stops at the first failure, returning
     * false. The name fails when blank after trimming. The amount may be empty; otherwise its
     * trimmed text must parse as an int above zero, so " 5 " passes while "0", "-3" and "12a"
     * fail. Name and amount errors appear on their layouts; a missing image only raises a toast.
     */
    public final boolean validateInput() {
        if (nameLayout.getEditText().getText().toString().trim().length() == 0) {
            nameLayout.setErrorEnabled(true);
            nameLayout.setError(getStringResource(R.string.input_error_enter_item_name));
            return false;
        } else {
            nameLayout.setError(null);
            nameLayout.setErrorEnabled(false);
        }

        if (amountLayout.getEditText().getText().toString().trim().length() > 0) {
            try {
                int amount = Integer.parseInt(amountLayout.getEditText().getText().toString().trim());
                if (amount <= 0) {
                    amountLayout.setErrorEnabled(true);
                    amountLayout.setError(getStringResource(R.string.input_error_invalid_amount));
                    return false;
                }
            } catch (NumberFormatException ex) {
                amountLayout.setErrorEnabled(true);
                amountLayout.setError(getStringResource(R.string.input_error_invalid_amount));
                return false;
            }
        }
        // Reached only when the amount is empty or valid, so any earlier amount error is cleared
        // here.
        amountLayout.setError(null);
        amountLayout.setErrorEnabled(false);

        if (imageUri == null || imageUri.toString().length() == 0) {
            Toast.makeText(getContext(), R.string.toast_select_image, Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    @Override
    public void onUploadFailed(String message) {
        // The fragment may be detached by the time the upload reports back, so with no context no
        // toast is shown.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(ApiResponse response) {
        // Other response types are ignored.
        if(response instanceof FileEvent) {
            FileEvent event = (FileEvent) response;
            final Bundle args = new Bundle();
            args.putString("file_uri", event.code.fileUri);
            args.putString("item_code", event.code.code);
            // Resets the shared static flag on QRCodeActivity before the detail screen opens.
            QRCodeActivity.qrInstructionShown = false;
            // Going back first removes this form, so the detail screen replaces it rather than
            // stacking on it; the form is detached then, so its activity is taken beforehand.
            BaseActivity activity = getBaseActivity();
            if (activity == null) {
                return;
            }
            navigateBack();
            activity.showFragment(QrCodeDetailFragment.newInstance(args), true);
        }
    }

    @Override
    public void onResult(RegistrationFailureEvent event) {
        if(getActivity() != null) {
            ErrorDialog.ErrorDialogBuilder builder = new ErrorDialog.ErrorDialogBuilder();
            builder.setTitle(getString(R.string.error_title_general));
            builder.setMessage(event.getMessage());
            builder.build().show(getFragmentManager());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_image_attachment: {
                DialogFragment dialogFragment = ImagePicker.newInstance("Select item Image", 0, this);
                dialogFragment.show(getFragmentManager(), dialogFragment.getClass().getName());
            }
            break;
            case R.id.button_create_new_code: {
                if (validateInput()) {
                    // Blank fields are sent as null; a non-blank amount or description goes in
                    // untrimmed, though validation parsed the trimmed amount.
                    String itemAmount = amountLayout.getEditText().getText().toString().trim().length() == 0 ? null : amountLayout.getEditText().getText().toString();
                    String itemDescription = descriptionEdit.getText().toString().trim().length() == 0 ? null : descriptionEdit.getText().toString();
                    Bundle args = new Bundle();
                    // author_id is always the fixed text "phone".
                    args.putString("author_id", "phone");
                    args.putString("item_name", nameLayout.getEditText().getText().toString());
                    args.putString("item_price", itemAmount);
                    args.putString("item_description", itemDescription);
                    // The task gets a path resolved from the content Uri by ImageUtils, not the
                    // Uri itself.
                    String imagePath = ImageUtils.getPath(getContext(), imageUri);
                    args.putString("image", imagePath);
                    // This fragment is passed to the task alongside the activity, as the listener
                    // for its outcome.
                    new CreateCodeTask(getActivity(), this, true, true).submit(args);
                }
            }
            break;
        }
    }

    /**
     * Creates the fragment with the given arguments, or with empty ones if none are given.
     *
     * @return A new instance of this fragment.
     */
    public static CreateQrCodeFragment newInstance(Bundle bundle) {
        CreateQrCodeFragment fragment = new CreateQrCodeFragment();
        if(bundle == null) {
            bundle = new Bundle();
        }
        fragment.setArguments(bundle);
        return fragment;
    }
}
