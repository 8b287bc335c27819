/*
 * Wraps an ordered list of LiveVideoSection values as one message and converts it to and from
 * protocol-buffer bytes through the Wire library. Decoding appends each tag-1 entry to a fresh
 * Builder's list, and build() freezes that list into the message. The adapter encodes the whole
 * list through LiveVideoSection.ADAPTER as a repeated field.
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

public final class LiveVideoListResponse extends Message<LiveVideoListResponse, LiveVideoListResponse.Builder> {
  public static final ProtoAdapter<LiveVideoListResponse> ADAPTER = new ProtoAdapter_LiveVideoListResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.LiveVideoSection#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<LiveVideoSection> sections;

  public LiveVideoListResponse(List<LiveVideoSection> sections) {
    this(sections, ByteString.EMPTY);
  }

  public LiveVideoListResponse(List<LiveVideoSection> sections, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list is never null after construction, so equals, hashCode and toString use it without
    // null checks.
    this.sections = Internal.immutableCopyOf("sections", sections);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder its own mutable copy, so adding to builder.sections does not alter this
    // message.
    builder.sections = Internal.copyOf("sections", sections);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveVideoListResponse)) return false;
    LiveVideoListResponse o = (LiveVideoListResponse) other;
    return unknownFields().equals(o.unknownFields())
        && sections.equals(o.sections);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + sections.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With no sections nothing is appended, and replace(0, 2, …) on the empty buffer still yields
    // "LiveVideoListResponse{}".
    if (!sections.isEmpty()) builder.append(", sections=").append(sections);
    return builder.replace(0, 2, "LiveVideoListResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LiveVideoListResponse, Builder> {
    public List<LiveVideoSection> sections;

    public Builder() {
      // Starts with an empty mutable list, because decode adds to it directly.
      sections = Internal.newMutableList();
    }

    public Builder sections(List<LiveVideoSection> sections) {
      // A null element is rejected here. The list itself is stored as given, and build() copies
      // it.
      Internal.checkElementsNotNull(sections);
      this.sections = sections;
      return this;
    }

    @Override
    public LiveVideoListResponse build() {
      return new LiveVideoListResponse(sections, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LiveVideoListResponse extends ProtoAdapter<LiveVideoListResponse> {
    ProtoAdapter_LiveVideoListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveVideoListResponse.class);
    }

    @Override
    public int encodedSize(LiveVideoListResponse value) {
      // An empty list adds 0 bytes. Each section is counted with its own tag and length prefix.
      return LiveVideoSection.ADAPTER.asRepeated().encodedSizeWithTag(1, value.sections)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveVideoListResponse value) throws IOException {
      LiveVideoSection.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.sections);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveVideoListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 is one more section, kept in wire order.
          case 1: builder.sections.add(LiveVideoSection.ADAPTER.decode(reader)); break;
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
    public LiveVideoListResponse redact(LiveVideoListResponse value) {
      Builder builder = value.newBuilder();
      // Redacts each section in place through LiveVideoSection's adapter before unknown fields are
      // cleared.
      Internal.redactElements(builder.sections, LiveVideoSection.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
