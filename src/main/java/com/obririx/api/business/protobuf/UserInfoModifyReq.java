/*
 * Wraps a list of user-info entries, repeated under tag 1, as a Wire protobuf request message. A
 * Builder collects the entries and build() turns them into the message. The nested adapter's
 * decode adds one entry per tag-1 record and then calls build(), while encode and encodedSize
 * write the same list followed by any unknown bytes. No field here is required, so an empty list
 * is a valid message. Each entry is decoded by the item adapter, however, and that adapter's
 * required id can still make the whole decode fail.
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

/**
 * RequestBody
 */
public final class UserInfoModifyReq extends Message<UserInfoModifyReq, UserInfoModifyReq.Builder> {
  public static final ProtoAdapter<UserInfoModifyReq> ADAPTER = new ProtoAdapter_UserInfoModifyReq();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.UserInfoItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<UserInfoItem> itemList;

  public UserInfoModifyReq(List<UserInfoItem> itemList) {
    this(itemList, ByteString.EMPTY);
  }

  public UserInfoModifyReq(List<UserInfoItem> itemList, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Passing null throws, so itemList is never null and equals, hashCode and toString use it
    // directly.
    this.itemList = Internal.immutableCopyOf("itemList", itemList);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.itemList = Internal.copyOf("itemList", itemList);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserInfoModifyReq)) return false;
    UserInfoModifyReq o = (UserInfoModifyReq) other;
    return unknownFields().equals(o.unknownFields())
        && itemList.equals(o.itemList);
  }

  @Override
  public int hashCode() {
    // Cached with 0 meaning not yet computed, and combined as unknownFieldsHash * 37 + listHash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + itemList.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!itemList.isEmpty()) builder.append(", itemList=").append(itemList);
    // With an empty list the StringBuilder is empty, replace(0, 2, ...) still works on it, and the
    // result is UserInfoModifyReq{}.
    return builder.replace(0, 2, "UserInfoModifyReq{").append('}').toString();
  }

  private static final class ProtoAdapter_UserInfoModifyReq extends ProtoAdapter<UserInfoModifyReq> {
    ProtoAdapter_UserInfoModifyReq() {
      super(FieldEncoding.LENGTH_DELIMITED, UserInfoModifyReq.class);
    }

    @Override
    public int encodedSize(UserInfoModifyReq value) {
      return UserInfoItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.itemList)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserInfoModifyReq value) throws IOException {
      UserInfoItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.itemList);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserInfoModifyReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record appends one item, so a request carrying three entries yields a
          // three-element list in wire order.
          case 1: builder.itemList.add(UserInfoItem.ADAPTER.decode(reader)); break;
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
    public UserInfoModifyReq redact(UserInfoModifyReq value) {
      Builder builder = value.newBuilder();
      // Each item is redacted through its own adapter, and unknown bytes are dropped.
      Internal.redactElements(builder.itemList, UserInfoItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<UserInfoModifyReq, Builder> {
    public List<UserInfoItem> itemList;

    public Builder() {
      itemList = Internal.newMutableList();
    }

    public Builder itemList(List<UserInfoItem> itemList) {
      // Rejects null elements but stores the caller's list itself rather than a copy.
      Internal.checkElementsNotNull(itemList);
      this.itemList = itemList;
      return this;
    }

    @Override
    public UserInfoModifyReq build() {
      // With no required fields, this never throws for missing values.
      return new UserInfoModifyReq(itemList, super.buildUnknownFields());
    }
  }
}
