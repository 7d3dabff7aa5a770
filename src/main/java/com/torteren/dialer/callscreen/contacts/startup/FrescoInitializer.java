/*
 * Configures Fresco's image pipeline and starts Fresco when androidx.startup runs this
 * initializer, which declares no prerequisite initializers.
 */
package com.torteren.dialer.callscreen.contacts.startup;

import androidx.startup.Initializer;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import java.util.List;

import kotlin.Unit;

import kotlin.collections.EmptyList;

public final class FrescoInitializer implements Initializer {
    @Override
    public final List<Class<? extends Initializer<?>>> dependencies() {
        return EmptyList.INSTANCE;
    }

    @Override // startup.Initializer
    public final Object create(Context context) {
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.Companion.newBuilder(context).setMemoryChunkType(1).setImageTranscoderType(1);
        // Native code is turned off through the builder's experiment settings before build(), so
        // the built config carries that setting.
        builder.experiment().setNativeCodeDisabled(true);
        Fresco.initialize(context, builder.setDownsampleEnabled(true).build());
        return Unit.INSTANCE;
    }
}
