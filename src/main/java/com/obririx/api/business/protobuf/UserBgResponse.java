/*
 * Carries a list of image URL strings as a Wire protobuf message, along with bytes from tags it
 * does not recognize. The Builder starts with an empty mutable list, and decode appends one string
 * to it per tag-1 record. build() passes that list and the collected unknown bytes to the
 * constructor, which stores the list through Internal.immutableCopyOf. The adapter writes the list
 * back as repeated tag-1 records, followed by the unknown bytes.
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

public final class UserBgResponse extends Message<UserBgResponse, UserBgResponse.Builder> {
  public static final ProtoAdapter<UserBgResponse> ADAPTER = new ProtoAdapter_UserBgResponse();

  private static final long serialVersionUID = 0L;

  /**
   * 图片地址的列表
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> urls;

  public UserBgResponse(List<String> urls) {
    this(urls, ByteString.EMPTY);
  }

  public UserBgResponse(List<String> urls, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.urls = Internal.immutableCopyOf("urls", urls);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.urls = Internal.copyOf("urls", urls);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserBgResponse)) return false;
    UserBgResponse o = (UserBgResponse) other;
    // List equality is element by element in order, so the same URLs in a different order make the
    // messages unequal.
    return unknownFields().equals(o.unknownFields())
        && urls.equals(o.urls);
  }

  @Override
  public int hashCode() {
    // The hash is cached with 0 meaning not yet computed, so a real hash of 0 is simply recomputed
    // on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + urls.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list leaves the buffer empty, giving "UserBgResponse{}".
    if (!urls.isEmpty()) builder.append(", urls=").append(urls);
    return builder.replace(0, 2, "UserBgResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_UserBgResponse extends ProtoAdapter<UserBgResponse> {
    ProtoAdapter_UserBgResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, UserBgResponse.class);
    }

    @Override
    public int encodedSize(UserBgResponse value) {
      // Strings are not packable, so each URL is sized as its own tag-1 record. For example ["a",
      // "bc"] costs (1+1+1)+(1+1+2) = 7 bytes, and an empty list costs 0.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.urls)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserBgResponse value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.urls);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserBgResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence adds one element, so repeated records keep their wire order and
          // an absent field leaves the list empty.
          case 1: builder.urls.add(ProtoAdapter.STRING.decode(reader)); break;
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
    public UserBgResponse redact(UserBgResponse value) {
      Builder builder = value.newBuilder();
      // Only the unknown bytes are dropped; all URLs are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<UserBgResponse, Builder> {
    public List<String> urls;

    public Builder() {
      // The list starts non-null so decode can add to it without calling the setter first.
      urls = Internal.newMutableList();
    }

    /**
     * 图片地址的列表
     */
    public Builder urls(List<String> urls) {
      // The given list replaces the current one rather than being appended to, so any URLs added
      // earlier are discarded.
      Internal.checkElementsNotNull(urls);
      this.urls = urls;
      return this;
    }

    @Override
    public UserBgResponse build() {
      return new UserBgResponse(urls, super.buildUnknownFields());
    }
  }
}
