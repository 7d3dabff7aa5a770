/*
 * Combines unrelated callback and factory roles in one class, with the kind field, fixed at
 * construction, choosing only what notifyListener does. The key-handling methods turn a serialized
 * AES-GCM key into a key object after checking its type URL and version, turn CMAC parameters into
 * a serialized key template, build a prefixed MAC from a key's bytes, and obtain a JCA Signature.
 * The media-side methods return fixed results: an index that cannot seek, a size of -1, a sink
 * that discards data, and empty state callbacks. One shared handler is created when the class is
 * initialized.
 */
package app.ads;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;

public final class AesGcmKeyManager implements MediaSeeker, TrackOutputHost, ListenerEvent, PrimitiveConstructor, KeyParametersSerializer, KeyParser, SignatureEngineFactory, ListenerCallback {
   public static final DefaultHandler factory;
   public final int kind;

   @Override
   public SeekIndex newDefaultState() {
      // Returns a new unseekable index on every call; the first argument is Long.MIN_VALUE + 1 and
      // the second is zero.
      return new UnseekableIndex(-9223372036854775807L, 0L);
   }

   @Override
   public Object getSignatureInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
      Object signature;
      // A null provider lets Signature.getInstance search the installed providers; otherwise only
      // the given provider is asked, and NoSuchAlgorithmException propagates in both cases.
      if (provider == null) {
         signature = Signature.getInstance(algorithm);
      } else {
         signature = Signature.getInstance(algorithm, provider);
      }

      return signature;
   }

   @Override
   public void notifyListener(Object listener) {
      // Only kind 3 acts on the listener; kind 8 and every other kind just cast it, so a listener
      // of the wrong type fails with ClassCastException and nothing else happens.
      switch (this.kind) {
         case 3:
            ((SignalTarget) listener).signal();
            break;
         case 8:
            ListenerBase target = (ListenerBase) listener;
            break;
         default:
            ListenerBase other = (ListenerBase) listener;
      }
   }

   @Override
   public void onSetTimeout(long position) {
   }

   @Override
   public SerializedParameters createAesCmacKey(KeyParameters parameters) throws GeneralSecurityException {
      // Throws ClassCastException unless the parameters are CmacParameters. The tag size goes into
      // the params message, the params and key size into the format message, and the format's
      // bytes become the template value.
      CmacParameters cmacParameters = (CmacParameters) parameters;
      KeyTemplateBuilder template = KeyTemplateProto.newBuilder();
      template.setTypeUrl("type.googleapis.com/google.crypto.tink.AesCmacKey");
      ProtoBuilder formatBuilder = CmacKeyFormatProto.newBuilder();
      ProtoBuilder paramsBuilder = CmacParamsProto.newBuilder();
      int tagSize = cmacParameters.tagSize;
      // copyOnWrite runs before each direct write to a builder's instance so that a message
      // already returned by build() is not changed.
      paramsBuilder.copyOnWrite();
      CmacParamsProto.setTagSize((CmacParamsProto) paramsBuilder.instance, tagSize);
      CmacParamsProto params = (CmacParamsProto) paramsBuilder.build();
      formatBuilder.copyOnWrite();
      CmacKeyFormatProto.setParams((CmacKeyFormatProto) formatBuilder.instance, params);
      formatBuilder.copyOnWrite();
      CmacKeyFormatProto.setKeySize((CmacKeyFormatProto) formatBuilder.instance, cmacParameters.keySize);
      template.setValue(((CmacKeyFormatProto) formatBuilder.build()).toByteString());
      // The parameters' variant decides the template's output prefix type.
      template.setOutputPrefixType(OutputPrefixEncoder.toProto(cmacParameters.variant));
      return SerializedParameters.create((KeyTemplateProto) template.build());
   }

   @Override
   public void onReset() {
   }

   @Override
   public Object createPrimitive(CryptoKey key) throws GeneralSecurityException {
      PrefixedKey prefixedKey = (PrefixedKey) key;
      // The key bytes are copied out into an array and handed to the MAC together with the key's
      // output prefix.
      return new PrefixedMac(((ByteSequence) prefixedKey.keyBytes.value).toByteArray(), prefixedKey.outputPrefix);
   }

   @Override
   public long getUnknownSize(MediaInput input) {
      return -1L;
   }

   @Override
   public TrackSink createBuffer(int id, int type) {
      // Every call returns a new discarding sink; the id and type are ignored.
      return new DiscardingTrackSink();
   }

   @Override
   public CryptoKey parseAesGcmKey(SerializedKey serialized) throws GeneralSecurityException {
      // A wrong type URL raises IllegalArgumentException, while bad key data or a wrong version
      // raises GeneralSecurityException.
      if (serialized.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
         try {
            ByteStringValue value = serialized.value;
            ExtensionRegistry registry = ExtensionRegistry.defaultInstance;
            ProtoRuntime runtime = ProtoRuntime.instance;
            GcmKeyProto keyProto = GcmKeyProto.parseFrom(value, ExtensionRegistry.emptyInstance);
            // Any key whose version is not 0 is rejected.
            if (keyProto.getVersion() == 0) {
               GcmParametersBuilder parametersBuilder = new GcmParametersBuilder();
               // Key size comes from the stored key length, so a 32-byte key value gives key size
               // 32; IV and tag sizes take the builder's defaults.
               parametersBuilder.setKeySize(keyProto.getKeyValue().size());
               parametersBuilder.setDefaultIvSize();
               parametersBuilder.setDefaultTagSize();
               parametersBuilder.variant = OutputPrefixDecoder.fromProto(serialized.outputPrefixType);
               GcmParameters gcmParameters = parametersBuilder.build();
               GcmKeyBuilder keyBuilder = new GcmKeyBuilder();
               keyBuilder.parameters = gcmParameters;
               keyBuilder.keyBytes = SecretData.wrap(keyProto.getKeyValue().toByteArray());
               // The serialized key's id requirement is carried over unchanged.
               keyBuilder.idRequirement = serialized.idRequirement;
               return keyBuilder.build();
            } else {
               throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
         } catch (ProtoParseException e) {
            // The parse exception is not attached as the cause of the thrown error.
            throw new GeneralSecurityException("Parsing AesGcmKey failed");
         }
      } else {
         throw new IllegalArgumentException("Wrong type URL in call to AesGcmProtoSerialization.parseKey");
      }
   }

   @Override
   public void onStateChanged(SeekIndex seekIndex) {
   }

   static {
      // Runs once at class initialization, so every user shares the single handler built with
      // argument 2.
      DefaultHandler handler = new DefaultHandler(2);
      factory = handler;
   }

   public AesGcmKeyManager(int kind) {
      super();
      this.kind = kind;
   }
}
