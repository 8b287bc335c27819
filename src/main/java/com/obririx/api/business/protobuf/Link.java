/*
 * Carries an icon, a title and an actionUlr, all optional strings, as an immutable Wire protobuf
 * message under tags 1, 2 and 3. No field is required, so build never throws. Decoding an empty
 * input gives a Link whose fields are all null. ADAPTER.encode skips null fields and appends the
 * unknown fields kept from decoding. newBuilder copies everything, including those unknown fields,
 * back into a Builder.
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

public final class Link extends Message<Link, Link.Builder> {
  public static final ProtoAdapter<Link> ADAPTER = new ProtoAdapter_Link();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ICON = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_ACTIONULR = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String icon;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String actionUlr;

  public Link(String icon, String title, String actionUlr) {
    this(icon, title, actionUlr, ByteString.EMPTY);
  }

  public Link(String icon, String title, String actionUlr, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.icon = icon;
    this.title = title;
    this.actionUlr = actionUlr;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.icon = icon;
    builder.title = title;
    builder.actionUlr = actionUlr;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Link)) return false;
    Link o = (Link) other;
    // Every field goes through Internal.equals, so two null values count as equal. The unknown
    // fields must also match byte for byte.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(icon, o.icon)
        && Internal.equals(title, o.title)
        && Internal.equals(actionUlr, o.actionUlr);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null field contributes 0. For example, a Link with only title "a" hashes to ((u * 37) *
      // 37 + 97) * 37, where u is the unknown-fields hash and 97 is "a".hashCode().
      result = result * 37 + (icon != null ? icon.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (actionUlr != null ? actionUlr.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Link, Builder> {
    public String icon;

    public String title;

    public String actionUlr;

    public Builder() {
    }

    public Builder icon(String icon) {
      this.icon = icon;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder actionUlr(String actionUlr) {
      this.actionUlr = actionUlr;
      return this;
    }

    @Override
    public Link build() {
      return new Link(icon, title, actionUlr, super.buildUnknownFields());
    }
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (icon != null) builder.append(", icon=").append(icon);
    if (title != null) builder.append(", title=").append(title);
    if (actionUlr != null) builder.append(", actionUlr=").append(actionUlr);
    // With no field set the builder is empty, replace clamps its end to length 0, and the result
    // is "Link{}". Otherwise the first ", " becomes "Link{".
    return builder.replace(0, 2, "Link{").append('}').toString();
  }

  private static final class ProtoAdapter_Link extends ProtoAdapter<Link> {
    ProtoAdapter_Link() {
      super(FieldEncoding.LENGTH_DELIMITED, Link.class);
    }

    @Override
    public int encodedSize(Link value) {
      // Each present field costs a tag byte, a length varint and its UTF-8 bytes. An icon "x.png"
      // and a title "Go" give 7 + 4 = 11 bytes, plus the unknown-field bytes.
      return (value.icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.icon) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.actionUlr != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.actionUlr) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Link value) throws IOException {
      if (value.icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.icon);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.actionUlr != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.actionUlr);
      // Unknown fields are written after the known ones, so they survive a decode and re-encode
      // round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Link decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.icon(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.actionUlr(ProtoAdapter.STRING.decode(reader)); break;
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
    public Link redact(Link value) {
      // Only unknown fields are removed; icon, title and actionUlr are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
