/*
 * Carries a 64-bit journeyId and two 32-bit ids, priceId and templateId, as an all-optional
 * protobuf message on the Wire runtime. Builder collects the values, and build() passes them with
 * any retained unknown fields to the four-argument constructor; newBuilder copies them back for
 * edits. The nested adapter writes each non-null field under tags 1, 2 and 3 in that order,
 * followed by the unknown-field bytes. decode reverses this in whatever tag order arrives. Null
 * fields are treated as absent in encoding, equality, hashing and toString.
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

public final class GetJourneyContentDataRequest extends Message<GetJourneyContentDataRequest, GetJourneyContentDataRequest.Builder> {
   /**
    * Shared adapter passed to every instance's superclass; all encoding and decoding of this type
    * runs through it.
    */
   public static final ProtoAdapter<GetJourneyContentDataRequest> ADAPTER = new GetJourneyContentDataRequest.ProtoAdapter_GetJourneyContentDataRequest();
   private static final long serialVersionUID = 0L;
   /**
    * Proto defaults of zero for the three fields; null fields are still left out of the encoding
    * instead of being written as these values.
    */
   public static final Long DEFAULT_JOURNEYID = 0L;
   public static final Integer DEFAULT_PRICEID = 0;
   public static final Integer DEFAULT_TEMPLATEID = 0;
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
   )
   public final Long journeyId;
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
   )
   public final Integer priceId;
   @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
   )
   public final Integer templateId;

   public GetJourneyContentDataRequest(Long journeyId, Integer priceId, Integer templateId) {
      this(journeyId, priceId, templateId, ByteString.EMPTY);
   }

   public GetJourneyContentDataRequest(Long journeyId, Integer priceId, Integer templateId, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.journeyId = journeyId;
      this.priceId = priceId;
      this.templateId = templateId;
   }

   public GetJourneyContentDataRequest.Builder newBuilder() {
      GetJourneyContentDataRequest.Builder builder = new GetJourneyContentDataRequest.Builder();
      builder.journeyId = this.journeyId;
      builder.priceId = this.priceId;
      builder.templateId = this.templateId;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof GetJourneyContentDataRequest)) {
         return false;
      } else {
         GetJourneyContentDataRequest o = (GetJourneyContentDataRequest)other;
         // Unknown fields take part in equality, so two requests with the same three ids but
         // different retained unknown bytes are not equal.
         return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.journeyId, o.journeyId) && Internal.equals(this.priceId, o.priceId) && Internal.equals(this.templateId, o.templateId);
      }
   }

   public int hashCode() {
      int result = this.hashCode;
      // Folds in the unknown fields and then each id in declaration order with multiplier 37,
      // counting null as 0, and caches the result; a true hash of 0 is recomputed on every call.
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.journeyId != null?this.journeyId.hashCode():0);
         result = result * 37 + (this.priceId != null?this.priceId.hashCode():0);
         result = result * 37 + (this.templateId != null?this.templateId.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.journeyId != null) {
         builder.append(", journeyId=").append(this.journeyId);
      }

      if(this.priceId != null) {
         builder.append(", priceId=").append(this.priceId);
      }

      if(this.templateId != null) {
         builder.append(", templateId=").append(this.templateId);
      }

      // Only present fields appear: for journeyId 7 alone the buffer holds ", journeyId=7", and
      // the replace turns it into GetJourneyContentDataRequest{journeyId=7}.
      return builder.replace(0, 2, "GetJourneyContentDataRequest{").append('}').toString();
   }

   private static final class ProtoAdapter_GetJourneyContentDataRequest extends ProtoAdapter<GetJourneyContentDataRequest> {
      ProtoAdapter_GetJourneyContentDataRequest() {
         super(FieldEncoding.LENGTH_DELIMITED, GetJourneyContentDataRequest.class);
      }

      public int encodedSize(GetJourneyContentDataRequest value) {
         // Sum of each present field's tagged size plus the raw unknown bytes; for example
         // journeyId 300 and priceId 1 give 1+2 and 1+1, so 5.
         return (value.journeyId != null?ProtoAdapter.INT64.encodedSizeWithTag(1, value.journeyId):0) + (value.priceId != null?ProtoAdapter.INT32.encodedSizeWithTag(2, value.priceId):0) + (value.templateId != null?ProtoAdapter.INT32.encodedSizeWithTag(3, value.templateId):0) + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, GetJourneyContentDataRequest value) throws IOException {
         if(value.journeyId != null) {
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.journeyId);
         }

         if(value.priceId != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.priceId);
         }

         if(value.templateId != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.templateId);
         }

         // Unknown fields recorded during decode are appended unchanged, so fields this class does
         // not know still round-trip.
         writer.writeBytes(value.unknownFields());
      }

      public GetJourneyContentDataRequest decode(ProtoReader reader) throws IOException {
         GetJourneyContentDataRequest.Builder builder = new GetJourneyContentDataRequest.Builder();
         long token = reader.beginMessage();

         while(true) {
            while(true) {
               int tag = reader.nextTag();
               if(tag == -1) {
                  reader.endMessage(token);
                  return builder.build();
               }

               // Tags may arrive in any order, and a repeated tag overwrites the earlier value;
               // other tags are read with their peeked wire encoding and stored as unknown fields.
               switch(tag) {
               case 1:
                  builder.journeyId(ProtoAdapter.INT64.decode(reader));
                  break;
               case 2:
                  builder.priceId(ProtoAdapter.INT32.decode(reader));
                  break;
               case 3:
                  builder.templateId(ProtoAdapter.INT32.decode(reader));
                  break;
               default:
                  FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                  builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
               }
            }
         }
      }

      public GetJourneyContentDataRequest redact(GetJourneyContentDataRequest value) {
         GetJourneyContentDataRequest.Builder builder = value.newBuilder();
         // Redaction keeps all three ids and only discards unknown fields.
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<GetJourneyContentDataRequest, GetJourneyContentDataRequest.Builder> {
      public Long journeyId;
      public Integer priceId;
      public Integer templateId;

      public Builder() {
      }

      public GetJourneyContentDataRequest.Builder journeyId(Long journeyId) {
         this.journeyId = journeyId;
         return this;
      }

      public GetJourneyContentDataRequest.Builder priceId(Integer priceId) {
         this.priceId = priceId;
         return this;
      }

      public GetJourneyContentDataRequest.Builder templateId(Integer templateId) {
         this.templateId = templateId;
         return this;
      }

      public GetJourneyContentDataRequest build() {
         return new GetJourneyContentDataRequest(this.journeyId, this.priceId, this.templateId, super.buildUnknownFields());
      }
   }
}
