/*
 * Shows the user's QR code list in the container and forwards image picker results to a
 * CreateQrCodeFragment when one is attached. Both fragments are found by tags equal to their full
 * class names, so any code that adds them must use those same tags. On first creation, the list
 * fragment gets a "show_qr_instruction" flag read once from PreferenceStore.
 */
package com.priralor.android.ui.qrcodes;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.priralor.android.R;
import com.priralor.android.ui.base.BaseActivity;

import unnamed.PreferenceStore;
import android.support.v4.app.FragmentTransaction;
import unnamed.ImagePicker;
import unnamed.CreateQrCodeFragment;
import unnamed.QrCodeListFragment;

public class QRCodeActivity extends BaseActivity implements ImagePicker.ImagePickerListener {

    public Toolbar toolbar;
    public static boolean qrInstructionShown;

    @Override public void onUploadFailed(String error) {
        CreateQrCodeFragment fragment = (CreateQrCodeFragment) getSupportFragmentManager().findFragmentByTag(CreateQrCodeFragment.class.getName());
        if (fragment != null) fragment.onUploadFailed(error);
    }

    @Override public void onFileSelected(Uri compressedFileUri, int requestCode) {
        CreateQrCodeFragment fragment = (CreateQrCodeFragment) getSupportFragmentManager().findFragmentByTag(CreateQrCodeFragment.class.getName());
        if (fragment != null) fragment.onFileSelected(compressedFileUri, requestCode);
    }

    /**
     * Files that are too large are ignored here, and CreateQrCodeFragment is not told about them.
     */
    @Override public void onFileTooLarge(Uri compressedFileUri, int requestCode) {
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getStringResource(R.string.action_bar_title_my_codes));
        actionBar.setDisplayHomeAsUpEnabled(true);

        // After recreation the fragment manager restores the list fragment with its original
        // arguments, so the preference is not read again.
        if (savedInstanceState == null) {
            boolean qrCodeInstructionStatus = PreferenceStore.shouldShowQrInstruction();
            Bundle args = new Bundle();
            args.putBoolean("show_qr_instruction", qrCodeInstructionStatus);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, QrCodeListFragment.newInstance(args), QrCodeListFragment.class.getName());
            transaction.commit();
        }
    }

    /**
     * Returns 0 until the toolbar has been laid out.
     */
    public int getToolbarHeight() {
        return toolbar.getHeight();
    }

    public void updateQrFragment(String qrCodeId, int qrCodeType) {
        // There is no null check, so calling this while no list fragment is tagged in the manager
        // throws a NullPointerException.
        QrCodeListFragment qrCodeListFragment = (QrCodeListFragment) getSupportFragmentManager().findFragmentByTag(QrCodeListFragment.class.getName());
        qrCodeListFragment.removeItem(qrCodeId, qrCodeType);
    }
}
