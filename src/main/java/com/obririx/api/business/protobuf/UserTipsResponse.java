/*
 * Wraps a repeated list of UserTips messages under tag 1 on the Wire runtime. The Builder starts
 * with an empty mutable list that decode() appends to, and build() hands that list to the
 * constructor, which stores it through Internal.immutableCopyOf. Encoding writes one tag-1 entry
 * per element, in list order, followed by the retained unknown fields. Redaction runs each element
 * through UserTips' own redact before dropping this message's unknown fields.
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
import java.util.List;

import okio.ByteString;

public final class UserTipsResponse extends Message<UserTipsResponse, UserTipsResponse.Builder> {
  public static final ProtoAdapter<UserTipsResponse> ADAPTER = new ProtoAdapter_UserTipsResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.UserTips#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<UserTips> userTipsList;

  public UserTipsResponse(List<UserTips> userTipsList) {
    this(userTipsList, ByteString.EMPTY);
  }

  public UserTipsResponse(List<UserTips> userTipsList, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userTipsList = Internal.immutableCopyOf("userTipsList", userTipsList);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userTipsList = Internal.copyOf("userTipsList", userTipsList);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserTipsResponse)) return false;
    UserTipsResponse o = (UserTipsResponse) other;
    return unknownFields().equals(o.unknownFields())
        && userTipsList.equals(o.userTipsList);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + userTipsList.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out of the output, so a response with no tips prints as
    // UserTipsResponse{}.
    if (!userTipsList.isEmpty()) builder.append(", userTipsList=").append(userTipsList);
    return builder.replace(0, 2, "UserTipsResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_UserTipsResponse extends ProtoAdapter<UserTipsResponse> {
    ProtoAdapter_UserTipsResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, UserTipsResponse.class);
    }

    @Override
    public int encodedSize(UserTipsResponse value) {
      // Each element is sized with its own tag and length prefix, and an empty list adds nothing,
      // matching encode().
      return UserTips.ADAPTER.asRepeated().encodedSizeWithTag(1, value.userTipsList)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserTipsResponse value) throws IOException {
      UserTips.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.userTipsList);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserTipsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag-1 occurrence adds one element in input order. This relies on the Builder
          // constructor having already created the list.
          case 1: builder.userTipsList.add(UserTips.ADAPTER.decode(reader)); break;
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
    public UserTipsResponse redact(UserTipsResponse value) {
      Builder builder = value.newBuilder();
      // Each element is replaced by its redacted form, which for UserTips means losing its unknown
      // fields.
      Internal.redactElements(builder.userTipsList, UserTips.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<UserTipsResponse, Builder> {
    public List<UserTips> userTipsList;

    public Builder() {
      // Starts with an empty mutable list, so decode() can add to it at once and an untouched
      // builder builds a response with no tips.
      userTipsList = Internal.newMutableList();
    }

    public Builder userTipsList(List<UserTips> userTipsList) {
      // Null elements are checked before the list is stored. The caller's list is then held by
      // reference, so changes the caller makes to it show up in the builder until build().
      Internal.checkElementsNotNull(userTipsList);
      this.userTipsList = userTipsList;
      return this;
    }

    @Override
    public UserTipsResponse build() {
      return new UserTipsResponse(userTipsList, super.buildUnknownFields());
    }
  }
}
