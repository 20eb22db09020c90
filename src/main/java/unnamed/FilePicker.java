/*
 * Replaces only the gallery step of ImagePicker. create() stores the title and sends the picker's
 * result to the listener fragment.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * ImagePicker for documents: the camera, or a file that is a picture or a PDF (the proof of
 * address). The result reaches the listener fragment as ImagePicker's does.
 */
public class FilePicker extends ImagePicker {
    public static FilePicker create(String title, int requestCode, ImagePickerListener listener) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        FilePicker picker = new FilePicker();
        picker.setArguments(args);
        // listener must be a Fragment, or this cast throws ClassCastException. requestCode comes
        // back with the result.
        picker.setTargetFragment((Fragment) listener, requestCode);
        return picker;
    }

    @Override
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/*", "application/pdf"});
        launch(intent, REQUEST_GALLERY);
    }
}
