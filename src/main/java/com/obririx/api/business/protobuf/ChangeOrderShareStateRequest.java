/*
 * Defines an immutable protocol-buffer message that carries a share order number, a target
 * OrderShareInfoState and a ClientType, all three required. Instances are made through the mutable
 * Builder and serialized by the nested adapter held in ADAPTER. Decoding reads tag after tag into
 * a Builder and then calls build, so input that lacks any required field fails with an exception
 * instead of giving a partial message. Encoding writes tags 1, 2 and 3 in that order, then the
 * kept unknown bytes, and encodedSize must add up exactly those pieces.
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

public final class ChangeOrderShareStateRequest extends Message<ChangeOrderShareStateRequest, ChangeOrderShareStateRequest.Builder> {
   public static final String DEFAULT_SHAREORDERNO = "";
   /**
    * Each instance passes this adapter to Message in its constructor, and it is the single entry
    * point for encoding, decoding and redacting this type.
    */
   public static final ProtoAdapter<ChangeOrderShareStateRequest> ADAPTER = new ProtoAdapter_ChangeOrderShareStateRequest();
   /**
    * Set in the static block below. Builder.build does not apply these defaults; it rejects null
    * instead.
    */
   public static final OrderShareInfoState DEFAULT_TOSTATE;
   public static final ClientType DEFAULT_CLIENTTYPE;
   private static final long serialVersionUID = 0L;
   /**
    * Required: build refuses null here, but the public constructors accept any value without
    * checking.
    */
   @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 1)
   public final String shareOrderNo;
   @WireField(adapter = "com.obririx.api.business.protobuf.OrderShareInfoState#ADAPTER", label = WireField.Label.REQUIRED, tag = 2)
   public final OrderShareInfoState toState;
   @WireField(adapter = "com.obririx.api.business.protobuf.ClientType#ADAPTER", label = WireField.Label.REQUIRED, tag = 3)
   public final ClientType clientType;

   public ChangeOrderShareStateRequest(String shareOrderNo, OrderShareInfoState toState, ClientType clientType) {
      this(shareOrderNo, toState, clientType, ByteString.EMPTY);
   }

   public ChangeOrderShareStateRequest(String shareOrderNo, OrderShareInfoState toState, ClientType clientType, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.shareOrderNo = shareOrderNo;
      this.toState = toState;
      this.clientType = clientType;
   }

   @Override
   public Builder newBuilder() {
      Builder builder = new Builder();
      builder.shareOrderNo = this.shareOrderNo;
      builder.toState = this.toState;
      builder.clientType = this.clientType;
      // Carries the unknown fields across, so a message rebuilt from this builder still re-encodes
      // them.
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof ChangeOrderShareStateRequest)) {
         return false;
      } else {
         ChangeOrderShareStateRequest o = (ChangeOrderShareStateRequest)other;
         // Calls equals on the required fields directly, which relies on them being non-null as
         // build ensures. Unknown fields are compared too, so equal known fields with different
         // unknown bytes are unequal.
         return this.unknownFields().equals(o.unknownFields()) && this.shareOrderNo.equals(o.shareOrderNo) && this.toState.equals(o.toState) && this.clientType.equals(o.clientType);
      }
   }

   @Override
   public int hashCode() {
      // Caches the hash in the field inherited from Message, where 0 means not yet computed, so a
      // hash that truly equals 0 is recomputed on every call.
      int result = this.hashCode;
      if (result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + this.shareOrderNo.hashCode();
         result = result * 37 + this.toState.hashCode();
         result = result * 37 + this.clientType.hashCode();
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(", shareOrderNo=").append(this.shareOrderNo);
      builder.append(", toState=").append(this.toState);
      builder.append(", clientType=").append(this.clientType);
      // Every append begins with ", ", so swapping the first two characters for the prefix gives,
      // for example, ChangeOrderShareStateRequest{shareOrderNo=A1, toState=..., clientType=IOS}.
      return builder.replace(0, 2, "ChangeOrderShareStateRequest{").append('}').toString();
   }

   static {
      DEFAULT_TOSTATE = OrderShareInfoState.ORDER_SHARE_CLOSE;
      DEFAULT_CLIENTTYPE = ClientType.IOS;
   }

   public static final class Builder extends Message.Builder<ChangeOrderShareStateRequest, Builder> {
      public String shareOrderNo;
      public OrderShareInfoState toState;
      public ClientType clientType;

      public Builder shareOrderNo(String shareOrderNo) {
         this.shareOrderNo = shareOrderNo;
         return this;
      }

      public Builder toState(OrderShareInfoState toState) {
         this.toState = toState;
         return this;
      }

      public Builder clientType(ClientType clientType) {
         this.clientType = clientType;
         return this;
      }

      @Override
      public ChangeOrderShareStateRequest build() {
         // Internal.missingRequiredFields builds the exception from the name and value pairs and
         // names each field that is still null.
         if (this.shareOrderNo != null && this.toState != null && this.clientType != null) {
            return new ChangeOrderShareStateRequest(this.shareOrderNo, this.toState, this.clientType, super.buildUnknownFields());
         } else {
            throw Internal.missingRequiredFields(this.shareOrderNo, "shareOrderNo", this.toState, "toState", this.clientType, "clientType");
         }
      }
   }

   private static final class ProtoAdapter_ChangeOrderShareStateRequest extends ProtoAdapter<ChangeOrderShareStateRequest> {
      ProtoAdapter_ChangeOrderShareStateRequest() {
         super(FieldEncoding.LENGTH_DELIMITED, ChangeOrderShareStateRequest.class);
      }

      @Override
      public int encodedSize(ChangeOrderShareStateRequest value) {
         // Must equal the byte count that encode writes: each field with its tag, plus the unknown
         // bytes as stored.
         return ProtoAdapter.STRING.encodedSizeWithTag(1, value.shareOrderNo) + OrderShareInfoState.ADAPTER.encodedSizeWithTag(2, value.toState) + ClientType.ADAPTER.encodedSizeWithTag(3, value.clientType) + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ChangeOrderShareStateRequest value) throws IOException {
         ProtoAdapter.STRING.encodeWithTag(writer, 1, value.shareOrderNo);
         OrderShareInfoState.ADAPTER.encodeWithTag(writer, 2, value.toState);
         ClientType.ADAPTER.encodeWithTag(writer, 3, value.clientType);
         // Unknown fields are written last as raw bytes that already contain their own tags.
         writer.writeBytes(value.unknownFields());
      }

      @Override
      public ChangeOrderShareStateRequest decode(ProtoReader reader) throws IOException {
         Builder builder = new Builder();
         long token = reader.beginMessage();

         while(true) {
            while(true) {
               int tag = reader.nextTag();
               // -1 marks the end of this message's bytes, and endMessage closes the scope that
               // beginMessage opened with the same token.
               if (tag == -1) {
                  reader.endMessage(token);
                  return builder.build();
               }

               try {
                  switch(tag) {
                  case 1:
                     // A repeated tag simply overwrites the earlier value in the builder.
                     builder.shareOrderNo(ProtoAdapter.STRING.decode(reader));
                     break;
                  case 2:
                     // An unknown enum number throws and is caught below, which leaves toState
                     // null, so build then fails for this input.
                     builder.toState(OrderShareInfoState.ADAPTER.decode(reader));
                     break;
                  case 3:
                     builder.clientType(ClientType.ADAPTER.decode(reader));
                     break;
                  default:
                     FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                     // An unrecognized tag is read with its wire type's raw adapter and kept, so
                     // it survives a decode and encode round trip.
                     builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                  }
               } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // unknown enum values are kept as unknown varint fields
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
               }
            }
         }
      }

      @Override
      public ChangeOrderShareStateRequest redact(ChangeOrderShareStateRequest value) {
         // Removes only the unknown fields; the three known fields are copied unchanged.
         Builder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
