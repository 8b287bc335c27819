/*
 * Immutable protocol-buffer message holding an optional title and an ordered list of UserInfoItem
 * entries, plus any wire fields it does not recognise. Values are gathered in Builder and frozen
 * by build(). The nested adapter, exposed as ADAPTER, turns messages into bytes and back, and
 * decoding fills a Builder before calling build(). Each item is encoded, decoded and redacted
 * through UserInfoItem.ADAPTER.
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

public final class UserInfoSection extends Message<UserInfoSection, UserInfoSection.Builder> {
  public static final ProtoAdapter<UserInfoSection> ADAPTER = new ProtoAdapter_UserInfoSection();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the builder nor the decoder applies this value, so a title that is never set stays
   * null.
   */
  public static final String DEFAULT_TITLE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 2,
      adapter = "com.obririx.api.business.protobuf.UserInfoItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<UserInfoItem> itemList;

  public UserInfoSection(String title, List<UserInfoItem> itemList) {
    this(title, itemList, ByteString.EMPTY);
  }

  public UserInfoSection(String title, List<UserInfoItem> itemList, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    // The list is copied into an unmodifiable one, so later changes to the caller's list or to a
    // builder's list do not alter this message.
    this.itemList = Internal.immutableCopyOf("itemList", itemList);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    // The builder gets a mutable copy, so its edits never reach this instance, and it keeps the
    // unknown fields so they survive a rebuild.
    builder.itemList = Internal.copyOf("itemList", itemList);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserInfoSection)) return false;
    UserInfoSection o = (UserInfoSection) other;
    // Unknown fields count toward equality, so equal titles and items with different unrecognised
    // bytes still compare unequal. The title may be null, so it is compared null-safely.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && itemList.equals(o.itemList);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. It is
    // computed as (unknown*37 + title)*37 + items, and a null title adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + itemList.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    if (!itemList.isEmpty()) builder.append(", itemList=").append(itemList);
    // Each present field is prefixed with ", " and the first two characters are then replaced by
    // the class name. For example, title "Work" with no items gives ", title=Work" and then
    // "UserInfoSection{title=Work}", while a message with nothing set gives "UserInfoSection{}".
    return builder.replace(0, 2, "UserInfoSection{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserInfoSection, Builder> {
    public String title;

    public List<UserInfoItem> itemList;

    public Builder() {
      itemList = Internal.newMutableList();
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder itemList(List<UserInfoItem> itemList) {
      Internal.checkElementsNotNull(itemList);
      // The list itself is kept, not copied, so changes made to it before build() still show up,
      // and build() makes the copy.
      this.itemList = itemList;
      return this;
    }

    @Override
    public UserInfoSection build() {
      return new UserInfoSection(title, itemList, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserInfoSection extends ProtoAdapter<UserInfoSection> {
    ProtoAdapter_UserInfoSection() {
      super(FieldEncoding.LENGTH_DELIMITED, UserInfoSection.class);
    }

    @Override
    public int encodedSize(UserInfoSection value) {
      // This must add up to exactly the bytes encode() writes. A null title contributes nothing,
      // and the tagged items and raw unknown bytes are added on.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + UserInfoItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.itemList)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserInfoSection value) throws IOException {
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      UserInfoItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.itemList);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserInfoSection decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 replaces the earlier title, while each tag 2 appends one decoded
          // item, so wire order becomes list order.
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.itemList.add(UserInfoItem.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognised tag is read with the raw adapter for its wire type and stored, so
            // encode() writes it back unchanged after the known fields.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UserInfoSection redact(UserInfoSection value) {
      Builder builder = value.newBuilder();
      // Each item is redacted by its own adapter and unknown fields are dropped, while the title
      // passes through as it was.
      Internal.redactElements(builder.itemList, UserInfoItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
