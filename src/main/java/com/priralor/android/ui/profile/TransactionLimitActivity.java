/*
 * Routes the three ImagePicker callbacks to the fragment currently in the container by checking
 * its class against four fragment types. onCreate builds the first screen according to whether the
 * intent carries the "PROFILE" extra. The toolbar lookup goes through findCachedView, which keeps
 * a lazily created map from view ids to views for the activity's lifetime. For the verification
 * fragments, a null Uri or error string is rejected with a NullPointerException before the
 * fragment is called, while ProfileFragment receives the value unchanged.
 */
package com.priralor.android.ui.profile;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.priralor.android.R;
import com.priralor.android.ui.base.BaseActivity;

import java.util.HashMap;

import unnamed.AddressVerificationFragment;
import unnamed.IdVerificationFragment;
import unnamed.ImagePicker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ProfileFragment;
import unnamed.ResourceIds;
import unnamed.TransactionLimitFragment;
import unnamed.ProfileVerificationFragment;
import android.support.v4.app.Fragment;

/**
 * Hosts either the profile screen or the transaction limit screen, and forwards image picker
 * callbacks to whichever fragment is in the container.
 */
public final class TransactionLimitActivity extends BaseActivity implements ImagePicker.ImagePickerListener {

    /**
     * Only the presence of this key in the launch intent matters; its value is never read.
     */
    public final String tag = "PROFILE";
    /**
     * Created lazily by findCachedView; its keys are boxed view ids.
     */
    public HashMap viewCache;

    @Override
    public void onUploadFailed(String error) {
        // The fragment is found by container id, not by tag, so whatever fragment occupies the
        // container receives the callback. With an empty container the callback is dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null)
        {
            if (fragment instanceof ProfileFragment)
                ((ProfileFragment)fragment).onUploadFailed(error);
            else if (fragment instanceof ProfileVerificationFragment) {
                ProfileVerificationFragment verificationFragment = (ProfileVerificationFragment)fragment;
                // ProfileVerificationFragment needs a non-null error. A null here ends in a
                // NullPointerException raised through Kotlin's Intrinsics, so the fragment is
                // never called.
                if (error == null) {
                    Intrinsics.throwNpe();
                    throw (RuntimeException)null;
                }

                verificationFragment.onUploadFailed(error);
            }
            else if (fragment instanceof IdVerificationFragment)
                ((IdVerificationFragment)fragment).onUploadFailed(error);
            else {
                // Any fragment not matched above is cast to AddressVerificationFragment, so the
                // container must hold one of the four handled types when this callback arrives.
                AddressVerificationFragment verificationFragment = (AddressVerificationFragment)fragment;
                verificationFragment.onUploadFailed(error);
            }
        }
    }

    @Override
    public void onFileTooLarge(Uri compressedFileUri, int requestCode) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null)
        {
            // The dispatch is the same as in onUploadFailed, except that all three verification
            // fragments here reject a null Uri; only ProfileFragment receives it as is.
            if (fragment instanceof ProfileFragment)
                ((ProfileFragment)fragment).onFileTooLarge(compressedFileUri, requestCode);
            else if (fragment instanceof ProfileVerificationFragment) {
                ProfileVerificationFragment verificationFragment = (ProfileVerificationFragment)fragment;
                if (compressedFileUri == null) {
                    Intrinsics.throwNpe();
                    throw (RuntimeException)null;
                }

                verificationFragment.onFileTooLarge(compressedFileUri, requestCode);
            }
            else if (fragment instanceof IdVerificationFragment) {
                IdVerificationFragment verificationFragment = (IdVerificationFragment) fragment;
                if (compressedFileUri == null) {
                    Intrinsics.throwNpe();
                    throw (RuntimeException)null;
                }

                verificationFragment.onFileTooLarge(compressedFileUri, requestCode);
            }
            else {
                AddressVerificationFragment verificationFragment = (AddressVerificationFragment)fragment;
                if (compressedFileUri == null) {
                    Intrinsics.throwNpe();
                    throw (RuntimeException)null;
                }

                verificationFragment.onFileTooLarge(compressedFileUri, requestCode);
            }
        }
    }

    @Override
    public void onFileSelected(Uri compressedFileUri, int requestCode) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null)
        {
            // The dispatch mirrors onFileTooLarge, including the null Uri check for the
            // verification fragments and the final cast.
            if (fragment instanceof ProfileFragment){
                ((ProfileFragment)fragment).onFileSelected(compressedFileUri, requestCode);
            }
            else if (fragment instanceof ProfileVerificationFragment) {
                ProfileVerificationFragment verificationFragment = (ProfileVerificationFragment)fragment;

                if (compressedFileUri == null) {
                    Intrinsics.throwNpe();
                    throw (RuntimeException)null;
                }

                verificationFragment.onFileSelected(compressedFileUri, requestCode);
            }
            else if (fragment instanceof IdVerificationFragment) {
                IdVerificationFragment verificationFragment = (IdVerificationFragment) fragment;
                if (compressedFileUri == null) {
                    Intrinsics.throwNpe();
                    throw (RuntimeException)null;
                }

                verificationFragment.onFileSelected(compressedFileUri, requestCode);
            }
            else {
                AddressVerificationFragment verificationFragment = (AddressVerificationFragment)fragment;
                if (compressedFileUri == null) {
                    Intrinsics.throwNpe();
                    throw (RuntimeException)null;
                }

                verificationFragment.onFileSelected(compressedFileUri, requestCode);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_transaction_limit);
        // ResourceIds.toolbar is looked up through the cache, so later calls with the same id
        // reuse this view.
        Toolbar toolbar = (Toolbar)this.findCachedView(ResourceIds.toolbar);
        this.setSupportActionBar(toolbar);
        // With the extra, the profile screen is shown and no title is set here. Otherwise the
        // transaction limit title is set before that fragment is shown.
        if (getIntent().hasExtra(this.tag)) {
            Fragment fragment = (Fragment)(new ProfileFragment());
            this.showFragment(fragment, false);
        } else {
            this.setToolbarTitle(R.string.title_transaction_limit);
            Fragment fragment = (Fragment)(new TransactionLimitFragment());
            this.showFragment(fragment, false);
        }

        // The action bar is expected once setSupportActionBar has run above. A null here is turned
        // into a NullPointerException instead of just skipping the up arrow.
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar == null) {
            Intrinsics.throwNpe();
            throw (RuntimeException)null;
        } else {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        // A miss, or a null cached earlier, triggers findViewById. A view that is not found is
        // stored as null and looked up again on the next call.
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }
}
