/*
 * Holds one page of results as an immutable protobuf message: a repeated list of UserPoint on tag
 * 1, a hasNext flag on tag 2 and pageNo on tag 3. The constructor copies the list, so the message
 * does not share it with the caller. Builder keeps its own mutable list, which decode appends to
 * once for each tag-1 entry. The nested adapter sizes, writes and reads the bytes and keeps
 * unknown fields for round trips. Its redact step also redacts every UserPoint element through
 * that type's own adapter.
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

public final class UserPointListResponse extends Message<UserPointListResponse, UserPointListResponse.Builder> {
  public static final ProtoAdapter<UserPointListResponse> ADAPTER = new ProtoAdapter_UserPointListResponse();

  /**
   * These defaults are not applied anywhere here, so an absent hasNext or pageNo stays null after
   * decode.
   */
  public static final Boolean DEFAULT_HASNEXT = false;

  public static final Integer DEFAULT_PAGENO = 0;

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.UserPoint#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<UserPoint> userPointList;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean hasNext;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pageNo;

  public UserPointListResponse(List<UserPoint> userPointList, Boolean hasNext, Integer pageNo) {
    this(userPointList, hasNext, pageNo, ByteString.EMPTY);
  }

  public UserPointListResponse(List<UserPoint> userPointList, Boolean hasNext, Integer pageNo,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Equals, hashCode and toString use userPointList without a null check, relying on this copy
    // never being null. Later changes to the caller's list do not reach the message.
    this.userPointList = Internal.immutableCopyOf("userPointList", userPointList);
    this.hasNext = hasNext;
    this.pageNo = pageNo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable copy, so adding to builder.userPointList leaves this
    // message untouched.
    builder.userPointList = Internal.copyOf("userPointList", userPointList);
    builder.hasNext = hasNext;
    builder.pageNo = pageNo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserPointListResponse)) return false;
    UserPointListResponse o = (UserPointListResponse) other;
    // List equality is element by element and order matters, so the same points in a different
    // order make two responses unequal.
    return unknownFields().equals(o.unknownFields())
        && userPointList.equals(o.userPointList)
        && Internal.equals(hasNext, o.hasNext)
        && Internal.equals(pageNo, o.pageNo);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + userPointList.hashCode();
      result = result * 37 + (hasNext != null ? hasNext.hashCode() : 0);
      result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out of the text, the same way null scalar fields are.
    if (!userPointList.isEmpty()) builder.append(", userPointList=").append(userPointList);
    if (hasNext != null) builder.append(", hasNext=").append(hasNext);
    if (pageNo != null) builder.append(", pageNo=").append(pageNo);
    return builder.replace(0, 2, "UserPointListResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserPointListResponse, Builder> {
    public List<UserPoint> userPointList;

    public Boolean hasNext;

    public Integer pageNo;

    public Builder() {
      // Starting from an empty mutable list lets decode append straight to builder.userPointList
      // without a null check.
      userPointList = Internal.newMutableList();
    }

    public Builder userPointList(List<UserPoint> userPointList) {
      // The caller's list is checked for null elements and then stored as it is. Only build makes
      // the message's own copy, so the caller may still change it before build.
      Internal.checkElementsNotNull(userPointList);
      this.userPointList = userPointList;
      return this;
    }

    public Builder hasNext(Boolean hasNext) {
      this.hasNext = hasNext;
      return this;
    }

    public Builder pageNo(Integer pageNo) {
      this.pageNo = pageNo;
      return this;
    }

    @Override
    public UserPointListResponse build() {
      return new UserPointListResponse(userPointList, hasNext, pageNo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserPointListResponse extends ProtoAdapter<UserPointListResponse> {
    ProtoAdapter_UserPointListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, UserPointListResponse.class);
    }

    @Override
    public int encodedSize(UserPointListResponse value) {
      // The repeated adapter sizes each element with its own tag 1 and length prefix, so an empty
      // list contributes 0 bytes.
      return UserPoint.ADAPTER.asRepeated().encodedSizeWithTag(1, value.userPointList)
          + (value.hasNext != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.hasNext) : 0)
          + (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageNo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserPointListResponse value) throws IOException {
      // Elements are written in list order, and decode restores that order because each tag-1
      // field appends one element.
      UserPoint.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.userPointList);
      if (value.hasNext != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.hasNext);
      if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageNo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserPointListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence decodes one embedded UserPoint and appends it, so three tag-1
          // fields on the wire yield a list of three.
          case 1: builder.userPointList.add(UserPoint.ADAPTER.decode(reader)); break;
          case 2: builder.hasNext(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.pageNo(ProtoAdapter.INT32.decode(reader)); break;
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
    public UserPointListResponse redact(UserPointListResponse value) {
      Builder builder = value.newBuilder();
      // Each element in the builder's list is replaced by its redacted form before the unknown
      // fields are cleared.
      Internal.redactElements(builder.userPointList, UserPoint.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
