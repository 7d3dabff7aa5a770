/*
 * Gates and runs a rewarded-ad flow. showRewardAd reads the per-key remote config and uses the
 * stored counter and interval to decide whether to offer the reward dialog; otherwise it advances
 * the counter and calls callback.onFinished. The dialog's buttons hand control to ClickListener,
 * RewardCloseListener and RewardWatchListener, which call back into showLoadingLayout and
 * loadRewardAd. loadRewardAd walks rewardIds, trying the next unit after each load failure, then
 * dismisses the dialog and shows the ad. rewardDialog and retryIndex are shared across these
 * calls.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.view.Window
import app.ads2.AdConfig
import app.calls.helpers.setViewGone
import app.calls.helpers.setViewVisible
import app.reward.RewardEarnedListener
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import android.widget.TextView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torteren.dialer.callscreen.contacts.R
import kotlin.jvm.internal.Ref

class RewardAdManager(
    val context: Context,
) {
    /**
     * Dialog currently offered; the layout switchers do nothing while it is null.
     */
    private var rewardDialog: AppCompatDialog? = null
    /**
     * Index into rewardIds for the current load attempt.
     */
    private var retryIndex = 0
    private val rewardIds = app.ads2.AdUnitIds.parseUnitIds(FirebaseRemoteConfig.getInstance().getString("rewardIds"))

    fun showRewardAd(
        rewardKey: String,
        message: String,
        callback: app.ads.AdCallback,
    ) {
        // The whole config string, not rewardKey, is then used as the counter key.
        val config = FirebaseRemoteConfig.getInstance().getString("r" + rewardKey)

        // When ads are not allowed, the counter still advances and the caller goes on as if the ad
        // had finished.
        if (!AdConfig.FeatureFlags.isAdsAllowed(context)) {
            AdConfig.FeatureFlags.incrementCounter(config)
            callback.onFinished()
            return
        }

        val isEnabled: Boolean
        val interval: Int
        if (config.isNotEmpty()) {
            val json = org.json.JSONObject(config)
            isEnabled = json.getBoolean("enabled")
            interval = json.getInt("reward")
        } else {
            isEnabled = false
            interval = -1
        }

        if (!isEnabled) {
            AdConfig.FeatureFlags.incrementCounter(config)
            callback.onFinished()
            return
        }

        // ad_data preferences are opened lazily before AdConfig.counts is consulted.
        if (AdConfig.prefs == null) {
            AdConfig.prefs = context.getSharedPreferences("ad_data", Context.MODE_PRIVATE)
        }

        // A missing counter or a count divisible by interval opens the dialog; e.g. with reward 3,
        // counts 0, 3 and 6 open it while 1, 2, 4 and 5 only advance the counter and finish.
        val count = AdConfig.counts[config] ?: -1
        if (count == -1 || count % interval == 0) {
            val dialog =
                AppCompatDialog(context, 0).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setContentView(R.layout.dialog_reward)
                    // Example: 90% of a 1080 px wide display gives 972 px, with height wrapping
                    // the content.
                    val width = (this.context.resources.displayMetrics.widthPixels * 0.9).toInt()
                    window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                }

            // Acts on the previous dialog, if any, before rewardDialog is replaced below,
            // restoring its choice layout.
            rewardDialog?.apply {
                findViewById<ConstraintLayout>(R.id.rej_ll)?.setViewVisible(true)
                findViewById<ConstraintLayout>(R.id.processing)?.setViewGone(true)
                findViewById<ConstraintLayout>(R.id.msg)?.setViewGone(true)
                setCancelable(true)
            }

            val tvMessage = dialog.findViewById<TextView>(R.id.tv_message)
            val cancelButton = dialog.findViewById<MaterialButton>(R.id.cnc)
            val leaveButton = dialog.findViewById<MaterialButton>(R.id.lvbtnone)
            val watchButton = dialog.findViewById<MaterialButton>(R.id.wch_rew)

            tvMessage?.text = message

            // Type 0 switches to the loading layout and starts loading, passing the config string
            // as the reward key.
            cancelButton?.setOnClickListener(
                ClickListener(
                    this,
                    config,
                    callback,
                    0,
                ),
            )
            leaveButton?.setOnClickListener(RewardCloseListener(this, dialog, callback))
            val rewardType = config
            watchButton?.setOnClickListener(RewardWatchListener(this, dialog, rewardType, callback))

            dialog.setOnDismissListener(RewardDismissListener())
            dialog.show()
            // Stored only after show, so showLoadingLayout and showContentLayout act on this
            // dialog from here on.
            rewardDialog = dialog
        } else {
            AdConfig.FeatureFlags.incrementCounter(config)
            callback.onFinished()
        }
    }

    /**
     * Not cancellable while the processing layout is visible.
     */
    fun showLoadingLayout() {
        rewardDialog?.apply {
            findViewById<ConstraintLayout>(R.id.processing)?.setViewVisible(true)
            findViewById<ConstraintLayout>(R.id.rej_ll)?.setViewGone(true)
            findViewById<ConstraintLayout>(R.id.msg)?.setViewGone(true)
            setCancelable(false)
        }
    }

    /**
     * Shown when every unit has failed, with the dialog cancellable again.
     */
    fun showContentLayout() {
        rewardDialog?.apply {
            findViewById<ConstraintLayout>(R.id.msg)?.setViewVisible(true)
            findViewById<ConstraintLayout>(R.id.processing)?.setViewGone(true)
            findViewById<ConstraintLayout>(R.id.rej_ll)?.setViewGone(true)
            setCancelable(true)
        }
    }

    fun loadRewardAd(
        rewardKey: String,
        callback: app.ads.AdCallback,
        isRetry: Boolean,
    ) {
        // Example: with two ids a fresh load uses index 0, a failure retries index 1, and a second
        // failure reaches index 2, where the id is empty, onError runs and the message layout
        // appears.
        retryIndex = if (isRetry) retryIndex + 1 else 0
        val rewardId = rewardIds.getOrNull(retryIndex) ?: ""
        if (rewardId.isEmpty()) {
            callback.onError()
            showContentLayout()
            return
        }

        val requestConfig = AdRequest.Builder().build()

        RewardedAd.load(
            context,
            rewardId,
            requestConfig,
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {

                    // A paid-event listener is attached only when the remote boolean named by the
                    // decrypted key is true.
                    if (FirebaseRemoteConfig
                            .getInstance()
                            .getBoolean(app.ads2.AdConfig.FeatureFlags.decrypt("IvVAFBnLTmDcsKIJOChiL3SQfGju1jLQUNNI6w==:MVE3Mkt1cjBEYkJjNERqVQ==").toString())
                    ) {
                        rewardedAd.setOnPaidEventListener(
                            RewardPaidListener(
                                rewardedAd,
                                this@RewardAdManager,
                            ),
                        )
                    }

                    // context must be an Activity here and in show below, or the casts throw.
                    if (!(context as Activity).isFinishing && rewardDialog?.isShowing == true) {
                        rewardDialog!!.dismiss()
                    }

                    // The same BooleanRef goes to both the full-screen callback and the earned
                    // listener, so they share one value.
                    val rewardItem = Ref.BooleanRef()
                    rewardedAd.setFullScreenContentCallback(
                        RewardFullScreenListener(
                            rewardItem,
                            callback,
                            this@RewardAdManager,
                        ),
                    )
                    rewardedAd.show(
                        context as Activity,
                        RewardEarnedListener(
                            rewardKey,
                            rewardItem,
                        ),
                    )
                }

                // Each failure retries with the next unit until the list runs out.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    loadRewardAd(rewardKey, callback, true)
                }
            },
        )
    }
}
