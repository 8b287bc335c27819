// Part of the backend replacement (stubs/backend): the catalogue that only an operator would enter
// (destinations, journey types, templates, settings ...), read from seed.json beside this file.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class Seed {
    public final JsonObject root;

    private Seed(JsonObject root) {
        this.root = root;
    }

    static Seed load() throws IOException {
        try (InputStream in = Seed.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("backend/seed.json is not on the class path");
            }
            return new Seed(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }
}
