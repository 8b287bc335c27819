/*
 * An immutable Wire protobuf message with three strings, where only imgUrl (tag 2) is required.
 * Values are gathered in Builder, whose build() throws when imgUrl is null, and the nested adapter
 * in ADAPTER encodes and decodes the message. Unrecognised tags are kept as raw unknown bytes and
 * written back out on encode. Those bytes also take part in equals and hashCode, and redact()
 * clears them. Unlike HomeGuide's name, this name is optional, so the null handling in equals,
 * hashCode and toString treats the two classes' names differently.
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

public final class HomeJournal extends Message<HomeJournal, HomeJournal.Builder> {
  public static final ProtoAdapter<HomeJournal> ADAPTER = new ProtoAdapter_HomeJournal();

  private static final long serialVersionUID = 0L;

  /**
   * No DEFAULT_ constant is applied by build() or decode, so an unset name or actionUrl stays
   * null.
   */
  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_IMGURL = "";

  public static final String DEFAULT_ACTIONURL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  /**
   * The only required field: build() rejects null, and equals, hashCode, toString and encode use
   * it without a null check, so direct constructor callers must also pass non-null.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String imgUrl;

  /**
   * 行动地址
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String actionUrl;

  public HomeJournal(String name, String imgUrl, String actionUrl) {
    this(name, imgUrl, actionUrl, ByteString.EMPTY);
  }

  /**
   * Stores the arguments unchecked; the imgUrl check happens only in Builder.build().
   */
  public HomeJournal(String name, String imgUrl, String actionUrl, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.name = name;
    this.imgUrl = imgUrl;
    this.actionUrl = actionUrl;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field plus the unknown bytes, so build() on the result gives an equal message;
    // redact() relies on this.
    Builder builder = new Builder();
    builder.name = name;
    builder.imgUrl = imgUrl;
    builder.actionUrl = actionUrl;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HomeJournal)) return false;
    HomeJournal o = (HomeJournal) other;
    // name and actionUrl go through the null-safe Internal.equals, while imgUrl uses plain equals
    // and would throw if this side held null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(name, o.name)
        && imgUrl.equals(o.imgUrl)
        && Internal.equals(actionUrl, o.actionUrl);
  }

  @Override
  public int hashCode() {
    // Cached in the base class field, with 0 meaning "not computed", so a real hash of 0 is
    // recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null name adds 0, so a message with name null and one with name "" generally hash
      // differently, since "".hashCode() is also 0 but is folded in at the same step; they still
      // differ in equals.
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + imgUrl.hashCode();
      result = result * 37 + (actionUrl != null ? actionUrl.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (name != null) builder.append(", name=").append(name);
    // imgUrl is always appended, so even when name is null the buffer starts with ", ", which the
    // replace below depends on.
    builder.append(", imgUrl=").append(imgUrl);
    if (actionUrl != null) builder.append(", actionUrl=").append(actionUrl);
    // For example, name null and imgUrl "x" give "HomeJournal{imgUrl=x}".
    return builder.replace(0, 2, "HomeJournal{").append('}').toString();
  }

  /**
   * Mutable collector; each setter returns this, so calls can be chained before build().
   */
  public static final class Builder extends Message.Builder<HomeJournal, Builder> {
    public String name;

    public String imgUrl;

    public String actionUrl;

    public Builder() {
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder imgUrl(String imgUrl) {
      this.imgUrl = imgUrl;
      return this;
    }

    /**
     * 行动地址
     */
    public Builder actionUrl(String actionUrl) {
      this.actionUrl = actionUrl;
      return this;
    }

    @Override
    public HomeJournal build() {
      // Only imgUrl is checked, so a journal with no name and no actionUrl still builds.
      if (imgUrl == null) {
        throw Internal.missingRequiredFields(imgUrl, "imgUrl");
      }
      return new HomeJournal(name, imgUrl, actionUrl, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HomeJournal extends ProtoAdapter<HomeJournal> {
    ProtoAdapter_HomeJournal() {
      // LENGTH_DELIMITED because the message is written as a length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, HomeJournal.class);
    }

    @Override
    public int encodedSize(HomeJournal value) {
      // Must equal the byte count that encode writes; the null optionals add 0 and imgUrl is
      // always counted.
      return (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) : 0)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.imgUrl)
          + (value.actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.actionUrl) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HomeJournal value) throws IOException {
      // Fields are written in tag order, skipping null optionals, and the unknown bytes follow
      // unchanged.
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.imgUrl);
      if (value.actionUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.actionUrl);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HomeJournal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is handed back to endMessage to close this message's bounds;
      // nextTag returns -1 at those bounds.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.imgUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.actionUrl(ProtoAdapter.STRING.decode(reader)); break;
          // For any tag other than 1–3, reads the raw value by its wire type and keeps it as an
          // unknown field.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Input without tag 2 leaves imgUrl null, so build() throws and decoding fails.
      return builder.build();
    }

    @Override
    public HomeJournal redact(HomeJournal value) {
      // Drops the unknown fields but keeps name, imgUrl and actionUrl unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
