/*
 * Wire protobuf message describing a topic by a required 64-bit id at tag 1, an optional name at
 * tag 2, a required image URL at tag 3 and an optional action URL at tag 4. Builder.build()
 * insists on both required fields, and the adapter writes those unconditionally while skipping
 * null optional fields, so size and encoding agree field by field. Decoding fills a Builder tag by
 * tag and keeps unrecognised tags as unknown fields; redact() only strips those unknown fields.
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

public final class DestinationTopic extends Message<DestinationTopic, DestinationTopic.Builder> {
  public static final ProtoAdapter<DestinationTopic> ADAPTER = new ProtoAdapter_DestinationTopic();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied by build(): an absent name or action URL stays null, and a
   * missing topicId or imgUrl is an error rather than 0 or the empty string.
   */
  public static final Long DEFAULT_TOPICID = 0L;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_IMGURL = "";

  public static final String DEFAULT_ACTIONURL = "";

  /**
   * Boxed Long: null in the builder means the id was never set, which build() rejects, while an id
   * of 0 is a valid set value.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long topicId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  /**
   * 图片地址
   */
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

  public DestinationTopic(Long topicId, String name, String imgUrl, String actionUrl) {
    this(topicId, name, imgUrl, actionUrl, ByteString.EMPTY);
  }

  public DestinationTopic(Long topicId, String name, String imgUrl, String actionUrl,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.topicId = topicId;
    this.name = name;
    this.imgUrl = imgUrl;
    this.actionUrl = actionUrl;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.topicId = topicId;
    builder.name = name;
    builder.imgUrl = imgUrl;
    builder.actionUrl = actionUrl;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DestinationTopic)) return false;
    DestinationTopic o = (DestinationTopic) other;
    // Required topicId and imgUrl use equals directly; optional name and actionUrl use
    // Internal.equals so matching nulls are equal.
    return unknownFields().equals(o.unknownFields())
        && topicId.equals(o.topicId)
        && Internal.equals(name, o.name)
        && imgUrl.equals(o.imgUrl)
        && Internal.equals(actionUrl, o.actionUrl);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Fields are folded in tag order as result*37+h, with 0 for a null optional field, and the
      // result is cached in the inherited hashCode field, where 0 means not computed yet.
      result = unknownFields().hashCode();
      result = result * 37 + topicId.hashCode();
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
    // topicId is always appended first, so the replace below always has a leading comma and space
    // to turn into the class name; id 7 and image "p" give "DestinationTopic{topicId=7,
    // imgUrl=p}".
    builder.append(", topicId=").append(topicId);
    if (name != null) builder.append(", name=").append(name);
    builder.append(", imgUrl=").append(imgUrl);
    if (actionUrl != null) builder.append(", actionUrl=").append(actionUrl);
    return builder.replace(0, 2, "DestinationTopic{").append('}').toString();
  }

  private static final class ProtoAdapter_DestinationTopic extends ProtoAdapter<DestinationTopic> {
    ProtoAdapter_DestinationTopic() {
      super(FieldEncoding.LENGTH_DELIMITED, DestinationTopic.class);
    }

    @Override
    public int encodedSize(DestinationTopic value) {
      int size = 0;
      // INT64 uses varint encoding, so the size of tag 1 grows with the id, and a negative id
      // takes the full ten bytes.
      size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.topicId);
      size += value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0;
      size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.imgUrl);
      size += value.actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.actionUrl) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, DestinationTopic value) throws IOException {
      // Written in tag order 1 to 4 and then the raw unknown fields, matching the sum computed in
      // encodedSize.
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.topicId);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.imgUrl);
      if (value.actionUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.actionUrl);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DestinationTopic decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A tag repeated in the input overwrites the earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.topicId(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.imgUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.actionUrl(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws, naming the missing fields, if tag 1 or tag 3 was absent from the input.
      return builder.build();
    }

    @Override
    public DestinationTopic redact(DestinationTopic value) {
      Builder builder = value.newBuilder();
      // No field in this message is redacted, so only the unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<DestinationTopic, Builder> {
    public Long topicId;

    public String name;

    public String imgUrl;

    public String actionUrl;

    public Builder() {
    }

    public Builder topicId(Long topicId) {
      this.topicId = topicId;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * 图片地址
     */
    public Builder imgUrl(String imgUrl) {
      this.imgUrl = imgUrl;
      return this;
    }

    public Builder actionUrl(String actionUrl) {
      this.actionUrl = actionUrl;
      return this;
    }

    @Override
    public DestinationTopic build() {
      // Both required fields are checked together so the exception reports every missing one at
      // once, for example both topicId and imgUrl when neither was set.
      if (topicId == null
          || imgUrl == null) {
        throw Internal.missingRequiredFields(topicId, "topicId",
            imgUrl, "imgUrl");
      }
      return new DestinationTopic(topicId, name, imgUrl, actionUrl, super.buildUnknownFields());
    }
  }
}
