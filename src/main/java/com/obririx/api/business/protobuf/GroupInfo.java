/*
 * Defines an immutable protobuf message for a group, with a Builder for assembling it and a Wire
 * ProtoAdapter that sizes, writes, reads and redacts its binary form. Messages come either from
 * build() or from the adapter's decode, which fills a Builder tag by tag and then calls build(),
 * so the required groupId check runs on both paths. The adapter's encodedSize and encode must walk
 * the same fields in the same order, tags 1 through 5 then 99, followed by any unknown fields kept
 * from decoding. The member list is held as an immutable copy in the message and as a mutable copy
 * in the builder.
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

public final class GroupInfo extends Message<GroupInfo, GroupInfo.Builder> {
    /**
     * Shared adapter instance; the constructor hands it to Message, so serialization of any
     * GroupInfo goes through ProtoAdapter_GroupInfo.
     */
    public static final ProtoAdapter<GroupInfo> ADAPTER = new ProtoAdapter_GroupInfo();

    public static final Long DEFAULT_UPDATETIME = 0L;

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_GROUPID = "";

    public static final String DEFAULT_NAME = "";

    public static final String DEFAULT_AVATAR = "";

    /**
     * 群id
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String groupId;

    /**
     * 群名字
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String name;

    /**
     * 群成员
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> memberIds;

    /**
     * 地址对象
     */
    @WireField(
            tag = 4,
            adapter = "com.obririx.api.business.protobuf.Address#ADAPTER"
    )
    public final Address address;

    /**
     * 群头像
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar;

    /**
     * 群更新的时间
     */
    @WireField(
            tag = 99,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long updateTime;

    public GroupInfo(String groupId, String name, List<String> memberIds, Address address, String avatar, Long updateTime) {
        this(groupId, name, memberIds, address, avatar, updateTime, ByteString.EMPTY);
    }

    public GroupInfo(String groupId, String name, List<String> memberIds, Address address, String avatar, Long updateTime, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.groupId = groupId;
        this.name = name;
        // Stores an immutable copy, so later changes to the caller's or the builder's list do not
        // alter this message.
        this.memberIds = Internal.immutableCopyOf("memberIds", memberIds);
        this.address = address;
        this.avatar = avatar;
        this.updateTime = updateTime;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.groupId = groupId;
        builder.name = name;
        // Gives the builder its own mutable copy, so adding members through the builder leaves
        // this immutable message unchanged.
        builder.memberIds = Internal.copyOf("memberIds", memberIds);
        builder.address = address;
        builder.avatar = avatar;
        builder.updateTime = updateTime;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GroupInfo)) return false;
        GroupInfo o = (GroupInfo) other;
        // groupId is compared without a null guard because every message from build() or decode
        // has it set. Unknown fields count toward equality, so two messages with the same known
        // fields but different preserved unknown bytes are unequal.
        return unknownFields().equals(o.unknownFields())
                && groupId.equals(o.groupId)
                && Internal.equals(name, o.name)
                && memberIds.equals(o.memberIds)
                && Internal.equals(address, o.address)
                && Internal.equals(avatar, o.avatar)
                && Internal.equals(updateTime, o.updateTime);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
        // message whose hash really works out to 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + groupId.hashCode();
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + memberIds.hashCode();
            result = result * 37 + (address != null ? address.hashCode() : 0);
            result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
            result = result * 37 + (updateTime != null ? updateTime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", groupId=").append(groupId);
        if (name != null) builder.append(", name=").append(name);
        if (!memberIds.isEmpty()) builder.append(", memberIds=").append(memberIds);
        if (address != null) builder.append(", address=").append(address);
        if (avatar != null) builder.append(", avatar=").append(avatar);
        if (updateTime != null) builder.append(", updateTime=").append(updateTime);
        // Each part is appended with a leading comma, then the first two characters are swapped
        // for the class prefix. For example, ", groupId=g1, name=club" becomes
        // "GroupInfo{groupId=g1, name=club}".
        return builder.replace(0, 2, "GroupInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GroupInfo, Builder> {
        public String groupId;

        public String name;

        public List<String> memberIds;

        public Address address;

        public String avatar;

        public Long updateTime;

        /**
         * Starts with an empty mutable list so decode can append repeated members one at a time.
         */
        public Builder() {
            memberIds = Internal.newMutableList();
        }

        /**
         * 群id
         */
        public Builder groupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        /**
         * 群名字
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * 群成员
         */
        public Builder memberIds(List<String> memberIds) {
            // Rejects null elements, then keeps the caller's list itself rather than a copy; the
            // copy is made when build() calls the constructor.
            Internal.checkElementsNotNull(memberIds);
            this.memberIds = memberIds;
            return this;
        }

        /**
         * 地址对象
         */
        public Builder address(Address address) {
            this.address = address;
            return this;
        }

        /**
         * 群头像
         */
        public Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        /**
         * 群更新的时间
         */
        public Builder updateTime(Long updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        @Override
        public GroupInfo build() {
            // groupId is the only required field; a builder without it fails here, including when
            // decoded bytes lack tag 1.
            if (groupId == null) {
                throw Internal.missingRequiredFields(groupId, "groupId");
            }
            return new GroupInfo(groupId, name, memberIds, address, avatar, updateTime, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GroupInfo extends ProtoAdapter<GroupInfo> {
        ProtoAdapter_GroupInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, GroupInfo.class);
        }

        @Override
        public int encodedSize(GroupInfo value) {
            // Must match encode field for field: optional fields add nothing when null, and an
            // empty memberIds list adds 0. Tag 99 needs a two-byte key (99 shifted left 3 is 792,
            // above 127), so an updateTime of 0 costs 3 bytes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.groupId)
                    + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.memberIds)
                    + (value.address != null ? Address.ADAPTER.encodedSizeWithTag(4, value.address) : 0)
                    + (value.avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.avatar) : 0)
                    + (value.updateTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(99, value.updateTime) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GroupInfo value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.groupId);
            if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
            // Writes one tag-3 record per member, in list order, and nothing for an empty list.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.memberIds);
            if (value.address != null) Address.ADAPTER.encodeWithTag(writer, 4, value.address);
            if (value.avatar != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.avatar);
            if (value.updateTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 99, value.updateTime);
            // Unknown fields captured during decode are re-emitted after the known ones, so they
            // survive a decode-encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GroupInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. A repeated occurrence of a scalar tag
            // such as 1 overwrites the earlier value, so the last one wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.groupId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.name(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.memberIds.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.address(Address.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.avatar(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 99:
                        builder.updateTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    default: {
                        // Unrecognised tags are read in their raw wire form and kept as unknown
                        // fields instead of being dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the nested message begun above, using its token, before build() runs the
            // required-field check.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GroupInfo redact(GroupInfo value) {
            Builder builder = value.newBuilder();
            // Redaction recurses into the nested address and drops unknown fields; the string,
            // list and time fields are copied unchanged.
            if (builder.address != null) builder.address = Address.ADAPTER.redact(builder.address);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
