/*
 * Shows a landing screen with a swipeable pager of banner images that advances on its own, plus
 * login and sign-up buttons. Start-up checks storage permission; once it is granted, app settings
 * are fetched, the banner URLs fill bannerList, the pager and indicator are built, the first image
 * is loaded into the background, and a disk cache of banner bitmaps tracked in session is brought
 * in line with the fresh list. If the fetch fails, the cached file paths from session serve as the
 * banner list. Auto-advance uses a one-shot Timer whose task posts message 1 to AutoSlideHandler,
 * which moves the pager; each page selection reloads the background and re-arms the timer, so
 * slides keep chaining.
 */
package com.priralor.android.ui.landingscreen

import android.databinding.DataBindingUtil

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.WindowManager
import android.widget.ImageView.ScaleType.CENTER_CROP
import com.priralor.android.R
import com.priralor.android.api.Callback
import com.priralor.android.api.Response
import com.priralor.android.api.config.AppSettingsData
import com.priralor.android.ui.base.BaseActivity
import com.priralor.android.ui.login.LoginActivity
import com.priralor.android.ui.registration.SignUpActivity
import unnamed.ActivityBannerBinding
import android.support.v4.app.ActivityCompat
import unnamed.AnalyticsTracker
import unnamed.AppInitializer
import unnamed.BannerUrl
import com.bumptech.glide.request.target.SimpleTarget
import android.support.v4.content.ContextCompat
import unnamed.DepthPageTransformer
import com.google.gson.JsonObject
import com.bumptech.glide.Glide
import unnamed.LandingPagerAdapter
import com.bumptech.glide.request.animation.GlideAnimation
import unnamed.TypedArrayUtils
import com.bumptech.glide.request.animation.ViewPropertyAnimation
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class BannerActivity : BaseActivity() {

    lateinit var binding: ActivityBannerBinding
    private var bannerAdapter: LandingPagerAdapter? = null
    lateinit var overlayColors: IntArray
    lateinit var statusBarColors: IntArray
    /**
     * Last selected page; saved across recreation and used as the base for the next auto-advance.
     */
    private var scrollPosition = 0
    /**
     * Set in onCreate and nulled in onDestroy, so a timer task that fires late posts nothing.
     */
    var handler: Handler? = null
    /**
     * Holds remote URLs after a successful fetch, but local file paths from the cache after a
     * failed one; loadBanner hands either form to Glide.
     */
    lateinit var bannerList: ArrayList<String>
    /**
     * Collects the BannerUrl records written during this run; it is only appended to.
     */
    lateinit var bannerUrlList: MutableList<BannerUrl>

    private val argbEvaluator = ArgbEvaluator()
    private val pageTransformer = DepthPageTransformer()

    /**
     * Runs when the activity object is constructed, before onCreate.
     */
    init {
        AppInitializer.init()
    }

    private var timer: Timer = Timer()

    /**
     * Created in onCreate, so it handles messages on that thread; this lets the Timer's background
     * thread move the pager through it. Only what == 1 triggers a slide.
     */
    inner class AutoSlideHandler : Handler() {

        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                showNextBanner()
            }
            else {
                super.handleMessage(msg)
            }
        }
    }

    /**
     * Compares the fresh URL list with the records in session. Records whose URL is no longer
     * listed are removed from session and their files deleted; listed URLs with no record are
     * downloaded and saved. Example: cache {A, B} and fresh [B, C] removes A and its file,
     * downloads C, and leaves B untouched.
     */
    fun refreshBannerCache(urlList: ArrayList<String>) {
        val invalidBannerPaths = ArrayList<String>()

        var cacheData: List<BannerUrl> = session.bannerUrls.toList()
        for (bannerUrl in cacheData) {
            invalidBannerPaths.addAll(urlList.filter { x -> x != bannerUrl.url })
        }
        if (cacheData.size == 0) {
            invalidBannerPaths.addAll(urlList)
        }

        // Finding banners not present in storage but found in fresh url list
        val invalidCacheData = urlList.filter { x -> cacheData.map { it.url }.contains(x) }
        val newUrlsList = urlList.filter { x -> !cacheData.map { it.url }.contains(x) }

        // Finding stale cached files present in storage but no more in fresh url list
        val staleCacheFiles = cacheData.filter { !urlList.contains(it.url) }.toMutableList()
        // Session entries are removed first; a failed file delete is only printed, so session no
        // longer points at that file either way.
        session.deleteBannerUrls(staleCacheFiles)

        try {
            staleCacheFiles.map { File(it.path) }.forEach { if (it.exists()) it.delete() }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Cache fresh urls
        for (url in newUrlsList) {
            // Downloads finish asynchronously, so records are added in order of completion, not
            // list order.
            Glide.with(this)
                    .load(url)
                    .asBitmap()
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: GlideAnimation<in Bitmap>?) {
                            val bannerUrl = BannerUrl()
                            // The file name is derived from the current time to the second; a
                            // numeric suffix keeps bitmaps finishing in the same second apart.
                            val baseFile = createMediaFile(MEDIA_TYPE_IMAGE)!!
                            var file = baseFile
                            var suffix = 1
                            // With IMG_<stamp>.jpg taken, the loop tries IMG_<stamp>_1.jpg, then
                            // _2, until a name is free.
                            while (file.exists()) file = File(baseFile.parent, baseFile.nameWithoutExtension + "_" + suffix++ + ".jpg")
                            val fos = FileOutputStream(file)
                            // Written as JPEG at quality 80, matching the .jpg name chosen above.
                            resource.compress(Bitmap.CompressFormat.JPEG, 80, fos)
                            bannerUrl.url = url
                            bannerUrl.path = file.absolutePath
                            bannerUrlList.add(bannerUrl)
                            session.saveBannerUrls(bannerUrl)
                            cacheData = session.bannerUrls.toList()
                        }
                    })
        }
    }

    /**
     * Only READ is checked. When it is missing and no rationale is due, both permissions are
     * requested, and onRequestPermissionsResult calls this method again. Settings are fetched only
     * once the permission is held.
     */
    private fun checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this,
                        arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE),
                        PERMISSIONS_REQUEST_READ_WRITE_EXTERNAL_STORAGE)
            }
        }
        else {
            fetchBannerSettings()
        }
    }

    /**
     * On success, a null flash_banner_urls stops after saving settings. A non-empty list sets up
     * the pager and refreshes the cache. An empty list drops every cached record and its file.
     */
    private fun fetchBannerSettings() {
        kpayApi.appSettings().enqueue(object : Callback<AppSettingsData>(this, null) {
            override fun onSuccess(data: AppSettingsData) {
                binding.background.setImageBitmap(null)
                binding.background.scaleType = CENTER_CROP
                bannerList.clear()
                session.saveAppSettings(data)
                if (data.settings.flash_banner_urls != null) {
                    if (data.settings.flash_banner_urls.value.app.isNotEmpty()) {
                        bannerList.addAll(data.settings.flash_banner_urls.value.app)
                        scheduleSlideTimer()
                        // Loads page 0 directly because setting the adapter does not fire
                        // onPageSelected for the first page.
                        loadBanner(0)
                        bannerAdapter = LandingPagerAdapter(this@BannerActivity, supportFragmentManager, bannerList.size)
                        binding.pager.setPageTransformer(true, pageTransformer)
                        binding.pager.adapter = bannerAdapter
                        binding.indicator.setViewPager(binding.pager)
                        refreshBannerCache(bannerList)
                    }
                    else {
                        val bannerCacheData = session.bannerUrls.toList()
                        val bannerCacheFiles = bannerCacheData.map { File(it.path) }

                        session.deleteBannerUrls(bannerCacheData)
                        try {
                            for (file in bannerCacheFiles) {
                                if (file.exists()) file.delete()
                            }
                        }
                        catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // Falls back to cached files: their paths become the banner list, and the pager is
            // built over them.
            override fun onFailure(error: Response<JsonObject>) {
                binding.background.setImageBitmap(null)
                binding.background.scaleType = CENTER_CROP
                handleError(error)

                for (bannerUrl in session.bannerUrls.toList()) {
                    bannerList.add(bannerUrl.path)
                }
                scheduleSlideTimer()
                loadBanner(0)
                bannerAdapter = LandingPagerAdapter(this@BannerActivity, supportFragmentManager, bannerList.size)
                binding.pager.setPageTransformer(true, pageTransformer)
                binding.pager.adapter = bannerAdapter
                binding.indicator.setViewPager(binding.pager)
            }
        })
    }

    /**
     * Wraps to 0 after the last page; with a count of 3 the sequence runs 0→1, 1→2, 2→0. Needs
     * bannerAdapter to be set.
     */
    private fun getNextPosition(position: Int): Int {
        return if (position >= bannerAdapter!!.count - 1) 0 else position + 1
    }

    /**
     * Builds a path in the app's external files directory, named by type with a timestamp to the
     * second; the file itself is not created. Returns null if storage is not mounted, the
     * directory cannot be made, or the type is unknown.
     */
    fun createMediaFile(type: Int): File? {
        return if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED, true)) {
            val mediaStorageDir = getExternalFilesDir("AcmeWallet")!!

            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    // mkdirs also returns false if the directory appeared in the meantime; the
                    // isDirectory check lets that case go on.
                    val isDirectory = mediaStorageDir.isDirectory
                    if (!isDirectory) {
                        return null
                    }
                }
            }

            // Create a media file name
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val mediaFile: File?
            when (type) {
                MEDIA_TYPE_IMAGE, MEDIA_TYPE_PROFILE_PICTURE -> mediaFile = File(mediaStorageDir.path + File.separator + "IMG_" + timeStamp + ".jpg")
                MEDIA_TYPE_VIDEO -> mediaFile = File(mediaStorageDir.path + File.separator + "VID_" + timeStamp + ".mp4")
                else -> return null
            }

            mediaFile
        }
        else {
            null
        }

    }

    /**
     * overlayColors and statusBarColors feed the blending in onPageScrolled.
     */
    private fun loadLandingColors() {
        overlayColors = TypedArrayUtils.getColorArray(this, R.array.landing_page_overlay_colors)
        statusBarColors = TypedArrayUtils.getColorArray(this, R.array.landing_page_status_bar_colors)
        TypedArrayUtils.getDrawableArray(this, R.array.landing_page_background_drawables)
    }

    /**
     * Called from AutoSlideHandler; the smooth scroll fires onPageSelected, which loads the image
     * and re-arms the timer.
     */
    fun showNextBanner() {
        val nextPosition = getNextPosition(scrollPosition)
        binding.pager.setCurrentItem(nextPosition, true)
    }

    /**
     * Does nothing for an empty list or an out-of-range position. Otherwise it clears the old
     * bitmap so it doesn't show under the fade-in, then lets Glide load the path or URL.
     */
    private fun loadBanner(position: Int) {
        // Fades the loaded banner in
        val animationListener = ViewPropertyAnimation.Animator { view ->
            view.alpha = 0f
            val fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1f)
            fadeAnim.duration = 500
            fadeAnim.start()
        }
        if (this.bannerList.isNotEmpty() && position < this.bannerList.size) {
            binding.background.setImageBitmap(null)
            val request = Glide.with(this)
                    .load(this.bannerList[position])
            request.animate(animationListener)
            request.into(binding.background)
        }
    }

    private fun setStatusBarColor(color: Int) {
        // statusBarColor exists only from API 21, and the draws-system-bar-backgrounds flag is
        // needed for the color to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        }
    }

    private fun openLogin(action: String) {
        val intent = Intent(this, LoginActivity::class.java)
        if (!TextUtils.isEmpty(action)) {
            intent.action = action
        }
        startActivityForResult(intent, RC_LOGIN)
    }

    private fun openSignUp() {
        val intent = Intent(this, SignUpActivity::class.java)
        startActivityForResult(intent, RC_SIGN_UP)
    }

    /**
     * Schedules a single run after 5000 ms, not a repeating one. Cancelling the previous Timer
     * drops any pending slide, so a manual swipe restarts the full wait. A cancelled Timer accepts
     * no new tasks, so a new one is made each time.
     */
    private fun scheduleSlideTimer() {
        val scheduler = object : TimerTask() {
            override fun run() {
                if (handler != null) {
                    handler!!.sendEmptyMessage(1)
                }
            }
        }
        timer.cancel()
        timer = Timer()
        timer.schedule(scheduler, 5000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_banner)

        (binding.background.drawable as Animatable).start()
        bannerUrlList = ArrayList()
        bannerList = ArrayList()
        handler = AutoSlideHandler()
        loadLandingColors()
        checkStoragePermission()

        if (savedInstanceState != null) {
            // Restores only the field; the pager is not moved here.
            scrollPosition = savedInstanceState.getInt(BUNDLE_KEY_SCROLL_POSITION, 0)
        }

        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
                // Blending runs only while bannerList is empty. Example: position 0 at offset 0.5
                // gives colors halfway between entries 0 and 1. Past the last pair of colors, or
                // on the adapter's last page, the last entries are used as-is.
                if (bannerList.isEmpty()) {
                    if (position < bannerAdapter!!.count - 1 && position < overlayColors.size - 1) {
                        val newColor = argbEvaluator.evaluate(positionOffset,
                                overlayColors[position],
                                overlayColors[position + 1]) as Int
                        val newStatusBarColor = argbEvaluator.evaluate(positionOffset,
                                statusBarColors[position],
                                statusBarColors[position + 1]) as Int
                        binding.overlay.setBackgroundColor(newColor)
                        setStatusBarColor(newStatusBarColor)
                    }
                    else {
                        val newColor = overlayColors[overlayColors.size - 1]
                        val newStatusBarColor = statusBarColors[statusBarColors.size - 1]
                        binding.overlay.setBackgroundColor(newColor)
                        setStatusBarColor(newStatusBarColor)
                    }
                }
            }

            // Each selection, manual or automatic, reloads the background, records the position
            // and restarts the 5 s countdown.
            override fun onPageSelected(position: Int) {
                loadBanner(position)
                scrollPosition = position
                scheduleSlideTimer()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        binding.loginButton.setOnClickListener {
            trackEvent(AnalyticsTracker.buttonClick("Landing Screen", "Navigate to Login screen"))
            openLogin("")
        }

        binding.signUpButton.setOnClickListener {
            trackEvent(AnalyticsTracker.buttonClick("Landing Screen", "Navigate to Signup screen"))
            openSignUp()
        }
    }

    override fun onDestroy() {
        // Stops pending slides, and dropping the handler keeps a task already running from posting
        // to a destroyed screen.
        timer.cancel()
        if (handler != null) handler = null
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        when (requestCode) {
            // Requires two results with the first (READ) granted; the re-check then goes on to
            // fetch settings.
            PERMISSIONS_REQUEST_READ_WRITE_EXTERNAL_STORAGE -> if (grantResults.size == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkStoragePermission()
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Landing Screen")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(BUNDLE_KEY_SCROLL_POSITION, scrollPosition)
        super.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * The landing screen; with clearTask it starts a new task, so Back does not return to the
         * screens of the ended session.
         */
        @JvmStatic
        fun createIntent(context: Context, clearTask: Boolean): Intent {
            val intent = Intent(context, BannerActivity::class.java)
            if (clearTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            return intent
        }
    }
}

/**
 * Matched in onRequestPermissionsResult to recognize the storage request.
 */
private const val PERMISSIONS_REQUEST_READ_WRITE_EXTERNAL_STORAGE = 100
private const val RC_LOGIN = 100
private const val RC_SIGN_UP = 101
private const val BUNDLE_KEY_SCROLL_POSITION = "current_scroll_position"
/**
 * Passed to createMediaFile; profile pictures share the IMG_ naming and video gets VID_ with .mp4.
 */
private const val MEDIA_TYPE_IMAGE = 0
private const val MEDIA_TYPE_VIDEO = 1
private const val MEDIA_TYPE_PROFILE_PICTURE = 3
