/*
 * Registers an androidx.startup initializer with no dependencies whose create does no work and
 * returns Unit, so running it has no effect beyond the call.
 */
package com.torteren.dialer.callscreen.contacts.startup;

import androidx.startup.Initializer;

import android.content.Context;

import java.util.List;

import kotlin.Unit;

import kotlin.collections.EmptyList;

public final class MobileAdInitializer implements Initializer {
    @Override
    public final List<Class<? extends Initializer<?>>> dependencies() {
        return EmptyList.INSTANCE;
    }

    @Override // startup.Initializer
    public final Object create(Context context) {
        return Unit.INSTANCE;
    }
}
