package app.ads4

import O2.Ed
import O2.Si
import O2.Ti
import O2.fd
import O2.pc
import O2.ph
import android.content.Context
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ads2.AdConfig
import app.ads2.AdUnitIds
import app.ads2.AnalyticsLogger
import app.ads2.CtaStyles
import app.callbacks.NativeAdLoadedCallback
import app.calls.helpers.getAdUnitId
import app.calls.helpers.getBooleanOrDefault
import app.calls.helpers.getDimen
import app.calls.helpers.isBlank
import app.calls.helpers.makeInvisible
import app.calls.helpers.printLog
import app.calls.helpers.setViewGone
import app.calls.helpers.setViewVisible
import com.google.android.gms.ads.nativead.NativeAdView
import com.torteren.dialer.callscreen.contacts.R
import j2.G_2
import j2.M0_2
import j2.V0
import j2.Y0_2
import j2.Z0_2
import j2.m1_2
import j2.o1_2
import j2.q_2
import j2.v1_2
import org.json.JSONObject

class NativeAdHolder2(
    @JvmField val context: Context,
    @JvmField val adContainer: FrameLayout,
    @JvmField val placeholderView: View?,
    @JvmField val adLoaderCallback: q0.k_2?,
    @JvmField var minHeight: Int = 0,
    @JvmField var layoutResId: Int = 0,
    @JvmField val containerLayoutResId: Int = R.layout.ad_native_container,
    @JvmField var adUnitId: String? = "",
    @JvmField val onAdShown: () -> Unit = {},
    @JvmField val callEndedMode: Boolean = false
) {
    @JvmField
    var nativeAd: Si? = null

    @JvmField
    var retryCount: Int = 0

    @JvmField
    val adIds: List<String> = AdUnitIds.parseIds(q5.a_2.a().f("nativeIds"))

    @JvmField
    var currentAdId: String = ""

    companion object {
        @JvmField
        var appOpenAdClickEnabled = true
        private const val TAG = "---ADS---:AdMobNativeAds"

        @JvmStatic
        fun populateNativeAdView(adData: Si, adView: NativeAdView) {
            val headlineView: TextView = adView.findViewById(R.id.primary)
            val bodyView: TextView = adView.findViewById(R.id.secondary)
            val callToActionView: TextView = adView.findViewById(R.id.cta)

            adView.setMediaView(adView.findViewById(R.id.media_view))
            adView.setHeadlineView(headlineView)
            adView.setBodyView(bodyView)
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
            adView.setIconView(adView.findViewById(R.id.icon))

            adView.mediaView?.setOnHierarchyChangeListener(ImageAdjustHierarchyListener())

            (adView.headlineView as TextView).text = adData.b()

            var mediaContent: V0? = null
            // Remote errors while reading media content are ignored; the ad is then shown without
            // media.
            try {
                val content = adData.a
                if (content.j() != null) {
                    mediaContent = V0(content.j())
                }
            } catch (e: RemoteException) {}

            mediaContent?.let { adView.mediaView?.setMediaContent(it) }

            // Missing body or call-to-action text keeps the view's space but hides it, while a
            // missing icon removes the icon view entirely.
            if (adData.a() == null) {
                adView.bodyView?.makeInvisible()
            } else {
                adView.bodyView?.setViewVisible(visible = true)
                (adView.bodyView as TextView?)?.text = adData.a()
            }

            if (adData.f() == null) {
                adView.callToActionView?.makeInvisible()
            } else {
                adView.callToActionView?.setViewVisible(visible = true)
                (adView.callToActionView as Button?)!!.text = adData.f()
            }

            val icon = adData.c
            if (icon == null) {
                adView.iconView?.setViewGone(true)
            } else {
                (adView.iconView as? ImageView)?.setImageDrawable(icon.b)
                adView.iconView?.setViewVisible(visible = true)
            }

            // Registering the ad last makes all asset views bound above part of it.
            adView.setNativeAd(adData)
        }
    }

    fun getAdView(): NativeAdView {
        return LayoutInflater.from(context).inflate(layoutResId, null, false) as NativeAdView
    }

    fun addAdContainerView() {
        val adContainerView = LayoutInflater.from(context).inflate(containerLayoutResId, adContainer, false) as FrameLayout
        adContainerView.findViewById<FrameLayout>(R.id.ad_card_content).minimumHeight = getDimen(context, minHeight).toInt()
        adContainer.addView(adContainerView)
    }

    fun showPreloadedAd() {
        adLoaderCallback?.a(AdMobNativeDestroyObserver(this))
        addAdContainerView()
        placeholderView?.minimumHeight = getDimen(context, minHeight).toInt()
        if (NativeAdPreloader.nativeAd != null) {
            printLog("$TAG:showPreloadedGoogleAd")
            val adView = getAdView()
            val preloadedAd = NativeAdPreloader.nativeAd!!.also { nativeAd = it }
            // The preloaded ad keeps a callback to this holder so its impression still triggers
            // onAdShown.
            NativeAdPreloader.onAdShown = { onAdShown() }
            populateNativeAdView(preloadedAd, adView)
            // The container view added just above is replaced by the filled ad view.
            adContainer.removeAllViews()
            adContainer.addView(adView)
        } else {
            showGoogleAd(false)
        }
    }

    fun loadAd(adId: String?) {
        // Call-ended mode skips the remote config and throttle checks and always tries its own
        // preloaded ad first.
        if (callEndedMode) {
            adLoaderCallback?.a(AdMobNativeDestroyObserver(this))
            addAdContainerView()
            placeholderView?.minimumHeight = getDimen(context, minHeight).toInt()
            if (NativeAdHolder.nativeAd != null) {
                printLog("$TAG:showPreloadedCallEndedAds")
                val adView = getAdView()
                val preloadedAd = NativeAdHolder.nativeAd!!.also { nativeAd = it }
                NativeAdHolder.onAdShown = { onAdShown() }
                populateNativeAdView(preloadedAd, adView)
                adContainer.removeAllViews()
                adContainer.addView(adView)
            } else {
                showGoogleAd(false)
            }
        } else if (adId != null) {
            // Throttle: with a "nativeInterval" of 30, an ad requested within 30000 ms of the last
            // one is skipped and the placeholder hidden.
            if (System.currentTimeMillis() - AdConfig.lastNativeAdTime <= q5.a_2.a().e("nativeInterval").toInt() * 1000L) {
                placeholderView?.setViewGone(true)
                return
            }

            var isEnabled = false
            val config = q5.a_2.a().f("n$adId")
            // An empty remote config for this placement leaves isEnabled false, so the ad is not
            // shown at all.
            if (config.isNotEmpty()) {
                val configJson = JSONObject(config)
                isEnabled = configJson.getBoolean("enabled")
                appOpenAdClickEnabled = configJson.getBooleanOrDefault("appOpenAdClick", false)
                adUnitId = configJson.getAdUnitId()
                val layout = configJson.getString("layout")
                // Unknown layout names fall back to the default style, whose pair supplies the
                // layout resource and minimum height.
                val ctaStyle = CtaStyles.layouts.getOrDefault(layout, CtaStyles.defaultLayout)
                val styleLayoutResId = ctaStyle.first
                minHeight = ctaStyle.second
                // layoutResId must be set before showPreloadedAd, which inflates the ad view from
                // it.
                layoutResId = styleLayoutResId
                placeholderView?.minimumHeight = getDimen(context, minHeight).toInt()
            }
            if (!isEnabled) {
                placeholderView?.setViewGone(true)
                return
            }
            showPreloadedAd()
        } else {
            showPreloadedAd()
        }
    }

    fun showGoogleAd(withRetry: Boolean) {
        printLog("$TAG:showGoogleAd")

        // A configured unit id is always used alone; otherwise the fallback list is walked by
        // retryCount.
        val adId = if (!adUnitId.isBlank()) {
            adUnitId!!
        } else {
            // A retry advances to the next id in the list; a fresh request starts again at index
            // 0.
            retryCount = if (withRetry) {
                retryCount + 1
            } else {
                0
            }
            // Past the end of the list the id is empty, which ends the retry chain below.
            adIds.getOrNull(retryCount) ?: ""
        }
        currentAdId = adId

        // Runs out of ids: the view is removed only when the remote flag asks for it.
        if (adId.isEmpty()) {
            if (q5.a_2.a().c("hideViewOnAdFail")) {
                adContainer.removeAllViews()
                placeholderView?.setViewGone(true)
            }
            return
        }

        val videoOptionsBuilder = c2.t_2.a_2()
        videoOptionsBuilder.a = false
        val videoOptions = c2.t_2(videoOptionsBuilder)
        val adUnit = currentAdId
        F2.m_2.i(context, "context cannot be null")
        val clientFactory = q_2.f.b
        val adapterCreator = ph()
        val builder = j2.k_2(clientFactory, context, adUnit, adapterCreator).d(context, false) as G_2
        val loadedCallback = NativeAdLoadedCallback(this)
        try {
            builder.f2(Ti(loadedCallback))
        } catch (e: RemoteException) {}
        try {
            builder.H3(Ed(4, false, -1, false, 1, m1_2(videoOptions), false, 0, 0, false, 0))
        } catch (e: RemoteException) {}

        val adListener = object : c2.d_2() {
            override fun b(error: c2.l_2) {
                printLog("$TAG:showGoogleAd:onAdFailedToLoad:${error.b}")
                // With a fixed unit id there is nothing to fall back to; without one, the failure
                // moves on to the next id in the list.
                if (!adUnitId.isBlank()) {
                    if (q5.a_2.a().c("hideViewOnAdFail")) {
                        adContainer.removeAllViews()
                        placeholderView?.setViewGone(true)
                    }
                } else {
                    showGoogleAd(true)
                }
            }

            override fun c() {
                AnalyticsLogger.logNativeImpression(context, false)
                onAdShown()
            }

            override fun o() {
                AnalyticsLogger.logNativeImpression(context, true)
                // Records whether this click may trigger the app-open ad, as configured for the
                // placement.
                AdConfig.appOpenAdClick = appOpenAdClickEnabled
            }
        }
        try {
            builder.G4(o1_2(adListener))
        } catch (e: RemoteException) {}

        val adLoader: c2.e_2 = try {
            c2.e_2(context, builder.c())
        } catch (e: RemoteException) {
            val emptyLoader = Z0_2()
            c2.e_2(context, Y0_2(emptyLoader))
        }

        val requestBuilder: c2.a_2 = c2.f_2.a_2()
        val request = M0_2(requestBuilder.a)
        val loaderContext = adLoader.a
        pc.a(loaderContext)
        // When both flags are on, the request is handed to an executor and the direct load below
        // is skipped.
        if (fd.c.c() as Boolean) {
            val flag = pc.Xa
            if (j2.r_2.d.c.a(flag) as Boolean) {
                n2.c_2.b.execute(F.e_2(adLoader, 5, request))
                return
            }
        }
        try {
            adLoader.b.I0(v1_2.a(loaderContext, request))
        } catch (e: RemoteException) {}
    }
}
