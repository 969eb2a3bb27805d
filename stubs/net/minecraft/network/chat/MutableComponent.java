// Stand-in of Minecraft 1.20.1 (not the real game): a translatable or empty text; the keys come from
// each namespace's assets/NAMESPACE/lang/en_us.json, read with Gson.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class MutableComponent implements Component {
    private static Map<String, String> language;

    private final String key;
    private final Object[] args;
    private ChatFormatting style;

    MutableComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    /** withStyle */
    public MutableComponent m_130940_(ChatFormatting format) {
        // Keeps only the last format given, whereas the game merges each new format into the
        // existing style, so bold and then red stays both.
        this.style = format;
        return this;
    }

    /** The key's translation with the arguments filled in; an unknown key reads as itself. */
    @Override
    public String getString() {
        if (key == null) {
            return "";
        }
        String format = language().get(key);
        if (format == null) {
            return key;
        }
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = args[i] instanceof Component component ? component.getString() : args[i];
        }
        // String.format throws when the format does not fit the arguments, where the game falls
        // back to the raw translation text.
        return String.format(format, resolved);
    }

    private static Map<String, String> language() {
        if (language == null) {
            Set<String> namespaces = new TreeSet<>(Set.of("minecraft"));
            for (ResourceLocation id : BuiltInRegistries.f_257033_.keySet()) {
                namespaces.add(id.getNamespace());
            }
            language = new HashMap<>();
            try {
                for (String namespace : namespaces) {
                    String path = "assets/" + namespace + "/lang/en_us.json";
                    for (URL url : Collections.list(MutableComponent.class.getClassLoader().getResources(path))) {
                        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                            Map<?, ?> entries = new Gson().fromJson(reader, Map.class);
                            entries.forEach((k, v) -> language.put(k.toString(), v.toString()));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return language;
    }
}
