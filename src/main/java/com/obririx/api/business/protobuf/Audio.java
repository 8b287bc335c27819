/*
 * Holds an audio item as an immutable protobuf message: a required integer id plus optional name,
 * url, time and intro on tags 1 to 5. Instances come from Builder, whose build rejects a missing
 * id, or from ADAPTER, whose decode fills a Builder field by field and then calls build. Encoding
 * writes the non-null fields in tag order and then any unknown fields kept from decoding, so tags
 * this class does not know survive a decode and re-encode.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 音频
 */
public final class Audio extends Message<Audio, Audio.Builder> {
  public static final ProtoAdapter<Audio> ADAPTER = new ProtoAdapter_Audio();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ values mirror the schema defaults, but nothing here substitutes them: a field
   * absent from the input stays null after decode and build.
   */
  public static final Integer DEFAULT_ID = 0;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_URL = "";

  public static final Integer DEFAULT_TIME = 0;

  public static final String DEFAULT_INTRO = "";

  /**
   * 音频ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer id;

  /**
   * 音频名称
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  /**
   * 音频资源
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  /**
   * 音频时长
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer time;

  /**
   * 音频简介
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String intro;

  /**
   * Callers must pass a non-null id, because equals and hashCode dereference it directly; this
   * form carries no unknown fields.
   */
  public Audio(Integer id, String name, String url, Integer time, String intro) {
    this(id, name, url, time, intro, ByteString.EMPTY);
  }

  public Audio(Integer id, String name, String url, Integer time, String intro,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
    this.url = url;
    this.time = time;
    this.intro = intro;
  }

  /**
   * Copies every field and the unknown-field bytes, so building the result without changes gives a
   * message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    builder.url = url;
    builder.time = time;
    builder.intro = intro;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Audio)) return false;
    Audio o = (Audio) other;
    // The optional fields go through Internal.equals, which treats two nulls as equal. Unknown
    // fields count as well, so two messages that differ only in unrecognized tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && id.equals(o.id)
        && Internal.equals(name, o.name)
        && Internal.equals(url, o.url)
        && Internal.equals(time, o.time)
        && Internal.equals(intro, o.intro);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field from Message, and zero means not yet computed, so a hash that
    // really is zero is recomputed on every call. Each step multiplies by 37 and adds the next
    // field's hash, with 0 for a null optional field.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + id.hashCode();
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (time != null ? time.hashCode() : 0);
      result = result * 37 + (intro != null ? intro.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every piece starts with ", ", and replace swaps the first two characters for the prefix: id
    // 7 and name "a" give ", id=7, name=a", which becomes "Audio{id=7, name=a}".
    builder.append(", id=").append(id);
    if (name != null) builder.append(", name=").append(name);
    if (url != null) builder.append(", url=").append(url);
    if (time != null) builder.append(", time=").append(time);
    if (intro != null) builder.append(", intro=").append(intro);
    return builder.replace(0, 2, "Audio{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Audio, Builder> {
    public Integer id;

    public String name;

    public String url;

    public Integer time;

    public String intro;

    public Builder() {
    }

    /**
     * 音频ID
     */
    public Builder id(Integer id) {
      this.id = id;
      return this;
    }

    /**
     * 音频名称
     */
    public Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * 音频资源
     */
    public Builder url(String url) {
      this.url = url;
      return this;
    }

    /**
     * 音频时长
     */
    public Builder time(Integer time) {
      this.time = time;
      return this;
    }

    /**
     * 音频简介
     */
    public Builder intro(String intro) {
      this.intro = intro;
      return this;
    }

    @Override
    public Audio build() {
      // decode also ends here, so input without tag 1 fails by throwing what
      // Internal.missingRequiredFields returns.
      if (id == null) {
        throw Internal.missingRequiredFields(id, "id");
      }
      return new Audio(id, name, url, time, intro, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Audio extends ProtoAdapter<Audio> {
    ProtoAdapter_Audio() {
      super(FieldEncoding.LENGTH_DELIMITED, Audio.class);
    }

    @Override
    public int encodedSize(Audio value) {
      // Must match encode field for field. Example: id 1 and name "ab" take a tag byte and a
      // varint byte, then a tag byte, a length byte and two characters, 6 bytes before unknown
      // fields; a negative INT32 takes ten varint bytes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.id)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.url) : 0)
          + (value.time != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.time) : 0)
          + (value.intro != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.intro) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Audio value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id);
      if (value.name != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      }
      if (value.url != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.url);
      }
      if (value.time != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.time);
      }
      if (value.intro != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.intro);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Audio decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // endMessage needs the token from beginMessage; nextTag gives -1 when this message's bytes
      // run out. When a tag repeats, its last value wins, because each setter overwrites.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.time(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.intro(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are read in raw wire form and stored on the builder, so a later
            // encode writes them back.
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
    public Audio redact(Audio value) {
      // No field is marked redacted, so redaction only drops unknown fields, and the copy still
      // goes through build's id check.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
