/*
 * Carries an immutable protobuf request with a single required int64 field, teamMemberId, created
 * through the nested Builder and serialized by the nested adapter. build() throws when
 * teamMemberId is unset, and decoding ends in build(), so a payload lacking tag 1 is rejected.
 * Encoding writes the id and then any retained unknown fields, and equals and hashCode compare
 * exactly those two parts, caching the hash.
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

public final class DelTeamMemberRequest extends Message<DelTeamMemberRequest, DelTeamMemberRequest.Builder> {
  public static final ProtoAdapter<DelTeamMemberRequest> ADAPTER = new ProtoAdapter_DelTeamMemberRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Not substituted anywhere; a missing teamMemberId makes build() throw instead.
   */
  public static final Long DEFAULT_TEAMMEMBERID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long teamMemberId;

  public DelTeamMemberRequest(Long teamMemberId) {
    this(teamMemberId, ByteString.EMPTY);
  }

  public DelTeamMemberRequest(Long teamMemberId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Not null-checked here, yet equals, hashCode and encoding dereference it, so direct
    // constructor callers must supply a value.
    this.teamMemberId = teamMemberId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.teamMemberId = teamMemberId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DelTeamMemberRequest)) return false;
    DelTeamMemberRequest o = (DelTeamMemberRequest) other;
    return unknownFields().equals(o.unknownFields())
        && teamMemberId.equals(o.teamMemberId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Combines the unknown-field hash with the id's hash using multiplier 37, storing the result
      // in the inherited field for reuse.
      result = result * 37 + teamMemberId.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Appended unconditionally since the field is required: 42 gives
    // "DelTeamMemberRequest{teamMemberId=42}".
    builder.append(", teamMemberId=").append(teamMemberId);
    return builder.replace(0, 2, "DelTeamMemberRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DelTeamMemberRequest, Builder> {
    public Long teamMemberId;

    public Builder() {
    }

    public Builder teamMemberId(Long teamMemberId) {
      this.teamMemberId = teamMemberId;
      return this;
    }

    @Override
    public DelTeamMemberRequest build() {
      // Stops an unset id before construction; missingRequiredFields builds the exception naming
      // teamMemberId.
      if (teamMemberId == null) {
        throw Internal.missingRequiredFields(teamMemberId, "teamMemberId");
      }
      return new DelTeamMemberRequest(teamMemberId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DelTeamMemberRequest extends ProtoAdapter<DelTeamMemberRequest> {
    ProtoAdapter_DelTeamMemberRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, DelTeamMemberRequest.class);
    }

    @Override
    public int encodedSize(DelTeamMemberRequest value) {
      // INT64 is a plain varint: teamMemberId=300 takes one tag byte plus two value bytes, 3 in
      // total, and any negative id takes ten value bytes.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.teamMemberId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DelTeamMemberRequest value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.teamMemberId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DelTeamMemberRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites, so the last id in the stream is the one kept.
          case 1: builder.teamMemberId(ProtoAdapter.INT64.decode(reader)); break;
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
    public DelTeamMemberRequest redact(DelTeamMemberRequest value) {
      Builder builder = value.newBuilder();
      // The id is kept; only unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
