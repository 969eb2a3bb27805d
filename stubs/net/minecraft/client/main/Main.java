// Stand-in of Minecraft 1.20.1 and Forge 47 (not the real game): loads one mod as Forge does, makes
// an integrated server and a client in one JVM, then plays the player's part from the commands read
// on standard input, one a line, printing what the game would show.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class Main {
    private final Minecraft minecraft = new Minecraft();
    private final PrintStream out;
    private ServerPlayer server;
    private LocalPlayer player;
    private int mouseX = -1;
    private int mouseY = -1;

    private Main(PrintStream out) {
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(".");
        String modClass = null;
        // Only --gameDir with its value and a mod class name are read, and each other word
        // replaces the mod class, so the last one wins; the game's launcher parses many named
        // options instead.
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--gameDir") && i + 1 < args.length) {
                gameDir = Path.of(args[++i]);
            } else {
                modClass = args[i];
            }
        }
        if (modClass == null) {
            System.err.println("usage: Main [--gameDir DIR] MODCLASS");
            System.exit(2);
        }
        Main game = new Main(System.out);
        game.load(Class.forName(modClass), gameDir);
        game.makeWorld();
        game.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** Constructs the @Mod class once, fills the registries, then posts common and client setup. */
    private void load(Class<?> modClass, Path gameDir) throws ReflectiveOperationException {
        String modId = modClass.getAnnotation(Mod.class).value();
        ModLoadingContext.get().setActive(modId, gameDir);
        modClass.getConstructor().newInstance();
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // Posted once here, whereas Forge posts a RegisterEvent for each registry in turn.
        bus.post(new RegisterEvent());
        bus.post(new FMLCommonSetupEvent());
        bus.post(new FMLClientSetupEvent());
        out.println("loaded " + modId);
        for (ResourceLocation id : BuiltInRegistries.f_257033_.keySet()) {
            if (id.getNamespace().equals(modId)) {
                out.println("item " + id);
            }
        }
        for (ResourceLocation id : BuiltInRegistries.MENU.keySet()) {
            boolean screen = MenuScreens.hasScreen(BuiltInRegistries.MENU.m_7745_(id));
            out.println("menu " + id + (screen ? " with a screen" : " without a screen"));
        }
    }

    private void makeWorld() {
        server = new ServerPlayer(new Level(false));
        player = new LocalPlayer(new Level(true));
        // The client side reaches the server's player through this field and calls it directly,
        // whereas in the game the integrated server and the client exchange packets even within
        // one process.
        minecraft.server = server;
        minecraft.f_91074_ = player;
    }

    private void run(BufferedReader in) throws IOException {
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            out.println("> " + line.trim());
            Screen before = minecraft.f_91080_;
            try {
                execute(line.trim());
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                out.println("error: " + e.getMessage());
            }
            // One server tick per command line, so anything counted in ticks moves on only as
            // commands are given, not twenty times a second as in the game.
            server.tick();
            if (minecraft.f_91080_ != before) {
                out.println(minecraft.f_91080_ == null ? "screen closed"
                        : "screen: " + minecraft.f_91080_.getTitle().getString());
            }
        }
    }

    private void execute(String line) {
        String[] words = line.split("\\s+");
        switch (words[0]) {
            case "give" -> give(words);
            case "select" -> {
                int slot = number(words, 1);
                if (slot < 0 || slot > 8) {
                    throw new IllegalArgumentException("the hotbar slots are 0-8");
                }
                server.m_150109_().f_35977_ = slot;
                player.m_150109_().f_35977_ = slot;
            }
            case "creative", "survival" -> {
                server.setCreative(words[0].equals("creative"));
                player.setCreative(words[0].equals("creative"));
                out.println("game mode " + words[0]);
            }
            case "use" -> use();
            case "tooltip" -> {
                ItemStack held = player.m_21205_();
                out.println(held.m_41619_() ? "nothing in hand" : String.join(" | ",
                        held.getTooltipLines(player.m_9236_()).stream().map(c -> c.getString()).toList()));
            }
            case "inv" -> {
                for (int slot = 0; slot < Inventory.SIZE; slot++) {
                    ItemStack stack = server.m_150109_().m_8020_(slot);
                    if (!stack.m_41619_()) {
                        out.println("slot " + slot + ": " + stack + (stack.getTag() == null ? "" : " " + stack.getTag()));
                    }
                }
            }
            case "shift" -> shift(number(words, 1));
            case "click" -> {
                if (!screen().m_6375_(number(words, 1), number(words, 2), 0)) {
                    out.println("nothing there");
                }
            }
            case "type" -> editBox().m_94144_(line.length() > 4 ? line.substring(4).trim() : "");
            case "scroll" -> screen().m_6050_(mouseX, mouseY, Double.parseDouble(words[1]));
            case "look" -> look(words);
            case "close" -> {
                if (player.containerMenu != null) {
                    player.m_6915_();
                } else {
                    minecraft.setScreen(null);
                }
            }
            default -> throw new IllegalArgumentException("unknown command " + words[0]);
        }
    }

    private static int number(String[] words, int index) {
        return Integer.parseInt(words[index]);
    }

    private Screen screen() {
        if (minecraft.f_91080_ == null) {
            throw new IllegalArgumentException("no screen");
        }
        return minecraft.f_91080_;
    }

    private EditBox editBox() {
        for (AbstractWidget widget : screen().getWidgets()) {
            if (widget instanceof EditBox box) {
                return box;
            }
        }
        throw new IllegalArgumentException("no text box on this screen");
    }

    private void give(String[] words) {
        Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(words[1]));
        if (item == null) {
            throw new IllegalArgumentException("unknown item " + words[1]);
        }
        ItemStack stack = new ItemStack(item, words.length > 2 ? number(words, 2) : 1);
        if (words.length > 3) {
            stack.m_41721_(number(words, 3));
        }
        out.println("gave " + stack);
        if (!server.m_150109_().add(stack)) {
            out.println("inventory full, " + stack + " left over");
        }
    }

    /** The held item is used on the client, then on the server, as Minecraft does. */
    private void use() {
        ItemStack held = player.m_21205_();
        if (held.m_41619_()) {
            out.println("nothing in hand");
            return;
        }
        held.m_41720_().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
        ItemStack serverHeld = server.m_21205_();
        if (!serverHeld.m_41619_()) {
            serverHeld.m_41720_().m_7203_(server.m_9236_(), server, InteractionHand.MAIN_HAND);
        }
    }

    /** Quick-moves a slot of the server's menu, again while the same item is left, as a shift-click does. */
    private void shift(int index) {
        AbstractContainerMenu menu = server.containerMenu;
        if (menu == null) {
            throw new IllegalArgumentException("no menu open");
        }
        Slot slot = menu.f_38839_.get(index);
        ItemStack before = slot.m_7993_().m_41777_();
        ItemStack moved = menu.m_7648_(server, index);
        while (!moved.m_41619_() && slot.m_7993_().m_41720_() == moved.m_41720_()) {
            moved = menu.m_7648_(server, index);
        }
        out.println(ItemStack.matches(before, slot.m_7993_()) ? "nothing moved" : "moved " + before);
    }

    private void look(String[] words) {
        if (words.length > 2) {
            mouseX = number(words, 1);
            mouseY = number(words, 2);
        }
        Screen screen = minecraft.f_91080_;
        if (screen == null) {
            out.println("no screen");
            return;
        }
        out.println("screen: " + screen.getTitle().getString() + " (" + screen.getClass().getSimpleName() + ")");
        for (AbstractWidget widget : screen.getWidgets()) {
            out.println("widget \"" + widget.m_6035_().getString() + "\" at " + widget.m_252754_() + ","
                    + widget.m_252907_() + " size " + widget.getWidth() + "x" + widget.getHeight()
                    + (widget instanceof EditBox box ? " value \"" + box.m_94155_() + "\"" : ""));
        }
        if (screen instanceof AbstractContainerScreen<?> containerScreen) {
            for (int i = 0; i < containerScreen.getMenu().f_38839_.size(); i++) {
                Slot slot = containerScreen.getMenu().f_38839_.get(i);
                if (slot.m_6657_()) {
                    out.println("slot " + i + ": " + slot.m_7993_());
                }
            }
        }
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, mouseX, mouseY, 0);
        for (String drawn : graphics.lines()) {
            out.println("  " + drawn);
        }
    }
}
