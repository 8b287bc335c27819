/*
 * Defines an immutable protocol-buffer message that asks for an order to move from one OrderState
 * to another. It carries four required fields (order number, fromState, toState, clientType) and
 * three optional strings (remark, receiver, reason). Builder collects the values, and build throws
 * when any required field is null. The nested adapter stored in ADAPTER turns the message into
 * bytes and back. Optional fields that are null are left out of encoding, size, toString and
 * hashing, and are compared without risk of a null error in equals. Unknown tags found while
 * decoding are kept and written again after the known fields.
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

public final class ChangeOrderStateRequest extends Message<ChangeOrderStateRequest, ChangeOrderStateRequest.Builder> {
   /**
    * These empty-string defaults are not applied by Builder.build, so an optional field that was
    * never set stays null and is not encoded.
    */
   public static final String DEFAULT_ORDERNO = "";
   public static final String DEFAULT_REASON = "";
   public static final String DEFAULT_RECEIVER = "";
   public static final String DEFAULT_REMARK = "";
   public static final ProtoAdapter<ChangeOrderStateRequest> ADAPTER = new ProtoAdapter_ChangeOrderStateRequest();
   /**
    * Assigned in the static block below. build does not fall back on them for missing required
    * values; it throws.
    */
   public static final OrderState DEFAULT_FROMSTATE;
   public static final OrderState DEFAULT_TOSTATE;
   public static final ClientType DEFAULT_CLIENTTYPE;
   private static final long serialVersionUID = 0L;
   /**
    * Tags 1 to 4 are required: build rejects null for them, but the public constructors do not
    * check.
    */
   @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 1)
   public final String orderNo;
   @WireField(adapter = "com.obririx.api.business.protobuf.OrderState#ADAPTER", label = WireField.Label.REQUIRED, tag = 2)
   public final OrderState fromState;
   @WireField(adapter = "com.obririx.api.business.protobuf.OrderState#ADAPTER", label = WireField.Label.REQUIRED, tag = 3)
   public final OrderState toState;
   @WireField(adapter = "com.obririx.api.business.protobuf.ClientType#ADAPTER", label = WireField.Label.REQUIRED, tag = 4)
   public final ClientType clientType;
   /**
    * Tags 5 to 7 are optional and may be null across the whole class.
    */
   @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
   public final String remark;
   @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
   public final String receiver;
   @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
   public final String reason;

   public ChangeOrderStateRequest(String orderNo, OrderState fromState, OrderState toState, ClientType clientType, String remark, String receiver, String reason) {
      this(orderNo, fromState, toState, clientType, remark, receiver, reason, ByteString.EMPTY);
   }

   /**
    * Stores exactly what it is given; the required fields are checked only by Builder.build.
    */
   public ChangeOrderStateRequest(String orderNo, OrderState fromState, OrderState toState, ClientType clientType, String remark, String receiver, String reason, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.orderNo = orderNo;
      this.fromState = fromState;
      this.toState = toState;
      this.clientType = clientType;
      this.remark = remark;
      this.receiver = receiver;
      this.reason = reason;
   }

   @Override
   public Builder newBuilder() {
      Builder builder = new Builder();
      builder.orderNo = this.orderNo;
      builder.fromState = this.fromState;
      builder.toState = this.toState;
      builder.clientType = this.clientType;
      builder.remark = this.remark;
      builder.receiver = this.receiver;
      builder.reason = this.reason;
      // Copies the unknown fields so that rebuilding keeps them for re-encoding.
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof ChangeOrderStateRequest)) {
         return false;
      } else {
         ChangeOrderStateRequest o = (ChangeOrderStateRequest)other;
         // Required fields are compared with plain equals because build makes them non-null. The
         // optional ones go through Internal.equals, which treats two nulls as equal. Differing
         // unknown fields make the messages unequal.
         return this.unknownFields().equals(o.unknownFields()) && this.orderNo.equals(o.orderNo) && this.fromState.equals(o.fromState) && this.toState.equals(o.toState) && this.clientType.equals(o.clientType) && Internal.equals(this.remark, o.remark) && Internal.equals(this.receiver, o.receiver) && Internal.equals(this.reason, o.reason);
      }
   }

   @Override
   public int hashCode() {
      // Computed once and cached in the hash field inherited from Message, where 0 means not yet
      // computed. A result that is really 0 is recomputed each time.
      int result = this.hashCode;
      if (result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + this.orderNo.hashCode();
         result = result * 37 + this.fromState.hashCode();
         result = result * 37 + this.toState.hashCode();
         result = result * 37 + this.clientType.hashCode();
         // A null optional field adds 0 before the next multiply by 37, so a null remark and an
         // empty-string remark usually hash differently and are also unequal.
         result = result * 37 + (this.remark != null? this.remark.hashCode() : 0);
         result = result * 37 + (this.receiver != null? this.receiver.hashCode() : 0);
         result = result * 37 + (this.reason != null? this.reason.hashCode() : 0);
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(", orderNo=").append(this.orderNo);
      builder.append(", fromState=").append(this.fromState);
      builder.append(", toState=").append(this.toState);
      builder.append(", clientType=").append(this.clientType);
      // Null optional fields are left out, so a message with only the required fields prints just
      // those four entries.
      if(this.remark != null) {
         builder.append(", remark=").append(this.remark);
      }

      if(this.receiver != null) {
         builder.append(", receiver=").append(this.receiver);
      }

      if(this.reason != null) {
         builder.append(", reason=").append(this.reason);
      }

      // Every entry begins with ", ", and replacing the first two characters gives
      // ChangeOrderStateRequest{orderNo=..., ...}.
      return builder.replace(0, 2, "ChangeOrderStateRequest{").append('}').toString();
   }

   static {
      DEFAULT_FROMSTATE = OrderState.CONFIRMING;
      DEFAULT_TOSTATE = OrderState.CONFIRMING;
      DEFAULT_CLIENTTYPE = ClientType.IOS;
   }

   public static final class Builder extends Message.Builder<ChangeOrderStateRequest, Builder> {
      public String orderNo;
      public OrderState fromState;
      public OrderState toState;
      public ClientType clientType;
      public String remark;
      public String receiver;
      public String reason;

      public Builder orderNo(String orderNo) {
         this.orderNo = orderNo;
         return this;
      }

      public Builder fromState(OrderState fromState) {
         this.fromState = fromState;
         return this;
      }

      public Builder toState(OrderState toState) {
         this.toState = toState;
         return this;
      }

      public Builder clientType(ClientType clientType) {
         this.clientType = clientType;
         return this;
      }

      public Builder remark(String remark) {
         this.remark = remark;
         return this;
      }

      public Builder receiver(String receiver) {
         this.receiver = receiver;
         return this;
      }

      public Builder reason(String reason) {
         this.reason = reason;
         return this;
      }

      @Override
      public ChangeOrderStateRequest build() {
         // Only the four required fields are checked here; remark, receiver and reason may stay
         // null.
         if(this.orderNo != null && this.fromState != null && this.toState != null && this.clientType != null) {
            return new ChangeOrderStateRequest(this.orderNo, this.fromState, this.toState, this.clientType, this.remark, this.receiver, this.reason, super.buildUnknownFields());
         } else {
            // Builds an exception that names each required field that is still null.
            throw Internal.missingRequiredFields(this.orderNo, "orderNo", this.fromState, "fromState", this.toState, "toState", this.clientType, "clientType");
         }
      }
   }

   private static final class ProtoAdapter_ChangeOrderStateRequest extends ProtoAdapter<ChangeOrderStateRequest> {
      ProtoAdapter_ChangeOrderStateRequest() {
         super(FieldEncoding.LENGTH_DELIMITED, ChangeOrderStateRequest.class);
      }

      @Override
      public int encodedSize(ChangeOrderStateRequest value) {
         // Must match encode byte for byte: the required fields always count, and a null optional
         // field adds 0. For example, with only reason set, the size is the four required fields,
         // plus tag 7 and its string, plus the unknown bytes.
         int size = ProtoAdapter.STRING.encodedSizeWithTag(1, value.orderNo) + OrderState.ADAPTER.encodedSizeWithTag(2, value.fromState) + OrderState.ADAPTER.encodedSizeWithTag(3, value.toState) + ClientType.ADAPTER.encodedSizeWithTag(4, value.clientType) + (value.remark != null? ProtoAdapter.STRING.encodedSizeWithTag(5, value.remark) : 0) + (value.receiver != null? ProtoAdapter.STRING.encodedSizeWithTag(6, value.receiver) : 0) + (value.reason != null? ProtoAdapter.STRING.encodedSizeWithTag(7, value.reason) : 0);
         return size + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ChangeOrderStateRequest value) throws IOException {
         // Fields are written in ascending tag order, and the optional ones only when they are
         // non-null.
         ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orderNo);
         OrderState.ADAPTER.encodeWithTag(writer, 2, value.fromState);
         OrderState.ADAPTER.encodeWithTag(writer, 3, value.toState);
         ClientType.ADAPTER.encodeWithTag(writer, 4, value.clientType);
         if(value.remark != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.remark);
         }

         if(value.receiver != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.receiver);
         }

         if(value.reason != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.reason);
         }

         // Unknown fields already contain their tags and are written last, unchanged.
         writer.writeBytes(value.unknownFields());
      }

      @Override
      public ChangeOrderStateRequest decode(ProtoReader reader) throws IOException {
         Builder builder = new Builder();
         long token = reader.beginMessage();

         while(true) {
            while(true) {
               // nextTag returns -1 when the bytes of this message are used up, and endMessage
               // then checks the scope that beginMessage opened.
               int tag = reader.nextTag();
               if(tag == -1) {
                  reader.endMessage(token);
                  return builder.build();
               }

               try {
                  switch(tag) {
                  case 1:
                     // If a tag appears more than once, the later value replaces the earlier one.
                     builder.orderNo(ProtoAdapter.STRING.decode(reader));
                     break;
                  case 2:
                     // An OrderState number this code does not know throws. The catch keeps it as
                     // an unknown varint, and fromState stays null, so build then fails.
                     builder.fromState(OrderState.ADAPTER.decode(reader));
                     break;
                  case 3:
                     builder.toState(OrderState.ADAPTER.decode(reader));
                     break;
                  case 4:
                     builder.clientType(ClientType.ADAPTER.decode(reader));
                     break;
                  case 5:
                     builder.remark(ProtoAdapter.STRING.decode(reader));
                     break;
                  case 6:
                     builder.receiver(ProtoAdapter.STRING.decode(reader));
                     break;
                  case 7:
                     builder.reason(ProtoAdapter.STRING.decode(reader));
                     break;
                  default:
                     FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                     // Any other tag is read with the raw adapter for its wire type and kept.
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
      public ChangeOrderStateRequest redact(ChangeOrderStateRequest value) {
         // Clears only the unknown fields. All seven known fields, including the free-text ones,
         // are copied as they are.
         Builder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
