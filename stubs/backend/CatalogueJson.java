// Part of the backend replacement (stubs/backend): turns the seed's JSON into the protobuf messages
// of the app's API, and serves a plain placeholder picture for each seed image.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.obririx.api.business.protobuf.ItineraryItem;
import com.obririx.api.business.protobuf.ItineraryPage;
import com.obririx.api.business.protobuf.ItinerarySection;
import com.obririx.api.business.protobuf.ItineraryTemplate;
import com.obririx.api.business.protobuf.RelativeItem;
import com.squareup.wire.Message;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class CatalogueJson {
    /** Seed strings that start with this name a seed image; they are served from the file store. */
    static final String SEED_FILES = "/files/seed/";

    private CatalogueJson() {
    }

    /**
     * Builds a message from a JSON object whose keys are the message's field names. Enums are
     * given by name or number; keys that name no field (notes for the server) are skipped.
     */
    @SuppressWarnings("unchecked")
    static <M extends Message> M message(JsonElement json, Class<M> type, BackendServer server) {
        try {
            Class<?> builderType = Class.forName(type.getName() + "$Builder");
            Object builder = builderType.getConstructor().newInstance();
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                Field field;
                try {
                    field = builderType.getField(entry.getKey());
                } catch (NoSuchFieldException e) {
                    continue;
                }
                if (!entry.getValue().isJsonNull()) {
                    field.set(builder, value(entry.getValue(), field.getGenericType(), server));
                }
            }
            return (M) builderType.getMethod("build").invoke(builder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("seed entry is not a " + type.getSimpleName() + ": " + json, e);
        }
    }

    /** Builds one message of each element of a JSON array (none for a missing array). */
    static <M extends Message> List<M> messages(JsonElement array, Class<M> type, BackendServer server) {
        List<M> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement element : array.getAsJsonArray()) {
                list.add(message(element, type, server));
            }
        }
        return list;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object value(JsonElement json, Type type, BackendServer server) throws ReflectiveOperationException {
        if (type instanceof ParameterizedType) {
            Type item = ((ParameterizedType) type).getActualTypeArguments()[0];
            List<Object> list = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                list.add(value(element, item, server));
            }
            return list;
        }
        Class<?> c = (Class<?>) type;
        if (c == String.class) {
            return url(json.getAsString(), server);
        } else if (c == Integer.class) {
            return json.getAsInt();
        } else if (c == Long.class) {
            return json.getAsLong();
        } else if (c == Float.class) {
            return json.getAsFloat();
        } else if (c == Double.class) {
            return json.getAsDouble();
        } else if (c == Boolean.class) {
            return json.getAsBoolean();
        } else if (c.isEnum()) {
            JsonPrimitive p = json.getAsJsonPrimitive();
            return p.isNumber() ? c.getMethod("fromValue", int.class).invoke(null, p.getAsInt())
                    : Enum.valueOf((Class<Enum>) c, p.getAsString());
        } else if (Message.class.isAssignableFrom(c)) {
            return message(json, (Class<Message>) c, server);
        }
        throw new IllegalStateException("no seed form for " + c);
    }

    /** A seed image path as the URL that serves it; its placeholder picture is stored on first use. */
    static String url(String value, BackendServer server) {
        if (value == null || !value.startsWith(SEED_FILES)) {
            return value;
        }
        String key = value.substring("/files/".length());
        synchronized (CatalogueJson.class) {
            if (server.file(key) == null) {
                return server.storeFile(key, placeholder(key));
            }
        }
        return server.origin() + value;
    }

    /** One solid colour, chosen by the name, so that pictures side by side differ. */
    private static byte[] placeholder(String name) {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Every item of a template, relative (dependent) items included. */
    static List<ItineraryItem> items(ItineraryTemplate template) {
        List<ItineraryItem> items = new ArrayList<>();
        if (template != null) {
            for (ItineraryPage page : template.itineraryPages) {
                for (ItinerarySection section : page.itinerarySections) {
                    for (ItineraryItem item : section.itineraryItems) {
                        items.add(item);
                        for (RelativeItem relative : item.relativeItems) {
                            items.addAll(relative.itineraryItems);
                        }
                    }
                }
            }
        }
        return items;
    }
}
