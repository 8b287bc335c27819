/*
 * Holds a repeated list of Guide messages under tag 1 and converts it to and from the protobuf
 * wire format through the Wire library. The nested adapter does the sizing, encoding, decoding and
 * redaction. Decoding fills a Builder, and build() hands its list to the constructor, which stores
 * an unmodifiable copy. Unrecognised tags are kept as unknown fields, so they survive a decode and
 * encode round trip, and they also take part in equals and hashCode.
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

public final class TeamMemberListResponse extends Message<TeamMemberListResponse, TeamMemberListResponse.Builder> {
  /**
   * Shared adapter instance, passed to the superclass constructor so every instance encodes
   * through it.
   */
  public static final ProtoAdapter<TeamMemberListResponse> ADAPTER = new ProtoAdapter_TeamMemberListResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.Guide#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Guide> teamMembers;

  public TeamMemberListResponse(List<Guide> teamMembers) {
    this(teamMembers, ByteString.EMPTY);
  }

  public TeamMemberListResponse(List<Guide> teamMembers, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message keeps its own unmodifiable copy, so later changes to the caller's or a builder's
    // list don't reach it.
    this.teamMembers = Internal.immutableCopyOf("teamMembers", teamMembers);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder a fresh mutable copy, so adding to builder.teamMembers leaves this
    // instance unchanged.
    builder.teamMembers = Internal.copyOf("teamMembers", teamMembers);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TeamMemberListResponse)) return false;
    TeamMemberListResponse o = (TeamMemberListResponse) other;
    return unknownFields().equals(o.unknownFields())
        && teamMembers.equals(o.teamMembers);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field starts at 0, which means not yet computed. A result that
    // happens to be 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + teamMembers.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!teamMembers.isEmpty()) builder.append(", teamMembers=").append(teamMembers);
    // Each present field is written with a leading ", ", and replacing the first two characters
    // swaps that separator for the class prefix. With an empty list nothing was appended, replace
    // clamps to the empty range, and the result is TeamMemberListResponse{}.
    return builder.replace(0, 2, "TeamMemberListResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_TeamMemberListResponse extends ProtoAdapter<TeamMemberListResponse> {
    ProtoAdapter_TeamMemberListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, TeamMemberListResponse.class);
    }

    @Override
    public int encodedSize(TeamMemberListResponse value) {
      // Each element costs its tag, its length prefix and its own size, so a Guide that encodes to
      // 5 bytes adds 1 + 1 + 5 = 7 bytes. Unknown fields add their raw byte count.
      return Guide.ADAPTER.asRepeated().encodedSizeWithTag(1, value.teamMembers)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TeamMemberListResponse value) throws IOException {
      Guide.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.teamMembers);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TeamMemberListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds set by beginMessage. Every occurrence of tag 1
      // appends one more Guide, so elements keep their wire order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.teamMembers.add(Guide.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and stored, so
            // re-encoding writes them back unchanged.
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
    public TeamMemberListResponse redact(TeamMemberListResponse value) {
      Builder builder = value.newBuilder();
      // Each Guide is replaced by its own redacted form, and the list's unknown fields are dropped
      // as well.
      Internal.redactElements(builder.teamMembers, Guide.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<TeamMemberListResponse, Builder> {
    public List<Guide> teamMembers;

    public Builder() {
      teamMembers = Internal.newMutableList();
    }

    public Builder teamMembers(List<Guide> teamMembers) {
      // Rejects null elements up front. The list itself is stored by reference and is only copied
      // when build() calls the constructor.
      Internal.checkElementsNotNull(teamMembers);
      this.teamMembers = teamMembers;
      return this;
    }

    @Override
    public TeamMemberListResponse build() {
      return new TeamMemberListResponse(teamMembers, super.buildUnknownFields());
    }
  }
}
