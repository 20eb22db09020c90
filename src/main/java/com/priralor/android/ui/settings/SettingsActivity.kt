/*
 * Hosts either the profile fragment or the settings fragment in R.id.container, chosen by an
 * integer extra, and relays image picker results to whichever fragment is there. Callers build the
 * launching intent through the companion, where 200 selects the profile. On first creation
 * onCreate reads that number and showFragment swaps in the matching fragment. Each ImagePicker
 * callback looks up the current fragment and calls the same-named method on it by type, casting
 * any fragment outside the first three types to AddressVerificationFragment.
 */
package com.priralor.android.ui.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.Toolbar
import com.priralor.android.R
import com.priralor.android.ui.base.BaseActivity
import unnamed.AddressVerificationFragment
import unnamed.BaseFragment
import unnamed.IdVerificationFragment
import unnamed.ImagePicker
import unnamed.ProfileFragment
import unnamed.ProfileVerificationFragment
import unnamed.SettingsFragment

class SettingsActivity : BaseActivity(), ImagePicker.ImagePickerListener {
    private var toolbar: Toolbar? = null

    /**
     * An empty container is ignored here, but a fragment of any type outside the four listed still
     * fails the final cast.
     */
    override fun onUploadFailed(message: String) {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (fragment != null) {
            when (fragment) {
                is ProfileFragment -> fragment.onUploadFailed(message)
                is ProfileVerificationFragment -> fragment.onUploadFailed(message)
                is IdVerificationFragment -> fragment.onUploadFailed(message)
                else -> (fragment as AddressVerificationFragment).onUploadFailed(message)
            }
        }
    }

    override fun onFileTooLarge(fileUri: Uri, requestCode: Int) {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        // Unlike onUploadFailed, a null fragment is not checked for and reaches the cast in the
        // else branch, which throws.
        when (fragment) {
            is ProfileFragment -> fragment.onFileTooLarge(fileUri, requestCode)
            is ProfileVerificationFragment -> fragment.onFileTooLarge(fileUri, requestCode)
            is IdVerificationFragment -> fragment.onFileTooLarge(fileUri, requestCode)
            else -> (fragment as AddressVerificationFragment).onFileTooLarge(fileUri, requestCode)
        }
    }

    /**
     * Dispatches the same way as onFileTooLarge, including the cast failing when the container is
     * empty.
     */
    override fun onFileSelected(fileUri: Uri, requestCode: Int) {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        when (fragment) {
            is ProfileFragment -> fragment.onFileSelected(fileUri, requestCode)
            is ProfileVerificationFragment -> fragment.onFileSelected(fileUri, requestCode)
            is IdVerificationFragment -> fragment.onFileSelected(fileUri, requestCode)
            else -> (fragment as AddressVerificationFragment).onFileSelected(fileUri, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Skipped on recreation because the fragment manager restores the fragment already in the
        // container, and replacing it again would discard that restored instance.
        if (savedInstanceState == null) {
            // A missing extra yields 100, which showFragment treats like any non-200 value, so
            // SettingsFragment is shown.
            val fragmentToShow = intent.getIntExtra(fragmentExtraKey, 100)
            showFragment(fragmentToShow)
        }
    }

    fun showFragment(fragmentToShow: Int) {
        // 200 shows the profile details, any other value the settings fragment
        val fragment: BaseFragment = when (fragmentToShow) {
            200 -> ProfileFragment()
            else -> SettingsFragment()

        }
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Tagged with the fragment's class name. commit is scheduled rather than immediate, so
        // findFragmentById in the callbacks above can still return the previous fragment until the
        // transaction runs.
        fragmentTransaction.replace(R.id.container, fragment, fragment.javaClass.name)
        fragmentTransaction.commit()
    }

    companion object {
        private var fragmentExtraKey = "arg_frag_to_load"
        fun getExtraKey(): String {
            return fragmentExtraKey
        }

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return buildIntent(context, 200)
        }

        /**
         * fragmentToShow is stored under the companion's key, which onCreate reads back, and every
         * value other than 200 leads to SettingsFragment.
         */
        fun buildIntent(context: Context, fragmentToShow: Int): Intent {
            val intent = Intent(context, SettingsActivity::class.java)
            intent.putExtra(getExtraKey(), fragmentToShow)
            return intent
        }
    }
}
