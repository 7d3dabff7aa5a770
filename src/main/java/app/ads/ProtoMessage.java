/*
 * Protobuf-lite style message with five private fields, none set here, whose dispatchMessageOp
 * serves the runtime by ordinal: 0 gives the byte 1, 2 schema info, 3 a new instance, 4 a builder,
 * 5 the default instance and 6 a shared parser. The static block creates the default instance and
 * registers it for this class.
 */
package app.ads;

import protoutil.MethodOrdinals;

public final class ProtoMessage extends BaseProtoMessage implements MessageContract {
   private static final ProtoMessage DEFAULT_INSTANCE;
   private static volatile MessageParser PARSER;
   private long endTime;
   private long startTime;
   private int mode;
   private int primaryCount;
   private int secondaryCount;

   // Answers the runtime's per-message requests, selected by ordinal
   @Override
   public final Object dispatchMessageOp(int method, BaseProtoMessage message) {
      int ordinal = MethodOrdinals.ordinal(method);
      if (ordinal != 0) {
         if (ordinal != 2) {
            if (ordinal != 3) {
               if (ordinal != 4) {
                  if (ordinal != 5) {
                     if (ordinal != 6) {
                        throw null;
                     }
                     // PARSER is volatile and rechecked inside the class lock, so concurrent first
                     // calls publish a single parser.
                     MessageParser parser = PARSER;
                     if (parser == null) {
                        synchronized (ProtoMessage.class) {
                           parser = PARSER;
                           if (parser == null) {
                              parser = new DefaultParser();
                              PARSER = parser;
                           }
                        }
                     }
                     return parser;
                  }
                  return DEFAULT_INSTANCE;
               }
               return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            }
            return new ProtoMessage();
         }
         // The schema info pairs the default instance with these objects, including the field
         // verifier.
         Object[] objects = {"", "", FieldVerifier.instance, "", "", ""};
         ProtoMessage instance = DEFAULT_INSTANCE;
         return new MessageSchemaInfo(instance, "", objects);
      }
      return (byte) 1;
   }

   static {
      // Registration happens at class initialization so the runtime can find the default instance
      // by class before any message is built.
      ProtoMessage instance = new ProtoMessage();
      DEFAULT_INSTANCE = instance;
      BaseProtoMessage.registerDefaultInstance(ProtoMessage.class, instance);
   }
}
