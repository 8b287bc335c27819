/*
 * Wraps a repeated list of Image messages as a Wire protobuf message and turns it into and out of
 * the wire format. The nested adapter writes each image as its own tag-1 field, followed by any
 * unknown fields kept from decoding. Decode rebuilds the message through a Builder that collects
 * images one at a time before build creates the immutable instance.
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

public final class ImageArray extends Message<ImageArray,ImageArray.Builder>{
	private static final long serialVersionUID = 0L;
	public static final ProtoAdapter<ImageArray> ADAPTER = new ProtoAdapter_ImageArray();
    @WireField(adapter = "com.obririx.api.business.protobuf.Image#ADAPTER", label = WireField.Label.REPEATED,tag = 1)
    public final List<Image> images;
    
    public ImageArray(List<Image> images) {
        this(images, ByteString.EMPTY);
      }
    
    public ImageArray(List<Image> images, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.images = Internal.immutableCopyOf("images", images);
    }

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		// copyOf gives the Builder its own mutable list, so edits made through the Builder leave
		// this message unchanged.
		builder.images = Internal.copyOf("images", images);
		builder.addUnknownFields(unknownFields());
		return builder;
	}
	
	@Override
	public boolean equals(Object other) {
	    if (other == this) return true;
	    if (!(other instanceof ImageArray)) return false;
	    ImageArray o = (ImageArray) other;
	    return unknownFields().equals(o.unknownFields())
	        && this.images.equals(o.images);
	}
	
	@Override
	  public int hashCode() {
	    // hashCode is the cache field inherited from Message, and 0 means not yet computed, so a
	    // hash that works out to exactly 0 is recomputed on each call.
	    int result = hashCode;
	    if (result == 0) {
	      result = unknownFields().hashCode();
	      result = result * 37 + images.hashCode();
	      hashCode = result;
	    }
	    return result;
	  }
	
	  @Override
	public String toString() {
	    StringBuilder builder = new StringBuilder();
		   // Each part begins with ", ", which replace(0, 2, ...) swaps for the class name: one
		   // image a gives "ImageArray{images=[a]}". With no images the buffer is empty, replace
		   // clamps its end to 0, and the result is "ImageArray{}".
		   if (!images.isEmpty()) builder.append(", images=").append(images);
	    return builder.replace(0, 2, "ImageArray{").append('}').toString();
	  }

	  private static final class ProtoAdapter_ImageArray extends ProtoAdapter<ImageArray> {
		    ProtoAdapter_ImageArray() {
		      super(FieldEncoding.LENGTH_DELIMITED, ImageArray.class);
		    }

		    @Override
		    public int encodedSize(ImageArray value) {
		      // Must match the bytes encode writes, because an enclosing message uses this count
		      // as the length prefix of the nested field.
		      return Image.ADAPTER.asRepeated().encodedSizeWithTag(1, value.images)
		          + value.unknownFields().size();
		    }

		    @Override
		    public void encode(ProtoWriter writer, ImageArray value) throws IOException {
		      Image.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.images);
		      writer.writeBytes(value.unknownFields());
		    }

		    @Override
		    public ImageArray decode(ProtoReader reader) throws IOException {
		      Builder builder = new Builder();
		      long token = reader.beginMessage();
		      for (int tag; (tag = reader.nextTag()) != -1;) {
		        switch (tag) {
		          case 1: builder.images.add(Image.ADAPTER.decode(reader)); break;
		          default: {
		            // A tag other than 1 is read with the raw adapter for its wire type and saved
		            // in the Builder, so encode writes it back after the images.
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
		    public ImageArray redact(ImageArray value) {
		      Builder builder = value.newBuilder();
		      Internal.redactElements(builder.images, Image.ADAPTER);
		      builder.clearUnknownFields();
		      return builder.build();
		    }
		  }

		  public static final class Builder extends Message.Builder<ImageArray, Builder> {
		    public List<Image> images = Internal.newMutableList();

		    public Builder images(List<Image> images) {
		      Internal.checkElementsNotNull(images);
		      this.images = images;
		      return this;
		    }

		    @Override
		    public ImageArray build() {
		      return new ImageArray(images, super.buildUnknownFields());
		    }
		  }
}
