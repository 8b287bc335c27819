/*
 * Carries a single optional 32-bit id as a protobuf message on the Wire runtime. Callers create
 * instances through Builder or the constructors, and the nested adapter turns them into tag-1
 * varint bytes and back. Fields the adapter does not recognize are kept as raw unknown-field
 * bytes, so they survive a decode-then-encode round trip. equals, hashCode and toString all treat
 * a null id as absent.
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

public final class GetItineraryDataRequest extends Message<GetItineraryDataRequest, GetItineraryDataRequest.Builder> {
   /**
    * Single shared adapter that every instance hands to the Message superclass; serialization,
    * decoding and redaction all go through it.
    */
   public static final ProtoAdapter<GetItineraryDataRequest> ADAPTER = new GetItineraryDataRequest.ProtoAdapter_GetItineraryDataRequest();
   private static final long serialVersionUID = 0L;
   /**
    * Proto default for the field; a null id is still left out of the encoding rather than written
    * as this zero.
    */
   public static final Integer DEFAULT_ID = 0;
   @WireField(
           tag = 1,
           adapter = "com.squareup.wire.ProtoAdapter#INT32"
   )
   public final Integer id;

   public GetItineraryDataRequest(Integer id) {
      this(id, ByteString.EMPTY);
   }

   public GetItineraryDataRequest(Integer id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.id = id;
   }

   public GetItineraryDataRequest.Builder newBuilder() {
      GetItineraryDataRequest.Builder builder = new GetItineraryDataRequest.Builder();
      builder.id = this.id;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof GetItineraryDataRequest)) {
         return false;
      } else {
         GetItineraryDataRequest o = (GetItineraryDataRequest)other;
         return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.id, o.id);
      }
   }

   public int hashCode() {
      int result = this.hashCode;
      // A cached value of 0 means the hash has not been computed yet, so a message whose real hash
      // is 0 recomputes it on each call.
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.id != null?this.id.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.id != null) {
         builder.append(", id=").append(this.id);
      }

      // Each present field is written with a leading ", ", and replacing the first two characters
      // swaps that separator for the type prefix; with id null the buffer is empty, replace clamps
      // its end, and the result is GetItineraryDataRequest{}.
      return builder.replace(0, 2, "GetItineraryDataRequest{").append('}').toString();
   }

   private static final class ProtoAdapter_GetItineraryDataRequest extends ProtoAdapter<GetItineraryDataRequest> {
      ProtoAdapter_GetItineraryDataRequest() {
         super(FieldEncoding.LENGTH_DELIMITED, GetItineraryDataRequest.class);
      }

      public int encodedSize(GetItineraryDataRequest value) {
         // Example: id 5 takes one key byte for tag 1 plus one varint byte, so 2; a negative id
         // sign-extends to a ten-byte varint, so 11.
         return (value.id != null?ProtoAdapter.INT32.encodedSizeWithTag(1, value.id):0) + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, GetItineraryDataRequest value) throws IOException {
         if(value.id != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id);
         }

         writer.writeBytes(value.unknownFields());
      }

      public GetItineraryDataRequest decode(ProtoReader reader) throws IOException {
         GetItineraryDataRequest.Builder builder = new GetItineraryDataRequest.Builder();
         long token = reader.beginMessage();

         while(true) {
            while(true) {
               int tag = reader.nextTag();
               // -1 marks the end of this message's bytes, after which endMessage(token) closes
               // the scope opened by beginMessage.
               if(tag == -1) {
                  reader.endMessage(token);
                  return builder.build();
               }

               switch(tag) {
               case 1:
                  // A repeated tag 1 overwrites the earlier value, so the last occurrence wins.
                  builder.id(ProtoAdapter.INT32.decode(reader));
                  break;
               default:
                  FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                  builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
               }
            }
         }
      }

      public GetItineraryDataRequest redact(GetItineraryDataRequest value) {
         GetItineraryDataRequest.Builder builder = value.newBuilder();
         // Redaction only drops unknown fields; id is kept.
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<GetItineraryDataRequest, GetItineraryDataRequest.Builder> {
      public Integer id;

      public Builder() {
      }

      public GetItineraryDataRequest.Builder id(Integer id) {
         this.id = id;
         return this;
      }

      public GetItineraryDataRequest build() {
         return new GetItineraryDataRequest(this.id, super.buildUnknownFields());
      }
   }
}
