/*
 * Turns a loaded native ad into a NativeAdMapper and hands it to the listener held by an
 * AdapterBinding. onAdLoaded reads each asset from the remote source through a NativeAdSnapshot.
 * Each remote read catches its own RemoteException, so one failed read leaves only that field
 * null. It then runs a main-thread check, stores the mapper on the AdapterListener and notifies
 * that listener's callback.
 */
package app.ads;

import android.os.RemoteException;

import com.google.ads.mediation.admob.AdMobAdapter;

import checks.ThreadChecks;
import logging.Logger;
import mediation.AdapterBinding;
import mediation.NativeAdMapper;
import video.VideoControl;
import wrapper.Wrapped;
import wrapper.WrappedValue;

public final class AdLoadedAdapter extends NativeAdCallbackStub {
    public final AdapterBinding listener;

    public AdLoadedAdapter(AdapterBinding binding) {
        this.listener = binding;
    }

    @Override
    public final void onAdLoaded(NativeAdSource nativeAd) {
        NativeAdMapper mapper;
        // The snapshot supplies images, icon and a VideoControl ready-made; the text fields and
        // rating are read live from snapshot.source below.
        NativeAdSnapshot snapshot = new NativeAdSnapshot(nativeAd);
        AdapterBinding binding = this.listener;
        NativeAdMapper nativeMappper = new NativeAdMapper();
        String str = null;
        try {
            str = snapshot.source.getHeadline();
        } catch (RemoteException e) {
        }
        nativeMappper.headline = str;
        nativeMappper.images = snapshot.images;
        String str2 = null;
        try {
            str2 = snapshot.source.getBody();
        } catch (RemoteException e2) {
        }
        nativeMappper.body = str2;
        nativeMappper.icon = snapshot.icon;
        String str3 = null;
        try {
            str3 = snapshot.source.getCallToAction();
        } catch (RemoteException e3) {
        }
        nativeMappper.callToAction = str3;
        String str4 = null;
        try {
            str4 = snapshot.source.getAdvertiser();
        } catch (RemoteException e4) {
        }
        nativeMappper.advertiser = str4;
        Object unwrapped = null;
        Double starRating;
        try {
            double rating = snapshot.source.getStarRating();
            // -1.0 means no rating
            if (rating != -1.0d) {
                starRating = rating;
            } else {
                starRating = null;
            }
        } catch (RemoteException e5) {
            // A failed read is treated like the -1.0 sentinel, so the mapper never holds -1.0: a
            // source returning 4.5 yields 4.5, and -1.0 or an exception yields null.
            starRating = null;
        }
        nativeMappper.starRating = starRating;
        String str5 = null;
        try {
            str5 = snapshot.source.getStore();
        } catch (RemoteException e6) {
        }
        nativeMappper.store = str5;
        String str6 = null;
        try {
            str6 = snapshot.source.getPrice();
        } catch (RemoteException e7) {
        }
        nativeMappper.price = str6;
        try {
            Wrapped wrappedContent = snapshot.source.getContent();
            if (wrappedContent != null) {
                unwrapped = WrappedValue.unwrap(wrappedContent);
            }
        } catch (RemoteException e8) {
        }
        nativeMappper.content = unwrapped;
        // Both override flags are set to true for every ad, whatever the source returns.
        nativeMappper.overrideImpressionRecording = true;
        nativeMappper.overrideClickHandling = true;
        VideoControl videoControl = snapshot.videoController;
        try {
            // When the source has no video controller, the snapshot's VideoControl is still
            // assigned below, just without a controller set.
            if (snapshot.source.getVideoController() != null) {
                videoControl.setController(snapshot.source.getVideoController());
            }
        } catch (RemoteException e9) {
        }
        nativeMappper.videoController = videoControl;
        NativeAdMapper adListener = nativeMappper;
        AdapterListener mAdView = (AdapterListener) binding.listener;
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        Logger.debug("Adapter called onAdLoaded.");
        // The mapper is stored before the adapter check below, and mapper and adListener are the
        // same object, so the video replacement that follows also changes what mAdView already
        // holds.
        mAdView.mapper = adListener;
        // For an adapter that is not an AdMobAdapter and has video content, the VideoControl from
        // the snapshot is replaced by a new one backed by a VideoControllerStub.
        if (!(binding.adapter instanceof AdMobAdapter)) {
            mapper = adListener;
            VideoControl emptyControl = new VideoControl();
            emptyControl.setController(new VideoControllerStub());
            if (mapper.hasVideoContent) {
                mapper.videoController = emptyControl;
            }
        } else {
            mapper = adListener;
        }
        // A failed notification is only logged; the mapper stays stored on the listener.
        try {
            mAdView.callback.onAdLoaded();
        } catch (RemoteException e) {
            Logger.warn("#007 Could not call remote method.", e);
        }
    }
}
