/*
 * Wraps a single required title string in an immutable Wire protobuf message. ADAPTER.decode reads
 * tag 1 into a Builder and then calls build. Because build refuses a null title, every message
 * built or decoded carries one, and decoding input that lacks tag 1 throws. Unknown tags survive a
 * decode and re-encode, and they count in equals and hashCode.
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

public final class JourneyTitleItem extends Message<JourneyTitleItem, JourneyTitleItem.Builder> {
  public static final ProtoAdapter<JourneyTitleItem> ADAPTER = new ProtoAdapter_JourneyTitleItem();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TITLE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String title;

  public JourneyTitleItem(String title) {
    this(title, ByteString.EMPTY);
  }

  public JourneyTitleItem(String title, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JourneyTitleItem)) return false;
    JourneyTitleItem o = (JourneyTitleItem) other;
    // title is compared directly instead of through the null-tolerant Internal.equals, because
    // build never yields a null title.
    return unknownFields().equals(o.unknownFields())
        && title.equals(o.title);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + title.hashCode();
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<JourneyTitleItem, Builder> {
    public String title;

    public Builder() {
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    @Override
    public JourneyTitleItem build() {
      // This is the required-field check. Leaving title unset, or decoding bytes without tag 1,
      // ends here with the exception from Internal.missingRequiredFields instead of a message.
      if (title == null) {
        throw Internal.missingRequiredFields(title, "title");
      }
      return new JourneyTitleItem(title, super.buildUnknownFields());
    }
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // title is appended unconditionally because it is required. The leading ", " is then replaced
    // by the prefix, giving for example "JourneyTitleItem{title=Day 1}".
    builder.append(", title=").append(title);
    return builder.replace(0, 2, "JourneyTitleItem{").append('}').toString();
  }

  private static final class ProtoAdapter_JourneyTitleItem extends ProtoAdapter<JourneyTitleItem> {
    ProtoAdapter_JourneyTitleItem() {
      super(FieldEncoding.LENGTH_DELIMITED, JourneyTitleItem.class);
    }

    @Override
    public int encodedSize(JourneyTitleItem value) {
      // title is counted without a null test because it is required. For "Day 1" the size is 1 tag
      // byte + 1 length byte + 5 data bytes = 7, plus the unknown-field bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.title)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JourneyTitleItem value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JourneyTitleItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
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
    public JourneyTitleItem redact(JourneyTitleItem value) {
      // Redaction only drops unknown fields. title is not marked as redacted, so it stays, and
      // build still sees a non-null title.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
