package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.priralor.android.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks where a picture should come from: the camera, the gallery or, when the listener also is a
 * Callback, removal of the current one. It starts the chosen app itself, stays added (its dialog
 * hidden) until the result comes back, and then reports it, through the host activity where that
 * is a listener, to the listener fragment with the
 * request code it was made with. Pictures over R.integer.base_picker_max_file_size_kb go to
 * onFileTooLarge instead of onFileSelected.
 */
public class ImagePicker extends DialogFragment {
    public static final String ARG_TITLE = "title";
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_GALLERY = 2;

    /**
     * True from launching the camera or gallery until its result is handled.
     */
    public boolean awaitingResult;
    /**
     * Where the camera writes the photo (a content Uri of the app's file provider).
     */
    public Uri cameraUri;

    /**
     * The listener must be a fragment in the FragmentManager the picker is shown in: it is kept as
     * the picker's target fragment, so it is found again after re-creation.
     */
    public static ImagePicker newInstance(String title, int requestCode, ImagePickerListener listener) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        ImagePicker picker = new ImagePicker();
        picker.setArguments(args);
        picker.setTargetFragment((Fragment) listener, requestCode);
        return picker;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            awaitingResult = savedInstanceState.getBoolean("awaiting_result");
            cameraUri = savedInstanceState.getParcelable("camera_uri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("awaiting_result", awaitingResult);
        outState.putParcelable("camera_uri", cameraUri);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<String> options = new ArrayList<>();
        options.add(getString(R.string.base_picker_camera));
        options.add(getString(R.string.base_picker_gallery));
        if (getTargetFragment() instanceof Callback) {
            options.add(getString(R.string.base_picker_delete));
        }

        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(ARG_TITLE))
                .setItems(options.toArray(new String[0]), (dialogInterface, which) -> {
                    if (which == 0) {
                        openCamera();
                    } else if (which == 1) {
                        openGallery();
                    } else {
                        ((Callback) getTargetFragment()).deleteProfileImage();
                    }
                })
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart shows the dialog again, also when coming back from the camera or gallery
        // before onActivityResult closes the picker.
        if (awaitingResult) {
            getDialog().hide();
        }
    }

    /**
     * The list closes the dialog on every tap; while a result is awaited the picker itself stays
     * added, so the result reaches it.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!awaitingResult) {
            super.onDismiss(dialog);
        }
    }

    public final void openCamera() {
        File photo = new File(new File(getContext().getCacheDir(), "picker"), System.currentTimeMillis() + ".jpg");
        photo.getParentFile().mkdirs();
        cameraUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", photo);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        launch(intent, REQUEST_CAMERA);
    }

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        launch(intent, REQUEST_GALLERY);
    }

    public final void launch(Intent intent, int requestCode) {
        if (intent.resolveActivity(getContext().getPackageManager()) == null) {
            getListener().onUploadFailed(getString(R.string.base_picker_no_app));
            return;
        }
        awaitingResult = true;
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        awaitingResult = false;
        // A cancelled camera or gallery reports nothing.
        if (resultCode == Activity.RESULT_OK) {
            deliver(requestCode == REQUEST_CAMERA ? cameraUri : data.getData());
        }
        dismiss();
    }

    public final void deliver(Uri uri) {
        ImagePickerListener listener = getListener();
        int requestCode = getTargetRequestCode();
        long length;
        try (AssetFileDescriptor descriptor = getContext().getContentResolver().openAssetFileDescriptor(uri, "r")) {
            length = descriptor.getLength();
        } catch (IOException e) {
            listener.onUploadFailed(getString(R.string.base_picker_read_failed));
            return;
        }

        if (length > getResources().getInteger(R.integer.base_picker_max_file_size_kb) * 1024L) {
            listener.onFileTooLarge(uri, requestCode);
        } else {
            listener.onFileSelected(uri, requestCode);
        }
    }

    /**
     * The host activity where it takes the results (it hands them on to the fragment it shows),
     * else the fragment that opened the picker.
     */
    public final ImagePickerListener getListener() {
        return getActivity() instanceof ImagePickerListener ? (ImagePickerListener) getActivity() : (ImagePickerListener) getTargetFragment();
    }

    /**
     * Receives the picked picture, with the request code given to newInstance.
     */
    public interface ImagePickerListener {
        /**
         * No picture could be had; the message says why.
         */
        void onUploadFailed(String message);

        void onFileTooLarge(Uri fileUri, int requestCode);

        void onFileSelected(Uri fileUri, int requestCode);
    }

    /**
     * Implemented by a listener that can remove the current picture; the picker then offers it.
     */
    public interface Callback {
        void deleteProfileImage();
    }
}
