/*
 * Holds an immutable protobuf message with one optional string, orderNo at tag 1, plus unknown
 * fields, and converts it to and from bytes through ADAPTER. Decoding reads tags into a Builder
 * and builds at the end of the message. Encoding writes orderNo if it is non-null and then the
 * preserved unknown bytes. redact uses newBuilder to copy the message without its unknown fields.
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

public final class ItineraryDetailRequest extends Message<ItineraryDetailRequest, ItineraryDetailRequest.Builder> {
   public static final ProtoAdapter<ItineraryDetailRequest> ADAPTER = new ItineraryDetailRequest.ProtoAdapter_ItineraryDetailRequest();
   private static final long serialVersionUID = 0L;
   public static final String DEFAULT_ORDERNO = "";
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
   )
   public final String orderNo;

   /**
    * Builds a message with no unknown fields.
    */
   public ItineraryDetailRequest(String orderNo) {
      this(orderNo, ByteString.EMPTY);
   }

   public ItineraryDetailRequest(String orderNo, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.orderNo = orderNo;
   }

   /**
    * The copy includes unknown-field bytes, so building it without changes gives a message equal
    * to this one.
    */
   public ItineraryDetailRequest.Builder newBuilder() {
      ItineraryDetailRequest.Builder builder = new ItineraryDetailRequest.Builder();
      builder.orderNo = this.orderNo;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   /**
    * Equal only when orderNo matches null-safely and the unknown-field bytes are identical.
    */
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof ItineraryDetailRequest)) {
         return false;
      } else {
         ItineraryDetailRequest o = (ItineraryDetailRequest)other;
         return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.orderNo, o.orderNo);
      }
   }

   /**
    * The hash is stored in the inherited field on first use; 0 doubles as "not yet computed".
    */
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.orderNo != null?this.orderNo.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   /**
    * With orderNo null, the empty buffer becomes "ItineraryDetailRequest{}" because replace clamps
    * its end to the buffer length.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.orderNo != null) {
         builder.append(", orderNo=").append(this.orderNo);
      }

      return builder.replace(0, 2, "ItineraryDetailRequest{").append('}').toString();
   }

   private static final class ProtoAdapter_ItineraryDetailRequest extends ProtoAdapter<ItineraryDetailRequest> {
      ProtoAdapter_ItineraryDetailRequest() {
         super(FieldEncoding.LENGTH_DELIMITED, ItineraryDetailRequest.class);
      }

      /**
       * For a 200-character ASCII orderNo: 1 key byte, 2 length bytes (200 needs two varint bytes)
       * and 200 content bytes give 203. Non-ASCII characters take more than one UTF-8 byte each.
       */
      public int encodedSize(ItineraryDetailRequest value) {
         return (value.orderNo != null?ProtoAdapter.STRING.encodedSizeWithTag(1, value.orderNo):0) + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, ItineraryDetailRequest value) throws IOException {
         if(value.orderNo != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orderNo);
         }

         // The unknown fields are written after orderNo.
         writer.writeBytes(value.unknownFields());
      }

      /**
       * Reads until nextTag returns -1, between the paired beginMessage and endMessage. If tag 1
       * occurs twice, the last value is kept.
       */
      public ItineraryDetailRequest decode(ProtoReader reader) throws IOException {
         ItineraryDetailRequest.Builder builder = new ItineraryDetailRequest.Builder();
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               builder.orderNo(ProtoAdapter.STRING.decode(reader));
               break;
            // Every tag except 1 is stored raw with its wire encoding, so it reappears when the
            // message is encoded again.
            default:
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               Object value = fieldEncoding.rawProtoAdapter().decode(reader);
               builder.addUnknownField(tag, fieldEncoding, value);
            }
         }
      }

      /**
       * orderNo stays; only unknown fields are dropped.
       */
      public ItineraryDetailRequest redact(ItineraryDetailRequest value) {
         ItineraryDetailRequest.Builder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<ItineraryDetailRequest, ItineraryDetailRequest.Builder> {
      public String orderNo;

      public Builder() {
      }

      public ItineraryDetailRequest.Builder orderNo(String orderNo) {
         this.orderNo = orderNo;
         return this;
      }

      /**
       * orderNo may be null here; the message then encodes only its unknown fields.
       */
      public ItineraryDetailRequest build() {
         return new ItineraryDetailRequest(this.orderNo, this.buildUnknownFields());
      }
   }
}
