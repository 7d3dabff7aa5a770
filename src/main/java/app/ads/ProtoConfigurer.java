/*
 * Rebuilds the envelope's header and entry, setting the header kind and the entry name and
 * options, then sets the envelope value.
 */
package app.ads;

/** Copies the stored kind, name, options and value into an envelope under construction. */
public final class ProtoConfigurer implements EnvelopeMutator {
  public final HeaderKind builder;
  public final String value;
  public final String name;
  public final EntryOptions options;

  public ProtoConfigurer(
      HeaderKind builder,
      String name,
      EntryOptions options,
      String value) {
    this.builder = builder;
    this.name = name;
    this.options = options;
    this.value = value;
  }

  @Override
  public void applyTo(EnvelopeBuilder target) {
    // Each nested message is copied into a builder, changed, built, and set back on the envelope,
    // so the header and entry fields not touched here carry over from the copy.
    MessageBuilder headerBuilder =
        (EnvelopeHeaderBuilder) target.instance.getHeader().toBuilder();
    // ensureMutable runs before every setter on a builder's instance, and on target before every
    // Envelope setter.
    headerBuilder.ensureMutable();
    EnvelopeHeader.setKind((EnvelopeHeader) headerBuilder.instance, builder);
    target.ensureMutable();
    Envelope.setHeader(target.instance, (EnvelopeHeader) headerBuilder.build());

    MessageBuilder entryBuilder =
        (EnvelopeEntryBuilder) target.instance.getEntry().toBuilder();
    entryBuilder.ensureMutable();
    EnvelopeEntry.setName((EnvelopeEntry) entryBuilder.instance, name);
    entryBuilder.ensureMutable();
    EnvelopeEntry.setOptions((EnvelopeEntry) entryBuilder.instance, options);
    target.ensureMutable();
    Envelope.setEntry(target.instance, (EnvelopeEntry) entryBuilder.build());

    target.ensureMutable();
    Envelope.setValue(target.instance, value);
  }
}
