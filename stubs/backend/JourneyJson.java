// Part of the backend replacement (stubs/backend): builds protobuf messages from the seed's JSON
// (keys are the messages' field names, enums by name) and finds seed entries by id.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.wire.Message;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class JourneyJson {
    private JourneyJson() {
    }

    /** A message of the given type from a JSON object; keys that name no field are skipped. */
    static <T extends Message> T message(JsonObject json, Class<T> type) {
        try {
            Class<?> builderType = Class.forName(type.getName() + "$Builder");
            Object builder = builderType.getConstructor().newInstance();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                Field field;
                try {
                    field = type.getField(entry.getKey());
                } catch (NoSuchFieldException e) {
                    continue;
                }
                Object value;
                if (field.getType() == List.class) {
                    Class<?> element = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                    List<Object> list = new ArrayList<>();
                    for (JsonElement item : entry.getValue().getAsJsonArray()) {
                        list.add(value(item, element));
                    }
                    value = list;
                } else {
                    value = value(entry.getValue(), field.getType());
                }
                builderType.getMethod(entry.getKey(), field.getType()).invoke(builder, value);
            }
            return type.cast(builderType.getMethod("build").invoke(builder));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("seed entry is not a " + type.getSimpleName() + ": " + json, e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object value(JsonElement json, Class<?> type) throws ReflectiveOperationException {
        if (json.isJsonNull()) {
            return null;
        } else if (type == String.class) {
            return json.getAsString();
        } else if (type == Integer.class) {
            return json.getAsInt();
        } else if (type == Long.class) {
            return json.getAsLong();
        } else if (type == Float.class) {
            return json.getAsFloat();
        } else if (type == Double.class) {
            return json.getAsDouble();
        } else if (type == Boolean.class) {
            return json.getAsBoolean();
        } else if (type.isEnum()) {
            if (json.getAsJsonPrimitive().isNumber()) {
                return type.getMethod("fromValue", int.class).invoke(null, json.getAsInt());
            }
            return Enum.valueOf((Class<Enum>) type, json.getAsString());
        } else if (Message.class.isAssignableFrom(type)) {
            return message(json.getAsJsonObject(), (Class<Message>) type);
        }
        throw new IllegalStateException("no seed form for " + type);
    }

    /** The messages of the given type built from every object of a JSON array (none for null). */
    static <T extends Message> List<T> messages(JsonElement array, Class<T> type) {
        List<T> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement item : array.getAsJsonArray()) {
                list.add(message(item.getAsJsonObject(), type));
            }
        }
        return list;
    }

    /** The first object under json (depth first) whose "id" is id and which has the given key. */
    static JsonObject find(JsonElement json, long id, String key) {
        List<JsonObject> found = new ArrayList<>();
        collect(json, key, found);
        for (JsonObject object : found) {
            JsonElement value = object.get("id");
            if (value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber() && value.getAsLong() == id) {
                return object;
            }
        }
        return null;
    }

    /** Every object under json (depth first) that has the given key. */
    static void collect(JsonElement json, String key, List<JsonObject> found) {
        if (json == null) {
            return;
        }
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            if (object.has(key)) {
                found.add(object);
            }
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                collect(entry.getValue(), key, found);
            }
        } else if (json.isJsonArray()) {
            for (JsonElement item : (JsonArray) json) {
                collect(item, key, found);
            }
        }
    }
}
