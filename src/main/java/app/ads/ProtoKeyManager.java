/*
 * Several callback and conversion interfaces are implemented in one class, whose kind field only
 * changes how cleanup works. The static configure method checks a CsiConfiguration and copies its
 * context, version, endpoint and default parameters into a CsiParams. It may also point that
 * CsiParams at a text file on external storage, then starts a CsiTask on the shared executor and
 * registers parameter strategies. parseParameters reads ChaCha20-Poly1305 key templates, and
 * serializeKey writes HMAC parameters as templates. The remaining methods dispose of key data,
 * wrap JSON or drop errors.
 */
package app.ads;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

@Deprecated
public final class ProtoKeyManager implements ReleaseCallback, JsonFactory, CleanupCallback, ParametersParser, ParametersSerializer, FailureCallback {

    /**
     * Selects the branch taken in cleanup. The value 5 closes a session handle, and any other
     * value goes to the default branch.
     */
    public final int kind;

    public ProtoKeyManager(int kind) {
        this.kind = kind;
    }


    public ProtoKeyManager(ComponentHolder holder) {
        // Here kind is fixed at 1, so cleanup takes its default branch for these instances.
        this.kind = 1;
    }

    // Copies the configuration into the reporter and starts its background task.
    public static final void configure(
            CsiParams csiParams,
            CsiConfiguration csiConfiguration
    ) {
        Context context = csiConfiguration.context;
        if (context == null) {
            throw new IllegalArgumentException(
                    "Context can't be null. Please set up context in CsiConfiguration.");
        }

        String afmaVersion = csiConfiguration.afmaVersion;
        // TextUtils.isEmpty rejects both null and "". Either one throws here, before any field of
        // csiParams has been written.
        if (TextUtils.isEmpty(afmaVersion)) {
            throw new IllegalArgumentException(
                    "AfmaVersion can't be null or empty. Please set up afmaVersion in " +
                            "CsiConfiguration.");
        }

        LinkedHashMap<String, String> attachedViewCsiDef = csiConfiguration.defaultParams;

        csiParams.context = context;
        csiParams.afmaVersion = afmaVersion;
        csiParams.endpoint = csiConfiguration.endpoint;
        csiParams.writeToFile = new AtomicBoolean(false);
        Boolean isTextFile = (Boolean) CsiFlags.fileLoggingEnabled.get();
        // The flag value is unboxed by set, so a null flag would throw NullPointerException here.
        csiParams.writeToFile.set(isTextFile);
        if (csiParams.writeToFile.get()) {
            File dir = Environment.getExternalStorageDirectory();

            // dataFile is set only when file logging is on and a storage directory exists. For a
            // directory D the path is D/sdk_csi_data.txt. Otherwise dataFile keeps whatever value
            // it had.
            if (dir != null) {
                int apiLevel = DeviceInfo.apiLevel;
                File file = new File(dir, "sdk_csi_data.txt");
                csiParams.dataFile = new File(file.getPath());
            }
        }

        // Entries are copied in the configuration map's insertion order. Map.put replaces the
        // value of any key already in csiParams.defaultParams, and other existing keys remain.
        for (Map.Entry<String, String> csiKeyValue : attachedViewCsiDef.entrySet()) {
            csiParams.defaultParams.put(csiKeyValue.getKey(), csiKeyValue.getValue());
        }

        // The task receives the same CsiParams object that was just filled, and it runs on the
        // shared executor.
        ExecutorHolder.executor.execute(new CsiTask(0, csiParams));

        // "action" and "ad_format" share one strategy, while "e" gets the event strategy.
        csiParams.paramStrategies.put("action", CsiKeys.commonStrategy);
        csiParams.paramStrategies.put("ad_format", CsiKeys.commonStrategy);
        csiParams.paramStrategies.put("e", CsiKeys.eventStrategy);
    }

    @Override
    public void release(Object keyData) {
        ((Disposable) keyData).dispose();
    }


    @Override
    public Object wrapJson(JSONObject data) {
        return new JsonWrapper(data);
    }


    @Override
    public void cleanup(Object pk) {
        switch (kind) {
            case 5:
                ((common.session.SessionHandle) pk).close();
                break;
            default:
                // For every kind other than 5 the argument is only cast. A value that is not a
                // PendingItem throws ClassCastException.
                PendingItem item = (PendingItem) pk;
                break;
        }
    }


    /**
     * Parses the {@code ChaCha20Poly1305KeyFormat} and returns the corresponding {@code
     * ChaCha20Poly1305Parameters}.
     *
     * @throws GeneralSecurityException if serialization is not successful.
     */
    @Override
    public KeyParameters parseParameters(SerializedParameters byteString) throws GeneralSecurityException {
        KeyTemplateProto template = byteString.keyTemplate;
        // Any other type URL throws IllegalArgumentException rather than GeneralSecurityException.
        if (template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            try {
                ByteData value = template.getValue();

                ExtensionRegistry registry = ExtensionRegistry.defaultRegistry;

                SchemaRegistry schemaRegistry = SchemaRegistry.instance;

                // The parsed format is not kept. Only its failure matters, because malformed bytes
                // raise ProtoParseException, which becomes a GeneralSecurityException.
                ChaChaKeyFormatProto.parseFrom(value, ExtensionRegistry.emptyRegistry);
            } catch (ProtoParseException e) {
                throw new GeneralSecurityException("Parsing ChaCha20Poly1305Parameters failed: ", e);
            }
            // The variant comes only from the template's output prefix type.
            return new ChaChaParameters(ChaChaVariants
                    .toVariant(template.getOutputPrefixType()));
        }
        throw new IllegalArgumentException(
                "Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseParameters: "
                        + template.getTypeUrl());
    }


    /**
     * Serializes the HMAC parameters into an HMAC key template.
     *
     * @throws GeneralSecurityException if serialization is not successful.
     */
    @Override
    public SerializedParameters serializeKey(KeyParameters key)
            throws GeneralSecurityException {
        HmacKeyParameters parameters = (HmacKeyParameters) key;

        KeyTemplateBuilder builder = KeyTemplateProto.newBuilder();
        builder.setTypeUrl("type.googleapis.com/google.crypto.tink.HmacKey");

        MessageBuilder outputPrefix = HmacFormatProto.newBuilder();

        MessageBuilder hmacParams = HmacParamsProto.newBuilder();
        // Each static setter writes straight into the builder's instance, so copyOnWrite is called
        // before every one of them.
        hmacParams.copyOnWrite();
        HmacParamsProto.setTagSize((HmacParamsProto) hmacParams.instance, parameters.tagSize);
        HashTypeProto hashType = (HashTypeProto) HmacEnumConverters.hashTypes.toProto(parameters.hashType);
        hmacParams.copyOnWrite();
        HmacParamsProto.setHash((HmacParamsProto) hmacParams.instance, hashType);
        // The inner parameters message is built first, because the outer format stores the
        // finished message.
        HmacParamsProto params = (HmacParamsProto) hmacParams.build();

        outputPrefix.copyOnWrite();
        HmacFormatProto.setParams((HmacFormatProto) outputPrefix.instance, params);
        outputPrefix.copyOnWrite();
        HmacFormatProto.setKeySize((HmacFormatProto) outputPrefix.instance, parameters.keySize);
        HmacFormatProto key1 = (HmacFormatProto) outputPrefix.build();

        // The template value holds the serialized format bytes, and the prefix type is converted
        // from the parameters' variant.
        builder.setValue(key1.toByteString());
        builder.setOutputPrefixType((PrefixTypeProto) HmacEnumConverters.variants
                .toProto(parameters.variant));

        return SerializedParameters.create((KeyTemplateProto) builder.build());
    }

    @Override
    public void onError(Throwable p) {
    }
}
