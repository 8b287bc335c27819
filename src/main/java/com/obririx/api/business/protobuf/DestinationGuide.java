/*
 * Holds a record with a numeric id, nickname and image URL that build() requires, plus several
 * optional strings and counts, a double and a repeated list of tag strings, as an immutable Wire
 * protobuf message. Values come in through the Builder or the adapter's decode loop, which fills a
 * Builder and calls build(). They go out through encode, which reads the final fields. Because
 * build() rejects a missing id, nickname or imgUrl, equals, hashCode, toString and the adapter use
 * those three fields without null checks. Unknown tags are kept as raw bytes and re-emitted after
 * the known fields.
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
import java.util.List;

public final class DestinationGuide extends Message<DestinationGuide, DestinationGuide.Builder> {
  public static final ProtoAdapter<DestinationGuide> ADAPTER = new ProtoAdapter_DestinationGuide();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_ID = 0L;

  public static final String DEFAULT_NICKNAME = "";

  public static final String DEFAULT_IMGURL = "";

  public static final String DEFAULT_ACTIONURL = "";

  public static final String DEFAULT_ADDRESS = "";

  public static final Double DEFAULT_COMMENTSTAR = 0.0D;

  public static final Integer DEFAULT_COMMENTCOUNT = 0;

  public static final Integer DEFAULT_JOURNEYCOUNT = 0;

  public static final String DEFAULT_INTRO = "";

  /**
   * Required: build() throws when this is null, and the adapter writes it as tag 1 without
   * checking.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String nickname;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String imgUrl;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String actionUrl;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String address;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double commentStar;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer commentCount;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer journeyCount;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String intro;

  /**
   * Each tag-10 record on the wire is one string; decode appends them in arrival order and encode
   * writes one record per element.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> tags;

  public DestinationGuide(Long id, String nickname, String imgUrl, String actionUrl,
      String address, Double commentStar, Integer commentCount, Integer journeyCount,
      String intro, List<String> tags) {
    this(id, nickname, imgUrl, actionUrl, address, commentStar, commentCount, journeyCount, intro, tags, ByteString.EMPTY);
  }

  /**
   * Stores values as given. Unlike Builder.build(), this constructor does not check the three
   * required fields, so a direct caller must pass non-null id, nickname and imgUrl for equals,
   * hashCode and the adapter to work.
   */
  public DestinationGuide(Long id, String nickname, String imgUrl, String actionUrl,
      String address, Double commentStar, Integer commentCount, Integer journeyCount,
      String intro, List<String> tags, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.nickname = nickname;
    this.imgUrl = imgUrl;
    this.actionUrl = actionUrl;
    this.address = address;
    this.commentStar = commentStar;
    this.commentCount = commentCount;
    this.journeyCount = journeyCount;
    this.intro = intro;
    // Immutable copy, so neither the caller nor a Builder can change the tags of a built message.
    this.tags = Internal.immutableCopyOf("tags", tags);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.nickname = nickname;
    builder.imgUrl = imgUrl;
    builder.actionUrl = actionUrl;
    builder.address = address;
    builder.commentStar = commentStar;
    builder.commentCount = commentCount;
    builder.journeyCount = journeyCount;
    builder.intro = intro;
    // Mutable copy for the builder; edits to it leave this message untouched.
    builder.tags = Internal.copyOf("tags", tags);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DestinationGuide)) return false;
    DestinationGuide o = (DestinationGuide) other;
    // id, nickname and imgUrl use plain equals because build() keeps them non-null. The optional
    // fields go through Internal.equals, which accepts nulls, and differing unknown bytes make two
    // messages unequal.
    return unknownFields().equals(o.unknownFields())
        && id.equals(o.id)
        && nickname.equals(o.nickname)
        && imgUrl.equals(o.imgUrl)
        && Internal.equals(actionUrl, o.actionUrl)
        && Internal.equals(address, o.address)
        && Internal.equals(commentStar, o.commentStar)
        && Internal.equals(commentCount, o.commentCount)
        && Internal.equals(journeyCount, o.journeyCount)
        && Internal.equals(intro, o.intro)
        && tags.equals(o.tags);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed. Each field folds in
    // as result * 37 plus its hash, using 0 for an absent optional field.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + id.hashCode();
      result = result * 37 + nickname.hashCode();
      result = result * 37 + imgUrl.hashCode();
      result = result * 37 + (actionUrl != null ? actionUrl.hashCode() : 0);
      result = result * 37 + (address != null ? address.hashCode() : 0);
      result = result * 37 + (commentStar != null ? commentStar.hashCode() : 0);
      result = result * 37 + (commentCount != null ? commentCount.hashCode() : 0);
      result = result * 37 + (journeyCount != null ? journeyCount.hashCode() : 0);
      result = result * 37 + (intro != null ? intro.hashCode() : 0);
      result = result * 37 + tags.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The three required fields are appended with no null check, so a message made by build()
    // prints as "DestinationGuide{id=...". replace(0, 2, ...) swaps the leading ", " for the class
    // prefix.
    builder.append(", id=").append(id);
    builder.append(", nickname=").append(nickname);
    builder.append(", imgUrl=").append(imgUrl);
    if (actionUrl != null) builder.append(", actionUrl=").append(actionUrl);
    if (address != null) builder.append(", address=").append(address);
    if (commentStar != null) builder.append(", commentStar=").append(commentStar);
    if (commentCount != null) builder.append(", commentCount=").append(commentCount);
    if (journeyCount != null) builder.append(", journeyCount=").append(journeyCount);
    if (intro != null) builder.append(", intro=").append(intro);
    if (!tags.isEmpty()) builder.append(", tags=").append(tags);
    return builder.replace(0, 2, "DestinationGuide{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DestinationGuide, Builder> {
    public Long id;

    public String nickname;

    public String imgUrl;

    public String actionUrl;

    public String address;

    public Double commentStar;

    public Integer commentCount;

    public Integer journeyCount;

    public String intro;

    public List<String> tags;

    /**
     * Starts with an empty mutable list so decode can add one string per tag-10 record without a
     * null check.
     */
    public Builder() {
      tags = Internal.newMutableList();
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    public Builder imgUrl(String imgUrl) {
      this.imgUrl = imgUrl;
      return this;
    }

    public Builder actionUrl(String actionUrl) {
      this.actionUrl = actionUrl;
      return this;
    }

    public Builder address(String address) {
      this.address = address;
      return this;
    }

    public Builder commentStar(Double commentStar) {
      this.commentStar = commentStar;
      return this;
    }

    public Builder commentCount(Integer commentCount) {
      this.commentCount = commentCount;
      return this;
    }

    public Builder journeyCount(Integer journeyCount) {
      this.journeyCount = journeyCount;
      return this;
    }

    public Builder intro(String intro) {
      this.intro = intro;
      return this;
    }

    /**
     * Rejects null elements, then keeps this exact list rather than copying it; the message makes
     * its own copy at build().
     */
    public Builder tags(List<String> tags) {
      Internal.checkElementsNotNull(tags);
      this.tags = tags;
      return this;
    }

    @Override
    public DestinationGuide build() {
      // If any of the three is null, missingRequiredFields builds an exception naming the missing
      // ones and it is thrown. So decoded input lacking tag 1, 2 or 3 fails here, after the whole
      // message has been read.
      if (id == null
          || nickname == null
          || imgUrl == null) {
        throw Internal.missingRequiredFields(id, "id",
            nickname, "nickname",
            imgUrl, "imgUrl");
      }
      return new DestinationGuide(id, nickname, imgUrl, actionUrl, address, commentStar, commentCount, journeyCount, intro, tags, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DestinationGuide extends ProtoAdapter<DestinationGuide> {
    ProtoAdapter_DestinationGuide() {
      super(FieldEncoding.LENGTH_DELIMITED, DestinationGuide.class);
    }

    @Override
    public int encodedSize(DestinationGuide value) {
      // Must equal the bytes encode writes. Every tag here fits in one byte, so commentStar costs
      // 9 bytes (tag plus a fixed 8-byte double) and id 300 costs 3 (tag plus two varint bytes). A
      // negative commentCount costs 11, because protobuf sign-extends a negative int32 to a
      // 10-byte varint.
      int size = value.unknownFields().size();
      size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.id);
      size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname);
      size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.imgUrl);
      size += (value.actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.actionUrl) : 0);
      size += (value.address != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.address) : 0);
      size += (value.commentStar != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(6, value.commentStar) : 0);
      size += (value.commentCount != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.commentCount) : 0);
      size += (value.journeyCount != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.journeyCount) : 0);
      size += (value.intro != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.intro) : 0);
      size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(10, value.tags);
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, DestinationGuide value) throws IOException {
      // Required fields are written without null checks, relying on build(). Optional fields are
      // skipped when null, the tags follow as one record per string, and unknown bytes go last.
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.imgUrl);
      if (value.actionUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.actionUrl);
      if (value.address != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.address);
      if (value.commentStar != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 6, value.commentStar);
      if (value.commentCount != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.commentCount);
      if (value.journeyCount != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.journeyCount);
      if (value.intro != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.intro);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 10, value.tags);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DestinationGuide decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Each pass reads one tag and its value. nextTag returns -1 when the message ends, and
      // endMessage must receive the token from beginMessage.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Scalar setters overwrite, so a scalar tag repeated in the input keeps its last value.
          case 1: builder.id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.imgUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.actionUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.address(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.commentStar(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 7: builder.commentCount(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.journeyCount(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.intro(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.tags.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are consumed according to their wire type and saved with that type, so
            // encode can write them back as they came.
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
    public DestinationGuide redact(DestinationGuide value) {
      // Works on a copy and only drops unknown fields; the known fields, including the tags list,
      // are kept unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
