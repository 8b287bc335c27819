/*
 * Holds an immutable protobuf message with two optional string fields, title at tag 1 and content
 * at tag 2, plus unknown fields, and converts it to and from bytes through ADAPTER. Decoding
 * collects fields into a Builder until the message ends and then builds. Encoding writes each
 * non-null field in tag order, followed by the unknown bytes kept from decoding. newBuilder turns
 * an instance back into a Builder, which redact relies on to strip unknown fields.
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

public final class ItineraryDetailItem extends Message<ItineraryDetailItem, ItineraryDetailItem.Builder> {
   public static final ProtoAdapter<ItineraryDetailItem> ADAPTER = new ItineraryDetailItem.ProtoAdapter_ItineraryDetailItem();
   private static final long serialVersionUID = 0L;
   public static final String DEFAULT_TITLE = "";
   public static final String DEFAULT_CONTENT = "";
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
   )
   public final String title;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
   )
   public final String content;

   /**
    * Starts with an empty set of unknown fields, so the message encodes to exactly its two
    * strings.
    */
   public ItineraryDetailItem(String title, String content) {
      this(title, content, ByteString.EMPTY);
   }

   public ItineraryDetailItem(String title, String content, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.title = title;
      this.content = content;
   }

   /**
    * Carries the unknown-field bytes over as well, so a rebuilt message still encodes any tags it
    * was decoded with.
    */
   public ItineraryDetailItem.Builder newBuilder() {
      ItineraryDetailItem.Builder builder = new ItineraryDetailItem.Builder();
      builder.title = this.title;
      builder.content = this.content;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   /**
    * Strings are compared null-safely, and unknown-field bytes must match too.
    */
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof ItineraryDetailItem)) {
         return false;
      } else {
         ItineraryDetailItem o = (ItineraryDetailItem)other;
         return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.title, o.title) && Internal.equals(this.content, o.content);
      }
   }

   /**
    * Computed once and stored in the inherited field; a computed value of 0 cannot be told apart
    * from "not cached" and is recalculated each time.
    */
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.title != null?this.title.hashCode():0);
         result = result * 37 + (this.content != null?this.content.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   /**
    * Strips the first ", " by replacing it with the type name; with title="a" only, the result is
    * "ItineraryDetailItem{title=a}".
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.title != null) {
         builder.append(", title=").append(this.title);
      }

      if(this.content != null) {
         builder.append(", content=").append(this.content);
      }

      return builder.replace(0, 2, "ItineraryDetailItem{").append('}').toString();
   }

   private static final class ProtoAdapter_ItineraryDetailItem extends ProtoAdapter<ItineraryDetailItem> {
      ProtoAdapter_ItineraryDetailItem() {
         super(FieldEncoding.LENGTH_DELIMITED, ItineraryDetailItem.class);
      }

      /**
       * An empty string counts as present here: title="Hi" costs 1 key + 1 length + 2 bytes = 4,
       * and content="" still costs 2, for 6 in total. Only null is skipped.
       */
      public int encodedSize(ItineraryDetailItem value) {
         return (value.title != null?ProtoAdapter.STRING.encodedSizeWithTag(1, value.title):0) + (value.content != null?ProtoAdapter.STRING.encodedSizeWithTag(2, value.content):0) + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, ItineraryDetailItem value) throws IOException {
         if(value.title != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
         }

         if(value.content != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
         }

         // Unknown bytes are appended after title and content, whatever their order was in the
         // input.
         writer.writeBytes(value.unknownFields());
      }

      /**
       * The loop ends only when nextTag reports -1, and endMessage closes the scope opened by
       * beginMessage. A repeated tag overwrites the earlier value.
       */
      public ItineraryDetailItem decode(ProtoReader reader) throws IOException {
         ItineraryDetailItem.Builder builder = new ItineraryDetailItem.Builder();
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            FieldEncoding fieldEncoding;
            switch(tag) {
            case 1:
               builder.title(ProtoAdapter.STRING.decode(reader));
               break;
            case 2:
               builder.content(ProtoAdapter.STRING.decode(reader));
               break;
            // A tag other than 1 or 2 is decoded raw by its wire encoding and kept, so it survives
            // a decode and re-encode.
            default:
               fieldEncoding = reader.peekFieldEncoding();
               Object value = fieldEncoding.rawProtoAdapter().decode(reader);
               builder.addUnknownField(tag, fieldEncoding, value);
            }
         }
      }

      /**
       * Both string fields are kept; only the unknown fields are cleared.
       */
      public ItineraryDetailItem redact(ItineraryDetailItem value) {
         ItineraryDetailItem.Builder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<ItineraryDetailItem, ItineraryDetailItem.Builder> {
      public String title;
      public String content;

      public Builder() {
      }

      public ItineraryDetailItem.Builder title(String title) {
         this.title = title;
         return this;
      }

      public ItineraryDetailItem.Builder content(String content) {
         this.content = content;
         return this;
      }

      /**
       * Either field may still be null, and it is then left out when encoded.
       */
      public ItineraryDetailItem build() {
         return new ItineraryDetailItem(this.title, this.content, this.buildUnknownFields());
      }
   }
}
