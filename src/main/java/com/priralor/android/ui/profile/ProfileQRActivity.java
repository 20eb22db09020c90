/*
 * Displays the user's avatar and a QR image that Glide loads from a URL passed in the intent, and
 * lets the user share that code as an image file. onCreate reads the URL, from the intent the
 * first time and from saved state after recreation, then sets up the toolbar and calls setupViews,
 * which loads both images and wires the share button. Sharing renders the on-screen QR card into a
 * bitmap and asks for storage write permission if it is missing. It then writes the bitmap under
 * the public Pictures folder and starts an ACTION_SEND intent with a FileProvider URI. A
 * permission grant re-enters the share flow through onRequestPermissionsResult.
 */
package com.priralor.android.ui.profile;

import android.databinding.DataBindingUtil;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.priralor.android.R;
import com.priralor.android.ui.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.ActivityProfileQrBinding;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.support.v4.content.ContextCompat;
import unnamed.ErrorDialog;
import unnamed.FileProviderUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import unnamed.PayCodeUtils;
import android.support.v4.app.ActivityCompat;
import unnamed.StringUtils;

public class ProfileQRActivity extends BaseActivity {

    public ActivityProfileQrBinding binding;
    public String qrUrl;

    /**
     * Builds the launch intent. The URL is stored under "arg_qr_url", the same key that onCreate
     * and onSaveInstanceState use.
     */
    public static Intent newIntent(Context context, String qrCode) {
        Intent intent = new Intent(context, ProfileQRActivity.class);
        intent.putExtra("arg_qr_url", qrCode);
        return intent;
    }

    public final void setupViews() {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_share_black);
        // -1 is the color int 0xFFFFFFFF, opaque white, so SRC_IN recolors the share icon white
        // while keeping its shape.
        drawable.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
        binding.shareIcon.setImageDrawable(drawable);
        binding.shareButton.setOnClickListener(v -> shareQrCode());
        // The avatar comes from the session's current user, and the default user drawable shows
        // until the logo has loaded.
        DrawableTypeRequest avatarRequest = Glide.with(this).load(session.user().logoUrl);
        avatarRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
        avatarRequest.placeholder(R.drawable.ic_default_user);
        avatarRequest.into(binding.avatarImage);
        loadQrImage(qrUrl);
    }

    public final void loadQrImage(String qrUrl) {
        // The loading view is hidden and the content is shown right away, before Glide has
        // delivered the QR image.
        binding.loadingView.setVisibility(View.GONE);
        binding.qrContentLayout.setVisibility(View.VISIBLE);
        DrawableTypeRequest imageRequest = Glide.with(this).load(qrUrl);
        imageRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
        imageRequest.into(binding.qrImage);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityProfileQrBinding) DataBindingUtil.setContentView(this, R.layout.activity_profile_qr);
        // qrUrl can still be null after recreation, because onSaveInstanceState skips the key when
        // the URL is empty.
        if (savedInstanceState == null) qrUrl = getIntent().getStringExtra("arg_qr_url");
        else qrUrl = savedInstanceState.getString("arg_qr_url");
        setupToolbar();
        setupViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 100 is the request code that shareQrCode uses. The share is retried only when the first
        // result, the storage write permission, was granted; a denial leaves the screen as it is.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            shareQrCode();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        if (!StringUtils.isEmpty(qrUrl)) outState.putString("arg_qr_url", qrUrl);
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns null when external storage is not mounted or the Pictures/PriraLor folder cannot be
     * created. The name is built from the user's phone, as "QR_<phone>.jpg", so each share
     * overwrites the same file.
     */
    public final File getQrFile(String qrName) {
        String extState = Environment.getExternalStorageState();
        if (extState.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            File externalFilesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "PriraLor");
            boolean isDirCreated = externalFilesDir.exists() || externalFilesDir.mkdirs();
            boolean isDir = externalFilesDir.isDirectory();
            if (isDirCreated && isDir) return new File(externalFilesDir.getPath() + File.separator + qrName + ".jpg");
        }
        return null;
    }

    public final void shareQrCode() {
        Bitmap qrBitmap = captureQrBitmap();
        if (qrBitmap == null) return;
        // Without the permission nothing is written. Either the rationale dialog points the user
        // to the app settings, or the system prompt is shown and onRequestPermissionsResult
        // resumes the share.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ErrorDialog.newInstance(getString(R.string.title_dialog_storage_permission),
                        getString(R.string.message_dialog_storage_permission), () -> PayCodeUtils.openAppSettings(getApplicationContext())).show(getSupportFragmentManager());
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }
        } else {
            File qrImageFile = getQrFile("QR_" + session.user().phone);
            // When storage is unavailable or the folder cannot be made, the share stops without
            // telling the user.
            if (qrImageFile == null) return;
            try {
                FileOutputStream qrFileOStream = new FileOutputStream(qrImageFile);
                qrBitmap.compress(Bitmap.CompressFormat.PNG, 80, qrFileOStream);
                // The stream is closed before the URI is handed out, so the receiving app reads
                // the complete file. An IOException from writing or closing is only logged.
                qrFileOStream.close();
                Uri qrFileUri = FileProviderUtils.getUriForFile(this, qrImageFile);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.putExtra(Intent.EXTRA_STREAM, qrFileUri);
                shareIntent.setType("image/png");
                startActivity(shareIntent);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final Bitmap captureQrBitmap() {
        // The card must already be laid out, because its current width and height size the bitmap;
        // a zero size makes createBitmap throw IllegalArgumentException.
        Bitmap qrBitmap = Bitmap.createBitmap(binding.qrCardView.getWidth(), binding.qrCardView.getHeight(),
                Bitmap.Config.ARGB_8888);
        // Drawing the view onto this canvas captures what the card shows on screen, and that image
        // becomes the shared picture.
        Canvas passportCanvas = new Canvas(qrBitmap);
        binding.qrCardView.draw(passportCanvas);
        return qrBitmap;
    }

    public final void setupToolbar() {
        binding.toolbar.setTitle(getStringResource(R.string.title_profile_qr));
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
    }
}
