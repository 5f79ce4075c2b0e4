// Stand-in for com.github.dhaval2404:imagepicker (JitPack, not served): the intent opens the system's image picker.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent

/**
 * Builds the intent that picks an image: the system's ACTION_GET_CONTENT picker for any image type, whose
 * result carries the chosen image's Uri in its data. Cropping and a camera-only capture are not
 * available here; camera mode opens the same picker.
 */
class ImagePicker {
    companion object {
        /** The result code the real picker reports an error with. */
        const val RESULT_ERROR = 64

        /** Extra holding the error message of a RESULT_ERROR result. */
        const val EXTRA_ERROR = "extra.error"

        @JvmStatic
        fun with(activity: Activity): Builder = Builder(activity)

        @JvmStatic
        fun getError(data: Intent?): String =
            data?.getStringExtra(EXTRA_ERROR) ?: "Unknown Error!"
    }

    class Builder(val activity: Activity) {
        fun crop(): Builder = this

        fun cameraOnly(): Builder = this

        fun galleryOnly(): Builder = this

        fun createIntent(onResult: (Intent) -> Unit) {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
            onResult(intent)
        }
    }
}
