/*
 * An immutable protobuf message on the Wire runtime, holding a 64-bit id and six strings, of which
 * the id, name and imgUrl are required. Values are collected in Builder, whose build() rejects a
 * missing required field, and are converted to and from bytes by the nested adapter held in
 * ADAPTER, which every constructor passes to the Message base. Tags the adapter does not recognise
 * are kept as raw unknown-field bytes, so they are written back out on re-encode. redact() is the
 * one path that drops them. equals and hashCode include those bytes, so two guides whose named
 * fields match can still be unequal.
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

public final class HomeGuide extends Message<HomeGuide, HomeGuide.Builder> {
  /**
   * Shared by every instance: both constructors hand it to the Message base, and encoding,
   * decoding and redaction all go through it.
   */
  public static final ProtoAdapter<HomeGuide> ADAPTER = new ProtoAdapter_HomeGuide();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants is applied by build() or decode, so an optional field that was
   * never set stays null instead of taking its default.
   */
  public static final Long DEFAULT_GUIDEID = 0L;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_IMGURL = "";

  public static final String DEFAULT_ACTIONURL = "";

  public static final String DEFAULT_ADDRESS = "";

  public static final String DEFAULT_INTRO = "";

  public static final String DEFAULT_CORNERMARKURL = "";

  /**
   * build() refuses a null here, and equals, hashCode, toString and encode use it without a null
   * check, so code calling the constructor directly must also pass a non-null id.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long guideId;

  /**
   * Required like guideId: build() throws without it, and equals and hashCode call methods on it
   * directly.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String name;

  /**
   * The third required field, checked in build() and used without a null check like the other two.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String imgUrl;

  /**
   * 行动地址
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String actionUrl;

  /**
   * 地址
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String address;

  /**
   * 简介
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String intro;

  /**
   * 角标url
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cornerMarkUrl;

  /**
   * For messages created in code rather than decoded, so there are no unknown fields to carry.
   */
  public HomeGuide(Long guideId, String name, String imgUrl, String actionUrl, String address,
      String intro, String cornerMarkUrl) {
    this(guideId, name, imgUrl, actionUrl, address, intro, cornerMarkUrl, ByteString.EMPTY);
  }

  /**
   * Stores the arguments as given and checks nothing; the required-field check exists only in
   * Builder.build().
   */
  public HomeGuide(Long guideId, String name, String imgUrl, String actionUrl, String address,
      String intro, String cornerMarkUrl, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.guideId = guideId;
    this.name = name;
    this.imgUrl = imgUrl;
    this.actionUrl = actionUrl;
    this.address = address;
    this.intro = intro;
    this.cornerMarkUrl = cornerMarkUrl;
  }

  /**
   * Copies every field plus the unknown bytes, so calling build() on the result gives a message
   * equal to this one; redact() depends on this before it clears the unknown bytes.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.guideId = guideId;
    builder.name = name;
    builder.imgUrl = imgUrl;
    builder.actionUrl = actionUrl;
    builder.address = address;
    builder.intro = intro;
    builder.cornerMarkUrl = cornerMarkUrl;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HomeGuide)) return false;
    HomeGuide o = (HomeGuide) other;
    // Unknown bytes are compared first; the required fields use plain equals, which throws if this
    // side holds null, while the optional ones use the null-safe Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && guideId.equals(o.guideId)
        && name.equals(o.name)
        && imgUrl.equals(o.imgUrl)
        && Internal.equals(actionUrl, o.actionUrl)
        && Internal.equals(address, o.address)
        && Internal.equals(intro, o.intro)
        && Internal.equals(cornerMarkUrl, o.cornerMarkUrl);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class field, and 0 means "not yet computed", so a message
    // whose hash really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in as result * 37 + hash, with 0 for a null optional, so the same
      // values in a different field position give a different hash.
      result = result * 37 + guideId.hashCode();
      result = result * 37 + name.hashCode();
      result = result * 37 + imgUrl.hashCode();
      result = result * 37 + (actionUrl != null ? actionUrl.hashCode() : 0);
      result = result * 37 + (address != null ? address.hashCode() : 0);
      result = result * 37 + (intro != null ? intro.hashCode() : 0);
      result = result * 37 + (cornerMarkUrl != null ? cornerMarkUrl.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every entry starts with ", "; because guideId is always appended first, characters 0–1 are
    // always that separator.
    builder.append(", guideId=").append(guideId);
    builder.append(", name=").append(name);
    builder.append(", imgUrl=").append(imgUrl);
    if (actionUrl != null) builder.append(", actionUrl=").append(actionUrl);
    if (address != null) builder.append(", address=").append(address);
    if (intro != null) builder.append(", intro=").append(intro);
    if (cornerMarkUrl != null) builder.append(", cornerMarkUrl=").append(cornerMarkUrl);
    // Replaces the leading ", " with the class name, so id 7, name "a" and imgUrl "b" become
    // "HomeGuide{guideId=7, name=a, imgUrl=b}".
    return builder.replace(0, 2, "HomeGuide{").append('}').toString();
  }

  /**
   * Mutable collector with public fields; each setter returns this, so calls can be chained in any
   * order before build().
   */
  public static final class Builder extends Message.Builder<HomeGuide, Builder> {
    public Long guideId;

    public String name;

    public String imgUrl;

    public String actionUrl;

    public String address;

    public String intro;

    public String cornerMarkUrl;

    public Builder() {
    }

    public Builder guideId(Long guideId) {
      this.guideId = guideId;
      return this;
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

    /**
     * 地址
     */
    public Builder address(String address) {
      this.address = address;
      return this;
    }

    /**
     * 简介
     */
    public Builder intro(String intro) {
      this.intro = intro;
      return this;
    }

    /**
     * 角标url
     */
    public Builder cornerMarkUrl(String cornerMarkUrl) {
      this.cornerMarkUrl = cornerMarkUrl;
      return this;
    }

    @Override
    public HomeGuide build() {
      // Throws if any one of the three required fields is null; Internal.missingRequiredFields
      // names the ones that are null in the message.
      if (guideId == null
          || name == null
          || imgUrl == null) {
        throw Internal.missingRequiredFields(guideId, "guideId",
            name, "name",
            imgUrl, "imgUrl");
      }
      return new HomeGuide(guideId, name, imgUrl, actionUrl, address, intro, cornerMarkUrl, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED because a nested message is written as a length prefix followed by its bytes.
   */
  private static final class ProtoAdapter_HomeGuide extends ProtoAdapter<HomeGuide> {
    ProtoAdapter_HomeGuide() {
      super(FieldEncoding.LENGTH_DELIMITED, HomeGuide.class);
    }

    @Override
    public int encodedSize(HomeGuide value) {
      // Must match encode byte for byte, since the writer relies on this size for the length
      // prefix; null optionals add 0 and unknown bytes add their raw length.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.guideId)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.imgUrl)
          + (value.actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.actionUrl) : 0)
          + (value.address != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.address) : 0)
          + (value.intro != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.intro) : 0)
          + (value.cornerMarkUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.cornerMarkUrl) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HomeGuide value) throws IOException {
      // Writes the fields in tag order, then appends the retained unknown bytes unchanged.
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.guideId);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.imgUrl);
      if (value.actionUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.actionUrl);
      if (value.address != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.address);
      if (value.intro != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.intro);
      if (value.cornerMarkUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.cornerMarkUrl);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HomeGuide decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage to close this message's bounds;
      // nextTag returns -1 once those bounds are reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.guideId(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.imgUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.actionUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.address(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.intro(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.cornerMarkUrl(ProtoAdapter.STRING.decode(reader)); break;
          // For a tag outside 1–7, peeks its wire type, reads the raw value and keeps it, so
          // fields added to the schema later are not lost.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // A payload with no tag 1, 2 or 3 makes build() throw here, so decoding fails rather than
      // returning a partial guide.
      return builder.build();
    }

    /**
     * Removes only the unknown fields; no field is marked as redacted, so every named value is
     * kept.
     */
    @Override
    public HomeGuide redact(HomeGuide value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
