/*
 * Represents one immutable reply holding a list of AddressItem messages plus optional hasNext and
 * pageNo values, and converts it to and from the protobuf wire format. Messages come from the
 * constructors, from the Builder, or from ADAPTER.decode, which fills a Builder field by field.
 * newBuilder copies a message back into a Builder for edits. Tags the code does not recognize are
 * kept as unknown bytes and written back out by encode, so they survive a round trip.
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

public final class AddressListResponse extends Message<AddressListResponse, AddressListResponse.Builder> {
  public static final ProtoAdapter<AddressListResponse> ADAPTER = new ProtoAdapter_AddressListResponse();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_HASNEXT = false;

  public static final Integer DEFAULT_PAGENO = 0;

  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.AddressItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<AddressItem> addressList;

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

  public AddressListResponse(List<AddressItem> addressList, Boolean hasNext, Integer pageNo) {
    this(addressList, hasNext, pageNo, ByteString.EMPTY);
  }

  public AddressListResponse(List<AddressItem> addressList, Boolean hasNext, Integer pageNo,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an unmodifiable list built from the argument, so the field cannot be altered through
    // the message once constructed.
    this.addressList = Internal.immutableCopyOf("addressList", addressList);
    this.hasNext = hasNext;
    this.pageNo = pageNo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addressList = Internal.copyOf("addressList", addressList);
    builder.hasNext = hasNext;
    builder.pageNo = pageNo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AddressListResponse)) return false;
    AddressListResponse o = (AddressListResponse) other;
    return unknownFields().equals(o.unknownFields())
        && addressList.equals(o.addressList)
        && Internal.equals(hasNext, o.hasNext)
        && Internal.equals(pageNo, o.pageNo);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + addressList.hashCode();
      result = result * 37 + (hasNext != null ? hasNext.hashCode() : 0);
      // A null pageNo and a pageNo of 0 both add 0 here, so they hash alike while equals still
      // tells them apart.
      result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!addressList.isEmpty()) builder.append(", addressList=").append(addressList);
    if (hasNext != null) builder.append(", hasNext=").append(hasNext);
    if (pageNo != null) builder.append(", pageNo=").append(pageNo);
    return builder.replace(0, 2, "AddressListResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AddressListResponse, Builder> {
    public List<AddressItem> addressList;

    public Boolean hasNext;

    public Integer pageNo;

    public Builder() {
      // decode appends straight into this list, so it must start as an empty mutable list rather
      // than null.
      addressList = Internal.newMutableList();
    }

    public Builder addressList(List<AddressItem> addressList) {
      // Null elements are rejected, but the list itself is kept by reference, so changes the
      // caller makes to it before build() show up in the built message.
      Internal.checkElementsNotNull(addressList);
      this.addressList = addressList;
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
    public AddressListResponse build() {
      return new AddressListResponse(addressList, hasNext, pageNo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AddressListResponse extends ProtoAdapter<AddressListResponse> {
    ProtoAdapter_AddressListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, AddressListResponse.class);
    }

    @Override
    public int encodedSize(AddressListResponse value) {
      // Must equal the byte count encode writes: an empty list and null scalars add nothing, and
      // retained unknown bytes are counted as they are.
      return AddressItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.addressList)
          + (value.hasNext != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.hasNext) : 0)
          + (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageNo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AddressListResponse value) throws IOException {
      // Each element becomes its own tag-1 field, in list order; null scalars are skipped and the
      // unknown bytes go last.
      AddressItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.addressList);
      if (value.hasNext != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.hasNext);
      if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageNo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AddressListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag 1 appends another address, while a repeated tag 2 or 3 overwrites the
      // earlier value, so the last one read wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.addressList.add(AddressItem.ADAPTER.decode(reader)); break;
          case 2: builder.hasNext(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.pageNo(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognized tags are read with the raw adapter for their wire encoding and kept on
            // the builder, so encode can write them back.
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
    public AddressListResponse redact(AddressListResponse value) {
      Builder builder = value.newBuilder();
      // Each address is replaced by its AddressItem redacted form and unknown bytes are dropped;
      // hasNext and pageNo pass through unchanged.
      Internal.redactElements(builder.addressList, AddressItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
