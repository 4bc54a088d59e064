/* Stand-in for Minecraft 1.19.2's Language: en_us, read from every assets/<namespace>/lang/en_us.json on the class path. */
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Only en_us, loaded once when the class loads; Minecraft's switches language and reloads with
 * resource packs.
 */
public class Language {
    private static final Language INSTANCE = new Language();

    private final Map<String, String> table = new HashMap<>();

    private Language() {
        try {
            var roots = Language.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                // Only directory roots are read, so lang files packed in jars are skipped, while
                // the game loads every pack's files.
                if (!root.getProtocol().equals("file"))
                    continue;
                try (Stream<Path> namespaces = Files.list(Paths.get(root.toURI()))) {
                    for (Path lang : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList())
                        load(lang);
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private void load(Path lang) {
        try (var reader = new InputStreamReader(Files.newInputStream(lang), StandardCharsets.UTF_8)) {
            Map<String, String> entries = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
            table.putAll(entries);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** getInstance */
    public static Language m_128107_() {
        return INSTANCE;
    }

    /** getOrDefault: the translation, or the key itself. */
    public String m_6834_(String key) {
        return table.getOrDefault(key, key);
    }

    /** has */
    public boolean m_6722_(String key) {
        return table.containsKey(key);
    }

    /** Stand-in only: adds translations another mod's or the host's files would bring. */
    public void add(Map<String, String> entries) {
        table.putAll(entries);
    }
}
