/*
 * Function0 handed to the interstitial helper when the block-list screen is left; invoking it
 * finishes the held BlockedNumberActivity and returns Unit.
 */
package com.torteren.dialer.callscreen.contacts.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishActivityCallback implements Function0 {
    public final BlockedNumberActivity activity;

    public FinishActivityCallback(BlockedNumberActivity blockedNumberActivity) {
        this.activity = blockedNumberActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
