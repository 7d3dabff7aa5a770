/*
 * Holds three strings and three longs, with a presence bit kept in bitField0 for each field set.
 * The static setters write the value and OR in that field's bit (0x1, 0x2, 0x4, 0x8, 0x10, 0x20).
 * The static block creates and registers the default instance, which newBuilder and dynamicMethod
 * rely on. dynamicMethod maps the method through MethodKinds and returns, by kind, the byte 1,
 * schema info, a new instance, a builder, the default instance, or a shared parser.
 */
package app.ads;

import java.util.Objects;

public final class ProtoMessage2 extends TaskParams implements Cancellable {
  private int bitField0;
  private String firstString = "";
  private String secondString = "";
  private String thirdString = "";
  private long firstLong;
  private long secondLong;
  private long thirdLong;

  public ProtoMessage2() {}

  private static volatile MessageParser PARSER;

  private static final ProtoMessage2 DEFAULT_INSTANCE;

  public static ProtoMessage2Builder newBuilder() {
    return (ProtoMessage2Builder) ((TaskParams)DEFAULT_INSTANCE).createBuilder();
  }


  public static void clearFirstString(ProtoMessage2 instance) {
    instance.bitField0 |= 0x1;
    instance.firstString = "";
  }

  public static void setSecondString(
          ProtoMessage2 instance, String value) {
    // The null check comes first, so a null value leaves both bit and field unchanged.
    Objects.requireNonNull(value);
    instance.bitField0 |= 0x2;
    instance.secondString = value;
  }

  public static void setThirdString(
          ProtoMessage2 instance, String value) {
    Objects.requireNonNull(value);
    instance.bitField0 |= 0x8;
    instance.thirdString = value;
  }

  public static void setFirstLong(ProtoMessage2 instance, long value) {
    instance.bitField0 |= 0x4;
    instance.firstLong = value;
  }

  public static void setThirdLong(ProtoMessage2 instance, long value) {
    instance.bitField0 |= 0x20;
    instance.thirdLong = value;
  }

  public static void setSecondLong(ProtoMessage2 instance, long value) {
    instance.bitField0 |= 0x10;
    instance.secondLong = value;
  }

  @Override
  public final Object dynamicMethod(int method, TaskParams param) {
    int kind = proto.MethodKinds.indexOf(method);
    if (kind != 0) {
      if (kind != 2) {
        if (kind != 3) {
          if (kind != 4) {
            if (kind != 5) {
              // Any unhandled kind ends in throw null, which raises NullPointerException.
              if (kind != 6) throw null;
              MessageParser parser = PARSER;
              // The parser is created lazily with double-checked locking; PARSER is volatile, so
              // every thread sees one fully built parser.
              if (parser == null) {
                synchronized (ProtoMessage2.class) {
                  parser = PARSER;
                  if (parser == null) {
                    parser = new DefaultMessageParser();
                    PARSER = parser;
                  }
                }
              }
              return parser;
            }
            return DEFAULT_INSTANCE;
          }
          return new ProtoMessage2Builder(DEFAULT_INSTANCE);
        }
        return new ProtoMessage2();
      }
      return new MessageSchemaInfo(DEFAULT_INSTANCE,
              "",
              new Object[] {
                      "", "", "", "", "", "", ""
              });
    }
    return (byte) 1;
  }

  static {
    ProtoMessage2 defaultInstance;
    DEFAULT_INSTANCE = (defaultInstance = new ProtoMessage2());
    TaskParams.registerDefaultInstance(ProtoMessage2.class, defaultInstance);
  }
}
