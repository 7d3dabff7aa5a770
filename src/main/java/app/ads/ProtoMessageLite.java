/*
 * Protocol-buffer-lite style message whose dynamicMethod answers generic requests by dispatch
 * index. Depending on the index it returns the initialization flag, schema info, a new instance, a
 * builder, the shared default instance or a lazily created parser.
 */
package app.ads;

import protoutil.MethodDispatch;

public final class ProtoMessageLite extends TaskParams implements Cancellable {
  private static final ProtoMessageLite DEFAULT_INSTANCE;
  /**
   * Volatile so that the double-checked lazy creation in dynamicMethod publishes a fully built
   * parser to other threads.
   */
  private static volatile MessageParser PARSER;
  private long expiryMillis = -1L;
  private int pollIntervalMillis = 1000;
  private int bitField0_;
  static {
    // The default instance is registered with TaskParams at class load, before any dynamicMethod
    // call can return it.
    ProtoMessageLite defaultInstance = new ProtoMessageLite();
    DEFAULT_INSTANCE = defaultInstance;
    TaskParams.registerDefaultInstance(ProtoMessageLite.class, defaultInstance);
  }

  @java.lang.Override
  public final Object dynamicMethod(int methodToInvoke, TaskParams params) {
    MessageParser parser;
    int dispatch = MethodDispatch.indexOf(methodToInvoke);
    if (dispatch == 0) {
      return (byte) 1;
    }
    else if (dispatch == 2) {
      Object[] objectFields = {"", "", "", FieldVerifier.DEFAULT};
      ProtoMessageLite defaultInstance = DEFAULT_INSTANCE;
      return new MessageInfo(defaultInstance, "", objectFields);
    }
    else if (dispatch == 3) {
      return new ProtoMessageLite();
    }
    else if (dispatch == 4) {
      return new ProtoMessageLiteBuilder(DEFAULT_INSTANCE);
    }
    else if (dispatch == 5) {
      return DEFAULT_INSTANCE;
    }
    else {
      if (dispatch != 6) {
        throw null;
      }
      MessageParser parserRef = PARSER;
      if (parserRef == null) {
        // The second read under the class lock lets only one thread create the parser; later calls
        // take the unlocked path.
        synchronized (ProtoMessageLite.class) {
          parserRef = PARSER;
          if (parserRef == null) {
            PARSER = parser = new DefaultMessageParser();
          }
          else {
            parser = parserRef;
          }
        }
      }
      else {
        parser = parserRef;
      }
      return parser;
    }
  }

}
