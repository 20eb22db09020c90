/*
 * Runs the profile-photo screen. The picker callbacks store the chosen file and its Uri, preview
 * the image and switch the photo button from changing to uploading. The upload listener then posts
 * the file as a multipart part. On success it refreshes the session user, clears the picked file
 * and re-enables Continue. imageFile and imageUri carry the state from picking to uploading, so a
 * file must be picked before an upload can run. Views are looked up through findViewCached, whose
 * map is emptied in onDestroyView. Continue either opens BvnVerificationFragment or goes back,
 * depending on the fragment's arguments.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.content.res.AppCompatResources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Indicator;
import com.priralor.android.api.KpayApi;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.Session;
import com.priralor.android.api.UpdateUserCallback;
import com.priralor.android.api.response.UploadImageData;
import com.priralor.android.custom.views.CircularImageView;
import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontTextView;

import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.support.v4.app.DialogFragment;

/**
 * Lets the user pick, preview, upload and delete a profile photo.
 */
public final class ProfileVerificationFragment extends BaseFragment implements ImagePicker.ImagePickerListener, ImagePicker.Callback {

    /**
     * Local copy of the picked file. It is null until a file is picked and null again after a
     * successful upload, and updateChangePhotoButton chooses its mode from it.
     */
    public File imageFile;
    /**
     * uploadProfileImage asks the content resolver for this Uri's MIME type. onFileSelected sets
     * it from the copied file, loadProfileImage then replaces it with the picked Uri, and a
     * successful upload sets it to null.
     */
    public Uri imageUri;

    @Override
    public void onUploadFailed(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFileTooLarge(Uri fileUri, int typeId) {

        // Shows the error line with the file's name and disables Continue. The only line in this
        // class that enables Continue again runs after a successful upload.
        FontTextView mErrorTextView = (FontTextView) findViewCached(R.id.fileError);
        mErrorTextView.setVisibility(View.VISIBLE);
        FontTextView mErrorTextView2 = (FontTextView) findViewCached(R.id.fileError);
        mErrorTextView2.setText(getString(R.string.file_too_large, FileUtilsKt.getFileName(getContext().getContentResolver(), fileUri)));
        Button continueButton = (FontButton) findViewCached(R.id.button_continue);
        continueButton.setEnabled(false);
    }

    @Override
    public void onFileSelected(Uri fileUri, int typeId) {
        // imageFile and imageUri are set for every typeId, but the preview and the button switch
        // happen only for types 10 and 4; 10 is the type the change-photo listener asks the picker
        // for.
        imageFile = FileUtilsKt.getFileFromUri(fileUri, getContext());
        imageUri = Uri.fromFile(imageFile);
        if (typeId == 10 || typeId == 4)  {
            // loadProfileImage replaces the file Uri set just above with fileUri, so for these
            // types a later upload looks up the MIME type of the picked Uri.
            loadProfileImage(fileUri);
            updateChangePhotoButton(fileUri);
        }
    }

    public final View.OnClickListener changePhotoClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // Asks for type 10, the type onFileSelected acts on, and passes this fragment as the
            // picker's listener and callback.
            DialogFragment fragment = ImagePicker.newInstance("Change profile picture", 10, ProfileVerificationFragment.this);
            fragment.show(getFragmentManager(), fragment.getClass().getName());
        }
    };
    /**
     * updateChangePhotoButton installs this once a file is picked, so the same button then uploads
     * instead of reopening the picker.
     */
    public final View.OnClickListener uploadClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            ProfileVerificationFragment.triggerUpload(ProfileVerificationFragment.this);
        }
    };
    /**
     * Raw map from boxed view id to View, filled lazily by findViewCached.
     */
    public HashMap viewCache;

    /**
     * Needs a context, an imageUri and a MIME type the content resolver knows for that Uri. Each
     * missing one becomes a NullPointerException, so the catch below shows the general error
     * dialog and nothing is uploaded.
     */
    public final void uploadProfileImage() {

        try {
            MultipartBody.Part body = null;
            Context context = getContext();
            if (context != null) {
                ContentResolver contentResolver = context.getContentResolver();
                Uri uri = this.imageUri;
                if (uri == null) {
                    throw new NullPointerException();
                }
                String type = contentResolver.getType(uri);
                if (type != null) {
                    MediaType mediaType = MediaType.get(type);
                    // The path is URL-decoded as UTF-8 before use, so an escape such as %20
                    // becomes a space; a decoding failure also ends in the catch.
                    File file = new File(URLDecoder.decode(imageFile != null ? imageFile.getPath() : null, "UTF-8"));
                    RequestBody requestBody = RequestBody.create(mediaType, file);
                    // Sent as the multipart form field "image", with the file's own name and the
                    // resolver's MIME type.
                    body = MultipartBody.Part.createFormData("image", file.getName(), requestBody);

                    // The progress dialog is handed to the Callback along with the context.
                    ProgressIndicator indicator = Indicator.createDialog(getContext(), true);
                    kpayApi.uploadImage(body).enqueue(new Callback<UploadImageData>(getContext(), indicator) {
                        @Override
                        public void onSuccess(UploadImageData result) {
                            // The fragment may be detached by the time the reply arrives; without
                            // an activity, the dialog and view updates below are skipped.
                            if (getActivity() == null) return;

                            ErrorDialog.ErrorDialogBuilder dialogBuilder = new ErrorDialog.ErrorDialogBuilder();
                            dialogBuilder.setTitle(getString(R.string.title_profile_updated));
                            dialogBuilder.setMessage(getString(R.string.toast_profile_updated));

                            ErrorDialog errorDialog = dialogBuilder.build();
                            errorDialog.show(getFragmentManager());
                            KpayApi api = getApi(ProfileVerificationFragment.this);
                            Session session = ProfileVerificationFragment.getSession(ProfileVerificationFragment.this);
                            // Fetches the user again by phone number with no progress indicator,
                            // whereas the refresh in deleteProfileImage uses userId and passes its
                            // indicator.
                            api.getUser(session.user().phone).enqueue(
                                    new UpdateUserCallback(getContext(), null, ProfileVerificationFragment.getSession(ProfileVerificationFragment.this)));
                            // With the picked file sent, the button offers to change the photo again.
                            imageFile = null;
                            // This runs after imageFile is cleared, so updateChangePhotoButton
                            // takes its change-photo branch; in the other order the button would
                            // stay in upload mode.
                            ProfileVerificationFragment.updatePhotoButtonAfterUpload(ProfileVerificationFragment.this, null);
                            ProfileVerificationFragment.setImageUri(ProfileVerificationFragment.this, null);
                            // Continue comes back on here after onFileTooLarge may have turned it
                            // off.
                            Button continueButton = (FontButton) findViewCached(R.id.button_continue);
                            continueButton.setEnabled(true);
                        }

                        @Override
                        public void onFailure(Response<JsonObject> error) {
                            handleError(error);
                        }
                    });
                    // Returning here skips the two throws below, which run only when the MIME type
                    // or the context is missing.
                    return;
                }
                throw new NullPointerException();
            }
            throw new NullPointerException();
        } catch (Exception e) {
            // Every failure before the request is queued ends here: the stack trace is printed and
            // a general error dialog is shown. Failures of the request itself go to onFailure
            // instead.
            e.printStackTrace();
            ErrorDialog errorDialog = ErrorDialog.newInstance(getString(R.string.error_title_general), getString(R.string.error_message_general));
            errorDialog.show(getFragmentManager());
        }
    }


    /**
     * The mode depends on imageFile alone. Null means change photo through the picker; non-null
     * means upload, with the green background.
     */
    public final void updateChangePhotoButton(Uri imageUri) {
        if (imageFile == null) {
            Button button = (FontButton) findViewCached(R.id.changePhoto);
            button.setText(getString(R.string.text_change_photo));
            ((FontButton) findViewCached(R.id.changePhoto)).setOnClickListener(changePhotoClickListener);
        } else {
            Button button = (FontButton) findViewCached(R.id.changePhoto);
            button.setText(getString(R.string.text_upload_photo));
            ((FontButton) findViewCached(R.id.changePhoto)).setOnClickListener(uploadClickListener);
            ((FontButton) findViewCached(R.id.changePhoto)).setBackgroundResource(R.drawable.btn_selected_green);
        }
    }

    /**
     * The Uri is stored before the null check, so a null argument also clears imageUri. A non-null
     * Uri is loaded into the round profile image with the default user drawable as placeholder and
     * Glide's ALL disk cache strategy.
     */
    public final void loadProfileImage(Uri imageUri) {
        this.imageUri = imageUri;
        if (imageUri != null) {

            DrawableTypeRequest request = Glide.with(getContext())
                    .load(imageUri);
            request.diskCacheStrategy(DiskCacheStrategy.ALL);
            request.placeholder(AppCompatResources.getDrawable(getContext(), R.drawable.ic_default_user));
            request.into((CircularImageView) findViewCached(R.id.profileImage));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_verfication, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(R.string.profile_verification);
        ((FontButton) findViewCached(R.id.changePhoto)).setOnClickListener(changePhotoClickListener);
        ((CircularImageView) findViewCached(R.id.profileImage)).setOnClickListener(changePhotoClickListener);

        // Shows the photo already on the account, if there is one, until a picked image replaces
        // it through loadProfileImage.
        String profileUrl = session.user().logoUrl;
        String logoUrl = session.user().logoUrl;
        if (logoUrl != null) {
            Glide.with(getContext()).load(logoUrl).into((CircularImageView) findViewCached(R.id.profileImage));
        }

        ((FontButton) findViewCached(R.id.button_continue)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Bundle args = getArguments();
                // Any non-null string under "open_next_fragment" sends Continue into
                // BvnVerificationFragment; the value itself is not read further here.
                if (args != null && args.getString("open_next_fragment") != null) {
                    BvnVerificationFragment fragment = new BvnVerificationFragment();
                    // The wizard's argument goes on, so the BVN step leads to the ID step.
                    fragment.setArguments(args);
                    replaceFragment(R.id.container, fragment, R.anim.enter_from_right, R.anim.exit_from_left, R.anim.enter_from_left,
                            R.anim.exit_from_right, true);
                } else {
                    goToNextStep();
                }
            }
        });
    }

    /**
     * Outside the verification wizard (no "open_next_fragment" argument) the photo is the whole
     * job, so Continue goes back to the screen that opened this one.
     */
    public final void goToNextStep() {
        navigateBack();
    }

    @Override
    public void deleteProfileImage() {
        // Shows a blocking progress dialog while the delete request runs, and the same indicator
        // is passed on to the user refresh.
        ProgressIndicator indicator = Indicator.createDialog(getContext(), true);
        kpayApi.deleteImage().enqueue(new Callback<Void>(getContext(), indicator, true) {
            @Override
            public void onSuccess(Void result) {
                // Checks contextRef instead of getActivity. The view is reset to the default
                // drawable, and the user is fetched again by userId.
                if (contextRef != null) {
                    Toast.makeText(getActivity(), getString(R.string.toast_profile_photo_deleted), Toast.LENGTH_SHORT).show();

                    DrawableTypeRequest request = Glide.with(getActivity()).load(R.drawable.ic_default_user);
                    request.diskCacheStrategy(DiskCacheStrategy.RESULT);
                    request.into((CircularImageView) findViewCached(R.id.profileImage));
                    KpayApi api = getApi(ProfileVerificationFragment.this);
                    Session session = getSession(ProfileVerificationFragment.this);
                    api.getUser(session.userId()).enqueue(new UpdateUserCallback(getActivity(), indicator, getSession(ProfileVerificationFragment.this)));
                }
            }

            @Override
            public void onFailure(Response<JsonObject> error) {
                handleError(error);
            }
        });
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Creates the map on first use, then returns the cached view for the id, or finds it in the
     * root view and caches it. Before the view exists, or after it is destroyed, getView is null
     * and this returns null without caching, so callers that cast and dereference the result need
     * a live view. A stored null is looked up again on the next call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed hierarchy, so a recreated view is not served stale
        // references from the cache.
        this.clearViewCache();
    }

    /**
     * These static accessors are used by the anonymous listeners and callbacks above to reach this
     * fragment's api, session and methods.
     */
    public static final KpayApi getApi(ProfileVerificationFragment profileVerificationFragment) {
        return profileVerificationFragment.kpayApi;

    }

    public static final void triggerUpload(ProfileVerificationFragment profileVerificationFragment) {
        profileVerificationFragment.uploadProfileImage();
    }

    public static final void setImageUri(ProfileVerificationFragment profileVerificationFragment, Uri imageUri) {
        profileVerificationFragment.imageUri = imageUri;
    }

    public static final void updatePhotoButtonAfterUpload(ProfileVerificationFragment profileVerificationFragment, Uri imageUri) {
        profileVerificationFragment.updateChangePhotoButton(imageUri);

    }

    public static final Session getSession(ProfileVerificationFragment profileVerificationFragment) {
        return profileVerificationFragment.session;

    }

}
