/*
 * Carries one optional string, content, under tag 1 in the Wire protobuf format. A null content is
 * treated as absent throughout: it is skipped when sizing and encoding, left out of toString, and
 * hashed as 0. Decoding fills a Builder, and any unrecognised tags are kept as unknown fields so
 * they are written back on encode.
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

public final class Text extends Message<Text, Text.Builder> {
  public static final ProtoAdapter<Text> ADAPTER = new ProtoAdapter_Text();

  private static final long serialVersionUID = 0L;

  /**
   * This code doesn't apply the default: a Text built without content keeps null, which encodes as
   * nothing rather than as an empty string.
   */
  public static final String DEFAULT_CONTENT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  public Text(String content) {
    this(content, ByteString.EMPTY);
  }

  public Text(String content, ByteString unknownFields) {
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
    if (!(other instanceof Text)) return false;
    Text o = (Text) other;
    // Internal.equals treats two null contents as equal, so two empty messages with no unknown
    // fields compare equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(content, o.content);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (content != null ? content.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (content != null) builder.append(", content=").append(content);
    // With null content nothing is appended, so the result is Text{}.
    return builder.replace(0, 2, "Text{").append('}').toString();
  }

  private static final class ProtoAdapter_Text extends ProtoAdapter<Text> {
    ProtoAdapter_Text() {
      super(FieldEncoding.LENGTH_DELIMITED, Text.class);
    }

    @Override
    public int encodedSize(Text value) {
      // An empty string is still encoded: a tag byte plus a zero length prefix gives 2 bytes,
      // while null gives 0.
      return (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.content) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Text value) throws IOException {
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Text decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, the last value wins.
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
    public Text redact(Text value) {
      // Content is kept as it is; only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Text, Builder> {
    public String content;

    public Builder() {
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    @Override
    public Text build() {
      return new Text(content, super.buildUnknownFields());
    }
  }
}
