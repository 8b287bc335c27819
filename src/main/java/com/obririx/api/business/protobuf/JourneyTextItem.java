/*
 * Holds one optional text string as an immutable Wire protobuf message, and converts it to and
 * from the wire format through the nested adapter stored in ADAPTER. A message can come from the
 * constructors, from Builder.build, or from ADAPTER.decode, which fills a Builder field by field.
 * newBuilder copies a message back into a Builder so it can be changed. Tags the adapter does not
 * know are kept as unknown fields: encode writes them back after content, and equals and hashCode
 * include them.
 */
package com.obririx.api.business.protobuf;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

public final class JourneyTextItem extends Message<JourneyTextItem, JourneyTextItem.Builder> {
  public static final ProtoAdapter<JourneyTextItem> ADAPTER = new ProtoAdapter_JourneyTextItem();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CONTENT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  public JourneyTextItem(String content) {
    this(content, ByteString.EMPTY);
  }

  public JourneyTextItem(String content, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.content = content;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.content = content;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JourneyTextItem)) return false;
    JourneyTextItem o = (JourneyTextItem) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(content, o.content);
  }

  @Override
  public int hashCode() {
    // The hashCode field inherited from Message caches the result, and 0 means it has not been
    // computed yet. A message whose hash really is 0 therefore recomputes it on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (content != null ? content.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<JourneyTextItem, Builder> {
    public String content;

    public Builder() {
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    @Override
    public JourneyTextItem build() {
      return new JourneyTextItem(content, super.buildUnknownFields());
    }
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (content != null) builder.append(", content=").append(content);
    // Each present field is appended with a leading ", ", and replacing the first two characters
    // swaps that separator for the type prefix. With content "hi" this gives
    // "JourneyTextItem{content=hi}". With content null the builder is empty, replace clamps its
    // end to length 0, and the result is "JourneyTextItem{}".
    return builder.replace(0, 2, "JourneyTextItem{").append('}').toString();
  }

  private static final class ProtoAdapter_JourneyTextItem extends ProtoAdapter<JourneyTextItem> {
    ProtoAdapter_JourneyTextItem() {
      super(FieldEncoding.LENGTH_DELIMITED, JourneyTextItem.class);
    }

    @Override
    public int encodedSize(JourneyTextItem value) {
      // This sum must agree byte for byte with what encode writes. For content "abc" it is one tag
      // byte, one length byte and three data bytes, 5 in all. A null content adds nothing.
      return (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.content) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JourneyTextItem value) throws IOException {
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JourneyTextItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. A repeated tag 1 overwrites the
      // earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public JourneyTextItem redact(JourneyTextItem value) {
      Builder builder = value.newBuilder();
      // Redaction only drops unknown fields, and content is kept as it is.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
