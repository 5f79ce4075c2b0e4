/*
 * Enumerates the image sheet rows, each with a label resource and one payload: SMALL, MEDIUM and
 * FULL set an image size, the ALIGN entries set an alignment, and REMOVE sets only an icon.
 */
package word.text.editor.wordpad.ui.compose.editor

import androidx.annotation.DrawableRes
import word.text.editor.wordpad.R
import word.text.editor.wordpad.service.editor.EditorObjectTarget

/**
 * Rows offered by the selected image sheet: size presets, alignment, and removal.
 */
enum class EditorImageAction(
    val label: Int,
    val size: EditorObjectTarget.ImageSize? = null,
    val align: EditorObjectTarget.ImageAlign? = null,
    @DrawableRes val icon: Int = 0,
) {
    SMALL(R.string.editor_image_small, size = EditorObjectTarget.ImageSize.SMALL),
    MEDIUM(R.string.editor_image_medium, size = EditorObjectTarget.ImageSize.MEDIUM),
    FULL(R.string.editor_image_full, size = EditorObjectTarget.ImageSize.FULL),
    ALIGN_LEFT(R.string.editor_image_align_left, align = EditorObjectTarget.ImageAlign.LEFT),
    ALIGN_CENTER(R.string.editor_image_align_center, align = EditorObjectTarget.ImageAlign.CENTER),
    ALIGN_RIGHT(R.string.editor_image_align_right, align = EditorObjectTarget.ImageAlign.RIGHT),
    /**
     * This is the only entry whose size and align are both null and whose icon is not the default
     * 0.
     */
    REMOVE(R.string.editor_image_remove, icon = R.drawable.ic_trash),
}
