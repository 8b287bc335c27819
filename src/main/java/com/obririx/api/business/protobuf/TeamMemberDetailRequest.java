/*
 * Wraps a single required int64 team member id and converts it to and from protobuf wire format
 * through the Wire library. The Builder's build throws when the id is unset, and decode ends by
 * calling build, so bytes without tag 1 fail to decode. Unrecognised fields read during decode are
 * kept in unknownFields and written back after the id.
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

public final class TeamMemberDetailRequest extends Message<TeamMemberDetailRequest, TeamMemberDetailRequest.Builder> {
    public static final ProtoAdapter<TeamMemberDetailRequest> ADAPTER = new ProtoAdapter_TeamMemberDetailRequest();
    private static final long serialVersionUID = 0L;
    public static final Long DEFAULT_TEAMMEMBERID = 0L;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final Long teamMemberId;

    public TeamMemberDetailRequest(Long teamMemberId) {
        this(teamMemberId, ByteString.EMPTY);
    }

    /**
     * Does not check for null; only build enforces that the id is present.
     */
    public TeamMemberDetailRequest(Long teamMemberId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.teamMemberId = teamMemberId;
    }

    @Override
    public com.obririx.api.business.protobuf.TeamMemberDetailRequest.Builder newBuilder() {
        com.obririx.api.business.protobuf.TeamMemberDetailRequest.Builder builder = new com.obririx.api.business.protobuf.TeamMemberDetailRequest.Builder();
        builder.teamMemberId = this.teamMemberId;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof TeamMemberDetailRequest)) {
            return false;
        } else {
            TeamMemberDetailRequest o = (TeamMemberDetailRequest)other;
            // Both the id and the unknown fields must match for equality.
            return this.unknownFields().equals(o.unknownFields()) && this.teamMemberId.equals(o.teamMemberId);
        }
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not yet computed; a Long hash
        // XORs the value's high and low 32 bits, so id 5 contributes 5 before mixing.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.teamMemberId.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The leading comma and space are replaced by the prefix, so id 5 prints as
        // 'TeamMemberDetailRequest{teamMemberId=5}'.
        builder.append(", teamMemberId=").append(this.teamMemberId);
        return builder.replace(0, 2, "TeamMemberDetailRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_TeamMemberDetailRequest extends ProtoAdapter<TeamMemberDetailRequest> {
        ProtoAdapter_TeamMemberDetailRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, TeamMemberDetailRequest.class);
        }

        @Override
        public int encodedSize(TeamMemberDetailRequest value) {
            // INT64 is a plain varint: id 5 takes one tag byte plus one value byte, 2 in total,
            // while any negative id takes ten value bytes, 11 in total.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.teamMemberId) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TeamMemberDetailRequest value) throws IOException {
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.teamMemberId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TeamMemberDetailRequest decode(ProtoReader reader) throws IOException {
            TeamMemberDetailRequest.Builder builder = new TeamMemberDetailRequest.Builder();
            long token = reader.beginMessage();

            while(true) {
                // -1 marks the end of this message's bytes; endMessage takes the token from
                // beginMessage.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                case 1:
                    // If tag 1 appears more than once, the last value read is kept.
                    builder.teamMemberId(ProtoAdapter.INT64.decode(reader));
                    break;
                default:
                    // Other tags are read raw by wire type and kept as unknown fields.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        @Override
        public TeamMemberDetailRequest redact(TeamMemberDetailRequest value) {
            TeamMemberDetailRequest.Builder builder = value.newBuilder();
            // The id is not marked redacted, so only unknown fields are removed.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<TeamMemberDetailRequest, TeamMemberDetailRequest.Builder> {
        public Long teamMemberId;

        public Builder() {
        }

        public TeamMemberDetailRequest.Builder teamMemberId(Long teamMemberId) {
            this.teamMemberId = teamMemberId;
            return this;
        }

        @Override
        public TeamMemberDetailRequest build() {
            // A missing id makes missingRequiredFields build an exception naming teamMemberId,
            // which is thrown; this is also what decoding bytes without tag 1 runs into.
            if (this.teamMemberId == null) {
                throw Internal.missingRequiredFields(this.teamMemberId, "teamMemberId");
            } else {
                return new TeamMemberDetailRequest(this.teamMemberId, super.buildUnknownFields());
            }
        }
    }
}
