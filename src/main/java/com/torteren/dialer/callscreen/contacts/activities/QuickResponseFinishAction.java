/*
 * A Function0 that finishes the given QuickResponseActivity and returns Unit;
 * QuickResponseActivity hands one to its back-press interstitial.
 */
package com.torteren.dialer.callscreen.contacts.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QuickResponseFinishAction implements Function0 {
    public final QuickResponseActivity activity;

    public QuickResponseFinishAction(QuickResponseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
