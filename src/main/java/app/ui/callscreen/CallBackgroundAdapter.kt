/*
 * Backs a RecyclerView of call screen backgrounds, where each item's position field picks how its
 * row is drawn: -1 is a picture stored at the wallpaper path, -2 is the system wallpaper, -3 is a
 * text-only none entry, and any other value is an image loaded from its url. Each row wires its
 * click area and action button to the callback properties. The owner assigns those properties
 * after creating the adapter, and until then they are no-ops. Selection and lock changes can
 * arrive as string payloads, so that only the matching icon is refreshed.
 */
package app.ui.callscreen

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.CallBackgroundActivity
import app.calls.helpers.getStringRes
import app.calls.helpers.getWallpaperPath
import app.calls.helpers.hasPermission
import app.calls.helpers.parseUri
import app.calls.helpers.setViewGone
import app.calls.helpers.setViewVisible
import app.contact.model.CallBackground
import databinding.ItemCallBackgroundBinding
import java.io.File

class CallBackgroundAdapter(
    val activity: CallBackgroundActivity,
    val callBackgrounds: ArrayList<CallBackground>
) :
    RecyclerView.Adapter<CallBackgroundAdapter.CallBackgroundViewHolder>() {
    class CallBackgroundViewHolder(val binding: ItemCallBackgroundBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallBackgroundViewHolder {
        val binding = ItemCallBackgroundBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CallBackgroundViewHolder(binding)
    }
    override fun getItemCount(): Int {
        return callBackgrounds.size
    }
    override fun onBindViewHolder(holder: CallBackgroundViewHolder, position: Int) {
        val callBackground = callBackgrounds[position]
        val binding = holder.binding

        // Both icons are recomputed on every full bind because holders are recycled between rows.
        binding.selectedIcon.setViewGone(!callBackground.isSelected)
        binding.lockIcon.setViewGone(!callBackground.isLocked)

        // contentGroup is visible only on the -3 none row.
        binding.contentGroup.setViewGone(callBackground.position != -3)

        val itemTitle = binding.title
        val actionButton = binding.actionButton
        val imageView = binding.image
        val overlay = binding.clickArea

        when (callBackground.position) {
            -1 -> {
                imageView.setViewVisible()
                actionButton.setViewVisible()

                val wallPath = activity.getWallpaperPath(isGallery = true)
                // This file's existence decides both the button text (reset or pick) and what a
                // tap on the image does.
                val wallFileExist = File(wallPath).exists()
                if (wallFileExist) {
                    // If the file exists but cannot be decoded, decodeFile returns null: the image
                    // is cleared while the button still reads reset.
                    imageView.setImageBitmap(BitmapFactory.decodeFile(wallPath))
                    actionButton.text = activity.getStringRes(R.string.reset)
                } else {
                    actionButton.text = activity.getStringRes(R.string.pick)
                    imageView.setImageBitmap(null)
                }
                itemTitle.setViewVisible()
                itemTitle.text = activity.getStringRes(R.string.homescreen)

                actionButton.setOnClickListener {
                    onPickClick()
                }

                overlay.setOnClickListener {
                    // wallFileExist is captured at bind time, so the row must be rebound after the
                    // file is written or deleted before a tap switches between selecting and
                    // picking.
                    if (wallFileExist) {
                        onHomeSelected()
                    } else {
                        onPickClick()
                    }
                }
            }

            -2 -> {
                imageView.setViewVisible()
                // The button starts hidden and reappears only in the fallbacks below: no storage
                // read permission, or no drawable from WallpaperManager. In both cases it calls
                // onPermissionRequest.
                actionButton.setViewGone()
                if (activity.hasPermission("android.permission.READ_EXTERNAL_STORAGE")) {
                    val drawable = WallpaperManager.getInstance(activity).drawable
                    val bitmap = drawable?.toBitmap()
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap)
                    } else {
                        imageView.setImageBitmap(null)
                        actionButton.setViewVisible()
                    }
                } else {
                    imageView.setImageBitmap(null)
                    actionButton.setViewVisible()
                }
                itemTitle.setViewVisible()
                itemTitle.text = activity.getStringRes(R.string.system_default)
                actionButton.setOnClickListener {
                    onPermissionRequest()
                }
                overlay.setOnClickListener {
                    onSystemSelected()
                }
            }

            -3 -> {
                imageView.setViewGone()
                actionButton.setViewGone()
                itemTitle.setViewVisible()
                itemTitle.text = activity.getStringRes(R.string.none)
                overlay.setOnClickListener {
                    onNoneSelected()
                }
            }

            else -> {
                actionButton.setViewGone()
                itemTitle.setViewVisible()
                // The title stays visible but empty; setting it clears a label such as homescreen
                // left by a recycled holder.
                itemTitle.text = ""

                imageView.setViewVisible()
                // Fresco decodes the url's image as ARGB_8888 and downsizes it toward 150 by 250
                // pixels, replacing whatever the recycled view showed.
                imageView.setImageRequest(
                    ImageRequestBuilder.newBuilderWithSource(parseUri(callBackground.url))
                        .setImageDecodeOptions(
                            ImageDecodeOptions.newBuilder()
                                .setBitmapConfig(Bitmap.Config.ARGB_8888)
                                .build()
                        )
                        .setResizeOptions(
                            ResizeOptions(
                                150, 250
                            ),
                        )
                        .build()
                )
                overlay.setOnClickListener {
                    onSelected(callBackground)
                }
            }
        }
    }
    /**
     * Any non-empty payload list skips the full bind. Each payload must be a String, or the cast
     * throws. selection_update and lock_update, matched ignoring case, refresh just one icon from
     * the current item, and other strings are ignored.
     */
    override fun onBindViewHolder(holder: CallBackgroundViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }

        for (payload in payloads) {
            val action = payload as String
            when {
                action.equals("selection_update", ignoreCase = true) -> holder.binding.selectedIcon.setViewGone(!(callBackgrounds[position]).isSelected)
                action.equals("lock_update", ignoreCase = true) -> holder.binding.lockIcon.setViewGone(!(callBackgrounds[position]).isLocked)
            }
        }
    }

    /**
     * onSystemSelected reads onSelected only when it runs and looks up the first -2 item each
     * time. It throws NoSuchElementException if the list has none.
     */
    var onSelected: (CallBackground) -> Unit = {}
    var onNoneSelected: () -> Unit = {}
    /**
     * Selecting the system item goes through onSelected with that item.
     */
    val onSystemSelected: () -> Unit get() = { onSelected(callBackgrounds.first { it.position == -2 }) }
    var onHomeSelected: () -> Unit = {}
    var onPickClick: () -> Unit = {}
    var onPermissionRequest: () -> Unit = {}
    // The names the activity sets: skip = no wallpaper (-3), dismiss = keep the picture picked before (-1).
    var onSkipClick: () -> Unit by this::onNoneSelected
    /**
     * Property delegation makes onSkipClick and onDismissClick aliases: assigning either one
     * replaces onNoneSelected or onHomeSelected itself.
     */
    var onDismissClick: () -> Unit by this::onHomeSelected
}
