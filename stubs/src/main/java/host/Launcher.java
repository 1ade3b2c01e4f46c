// Stand-in for the game: loads the mods on the class path, then reads a player's actions from standard
// input, one a line, posts the event the game would post for each and prints what came of it.
package host;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public class Launcher {
    private static final Map<String, String> LANG = new HashMap<>();

    public static void main(String[] args) throws Exception {
        ModLoader.load();
        try (InputStream in = Launcher.class.getResourceAsStream("/assets/waterloggedchests/lang/en_us.json")) {
            if (in != null) {
                LANG.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
            }
        }
        ForgeRegistries.ITEMS.keySet().stream().filter(id -> !id.namespace().equals("minecraft"))
                .forEach(id -> System.out.println("registered item " + id));
        ModLoader.CREATIVE_TABS.forEach((tab, items) -> {
            if (!items.isEmpty()) {
                System.out.println("creative tab " + tab + ": " + items);
            }
        });

        ServerLevel level = new ServerLevel(new MinecraftServer());
        Player player = new Player(level);
        player.setPos(0, 64, 0);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            String[] a = line.trim().split(" ");
            List<Entity> entitiesBefore = new ArrayList<>(level.entities);
            int messagesBefore = player.messages.size();
            Map<String, Integer> statsBefore = new HashMap<>(player.stats);
            boolean canceled = false;
            switch (a[0]) {
                case "hold" -> {
                    // The player picks up a stack of that item lying in the level (a fished-up chest), else takes a new one.
                    ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.get(new ResourceLocation(a[2])));
                    for (Entity entity : List.copyOf(level.entities)) {
                        if (entity instanceof ItemEntity item && item.stack.m_41720_() == stack.m_41720_() && item.stack.m_41720_() != null) {
                            level.entities.remove(item);
                            stack = item.stack;
                        }
                    }
                    for (String enchantment : Arrays.copyOfRange(a, 3, a.length)) {
                        String[] nameLevel = enchantment.split("=");
                        for (Enchantment e : List.of(Enchantments.f_44953_, Enchantments.f_44954_, Enchantments.f_44987_)) {
                            if (e.name.equals(nameLevel[0])) {
                                stack.enchantments.put(e, Integer.parseInt(nameLevel[1]));
                            }
                        }
                    }
                    if (stack.m_41619_()) {
                        System.out.println("unknown item " + a[2]);
                    }
                    player.m_8061_(a[1].equals("off") ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND, stack);
                }
                case "fish" -> {
                    // When no hook is out, a hook with no luck and no lure is made on the spot;
                    // the game only fishes with a hook that a rod has thrown.
                    FishingHook hook = player.f_36083_ != null ? player.f_36083_ : new FishingHook(player, level, 0, 0);
                    hook.setPos(player.m_20185_() + 5, player.m_20186_() - 1, player.m_20189_() + 3);
                    canceled = MinecraftForge.EVENT_BUS.post(new ItemFishedEvent(player, hook));
                    player.f_36083_ = null;
                    level.entities.remove(hook);
                }
                case "sneak" -> player.sneaking = a[1].equals("on");
                case "cast" -> canceled = MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player));
                case "place" -> {
                    BlockPos pos = position(a, 1);
                    // The chest is placed before its place event is posted and stays even if the
                    // event is cancelled; the game takes back a placed block whose place event was
                    // cancelled.
                    level.blocks.put(pos, new BlockState(Blocks.CHEST));
                    canceled = MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(player, pos, level.m_8055_(pos)));
                    System.out.println("chest at " + a[1] + " " + a[2] + " " + a[3] + " loot table: " + level.lootTables.get(pos));
                }
                case "break" -> {
                    BlockPos pos = position(a, 2);
                    BlockState state = new BlockState(ForgeRegistries.BLOCKS.get(new ResourceLocation(a[1])));
                    canceled = MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(pos, state, player));
                    // The block is removed even when the break event was cancelled; in the game a
                    // cancelled break leaves the block where it was.
                    level.blocks.remove(pos);
                }
                case "compost" -> {
                    BlockPos pos = new BlockPos(2, 64, 0);
                    level.blocks.put(pos, new BlockState(Blocks.COMPOSTER).with(ComposterBlock.f_51913_, Integer.parseInt(a[1])));
                    level.blocks.put(pos.m_7495_(), new BlockState(ForgeRegistries.BLOCKS.get(new ResourceLocation(a[2]))));
                    canceled = MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, new BlockHitResult(pos)));
                }
                case "drowned" -> {
                    Drowned drowned = new Drowned(level);
                    // The drowned enters the level before its join event is posted and stays there
                    // if the event is cancelled; the game keeps a cancelled entity out of the
                    // level.
                    level.m_7967_(drowned);
                    canceled = MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(drowned));
                }
                case "tick" -> held(player).forEach(stack -> stack.m_41720_().m_6883_(stack, level, player, stack == player.m_21205_() ? 0 : 40, stack == player.m_21205_()));
                case "tooltip" -> {
                    for (ItemStack stack : held(player)) {
                        List<Component> lines = new ArrayList<>();
                        stack.m_41720_().m_7373_(stack, level, lines, TooltipFlag.NORMAL);
                        System.out.println("tooltip of " + describe(stack) + ":");
                        lines.forEach(l -> System.out.println("  " + text(l)));
                    }
                }
                case "config" -> setConfig(a[1], line.trim().substring(a[0].length() + a[1].length() + 2));
                default -> System.out.println("unknown action: " + line);
            }
            for (Entity entity : level.entities) {
                if (!entitiesBefore.contains(entity)) {
                    System.out.println("new " + describe(entity));
                }
            }
            player.messages.subList(messagesBefore, player.messages.size()).forEach(m -> System.out.println("message: " + text(m)));
            player.stats.forEach((stat, n) -> {
                if (n > statsBefore.getOrDefault(stat, 0)) {
                    System.out.println("stat " + stat + " +" + (n - statsBefore.getOrDefault(stat, 0)));
                }
            });
            if (canceled) {
                System.out.println("event cancelled");
            }
        }
    }

    private static List<ItemStack> held(Player player) {
        return List.of(player.m_21205_(), player.m_21206_()).stream().filter(stack -> !stack.m_41619_()).toList();
    }

    private static BlockPos position(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static void setConfig(String text, String path) {
        for (var config : ModLoadingContext.get().configs) {
            ForgeConfigSpec.ConfigValue<?> value = config.spec.values.get(path);
            if (value != null) {
                set(value, text);
                System.out.println("config " + path + " = " + value.get());
                return;
            }
        }
        System.out.println("no config value " + path);
    }

    @SuppressWarnings("unchecked")
    private static <T> void set(ForgeConfigSpec.ConfigValue<T> value, String text) {
        Object parsed = value.defaultValue instanceof Double ? Double.valueOf(text)
                : value.defaultValue instanceof Integer ? Integer.valueOf(text)
                : value.defaultValue instanceof Boolean ? Boolean.valueOf(text) : text;
        value.set((T) parsed);
    }

    private static String text(Component component) {
        return LANG.getOrDefault(component.key, component.key);
    }

    private static String describe(ItemStack stack) {
        return stack.m_41720_() + " x" + stack.count + (stack.name == null ? "" : " named \"" + text(stack.name) + "\"")
                + (stack.enchantments.isEmpty() ? "" : " enchanted " + stack.enchantments)
                + (stack.tag == null ? "" : " tag " + stack.tag);
    }

    private static String describe(Entity entity) {
        if (entity instanceof ItemEntity item) {
            return "item " + describe(item.stack) + String.format(" at %.1f %.1f %.1f moving %.2f %.2f %.2f", item.m_20185_(),
                    item.m_20186_(), item.m_20189_(), item.motion.x(), item.motion.y(), item.motion.z());
        }
        if (entity instanceof ExperienceOrb orb) {
            return "experience orb worth " + orb.value;
        }
        if (entity instanceof FishingHook hook) {
            return "fishing hook with luck " + hook.luck + " and lure " + hook.lure;
        }
        if (entity instanceof Drowned drowned) {
            return "drowned holding " + (drowned.m_21205_().m_41619_() ? "nothing" : describe(drowned.m_21205_())
                    + " with drop chance " + drowned.dropChances.get(EquipmentSlot.MAINHAND));
        }
        return entity.getClass().getSimpleName();
    }
}
