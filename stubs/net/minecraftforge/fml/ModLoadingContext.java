// Stand-in of Forge 47 (not the real loader): binds a mod's config spec to its file in the game
// directory's config folder.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public final class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private String modId;
    private Path gameDir;

    private ModLoadingContext() {
    }

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** The loader sets the mod being constructed and the game directory. */
    public void setActive(String modId, Path gameDir) {
        this.modId = modId;
        this.gameDir = gameDir;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        String file = modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
        spec.bind(gameDir.resolve("config").resolve(file));
    }
}
