/*
 * Defines the one network channel and its nine message types, which let a client edit the material
 * values and the item blacklist that RepairBoxConfig holds on the server, and open the related
 * menus. Each handler defers its work with enqueueWork. The edit handlers and the config/blacklist
 * menu handlers act only for a sender whose m_7500_() is true; the edits change RepairBoxConfig,
 * call save, and send the whole current list back to that sender alone. The two sync messages
 * carry such a full list, which replaces the client's copy in RepairBoxConfig and refreshes the
 * matching screen if it is showing. register assigns numeric ids by call order, so it has to run
 * before any message is sent.
 */
package com.talvevio.repairbox.network;

import com.talvevio.repairbox.client.RepairBoxBlacklistScreen;
import com.talvevio.repairbox.client.RepairBoxConfigScreen;
import com.talvevio.repairbox.config.RepairBoxConfig;
import com.talvevio.repairbox.item.RepairBoxItem;
import com.talvevio.repairbox.menu.ModMenus;
import com.talvevio.repairbox.menu.RepairBoxMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class RepairBoxNetwork {

    /**
     * Each side accepts the other only when the remote version string equals this one exactly,
     * because both predicates below are PROTOCOL_VERSION::equals.
     */
    private static final String PROTOCOL_VERSION = "1";

    /**
     * Every handler sends its replies through this channel, so replies use the same id table that
     * register builds.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("repairbox", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Incremented once per registerMessage call and never reset, so each message id comes only
     * from its position in register.
     */
    private static int packetId = 0;

    /**
     * Hands out ids 0 through 8 in the order written: AddOrUpdateMaterialPacket gets 0 and
     * OpenBlacklistMenuPacket gets 8. Both sides must register the same messages in the same
     * order. Inserting a message in the middle shifts every later id, and those messages would
     * then be decoded as the wrong type.
     */
    public static void register() {
        CHANNEL.registerMessage(packetId++,
                AddOrUpdateMaterialPacket.class,
                AddOrUpdateMaterialPacket::encode,
                AddOrUpdateMaterialPacket::decode,
                AddOrUpdateMaterialPacket::handle);

        CHANNEL.registerMessage(packetId++,
                DeleteMaterialPacket.class,
                DeleteMaterialPacket::encode,
                DeleteMaterialPacket::decode,
                DeleteMaterialPacket::handle);

        // Only the two sync messages are limited to PLAY_TO_CLIENT. The other seven are registered
        // without a direction, so the channel itself does not restrict which way they travel;
        // their handlers rely on the sender check instead.
        CHANNEL.registerMessage(packetId++,
                SyncMaterialsPacket.class,
                SyncMaterialsPacket::encode,
                SyncMaterialsPacket::decode,
                SyncMaterialsPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(packetId++,
                OpenConfigMenuPacket.class,
                OpenConfigMenuPacket::encode,
                OpenConfigMenuPacket::decode,
                OpenConfigMenuPacket::handle);

        CHANNEL.registerMessage(packetId++,
                OpenRepairBoxMenuPacket.class,
                OpenRepairBoxMenuPacket::encode,
                OpenRepairBoxMenuPacket::decode,
                OpenRepairBoxMenuPacket::handle);

        CHANNEL.registerMessage(packetId++,
                AddBlacklistItemPacket.class,
                AddBlacklistItemPacket::encode,
                AddBlacklistItemPacket::decode,
                AddBlacklistItemPacket::handle);

        CHANNEL.registerMessage(packetId++,
                DeleteBlacklistItemPacket.class,
                DeleteBlacklistItemPacket::encode,
                DeleteBlacklistItemPacket::decode,
                DeleteBlacklistItemPacket::handle);

        CHANNEL.registerMessage(packetId++,
                SyncBlacklistPacket.class,
                SyncBlacklistPacket::encode,
                SyncBlacklistPacket::decode,
                SyncBlacklistPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(packetId++,
                OpenBlacklistMenuPacket.class,
                OpenBlacklistMenuPacket::encode,
                OpenBlacklistMenuPacket::decode,
                OpenBlacklistMenuPacket::handle);
    }

    // =========================
    // CLIENT -> SERVER: ADD MATERIAL
    // =========================

    public static class AddOrUpdateMaterialPacket {
        private final String itemId;
        private final int value;

        public AddOrUpdateMaterialPacket(String itemId, int value) {
            this.itemId = itemId;
            this.value = value;
        }

        public String itemId() {
            return itemId;
        }

        public int value() {
            return value;
        }

        /**
         * Writes itemId first and then value; decode must read them in this same order.
         */
        public static void encode(AddOrUpdateMaterialPacket msg, FriendlyByteBuf buf) {
            buf.m_130070_(msg.itemId);
            buf.writeInt(msg.value);
        }

        /**
         * Java evaluates constructor arguments left to right, so the string is read before the
         * int, which matches the write order in encode.
         */
        public static AddOrUpdateMaterialPacket decode(FriendlyByteBuf buf) {
            return new AddOrUpdateMaterialPacket(
                    buf.m_130277_(),
                    buf.readInt()
            );
        }

        /**
         * setPacketHandled(true) runs right away, before the queued lambda has executed; the real
         * work happens later, when the queued task runs.
         */
        public static void handle(AddOrUpdateMaterialPacket msg, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();

            context.enqueueWork(() -> {
                // getSender() gives null when there is no sending server player, and in that case
                // the message is dropped without a reply.
                ServerPlayer player = context.getSender();
                if (player == null) return;

                // When m_7500_() is false the request is ignored silently: the config is not
                // changed and no sync is sent back, so the client keeps whatever list it already
                // had.
                if (!player.m_7500_()) {
                    return;
                }

                // The steps run in a fixed order: mutate, then save, then sync, so the reply sent
                // below reflects the state that was just stored.
                RepairBoxConfig.addOrUpdateMaterial(msg.itemId(), msg.value());
                RepairBoxConfig.save();

                // Only the sender receives the refreshed list; other connected clients keep their
                // older copy until they are sent a sync of their own.
                CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        new SyncMaterialsPacket(RepairBoxConfig.getMaterialEntries())
                );
            });

            context.setPacketHandled(true);
        }
    }

    // =========================
    // CLIENT -> SERVER: DELETE MATERIAL
    // =========================

    public static class DeleteMaterialPacket {
        private final String itemId;

        public DeleteMaterialPacket(String itemId) {
            this.itemId = itemId;
        }

        public String itemId() {
            return itemId;
        }

        public static void encode(DeleteMaterialPacket msg, FriendlyByteBuf buf) {
            buf.m_130070_(msg.itemId);
        }

        public static DeleteMaterialPacket decode(FriendlyByteBuf buf) {
            return new DeleteMaterialPacket(buf.m_130277_());
        }

        /**
         * Follows the same sender check, save and sync steps as AddOrUpdateMaterialPacket.handle.
         * The full list is sent back even when the id was not present, so the client still
         * converges on the server's list.
         */
        public static void handle(DeleteMaterialPacket msg, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();

            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player == null) return;

                if (!player.m_7500_()) {
                    return;
                }

                RepairBoxConfig.removeMaterial(msg.itemId());
                RepairBoxConfig.save();

                CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        new SyncMaterialsPacket(RepairBoxConfig.getMaterialEntries())
                );
            });

            context.setPacketHandled(true);
        }
    }

    // =========================
    // SERVER -> CLIENT: SYNC MATERIALS
    // =========================

    public static class SyncMaterialsPacket {
        /**
         * Holds this packet's own MaterialEntry records, not RepairBoxConfig.MaterialEntry; the
         * client converts back by way of replaceMaterialEntriesFromSync.
         */
        private final List<MaterialEntry> materials;

        /**
         * Builds a new list by copying each config entry's itemId and value into a packet record.
         * Later edits to the config's list therefore do not change a packet that is already built.
         * An empty config gives an empty list, which encodes as a count of 0.
         */
        public SyncMaterialsPacket(List<RepairBoxConfig.MaterialEntry> entries) {
            this.materials = new ArrayList<>();
            for (RepairBoxConfig.MaterialEntry e : entries) {
                this.materials.add(new MaterialEntry(e.itemId(), e.value()));
            }
        }

        /**
         * Used by decode and wraps the given list without copying it. The unused boolean is needed
         * because both constructors take a List, and with the same erasure they could not
         * otherwise coexist as overloads.
         */
        public SyncMaterialsPacket(List<MaterialEntry> materials, boolean ignored) {
            this.materials = materials;
        }

        public List<MaterialEntry> getMaterials() {
            return materials;
        }

        /**
         * Each entry goes on the wire as its itemId followed by value, the same layout that
         * AddOrUpdateMaterialPacket uses.
         */
        public record MaterialEntry(String itemId, int value) {
            public void encode(FriendlyByteBuf buf) {
                buf.m_130070_(itemId);
                buf.writeInt(value);
            }

            public static MaterialEntry decode(FriendlyByteBuf buf) {
                return new MaterialEntry(
                        buf.m_130277_(),
                        buf.readInt()
                );
            }
        }

        /**
         * Writes the count first, then each entry. For example, two entries produce the int 2
         * followed by id, int, id, int.
         */
        public static void encode(SyncMaterialsPacket msg, FriendlyByteBuf buf) {
            buf.writeInt(msg.materials.size());
            for (MaterialEntry entry : msg.materials) {
                entry.encode(buf);
            }
        }

        /**
         * The loop runs size times; a count of 0 or a negative count yields an empty list and
         * reads no entries.
         */
        public static SyncMaterialsPacket decode(FriendlyByteBuf buf) {
            int size = buf.readInt();
            List<MaterialEntry> list = new ArrayList<>();

            for (int i = 0; i < size; i++) {
                list.add(MaterialEntry.decode(buf));
            }

            return new SyncMaterialsPacket(list, true);
        }

        public static void handle(SyncMaterialsPacket msg, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();

            context.enqueueWork(() -> {
                // Replaces the client's whole material list rather than merging into it, so
                // entries that were deleted on the server disappear here as well.
                RepairBoxConfig.replaceMaterialEntriesFromSync(msg.materials);

                // Refreshes only when the current screen is a RepairBoxConfigScreen. Otherwise the
                // list is just stored, and a screen opened later can read it from RepairBoxConfig.
                if (Minecraft.m_91087_().f_91080_ instanceof RepairBoxConfigScreen screen) {
                    screen.onMaterialsSynced();
                }
            });

            context.setPacketHandled(true);
        }
    }

    // =========================
    // CLIENT -> SERVER: OPEN CONFIG MENU
    // =========================

    public static class OpenConfigMenuPacket {
        public OpenConfigMenuPacket() {
        }

        /**
         * The message carries no payload, so encode writes nothing and decode just builds a new
         * instance.
         */
        public static void encode(OpenConfigMenuPacket msg, FriendlyByteBuf buf) {
        }

        public static OpenConfigMenuPacket decode(FriendlyByteBuf buf) {
            return new OpenConfigMenuPacket();
        }

        public static void handle(OpenConfigMenuPacket msg, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();

            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player == null) return;

                if (!player.m_7500_()) {
                    return;
                }

                // Opens a menu created by the REPAIR_BOX_CONFIG_MENU type with only the id and
                // inventory; the lambda ignores the player argument p.
                player.m_5893_(new SimpleMenuProvider(
                        (id, inv, p) -> ModMenus.REPAIR_BOX_CONFIG_MENU.get().m_39985_(id, inv),
                        Component.m_237115_("screen.repairbox.config")
                ));

                // The list is sent after the menu opens, because the config menu itself carries no
                // material data. If the screen is not current yet when this sync arrives, the sync
                // handler still stores the list.
                CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        new SyncMaterialsPacket(RepairBoxConfig.getMaterialEntries())
                );
            });

            context.setPacketHandled(true);
        }
    }

    // =========================
    // CLIENT -> SERVER: OPEN REPAIR BOX MENU
    // =========================

    public static class OpenRepairBoxMenuPacket {
        public OpenRepairBoxMenuPacket() {
        }

        public static void encode(OpenRepairBoxMenuPacket msg, FriendlyByteBuf buf) {
        }

        public static OpenRepairBoxMenuPacket decode(FriendlyByteBuf buf) {
            return new OpenRepairBoxMenuPacket();
        }

        /**
         * Unlike the other handlers that open menus, this one has no m_7500_() check; the sender
         * only has to hold a RepairBoxItem.
         */
        public static void handle(OpenRepairBoxMenuPacket msg, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();

            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player == null) return;

                // The main hand is checked before the off hand, so when both hands hold a
                // RepairBoxItem the main-hand stack is used.
                ItemStack mainHand = player.m_21205_();
                ItemStack offHand = player.m_21206_();

                // Starts from f_41583_, and it is replaced only when a hand passes its checks; the
                // m_41619_() test that follows then decides whether to stop.
                ItemStack repairBoxStack = ItemStack.f_41583_;

                if (!mainHand.m_41619_() && mainHand.m_41720_() instanceof RepairBoxItem) {
                    repairBoxStack = mainHand;
                } else if (!offHand.m_41619_() && offHand.m_41720_() instanceof RepairBoxItem) {
                    repairBoxStack = offHand;
                }

                if (repairBoxStack.m_41619_()) {
                    return;
                }

                // An effectively final copy is needed because repairBoxStack is reassigned above,
                // and the anonymous class below can capture only effectively final locals.
                final ItemStack finalStack = repairBoxStack;

                // The menu is built through an anonymous MenuProvider so that the chosen stack can
                // reach RepairBoxMenu. The hand's ItemStack object itself is passed in, not a copy
                // made here; the inner player parameter shadows the outer one and is unused.
                MenuProvider provider = new MenuProvider() {
                    @Override
                    public Component m_5446_() {
                        return Component.m_237115_("screen.repairbox.repair_box");
                    }

                    @Override
                    public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
                        return new RepairBoxMenu(id, inv, finalStack);
                    }
                };

                player.m_5893_(provider);
            });

            context.setPacketHandled(true);
        }
    }

    // =========================
    // CLIENT -> SERVER: ADD BLACKLISTED ITEM
    // =========================

    public static class AddBlacklistItemPacket {
        private final String itemId;

        public AddBlacklistItemPacket(String itemId) {
            this.itemId = itemId;
        }

        public String itemId() {
            return itemId;
        }

        public static void encode(AddBlacklistItemPacket msg, FriendlyByteBuf buf) {
            buf.m_130070_(msg.itemId);
        }

        public static AddBlacklistItemPacket decode(FriendlyByteBuf buf) {
            return new AddBlacklistItemPacket(buf.m_130277_());
        }

        /**
         * Follows the same sender check, save and sync steps as the material handlers, but replies
         * with the blacklist instead of the materials.
         */
        public static void handle(AddBlacklistItemPacket msg, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();

            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player == null) return;

                if (!player.m_7500_()) {
                    return;
                }

                RepairBoxConfig.addBlacklistedItem(msg.itemId());
                RepairBoxConfig.save();

                CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        new SyncBlacklistPacket(RepairBoxConfig.getBlacklistedItems())
                );
            });

            context.setPacketHandled(true);
        }
    }

    // =========================
    // CLIENT -> SERVER: DELETE BLACKLISTED ITEM
    // =========================

    public static class DeleteBlacklistItemPacket {
        private final String itemId;

        public DeleteBlacklistItemPacket(String itemId) {
            this.itemId = itemId;
        }

        public String itemId() {
            return itemId;
        }

        public static void encode(DeleteBlacklistItemPacket msg, FriendlyByteBuf buf) {
            buf.m_130070_(msg.itemId);
        }

        public static DeleteBlacklistItemPacket decode(FriendlyByteBuf buf) {
            return new DeleteBlacklistItemPacket(buf.m_130277_());
        }

        /**
         * Removes the id, saves, and sends the whole blacklist back even when the id was not
         * listed, so the client still receives the server's current list.
         */
        public static void handle(DeleteBlacklistItemPacket msg, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();

            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player == null) return;

                if (!player.m_7500_()) {
                    return;
                }

                RepairBoxConfig.removeBlacklistedItem(msg.itemId());
                RepairBoxConfig.save();

                CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        new SyncBlacklistPacket(RepairBoxConfig.getBlacklistedItems())
                );
            });

            context.setPacketHandled(true);
        }
    }

    // =========================
    // SERVER -> CLIENT: SYNC BLACKLIST
    // =========================

    public static class SyncBlacklistPacket {
        /**
         * Item ids that go on the wire in list order; decode rebuilds the list in that same order.
         */
        private final List<String> items;

        /**
         * Copies the given list, so later changes to the list returned by getBlacklistedItems do
         * not alter a packet that is already built.
         */
        public SyncBlacklistPacket(List<String> items) {
            this.items = new ArrayList<>(items);
        }

        /**
         * Used by decode and keeps the given list as it is; the boolean exists only to tell this
         * overload apart from the copying constructor.
         */
        public SyncBlacklistPacket(List<String> items, boolean ignored) {
            this.items = items;
        }

        public List<String> getItems() {
            return items;
        }

        /**
         * Writes the count and then each id. For example, ["a", "b"] becomes the int 2, then "a",
         * then "b".
         */
        public static void encode(SyncBlacklistPacket msg, FriendlyByteBuf buf) {
            buf.writeInt(msg.items.size());
            for (String itemId : msg.items) {
                buf.m_130070_(itemId);
            }
        }

        /**
         * A count of 0 or less reads nothing and yields an empty blacklist.
         */
        public static SyncBlacklistPacket decode(FriendlyByteBuf buf) {
            int size = buf.readInt();
            List<String> list = new ArrayList<>();

            for (int i = 0; i < size; i++) {
                list.add(buf.m_130277_());
            }

            return new SyncBlacklistPacket(list, true);
        }

        public static void handle(SyncBlacklistPacket msg, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();

            context.enqueueWork(() -> {
                // Overwrites the client's blacklist with the server's list, then refreshes the
                // screen only if a RepairBoxBlacklistScreen is the current one.
                RepairBoxConfig.replaceBlacklistedItemsFromSync(msg.items);

                if (Minecraft.m_91087_().f_91080_ instanceof RepairBoxBlacklistScreen screen) {
                    screen.onBlacklistSynced();
                }
            });

            context.setPacketHandled(true);
        }
    }

    // =========================
    // CLIENT -> SERVER: OPEN BLACKLIST MENU
    // =========================

    public static class OpenBlacklistMenuPacket {
        public OpenBlacklistMenuPacket() {
        }

        public static void encode(OpenBlacklistMenuPacket msg, FriendlyByteBuf buf) {
        }

        public static OpenBlacklistMenuPacket decode(FriendlyByteBuf buf) {
            return new OpenBlacklistMenuPacket();
        }

        /**
         * Works the same way as OpenConfigMenuPacket.handle: after the m_7500_() check it opens
         * the blacklist menu and then sends the full blacklist to the sender.
         */
        public static void handle(OpenBlacklistMenuPacket msg, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();

            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player == null) return;

                if (!player.m_7500_()) {
                    return;
                }

                player.m_5893_(new SimpleMenuProvider(
                        (id, inv, p) -> ModMenus.REPAIR_BOX_BLACKLIST_MENU.get().m_39985_(id, inv),
                        Component.m_237115_("screen.repairbox.blacklist")
                ));

                CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        new SyncBlacklistPacket(RepairBoxConfig.getBlacklistedItems())
                );
            });

            context.setPacketHandled(true);
        }
    }
}
