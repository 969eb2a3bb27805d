// Stand-in of Forge 47 (not the real loader): a config spec kept in a TOML file through
// night-config, as Forge keeps it.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Keeps list values in a TOML file: build links each value to the spec, and bind loads, filters
 * and saves them.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig file;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Reads the file where it exists, keeps the valid elements of each list, writes the defaults
     * for what is missing and saves it.
     */
    public void bind(Path path) {
        try {
            Files.createDirectories(path.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        file = CommentedFileConfig.builder(path).sync().preserveInsertionOrder().build();
        file.load();
        for (ConfigValue<?> value : values) {
            value.load();
        }
        file.save();
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            // Forge's push splits a dotted name into several levels; this adds the name as one.
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            List<String> valuePath = new ArrayList<>(path);
            valuePath.add(name);
            ConfigValue<List<? extends T>> value = new ConfigValue<>(valuePath, defaultValue, comment, elementValidator);
            values.add(value);
            comment = null;
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(values);
            for (ConfigValue<?> value : values) {
                value.spec = spec;
            }
            return spec;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final String comment;
        private final Predicate<Object> elementValidator;
        private final T defaultValue;
        private T value;
        private ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, String comment, Predicate<Object> elementValidator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
            this.comment = comment;
            this.elementValidator = elementValidator;
        }

        @SuppressWarnings("unchecked")
        private void load() {
            Object stored = spec.file.get(path);
            if (stored instanceof List<?> list) {
                List<Object> valid = new ArrayList<>(list);
                valid.removeIf(element -> !elementValidator.test(element));
                value = (T) valid;
            } else {
                value = defaultValue;
            }
            spec.file.set(path, value);
            if (comment != null) {
                spec.file.setComment(path, comment);
            }
        }

        /** The file's value once bound, the default before. */
        public T get() {
            return value;
        }

        /** Stores the value and, once bound, saves the file. */
        public void set(T newValue) {
            // Forge's set leaves saving to a separate save call; this saves the file at once.
            value = newValue;
            if (spec != null && spec.file != null) {
                spec.file.set(path, newValue);
                spec.file.save();
            }
        }
    }
}
