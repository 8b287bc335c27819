/*
 * Defines an immutable protocol-buffer response with two optional string fields, tips and imTips.
 * Builder.build never rejects input, because nothing is required. The nested adapter in ADAPTER
 * encodes each field only when it is non-null and decodes tag by tag, keeping tags it does not
 * recognize as unknown fields that are written again after tips and imTips.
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

public final class ChangeOrderStateResponse extends Message<ChangeOrderStateResponse, ChangeOrderStateResponse.Builder> {
   /**
    * The empty-string defaults are not applied by build, so a field never set stays null and is
    * skipped when encoding.
    */
   public static final String DEFAULT_IMTIPS = "";
   public static final String DEFAULT_TIPS = "";
   public static final ProtoAdapter<ChangeOrderStateResponse> ADAPTER = new ProtoAdapter_ChangeOrderStateResponse();
   private static final long serialVersionUID = 0L;
   @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
   public final String tips;
   @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
   public final String imTips;

   public ChangeOrderStateResponse(String tips, String imTips) {
      this(tips, imTips, ByteString.EMPTY);
   }

   public ChangeOrderStateResponse(String tips, String imTips, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.tips = tips;
      this.imTips = imTips;
   }

   @Override
   public Builder newBuilder() {
      Builder builder = new Builder();
      builder.tips = this.tips;
      builder.imTips = this.imTips;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof ChangeOrderStateResponse)) {
         return false;
      } else {
         ChangeOrderStateResponse o = (ChangeOrderStateResponse)other;
         // Internal.equals treats two nulls as equal, so two empty responses are equal unless
         // their unknown fields differ.
         return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.tips, o.tips) && Internal.equals(this.imTips, o.imTips);
      }
   }

   @Override
   public int hashCode() {
      // Cached in the field inherited from Message, where 0 means not computed. Null fields add 0
      // before the next multiply by 37.
      int result = this.hashCode;
      if (result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.tips != null? this.tips.hashCode() : 0);
         result = result * 37 + (this.imTips != null? this.imTips.hashCode() : 0);
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // Null fields are left out of the text.
      if(this.tips != null) {
         builder.append(", tips=").append(this.tips);
      }

      if(this.imTips != null) {
         builder.append(", imTips=").append(this.imTips);
      }

      // With tips set to "ok" the builder holds ", tips=ok", and the replace gives
      // ChangeOrderStateResponse{tips=ok}. With both fields null the builder is empty, the replace
      // end is clamped to length 0, and the result is ChangeOrderStateResponse{}.
      return builder.replace(0, 2, "ChangeOrderStateResponse{").append('}').toString();
   }

   public static final class Builder extends Message.Builder<ChangeOrderStateResponse, Builder> {
      public String tips;
      public String imTips;

      public Builder tips(String tips) {
         this.tips = tips;
         return this;
      }

      public Builder imTips(String imTips) {
         this.imTips = imTips;
         return this;
      }

      @Override
      public ChangeOrderStateResponse build() {
         // Both fields are optional, so this always builds, even when neither is set.
         return new ChangeOrderStateResponse(this.tips, this.imTips, super.buildUnknownFields());
      }
   }

   private static final class ProtoAdapter_ChangeOrderStateResponse extends ProtoAdapter<ChangeOrderStateResponse> {
      ProtoAdapter_ChangeOrderStateResponse() {
         super(FieldEncoding.LENGTH_DELIMITED, ChangeOrderStateResponse.class);
      }

      @Override
      public int encodedSize(ChangeOrderStateResponse value) {
         // Must match what encode writes: a null field adds 0, and the unknown bytes are counted
         // as they are stored.
         int size = (value.tips != null? ProtoAdapter.STRING.encodedSizeWithTag(1, value.tips) : 0) + (value.imTips != null? ProtoAdapter.STRING.encodedSizeWithTag(2, value.imTips) : 0);
         return size + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ChangeOrderStateResponse value) throws IOException {
         if(value.tips != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tips);
         }

         if(value.imTips != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.imTips);
         }

         // Unknown fields are written last as raw bytes, each already carrying its tag.
         writer.writeBytes(value.unknownFields());
      }

      @Override
      public ChangeOrderStateResponse decode(ProtoReader reader) throws IOException {
         Builder builder = new Builder();
         long token = reader.beginMessage();

         while(true) {
            // -1 means the bytes of this message are used up, and endMessage checks the scope that
            // beginMessage opened.
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            // No enum fields exist here, so unlike the request messages no enum-lookup exception
            // is caught. A repeated tag overwrites the earlier value.
            switch(tag) {
            case 1:
               builder.tips(ProtoAdapter.STRING.decode(reader));
               break;
            case 2:
               builder.imTips(ProtoAdapter.STRING.decode(reader));
               break;
            default:
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               // Other tags are read with the raw adapter for their wire type and kept for
               // re-encoding.
               builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      @Override
      public ChangeOrderStateResponse redact(ChangeOrderStateResponse value) {
         // Only the unknown fields are dropped; tips and imTips are kept as they are.
         Builder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
