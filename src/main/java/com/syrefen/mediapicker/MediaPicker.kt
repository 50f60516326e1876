/*
 * Turns a gallery pick, a camera shot or an arbitrary file into a Media (URI, name, MIME type,
 * size) and hands it to the Callback. Each public entry point launches an activity-result
 * launcher, and the matching handle*Result method continues the flow. Images can then be copied
 * into the app's private picker directory and sent through a crop step. The two URI fields carry
 * state between launching an activity and handling its result, and they survive recreation through
 * the saved-state registry. Every flow ends in exactly one of deliverMedia, notifyError or
 * cancelSelection, each of which clears that state.
 */
package com.syrefen.mediapicker

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.syrefen.ensureDirectory
import com.syrefen.lifecycle.doOnDestroyed
import com.syrefen.makeDirectories
import files.ensureFile
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import androidx.activity.result.contract.ActivityResultContracts
import androidx.savedstate.SavedStateRegistry
import app.util.ActivityLauncher
import app.net.ContentUtils
import androidx.annotation.StringRes
import com.clean.country.R

/**
 * Picks an image or a file as a [Media], prepared for uploading.
 */
class MediaPicker(
    private val context: Context,
    id: String,
    private val options: Options,
    private val lifecycleOwner: LifecycleOwner,
    activityLauncher: ActivityLauncher,
    savedStateRegistry: SavedStateRegistry,
    private val callback: Callback,
) : SavedStateRegistry.SavedStateProvider {

    /**
     * An intermediate URI to store a raw image taken from the camera.
     */
    private var imageUri: Uri? = null

    /**
     * The output URI passed to the cropping tool, used if the tool returns no URI.
     */
    private var croppedImageUri: Uri? = null

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the URIs are
     * restored here before the launchers below are registered. A result delivered after
     * recreation, for example a finished camera shot, then finds imageUri already restored.
     */
    init {
        // The registry rejects a second provider under the same key, so id must be unique among
        // pickers that share this registry.
        savedStateRegistry.registerSavedStateProvider(id, this)

        // The registry returns null when nothing was saved for this key, and a restored bundle can
        // be consumed only once.
        savedStateRegistry.consumeRestoredStateForKey(id)?.let {
            imageUri = it.getParcelable(KEY_IMAGE_URI)
            croppedImageUri = it.getParcelable(KEY_CROPPED_IMAGE_URI)
        }

        // Removing the provider when the owner is destroyed lets a new picker with the same id
        // register again after recreation.
        lifecycleOwner.lifecycle.doOnDestroyed {
            savedStateRegistry.unregisterSavedStateProvider(id)
        }
    }

    /**
     * Launcher keys are derived from id, so id "avatar" gives "avatar.permissions",
     * "avatar.image.take" and so on, and keys from different pickers do not collide.
     */
    private val permissionsLauncher = activityLauncher.registerForActivityResult(
        key = "$id.permissions",
        owner = lifecycleOwner,
        contract = ActivityResultContracts.RequestMultiplePermissions()
    ) { handlePermissionResult(it) }

    /**
     * The take-image result does not carry the photo URI, so handleTakeResult reads it from
     * imageUri, which launchCamera sets.
     */
    private val takeImageLauncher = activityLauncher.registerForActivityResult(
        key = "$id.image.take",
        owner = lifecycleOwner,
        contract = TakeImage()
    ) { handleTakeResult(it) }

    private val pickImageLauncher = activityLauncher.registerForActivityResult(
        key = "$id.image.pick",
        owner = lifecycleOwner,
        contract = PickImageContract()
    ) { handleImagePickResult(it) }

    /**
     * The crop result may lack a URI, in which case handleCropResult falls back to
     * croppedImageUri.
     */
    private val cropLauncher = activityLauncher.registerForActivityResult(
        key = "$id.image.crop",
        owner = lifecycleOwner,
        contract = CropImage()
    ) { handleCropResult(it) }

    private val pickFileLauncher = activityLauncher.registerForActivityResult(
        key = "$id.file.pick",
        owner = lifecycleOwner,
        contract = GetContentContract()
    ) { handleFilePickResult(it) }

    /**
     * Only called after every requested permission is granted. Availability is checked again here
     * because the camera app may be gone by the time the permission dialog returns.
     */
    private fun launchCamera() {
        if (!TakeImage.isAvailable(context)) {
            notifyError(TakeUnavailableException("No camera application found"))

            return
        }

        // The directory lives under filesDir, so the FileProvider configuration must expose the
        // "picker" path for getProviderUri to succeed.
        val directory = File(context.filesDir, FILE_PROVIDER_PICKER_DIR)

        if (!directory.makeDirectories()) {
            notifyError(IOException("Unable to prepare a directory for images"))

            return
        }

        // The same file name is reused for every shot, so each capture overwrites the previous raw
        // image.
        val uri = getProviderUri(File(directory, FILE_NAME_IMAGE))

        // Stored before launching so that the result handler, and saveState if the activity is
        // recreated meanwhile, can find the output location.
        imageUri = uri

        takeImageLauncher.launch(
            TakeImage.Options(
                outputUri = uri,
                cameraFacing = options.cameraFacing
            )
        )
    }

    /**
     * Rejects a null or unsupported MIME type first, then either delivers the URI as is or copies
     * it into the picker directory and starts cropping.
     */
    private fun handlePickedImage(uri: Uri) {
        val mimeType = ContentUtils.getMimeType(uri, context)

        if (mimeType == null || mimeType !in SUPPORTED_MIME_TYPES) {
            notifyError(UnsupportedImageException("Unsupported image picked from gallery: $mimeType"))

            return
        }

        if (!options.cropImage) {
            // Falls back to a generated name whose extension is the MIME subtype, e.g. "image/png"
            // gives "picture-123.png" and "application/octet-stream" gives
            // "picture-123.octet-stream".
            val name = ContentUtils.getDisplayName(uri, context)
                ?: "picture-${System.currentTimeMillis()}.${mimeType.split("/")[1]}"

            deliverMedia(Media(uri, name, mimeType, ContentUtils.getFileSize(uri, context)))
        } else {
            val directory = File(context.filesDir, FILE_PROVIDER_PICKER_DIR)

            if (!directory.makeDirectories()) {
                notifyError(IOException("Unable to prepare a directory for images"))

                return
            }

            val file = File(directory, FILE_NAME_IMAGE)

            // Copying runs in the owner's lifecycle scope, so it is cancelled along with the
            // owner.
            lifecycleOwner.lifecycleScope.launch {
                val providerUri = try {
                    // The picked content is copied into the app's own file so the crop tool
                    // receives a FileProvider URI under this app's authority.
                    ContentUtils.copyUriToFile(uri, context, file)
                    getProviderUri(file)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    notifyError(e)

                    return@launch
                }

                val croppedFile = File(directory, FILE_NAME_IMAGE_CROP)

                if (!croppedFile.ensureFile()) {
                    notifyError(IOException("Unable to prepare a file for cropped image"))

                    return@launch
                }

                val croppedUri = getProviderUri(croppedFile)

                // Stored before launching so the crop result can fall back to it, and so it is
                // saved if the activity is recreated during cropping.
                croppedImageUri = croppedUri

                try {
                    cropLauncher.launch(
                        CropImage.Options(
                            inputUri = providerUri,
                            outputUri = croppedUri,
                            aspectX = OUT_IMAGE_ASPECT_X,
                            aspectY = OUT_IMAGE_ASPECT_Y,
                            outputX = OUT_IMAGE_X,
                            outputY = OUT_IMAGE_Y,
                            scale = true,
                            scaleUpIfNeeded = true
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    // ActivityNotFoundException from launch means no activity handles the crop
                    // request.
                    notifyError(CropUnavailableException(e))
                }
            }
        }
    }

    /**
     * The image is already at the FileProvider URI created in launchCamera, so unlike a gallery
     * pick it goes to the crop tool without copying.
     */
    private fun handleTakenImage(uri: Uri) {
        if (options.saveAsPublic) {
            try {
                // When saving publicly fails, the error is reported as MediaStoreException and the
                // photo is not delivered at all.
                ContentUtils.saveImage(uri, context, "image/jpeg")
            } catch (e: Throwable) {
                notifyError(MediaStoreException(e))

                return
            }
        }

        if (!options.cropImage) {
            deliverMedia(
                Media(
                    uri,
                    "camera-${System.currentTimeMillis()}.jpeg",
                    "image/jpeg",
                    ContentUtils.getFileSize(uri, context)
                )
            )
        } else {
            val directory = File(context.filesDir, FILE_PROVIDER_PICKER_DIR)

            // This path uses ensureDirectory, whereas launchCamera and handlePickedImage prepare
            // the same directory with makeDirectories.
            if (!directory.ensureDirectory()) {
                notifyError(IOException("Unable to prepare a directory for images"))

                return
            }

            val croppedFile = File(directory, FILE_NAME_IMAGE_CROP)

            if (!croppedFile.ensureFile()) {
                notifyError(IOException("Unable to prepare a file for cropped image"))

                return
            }

            val croppedUri = getProviderUri(croppedFile)

            croppedImageUri = croppedUri

            try {
                cropLauncher.launch(
                    CropImage.Options(
                        inputUri = uri,
                        outputUri = croppedUri,
                        aspectX = OUT_IMAGE_ASPECT_X,
                        aspectY = OUT_IMAGE_ASPECT_Y,
                        outputX = OUT_IMAGE_X,
                        outputY = OUT_IMAGE_Y,
                        scale = true,
                        scaleUpIfNeeded = true
                    )
                )
            } catch (e: ActivityNotFoundException) {
                notifyError(CropUnavailableException(e))
            }
        }
    }

    /**
     * Only Success and Cancelled are handled. Any other result leaves the stored URIs in place and
     * notifies nobody.
     */
    private fun handleCropResult(result: CropImage.CropResult) {
        if (result is CropImage.CropResult.Success) {
            // The crop tool's own URI wins. Otherwise the output URI passed in CropImage.Options
            // is used, which may be null after a restore that saved none.
            val uri = result.uri ?: croppedImageUri

            if (uri != null) {
                deliverMedia(
                    Media(
                        uri,
                        "picture-${System.currentTimeMillis()}.jpeg",
                        "image/jpeg",
                        ContentUtils.getFileSize(uri, context)
                    )
                )
            } else {
                notifyError(UnexpectedCropResultException("Uri of cropped image cannot be null"))
            }
        } else if (result is CropImage.CropResult.Cancelled) {
            cancelSelection()
        }
    }

    /**
     * A null result, or one that is neither Success nor Cancelled, produces no callback.
     */
    private fun handleFilePickResult(result: GetContentContract.GetContentResult?) {
        if (result is GetContentContract.GetContentResult.Success) {
            val uri = result.uri

            if (uri != null) {
                deliverPickedFile(uri)
            } else {
                notifyError(UnexpectedPickResultException("Uri of picked file cannot be null"))
            }
        } else if (result is GetContentContract.GetContentResult.Cancelled) {
            cancelSelection()
        }
    }

    private fun handleImagePickResult(result: PickImageContract.PickImageResult?) {
        if (result is PickImageContract.PickImageResult.Success) {
            val uri = result.uri

            if (uri != null) {
                handlePickedImage(uri)
            } else {
                notifyError(UnexpectedPickResultException("Uri of picked image cannot be null"))
            }
        } else if (result is PickImageContract.PickImageResult.Cancelled) {
            cancelSelection()
        }
    }

    /**
     * Success carries no URI here, so the photo location comes from imageUri, which launchCamera
     * set or saved state restored.
     */
    private fun handleTakeResult(result: TakeImage.Result?) {
        if (result is TakeImage.Result.Success) {
            val uri = imageUri

            if (uri != null) {
                handleTakenImage(uri)
            } else {
                notifyError(IllegalStateException("Uri of taken image cannot be null"))
            }
        } else if (result is TakeImage.Result.Cancelled) {
            cancelSelection()
        }
    }

    /**
     * all is checked first, so a full grant opens the camera. Otherwise a CAMERA denial is
     * reported before a storage denial when both are refused. These errors go straight to the
     * callback without clearing the stored URIs.
     */
    private fun handlePermissionResult(result: Map<String, Boolean>) {
        when {
            result.values.all { it } -> launchCamera()
            result[Manifest.permission.CAMERA] != true -> callback.onError(NoCameraPermissionException("CAMERA permission denied"))
            result[Manifest.permission.WRITE_EXTERNAL_STORAGE] != true -> callback.onError(NoWriteExternalStoragePermissionException("WRITE_EXTERNAL_STORAGE permission denied"))
            else -> callback.onError(IllegalArgumentException("Unexpected permission result"))
        }
    }

    /**
     * The authority is the package name plus ".picker", e.g. "com.example.app.picker".
     * FileProvider.getUriForFile throws IllegalArgumentException when no provider with that
     * authority covers the file.
     */
    private fun getProviderUri(file: File): Uri {
        return FileProvider.getUriForFile(
            context,
            "${context.packageName}$FILE_PROVIDER_AUTHORITY_SUFFIX",
            file
        )
    }

    /**
     * Reporting and then clearing both URIs ends the flow, so a later saveState stores nothing
     * from it.
     */
    private fun notifyError(throwable: Throwable) {
        callback.onError(throwable)

        imageUri = null
        croppedImageUri = null
    }

    private fun cancelSelection() {
        callback.onCancel()

        imageUri = null
        croppedImageUri = null
    }

    /**
     * A missing display name becomes "file-<millis>" with no extension, and a missing MIME type
     * becomes "application/octet-stream". Unlike image picks, the file is never rejected for its
     * type.
     */
    private fun deliverPickedFile(uri: Uri) {
        val name = ContentUtils.getDisplayName(uri, context)
            ?: "file-${System.currentTimeMillis()}"
        val mimeType = ContentUtils.getMimeType(uri, context)
            ?: "application/octet-stream"

        deliverMedia(Media(uri, name, mimeType, ContentUtils.getFileSize(uri, context)))
    }

    /**
     * Like notifyError and cancelSelection, this clears both URIs after notifying, which ends the
     * current flow.
     */
    private fun deliverMedia(media: Media) {
        callback.onMediaPicked(media)

        imageUri = null
        croppedImageUri = null
    }

    /**
     * Picks an image from the gallery as a [Media] to upload.
     */
    fun pickImage() {
        // Fails early through notifyError when no gallery app is available, rather than launching
        // and getting an exception.
        if (!PickImageContract.isAvailable(context)) {
            notifyError(PickUnavailableException("No Gallery application found"))

            return
        }

        pickImageLauncher.launch(Unit)
    }

    /**
     * Picks a file as a [Media] to upload.
     */
    fun pickFile() {
        // No availability check is made before launching the file picker.
        pickFileLauncher.launch(Unit)
    }

    /**
     * Takes a photo from the camera as a [Media] to upload.
     *
     * Requests the *CAMERA* permission first.
     */
    fun takePhoto() {
        // Checked before asking for permissions, so the user is not prompted for the camera when
        // no camera app exists.
        if (!TakeImage.isAvailable(context)) {
            notifyError(TakeUnavailableException("No Camera application found"))

            return
        }

        // WRITE_EXTERNAL_STORAGE is requested only for public saves below Android 10, where
        // writing to shared storage still needs it. For example, API 28 with saveAsPublic requests
        // two permissions, while API 29 requests only CAMERA.
        val permissions = when {
            options.saveAsPublic && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            else -> arrayOf(Manifest.permission.CAMERA)
        }

        permissionsLauncher.launch(permissions)
    }
    /**
     * Either value may be null. The keys match those read back in the init block under this
     * picker's id.
     */
    override fun saveState(): Bundle {
        return bundleOf(
            KEY_IMAGE_URI to imageUri,
            KEY_CROPPED_IMAGE_URI to croppedImageUri
        )
    }

    /**
     * Identifies a media to pick.
     */
    data class Options(

        /**
         * Makes taking a photo from the front or back (default) camera.
         */
        val cameraFacing: TakeImage.CameraFacing = TakeImage.CameraFacing.BACK,

        /**
         * Returns a cropped image instead of an original one.
         */
        val cropImage: Boolean = true,

        /**
         * Makes saving an image taken from the app public.
         */
        val saveAsPublic: Boolean = true
    )

    /**
     * A picked media prepared for uploading.
     */
    data class Media(
        val uri: Uri,
        val name: String,
        val mimeType: String,
        val size: Long?
    )

    /**
     * Provides callbacks for the result of selecting media from the camera or gallery.
     */
    interface Callback {

        /**
         * Notifies about selected and prepared media.
         */
        fun onMediaPicked(media: Media)

        /**
         * Notifies about media selection cancellation.
         */
        fun onCancel() = Unit

        /**
         * Notifies about an error occurred during media selection.
         */
        fun onError(throwable: Throwable)
    }

    /**
     * Says that no application to pick images from the gallery is found.
     */
    class PickUnavailableException(message: String) : Exception(message)

    /**
     * Says that no camera application is found.
     */
    class TakeUnavailableException(message: String) : Exception(message)

    /**
     * Says that no image cropping tool is available.
     */
    class CropUnavailableException(throwable: Throwable) : Exception(throwable)

    /**
     * Occurs if the image picker has returned an unexpected result.
     */
    class UnexpectedPickResultException(message: String) : Exception(message)

    /**
     * Occurs if the external image cropping tool has returned an unexpected result.
     */
    class UnexpectedCropResultException(message: String) : Exception(message)

    /**
     * Says that the caller app doesn't have the CAMERA permission.
     */
    class NoCameraPermissionException(message: String) : Exception(message)

    /**
     * Says that the caller app doesn't have the WRITE_EXTERNAL_STORAGE permission.
     */
    class NoWriteExternalStoragePermissionException(message: String) : Exception(message)

    /**
     * Occurs if the picker has failed to save a taken image.
     */
    class MediaStoreException(throwable: Throwable) : Exception(throwable)

    /**
     * Occurs if a selected image to pick has an unsupported MIME type.
     */
    class UnsupportedImageException(message: String) : Exception(message)

    /**
     * MIME lists, error mapping helpers and the fixed names and sizes used by the flows above.
     */
    companion object {

        val PHOTO_MIME_TYPES = arrayOf("image/jpeg", "image/png")
        /**
         * Gallery images whose MIME type is not in this list are rejected with
         * UnsupportedImageException. "application/octet-stream" is included as well as the two
         * image types.
         */
        internal val SUPPORTED_MIME_TYPES = arrayOf("image/jpeg", "image/png", "application/octet-stream")

        /**
         * Maps an error of the picker to an [ErrorCode].
         */
        fun toErrorCode(throwable: Throwable): Int {
            // None of these exception classes extends another, so branch order does not matter.
            // MediaStoreException and any foreign throwable map to MEDIA_UNEXPECTED.
            return when (throwable) {
                is PickUnavailableException -> ErrorCode.MEDIA_PICK_UNAVAILABLE
                is TakeUnavailableException -> ErrorCode.MEDIA_TAKE_UNAVAILABLE
                is CropUnavailableException -> ErrorCode.MEDIA_CROP_UNAVAILABLE
                is UnexpectedPickResultException -> ErrorCode.MEDIA_PICK_UNEXPECTED
                is UnexpectedCropResultException -> ErrorCode.MEDIA_CROP_UNEXPECTED
                is NoCameraPermissionException -> ErrorCode.MEDIA_CAMERA_PERMISSION
                is NoWriteExternalStoragePermissionException -> ErrorCode.MEDIA_STORAGE_PERMISSION
                is UnsupportedImageException -> ErrorCode.MEDIA_PICK_UNSUPPORTED
                else -> ErrorCode.MEDIA_UNEXPECTED
            }
        }

        /**
         * The message shown for an error of the picker.
         */
        @StringRes
        fun errorStringId(throwable: Throwable): Int = when (throwable) {
            is PickUnavailableException,
            is TakeUnavailableException,
            is CropUnavailableException -> R.string.media_picker_error_no_app
            is NoCameraPermissionException,
            is NoWriteExternalStoragePermissionException -> R.string.media_picker_error_permission
            is UnsupportedImageException -> R.string.media_picker_error_unsupported
            else -> R.string.media_picker_error_unexpected
        }

        // image dimensions
        private const val OUT_IMAGE_X = 512
        /**
         * Together with the 1:1 aspect below, the crop tool is asked for a square 512 by 512
         * output, scaled up when the source is smaller.
         */
        private const val OUT_IMAGE_Y = 512
        private const val OUT_IMAGE_ASPECT_X = 1
        private const val OUT_IMAGE_ASPECT_Y = 1

        // any taken or picked image is named to be copied to FilesProvider and passed for cropping
        private const val FILE_NAME_IMAGE = "image.jpeg"

        /**
         * A separate file keeps the crop output apart from the crop input stored as image.jpeg.
         */
        private const val FILE_NAME_IMAGE_CROP = "image_cropped.jpeg"

        /**
         * Appended to the package name to form the FileProvider authority used by getProviderUri.
         */
        private const val FILE_PROVIDER_AUTHORITY_SUFFIX = ".picker"
        private const val FILE_PROVIDER_PICKER_DIR = "picker"

        /**
         * These bundle keys are the same for every picker, and separation between pickers comes
         * from the registry key id.
         */
        private const val KEY_IMAGE_URI = "mediaPicker.imageUri"
        private const val KEY_CROPPED_IMAGE_URI = "mediaPicker.croppedImageUri"
    }
}
