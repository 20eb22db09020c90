/*
 * Shows a stored QR image passed in as a file URI and lets the user share it or run a code task on
 * its item code. bindViews loads the image with Glide; only when a non-null bitmap arrives do the
 * buttons appear and the enabled flags flip, so onClick ignores taps until then. Sharing needs
 * storage permission, asked for on demand, and goes through MediaStore to an ACTION_SEND intent
 * started for result. The fragment also acts as RegistrationCallbacks: a SuccessResponse updates
 * the hosting QRCodeActivity and navigates back, and a failure event shows an error dialog.
 */
package unnamed;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.priralor.android.R;
import com.priralor.android.ui.base.BaseActivity;
import com.priralor.android.ui.qrcodes.QRCodeActivity;
import android.support.v4.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

public class QrCodeDetailFragment  extends BaseFragment
        implements View.OnClickListener, RegistrationCallbacks{

    /**
     * Request code for the storage permission prompt; onRequestPermissionsResult acts only on this
     * value.
     */
    private static final int PERMISSION_REQUEST_WRITE_EXTERNAL = 100;
    /**
     * Request code for the share intent, matched in onActivityResult.
     */
    private static final int RC_SHARE = 123;

    public LinearLayout shareButton;
    public LinearLayout deleteButton;
    public Bitmap bitmap;
    public ProgressBar progressBar;
    /**
     * Both flags stay false until the Glide callback delivers a bitmap, and onClick checks them,
     * which keeps shareQrImage from running with a null bitmap on the click path.
     */
    public boolean shareEnabled = false;
    public boolean deleteEnabled = false;


    /**
     * A null bundle is replaced with an empty one so getArguments() is non-null, but callers still
     * need to supply "file_uri", "item_code" and, for onSuccess, "item_position".
     */
    public static QrCodeDetailFragment newInstance(Bundle args) {

        QrCodeDetailFragment fragment = new QrCodeDetailFragment();

        if (args == null) {
            args = new Bundle();
        }

        fragment.setArguments(args);

        return fragment;
    }


    /**
     * Runs CreateCodeTask on the "item_code" argument, passing this fragment, which implements
     * RegistrationCallbacks.
     */
    public final void saveImage() {
        new CreateCodeTask(getActivity(), this,
                true, true).execute(getArguments().getString("item_code"));
    }

    public final boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(getActivity(), permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * When the system says a rationale is due, the user has already refused once, so a dialog
     * sends them to app settings instead of prompting again; otherwise the system prompt is shown
     * and its answer arrives in onRequestPermissionsResult with code 100.
     */
    public final void requestStoragePermission () {
        if (this.shouldShowRequestPermissionRationale(permission.WRITE_EXTERNAL_STORAGE)) {
            ErrorDialog dialog = ErrorDialog.newInstance(getString(R.string.title_dialog_storage_permission),
                    getString(R.string.message_dialog_storage_permission), new ErrorDialog.Listener() {
                @Override
                public void onConfirm() {
                    PayCodeUtils.openAppSettings(getContext());
                }
            });
            dialog.show(getFragmentManager());
        } else {
            this.requestPermissions(
                    new String[]{permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_WRITE_EXTERNAL);
        }
    }


    public final void setupActionBar() {
        // Throws ClassCastException if the host activity is not a BaseActivity; the title is
        // skipped when there is no support action bar.
        BaseActivity baseActivity = (BaseActivity)getActivity();

        ActionBar actionBar = baseActivity.getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(getStringResource(R.string.action_bar_title_item_code));
        }
    }

    public final void bindViews(final View view) {

        final ImageView imageView = (ImageView) view.findViewById(R.id.image_view_qr_code_image);
        shareButton = (LinearLayout) view.findViewById(R.id.button_share_tem_code);
        deleteButton = (LinearLayout) view.findViewById(R.id.button_delete_image);
        progressBar = (ProgressBar) view.findViewById(R.id.image_loading_progress_bar);

        // The "file_uri" argument is parsed as a URI and handed to Glide; the target fires on
        // load, by which time bindViews has already attached the click listeners below.
        String fileName = getArguments().getString("file_uri");

        Glide.with(getActivity())
                .load(Uri.parse(fileName))
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                        // Assumes the loader delivers a GlideBitmapDrawable.
                        bitmap = ((GlideBitmapDrawable) resource).getBitmap();

                        // A null bitmap leaves the progress bar showing and both buttons disabled.
                        if (bitmap != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                            imageView.setImageBitmap(bitmap);
                            shareButton.setVisibility(View.VISIBLE);
                            deleteButton.setVisibility(View.VISIBLE);
                            deleteEnabled = true;
                            shareEnabled = true;
                        }
                    }
                });

        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

    }

    public final void shareQrImage() {
        // The current time in milliseconds is appended to the title so repeated shares make
        // distinct entries; insertImage returns null when it cannot store the image, which ends in
        // the error toast.
        String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                bitmap, "file" + System.currentTimeMillis(), null);

        if (path == null) {
            Toast.makeText(getActivity(), R.string.error_share_image, Toast.LENGTH_LONG).show();
            return;
        }

        // The receiving app gets the MediaStore content URI through EXTRA_STREAM, not the original
        // file URI.
        Uri uri = Uri.parse(path);

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType("image/png");

        startActivityForResult(share, RC_SHARE);
    }

    @Override
    public void onSuccess(ApiResponse response) {
        // Only a SuccessResponse is acted on: it sets the static instruction flag on
        // QRCodeActivity, asks that activity to refresh the entry at "item_position" with
        // "item_code", then leaves the screen; other responses are ignored.
        if (response instanceof SuccessResponse) {
            QRCodeActivity.qrInstructionShown = true;
            ((QRCodeActivity)getActivity()).updateQrFragment(getArguments().getString("item_code"),
                    getArguments().getInt("item_position"));
            navigateBack();
        }
    }

    @Override
    public void onResult(RegistrationFailureEvent event) {
        // Skips the dialog when the fragment is detached, since getString and getFragmentManager
        // need an attached activity.
        if (getActivity() != null) {
            ErrorDialog.ErrorDialogBuilder dialogBuilder = new ErrorDialog.ErrorDialogBuilder();
            dialogBuilder.setTitle(getString(R.string.error_title_general));
            dialogBuilder.setMessage(event.getMessage());
            ErrorDialog dialog = dialogBuilder.build();
            dialog.show(getFragmentManager());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For RC_SHARE the same analytics event is tracked whatever the result code, and super is
        // called afterwards in every case.
        if (requestCode == RC_SHARE) {
            if (resultCode == Activity.RESULT_OK) {
                trackEvent(AnalyticsTracker.buttonClick("View QR Code screen", "Shared QR image"));
            } else {
                trackEvent(AnalyticsTracker.buttonClick("View QR Code screen", "Shared QR image"));
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {

        // Share runs only once the image has loaded and asks for storage permission first if it is
        // missing; the delete button runs saveImage once loaded.
        switch (view.getId()) {
            case R.id.button_share_tem_code:
                if (shareEnabled) {
                    if (hasStoragePermission()) {
                        shareQrImage();
                    } else {
                        requestStoragePermission();
                    }
                }
                break;
            case R.id.button_delete_image:
                if (deleteEnabled) {
                    saveImage();
                }
                break;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the up arrow reaches onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_view_qr_code, container, false);


        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigates back, yet the item still goes to super and its result is returned.
                navigateBack();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case PERMISSION_REQUEST_WRITE_EXTERNAL:

                // An empty permissions array, as from an interrupted request, counts as a denial
                // and shows the same error toast as a refusal.
                if (permissions.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED) {
                    shareQrImage();
                } else {
                    Toast.makeText(getActivity(), R.string.error_share_image, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen view is recorded on every resume, not only on first creation.
        trackScreen("View QR Code screen");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so bindViews can find the image, buttons and progress bar in
        // it.
        setupActionBar();
        bindViews(view);
    }
}
