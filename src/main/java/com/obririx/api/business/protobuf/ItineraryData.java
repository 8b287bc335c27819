/*
 * Pairs an optional integer template id with a repeated list of ItineraryDataItem entries as a
 * Wire protobuf message. The nested adapter writes the id at tag 1 only when it is set, then each
 * item at tag 2, then any unknown fields kept from decoding. Decode rebuilds the message through a
 * Builder, and newBuilder copies an instance for editing.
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

final public class ItineraryData extends Message<ItineraryData,ItineraryData.Builder>{
	
	private static final long serialVersionUID = 0L;
	public static final ProtoAdapter<ItineraryData> ADAPTER = new ProtoAdapter_ItineraryData();
	public static final Integer DEFAULT_TEMPLATEID = 0;
	/**
	 * Nullable: null means the field was absent, and toString, encodedSize and encode all skip it
	 * in that case.
	 */
	@WireField(
			tag = 1,
			adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer templateId;
	@WireField(
			 tag = 2,
		     adapter = "com.obririx.api.business.protobuf.ItineraryDataItem#ADAPTER",
		     label = WireField.Label.REPEATED)
	  public final List<ItineraryDataItem> itineraryDataItems;
	public ItineraryData(Integer templateId,List<ItineraryDataItem> itineraryDataItems) {
		this(templateId,itineraryDataItems,ByteString.EMPTY);
	}
	/**
	 * templateId is stored as given, null included, while the list is stored as an immutable copy.
	 */
	public ItineraryData(Integer templateId,List<ItineraryDataItem> itineraryDataItems,ByteString unknownFields) {
		 super(ADAPTER, unknownFields);
		 this.templateId = templateId;
		 this.itineraryDataItems = Internal.immutableCopyOf("itineraryDataItems", itineraryDataItems);
	}

	@Override
	public Builder newBuilder() {
		 Builder builder = new Builder();
		    builder.templateId = templateId;
		    builder.itineraryDataItems = Internal.copyOf("itineraryDataItems", itineraryDataItems);
		    builder.addUnknownFields(unknownFields());
		    return builder;
	}
	
	@Override
	  public boolean equals(Object other) {
	    if (other == this) return true;
	    if (!(other instanceof ItineraryData)) return false;
	    ItineraryData o = (ItineraryData) other;
	    // Internal.equals compares the ids null-safely, so two messages with no id are equal on
	    // that field.
	    return unknownFields().equals(o.unknownFields())
	        && Internal.equals(templateId, o.templateId)
	        && this.itineraryDataItems.equals(o.itineraryDataItems);
	  }

	  @Override
	  public int hashCode() {
	    int result = hashCode;
	    if (result == 0) {
	      result = unknownFields().hashCode();
	      // An absent id contributes 0, the same as an id of 0, so those two hash alike but are
	      // not equal.
	      result = result * 37 + (templateId != null ? templateId.hashCode() : 0);
	      result = result * 37 + itineraryDataItems.hashCode();
	      hashCode = result;
	    }
	    return result;
	  }

	  @Override
	  public String toString() {
	    StringBuilder builder = new StringBuilder();
	    if (templateId != null) builder.append(", templateId=").append(templateId);
	    // With no id and no items the result is "ItineraryData{}", and an id of 7 alone gives
	    // "ItineraryData{templateId=7}".
	    if (!itineraryDataItems.isEmpty()) builder.append(", itineraryDataItems=").append(itineraryDataItems);
	    return builder.replace(0, 2, "ItineraryData{").append('}').toString();
	  }
	  private static final class ProtoAdapter_ItineraryData extends ProtoAdapter<ItineraryData> {
	    ProtoAdapter_ItineraryData() {
	      super(FieldEncoding.LENGTH_DELIMITED, ItineraryData.class);
	    }

	    @Override
	    public int encodedSize(ItineraryData value) {
	      // Mirrors encode, so a null id adds nothing. An id of 5 costs 2 bytes, one for the tag-1
	      // varint key and one for the value, while a negative id needs a ten-byte varint, 11
	      // bytes in all.
	      return (value.templateId != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.templateId) : 0)
	      		+ ItineraryDataItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.itineraryDataItems)
	    	    + value.unknownFields().size();
	    }

	    @Override
	    public void encode(ProtoWriter writer, ItineraryData value) throws IOException {
	      if (value.templateId != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.templateId);
	      ItineraryDataItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.itineraryDataItems);
	      writer.writeBytes(value.unknownFields());
	    }

	    @Override
	    public ItineraryData decode(ProtoReader reader) throws IOException {
	      Builder builder = new Builder();
	      long token = reader.beginMessage();
	      for (int tag; (tag = reader.nextTag()) != -1;) {
	        switch (tag) {
	          // A repeated tag-1 field overwrites the earlier id, so the last one wins, and each
	          // tag-2 field appends one item in wire order.
	          case 1: builder.templateId(ProtoAdapter.INT32.decode(reader)); break;
	          case 2: builder.itineraryDataItems.add(ItineraryDataItem.ADAPTER.decode(reader)); break;
	          // Other tags are decoded raw by wire type and kept for re-encoding.
	          default: {
	            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
	            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
	            builder.addUnknownField(tag, fieldEncoding, value);
	          }
	        }
	      }
	      reader.endMessage(token);
	      // build has no required field to check, so an empty message decodes to a null id and an
	      // empty list.
	      return builder.build();
	    }

	    @Override
	    public ItineraryData redact(ItineraryData value) {
	    	// Items are redacted inside the Builder's copied list and unknown fields are dropped,
	    	// while templateId is carried over unchanged.
	    	ItineraryData.Builder builder = value.newBuilder();
	    	Internal.redactElements(builder.itineraryDataItems, ItineraryDataItem.ADAPTER);
	      builder.clearUnknownFields();
	      return builder.build();
	    }
	  }

	  public static final class Builder extends Message.Builder<ItineraryData, Builder> {
	    public Integer templateId;
	    public List<ItineraryDataItem> itineraryDataItems;
	    public Builder() {
	    	itineraryDataItems = Internal.newMutableList();
	    }

	    public Builder templateId(Integer templateId) {
	      this.templateId = templateId;
	      return this;
	    }
	    
	    public Builder itineraryDataItems(List<ItineraryDataItem> itineraryDataItems) {
	      // Null elements are rejected, and the list is kept by reference until build passes it to
	      // the constructor.
	      Internal.checkElementsNotNull(itineraryDataItems);
	      this.itineraryDataItems = itineraryDataItems;
	      return this;
	    }

	    @Override
	    public ItineraryData build() {
	      return new ItineraryData(templateId, itineraryDataItems, super.buildUnknownFields());
	    }
	  }
}
