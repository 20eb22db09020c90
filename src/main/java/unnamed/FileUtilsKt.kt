/*
 * Copies shared content into the app cache and styles text for Android views. getFileFromUri asks
 * getFileName for the content's display name, keeps only its last path segment, checks with
 * isWithinDir that the target sits directly in the canonical cache dir, then streams the
 * descriptor's bytes there. getFileNameFromUri takes the name from the Uri path instead of
 * querying the resolver. getSpannableText and setHighlightedText both find the first match of a
 * phrase and colour it from a colour resource id; only getSpannableText also makes that match
 * clickable.
 */
@file:JvmName("FileUtilsKt")

package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.support.v4.content.ContextCompat.getColor
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Copies the content behind this Uri into the app cache dir under its display name. Returns null
 * when no descriptor opens or the name would resolve outside the cache dir or to the dir itself.
 */
fun Uri.getFileFromUri(context: Context): File? {
    var file: File? = null
    context.contentResolver.openFileDescriptor(this, "r", null)
        ?.use { parcelFileDescriptor ->
            val cacheDir = context.cacheDir.canonicalFile
            // File(...).name drops any directory part of the display name, so "../../x.txt"
            // becomes "x.txt" before it is joined to cacheDir.
            val target = File(cacheDir, File(context.contentResolver.getFileName(this)).name)
            // Canonical paths resolve symlinks and ".." segments, so this compares real locations
            // rather than the strings as written.
            if (target.canonicalFile != cacheDir && isWithinDir(target, cacheDir)) {
                FileInputStream(parcelFileDescriptor.fileDescriptor).use { inputStream ->
                    file = target
                    // An exception thrown while copying propagates out of the use blocks, which
                    // still close both streams and the descriptor.
                    FileOutputStream(file).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
            }
        }
    return file
}

/**
 * Returns true only when the canonical target is dir itself or a direct child of it, so any deeper
 * nesting is rejected.
 */
private fun isWithinDir(target: File, dir: File): Boolean {
    val canonicalTarget = target.canonicalFile
    return canonicalTarget == dir || canonicalTarget.parentFile == dir
}

/**
 * Returns an empty string when the query yields no cursor, no row or no DISPLAY_NAME column.
 * Otherwise the first row's DISPLAY_NAME is returned.
 */
fun ContentResolver.getFileName(fileUri: Uri): String {
    var name = ""
    val returnCursor = this.query(fileUri, null, null, null, null)
    if (returnCursor != null) {
        val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        if (nameIndex != -1 && returnCursor.moveToFirst()) {
            name = returnCursor.getString(nameIndex)
        }
        returnCursor.close()
    }
    return name
}

fun Uri.getFileNameFromUri(): String {
    val fullPhotoUri = this.path.toString()
    // If the path has no "/", lastIndexOf gives -1, the start becomes 0 and the whole path is
    // returned; "/media/42" gives "42".
    val startindex = fullPhotoUri.lastIndexOf("/") + 1
    return fullPhotoUri.substring(startindex)
}

fun String.getSpannableText(textToHighlight: String, color: Int, isCaseNotSensitive: Boolean, context: Context, clickListener: () -> Unit): SpannableString {
    val sb = SpannableString(this)
    // Only the first occurrence is styled.
    val i = this.indexOf(textToHighlight, 0, isCaseNotSensitive)
    if (i != -1) {
        sb.setSpan(object : ClickableSpan() {
            override fun onClick(p0: View) {
                clickListener()
            }
        }, i, i + textToHighlight.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // color is a colour resource id resolved through getColor, not a packed ARGB value.
        sb.setSpan(ForegroundColorSpan(getColor(context, color)), i, i + textToHighlight.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return sb
}

fun TextView.setHighlightedText(textToHighlight: String, color: Int, isCaseNotSensitive: Boolean): TextView {
    val tvt = this.text.toString()
    val ofe = tvt.indexOf(textToHighlight, 0, isCaseNotSensitive)
    if (ofe != -1) {
        // Wrapping this.text rather than the plain string keeps any spans already on the text.
        val wordToSpan = SpannableString(this.text)
        wordToSpan.setSpan(ForegroundColorSpan(getColor(context, color)), ofe, ofe + textToHighlight.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        setText(wordToSpan, TextView.BufferType.SPANNABLE)
    }
    // With no match the text is left untouched; the view is returned either way so calls can be
    // chained.
    return this
}
