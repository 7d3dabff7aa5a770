/*
 * Lets the user choose a call-screen background from a horizontal list, preview it with optional
 * blur, and save that choice and the blur setting to preferences. onCreate builds the list from a
 * "wallpaper" JSON in remote config: special entries -3, -2 (only below API 33) and -1 (a gallery
 * picture), then numbered remote images from 1 up to totalSize. selectedPosition is the shared
 * state: it is loaded from preferences, changed by list and gallery actions, and read by
 * refreshSelectionState, applySelection and saveSettingsAndFinish. A gallery pick flows from
 * pickMedia to a loading dialog, then loadPickedImage on the IO dispatcher, then back to the main
 * thread to update the preview. Storage permission results pass through EasyPermissions and the
 * settings screen before returning to checkStoragePermissions.
 */
package com.torteren.dialer.callscreen.contacts.activities

import app.ui.callscreen.CallBackgroundAdapter
import app.ads2.AdConfig
import android.Manifest
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDialog
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.LinearLayoutManager
import ads.consent.BannerAdManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.Priority
import com.facebook.imagepipeline.postprocessors.BlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.imagepipeline.request.Postprocessor
import com.torteren.dialer.callscreen.contacts.R
import databinding.CallBackgroundBinding
import databinding.LoadingDialogBinding
import app.calls.helpers.blur
import app.calls.helpers.blurBitmap
import app.calls.helpers.callButtonPosition
import app.calls.helpers.createRippleDrawable
import app.calls.helpers.getAppPreferences
import app.calls.helpers.getAvatarBackgroundRes
import app.calls.helpers.getAvatarIconRes
import app.calls.helpers.getStringRes
import app.calls.helpers.parseUri
import app.calls.helpers.saveWallpaper
import app.calls.helpers.setViewGone
import app.calls.helpers.setViewVisible
import app.calls.helpers.showToastResource
import app.calls.helpers.swapButtons
import app.calls.helpers.unlockedWallpapers
import app.calls.helpers.wallpaperPosition
import app.ads3.InterstitialHelper
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.PermissionRequestListener
import app.contact.model.CallBackground
import org.json.JSONObject
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks
import pub.devrel.easypermissions.EasyPermissions.RationaleCallbacks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import app.contacts.tasks.CallBackgroundCheckedListener
import tasks.DismissClickListener
import app.contacts.tasks.ImmersiveActivity
import tasks.ItemSelectListener
import tasks.PickClickListener
import app.contacts.tasks.SetGalleryWallpaperJob
import app.contacts.tasks.SettingsClickListener
import tasks.SkipClickListener
import app.contacts.tasks.ViewClickListener

class CallBackgroundActivity : ImmersiveActivity(),
	PermissionCallbacks,
	RationaleCallbacks {
	/**
	 * Only showLoadingDialog creates this; dismissLoadingDialog hides it but keeps the reference.
	 */
	var loadingDialog: AppCompatDialog? = null
	val binding by lazy { CallBackgroundBinding.inflate(layoutInflater) }
	var adapter: CallBackgroundAdapter? = null
	var wallpaperCount = 0
	var layoutManager: LinearLayoutManager? = null
	/**
	 * -10 matches no list entry until onCreate replaces it with the saved position.
	 */
	@JvmField var selectedPosition = -10
	var selectedItem: CallBackground? = null
	var wallpaperBaseUrl = ""
	/**
	 * A comma-separated list of integers; "-4" matches no entry, because positions are -3 to -1
	 * and then 1 upward, so no wallpaper is flagged from it.
	 */
	var lockedIds = ""
	/**
	 * Holds the ids from lockedIds that are missing from the saved unlocked list. Each numbered
	 * wallpaper's fourth constructor argument says whether its number is in this list.
	 */
	var unlockedIds = arrayListOf<Int>()
	val storagePermissions = arrayOf(
		Manifest.permission.READ_EXTERNAL_STORAGE,
		Manifest.permission.WRITE_EXTERNAL_STORAGE
	)
	
	companion object {
		const val STORAGE_PERMISSION_REQUEST = 123
		const val DEFAULT_ZERO = 0
	}
	
	/**
	 * This is registered as a field, so it exists before the activity starts, which
	 * registerForActivityResult requires.
	 */
	val pickMedia = registerForActivityResult(
		ActivityResultContracts.PickVisualMedia()
	) { uri ->
		if (uri != null) {
			showLoadingDialog()
			// The picked picture becomes the selection: the gallery item (-1).
			selectedPosition = -1
			CoroutineScope(Dispatchers.IO).launch {
				loadPickedImage(this@CallBackgroundActivity, uri)
			}
		} else {
			// A cancelled pick still redraws the gallery item.
			adapter?.notifyItemChanged(wallpaperItems.indexOfFirst { it.position == -1 })
		}
	}
	
	val wallpaperItems = ArrayList<CallBackground>()
	
	/**
	 * EasyPermissions calls this again once request 123 is granted, and onActivityResult calls it
	 * after the app settings screen closes. Index 1 is the -2 entry when the list starts -3, -2.
	 */
	@AfterPermissionGranted(STORAGE_PERMISSION_REQUEST)
	private fun checkStoragePermissions() {
		if (EasyPermissions.hasPermissions(this, *storagePermissions)) {
			adapter?.notifyItemRangeChanged(1, 1)
			applyCurrentWallpaper()
		}
	}
	
	fun dismissLoadingDialog() {
		// Touching the dialog is skipped while the activity is finishing.
		if (!isFinishing) {
			loadingDialog?.takeIf { it.isShowing }?.dismiss()
		}
	}
	
	/**
	 * The saved position is the raw selectedPosition, for example -1 after a gallery pick or 4 for
	 * remote image 4.
	 */
	fun saveSettingsAndFinish() {
		dismissLoadingDialog()
		showToastResource(this, R.string.settings_saved)
		getAppPreferences().blur = binding.blurSwitch.isChecked
		getAppPreferences().wallpaperPosition = selectedPosition
		finish()
	}
	
	fun loadImage(uri: Uri) {
		val draweeView: SimpleDraweeView = binding.wallpaperPreview
		if (binding.blurSwitch.isChecked) {
			// The blur is applied by a Fresco postprocessor with radius 25. Passing the old
			// controller lets the view reuse it instead of building a fresh one.
			val postprocessor: Postprocessor = BlurPostProcessor(25, this)
			val request = ImageRequestBuilder
				.newBuilderWithSource(uri)
				.setPostprocessor(postprocessor)
				.setRequestPriority(Priority.HIGH)
				.build()
			val controller = Fresco.newDraweeControllerBuilder()
				.setImageRequest(request)
				.setOldController(draweeView.controller)
				.build()
			draweeView.controller = controller as PipelineDraweeController
		} else {
			draweeView.setImageURI(uri)
		}
	}
	
	
	fun applySelection() {
		
		// -3 leaves the preview as it is, -2 shows the device wallpaper, and -1 runs the gallery
		// job on IO. Any value below 1 that is not one of these, such as 0, falls into else and
		// does nothing.
		when (selectedPosition) {
			
			-3 -> {}
			
			-2 -> applyCurrentWallpaper()
			
			-1 -> CoroutineScope(Dispatchers.IO).launch(block = SetGalleryWallpaperJob(this))
			
			else -> {
				if (selectedPosition >= 1) {
					selectedItem?.apply { loadImage(parseUri(url)) }
				}
			}
		}
	}
	
	fun applyCurrentWallpaper() {
		// If reading the wallpaper throws SecurityException, the method returns early and leaves
		// both the preview and the selection highlights unchanged.
		val drawable = try { WallpaperManager.getInstance(this).drawable } catch (e: SecurityException) { null } ?: return
		val originalBitmap = drawable.toBitmap()
		val blurredBitmap = if (binding.blurSwitch.isChecked) {
			blurBitmap(this, originalBitmap)
		} else {
			originalBitmap
		}
		binding.wallpaperPreview.setImageBitmap(blurredBitmap)
		refreshSelectionState()
	}
	
	
	fun showLoadingDialog() {
		// This guard prevents a second dialog from being stacked over one that is already showing.
		if (loadingDialog?.isShowing == true) return
		val dialog = AppCompatDialog(this, 0)
		dialog.setContentView(LoadingDialogBinding.inflate(dialog.layoutInflater).root)
		dialog.show()
		loadingDialog = dialog
	}
	
	fun refreshSelectionState() {
		wallpaperItems.forEach { it.isSelected = it.position == selectedPosition }
		// The payload goes to the adapter with every item. The blur switch is hidden only for
		// entry -3.
		adapter?.notifyItemRangeChanged(0, wallpaperItems.size, "selection_update")
		setViewVisible(binding.blurSwitch, selectedPosition != -3)
	}
	
	override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) = Unit
	/**
	 * The settings dialog appears only when a permission is permanently denied. Its result comes
	 * back through onActivityResult with DEFAULT_SETTINGS_REQ_CODE.
	 */
	override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
		if (requestCode == STORAGE_PERMISSION_REQUEST) {
			if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
				AppSettingsDialog.Builder(this).build().show()
			}
		}
	}
	
	override fun onRationaleAccepted(requestCode: Int) = Unit
	override fun onRationaleDenied(requestCode: Int) = Unit
	
	override fun onActivityResult(
		requestCode: Int,
		resultCode: Int,
		data: Intent?,
	) {
		super.onActivityResult(requestCode, resultCode, data)
		if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) checkStoragePermissions()
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
		
		InterstitialHelper.showIfEligible(this)
		binding.blurSwitch.isChecked = getAppPreferences().blur
		selectedPosition = getAppPreferences().wallpaperPosition
		
		BannerAdManager(this,"CallBackgroundActivity",binding.adContainer,binding.adView, lifecycle).loadAds()
		
		// If the string is empty, the activity shows a toast and finishes. Otherwise the JSON must
		// contain "url" and "totalSize", plus "defaultLocked" when the reward screen is enabled.
		val remoteConfig = RemoteConfig.getInstance().getString("wallpaper")
		if (remoteConfig.isNotEmpty()) {
			val wallpaperJson = JSONObject(remoteConfig)
			wallpaperBaseUrl = wallpaperJson.getString("url")
			wallpaperCount = wallpaperJson.getInt("totalSize")
			lockedIds = if (AdConfig.FeatureFlags.isRewardScreenEnabled(this,"CallBackgroundActivity")) wallpaperJson.getString("defaultLocked") else "-4"
			
			
			// The fallback is needed because "".split(",") yields one empty piece, which toInt
			// cannot parse. Every piece in both strings must be an integer.
			val prefUnlockedIds = getAppPreferences().unlockedWallpapers.ifEmpty { "-4" }
			val lockedList = lockedIds.split(",").map { it.toInt() }
			val prefUnlockedList = prefUnlockedIds.split(",").map { it.toInt() }
			// Example: lockedIds "3,5,7" and a saved value of "5" give [3, 7].
			unlockedIds = ArrayList(lockedList.filter { it !in prefUnlockedList })
			val wallpaperList = wallpaperItems
			// The list order is -3, then -2, then -1, then the numbered images, and the adapter
			// indices follow this order.
			wallpaperList.add(CallBackground(-3, "", selectedPosition == -3, false))
			if (Build.VERSION.SDK_INT < 33)
				wallpaperList.add(CallBackground(-2, "", selectedPosition == -2, false))
			wallpaperList.add(CallBackground(-1, "", selectedPosition == -1, false))
			// With totalSize 3, entries 1, 2 and 3 are added with URLs base+"Wall_1.jpg" through
			// base+"Wall_3.jpg". A totalSize of 0 or below adds none.
			if (wallpaperCount >= 1) {
				var i = 1
				while (true) {
					wallpaperList.add(
						CallBackground(
							i,
							"$wallpaperBaseUrl" + "Wall_$i.jpg",
							selectedPosition == i,
							unlockedIds.contains(i)
						)
					)
					if (i == wallpaperCount) break
					i++
				}
			}
			// The result is null when the saved position has no entry, for example 9 when
			// totalSize is 5. In that case applySelection's else branch loads nothing.
			selectedItem = wallpaperList.firstOrNull { it.position == selectedPosition }
			
			
			adapter = CallBackgroundAdapter(this, wallpaperList).apply {
				
				onSelected = ItemSelectListener(0, this@CallBackgroundActivity)
				onPickClick = PickClickListener(this@CallBackgroundActivity)
				onPermissionRequest = PermissionRequestListener(1, this@CallBackgroundActivity)
				onSkipClick = SkipClickListener(this@CallBackgroundActivity, 0)
				onDismissClick = DismissClickListener(0, this@CallBackgroundActivity)
				
			}
			
			layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
			binding.wallpaperList.apply {
				layoutManager = this@CallBackgroundActivity.layoutManager
				adapter = this@CallBackgroundActivity.adapter
			}
			
			// The highlights are refreshed first, because the -1 branch of applySelection finishes
			// asynchronously.
			refreshSelectionState()
			applySelection()
		} else {
			showToastResource(this, R.string.something_went_wrong)
			finish()
		}
		
		// The listener is attached after isChecked is set from preferences, so restoring the saved
		// value does not fire it.
		binding.blurSwitch.setOnCheckedChangeListener(CallBackgroundCheckedListener(this))
		
		// Position 0 shows the right group. Any other value shows the left group, with resources
		// indexed by position-1, so position 2 uses index 1.
		val position = getAppPreferences().callButtonPosition
		if (position == 0) {
			setViewVisible(binding.rightGroup, true)
			setViewGone(binding.leftGroup, true)
		} else {
			setViewGone(binding.rightGroup, true)
			setViewVisible(binding.leftGroup, true)
			val rippleDrawableFirst =
				createRippleDrawable(this, R.drawable.click_call_sreen, getAvatarIconRes(position-1))
			val rippleDrawableSecond =
				createRippleDrawable(this, R.drawable.click_call_sreen_receive, getAvatarBackgroundRes(position-1))
			
			// swapButtons exchanges both the drawables and the answer/decline labels between the
			// two sides.
			if (getAppPreferences().swapButtons) {
				binding.leftIcon.setImageDrawable(rippleDrawableSecond)
				binding.rightIcon.setImageDrawable(rippleDrawableFirst)
				binding.leftLabel.text = this.getStringRes(R.string.decline)
				binding.rightLabel.text = this.getStringRes(R.string.answer)
			} else {
				binding.leftIcon.setImageDrawable(rippleDrawableFirst)
				binding.rightIcon.setImageDrawable(rippleDrawableSecond)
				binding.leftLabel.text = this.getStringRes(R.string.answer)
				binding.rightLabel.text = this.getStringRes(R.string.decline)
			}
		}
		binding.secondaryButton.setOnClickListener(ViewClickListener(0, this))
		binding.primaryButton.setOnClickListener {
			saveSettingsAndFinish()
		}
		binding.tertiaryButton.setOnClickListener(SettingsClickListener(0, this))
		// Back presses go through the interstitial helper, which receives FinishActivityAction so
		// it can close the activity afterwards.
		onBackPressedDispatcher.addCallback(
			object : OnBackPressedCallback(true) {
				override fun handleOnBackPressed() {
					InterstitialHelper.showInterstitial(this@CallBackgroundActivity,this@CallBackgroundActivity,"CallBackgroundActivity", null, FinishActivityAction(this@CallBackgroundActivity), 24)
				}
			}
		)
		
	}
	
	override fun onRequestPermissionsResult(
		requestCode: Int, permissions: Array<out String>, grantResults: IntArray,
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		EasyPermissions.onRequestPermissionsResult(
			requestCode,
			permissions,
			grantResults,
			this
		)
	}
	
	/**
	 * The stream is closed in finally whether decoding succeeds or fails. A null bitmap only skips
	 * saveWallpaper; the preview still loads the picked uri on the main thread.
	 */
	private suspend fun loadPickedImage(activity: CallBackgroundActivity, uri: Uri) {
		val resolver = activity.contentResolver
		var stream: InputStream? = null
		val bitmap = try {
			stream = resolver.openInputStream(uri)
			stream?.let { BitmapFactory.decodeStream(it) }
		} catch (e: FileNotFoundException) {
			e.printStackTrace()
			null
		} finally {
			try {
				stream?.close()
			} catch (e: IOException) {
				e.printStackTrace()
			}
		}
		
		bitmap?.let { activity.saveWallpaper(it, true) }
		
		withContext(Dispatchers.Main) {
			dismissLoadingDialog()
			adapter?.notifyItemChanged(wallpaperItems.indexOfFirst { it.position == -1 })
			loadImage(uri)
			refreshSelectionState()
		}
	}
	
	/**
	 * This is a named function object so that a plain () -> Unit action that finishes the activity
	 * can be handed to InterstitialHelper.
	 */
	class FinishActivityAction(private val activity: CallBackgroundActivity) : () -> Unit {
		override fun invoke() {
			activity.finish()
		}
	}
	
	
}
