// Stand-in of the game host: loads the mod as Forge's loader does and plays one world by typed commands.
package standin;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

/**
 * One integrated client with one player on a flat world. Every effect a player would see or hear is
 * one line of LOG.
 */
public class Game {
    public static final List<String> LOG = new ArrayList<>();
    public static final EntityType<Player> PLAYER = EntityType.Builder.<Player>m_20704_(null, MobCategory.MISC)
            .m_20699_(0.6f, 1.8f).m_20712_("minecraft:player");

    public final ServerLevel level;
    public final ServerPlayer player;
    public final LocalPlayer localPlayer;
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final EntityRenderDispatcher renderers = new EntityRenderDispatcher();
    private int permission = 2;

    public static void main(String[] args) throws Exception {
        Game game = new Game(args.length > 0 ? Long.parseLong(args[0]) : System.nanoTime());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) game.run(line);
        }
    }

    public static void log(String line) {
        LOG.add(line);
        System.out.println(line);
    }

    public static String at(double x, double y, double z) {
        return String.format(Locale.ROOT, "(%.2f, %.2f, %.2f)", x, y, z);
    }

    public Game(long seed) throws Exception {
        LOG.clear();
        IEventBus modBus = new IEventBus("mod");
        MinecraftForge.EVENT_BUS = new IEventBus("forge");
        new FMLJavaModLoadingContext(modBus);
        load(modBus);
        // A single RegisterEvent covers every registry here; Forge posts one for each registry.
        modBus.post(new RegisterEvent());
        EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
        attributes.put(PLAYER, Mob.m_21552_().m_22265_());
        modBus.post(attributes);
        modBus.post(new EntityRenderersEvent.RegisterRenderers(renderers));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));

        level = new ServerLevel(new RandomSource(seed));
        player = new ServerPlayer(PLAYER, level);
        player.m_7678_(0.5, 64, 0.5, 0, 0);
        new Minecraft();
        localPlayer = new LocalPlayer(PLAYER, new ClientLevel(level));
        login();
    }

    /**
     * Finds the mod by its mods.toml, loads the classes beside it in a class loader of the mod's own,
     * constructs its @Mod class and registers its subscriber classes that are for this side.
     */
    private static void load(IEventBus modBus) throws Exception {
        URL toml = Game.class.getClassLoader().getResource("META-INF/mods.toml");
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"(.+?)\"")
                .matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
        // Only the first modId in mods.toml is used; with no match, group(1) below throws
        // IllegalStateException.
        modId.find();
        Path root = Path.of(toml.toURI()).getParent().getParent();
        ClassLoader loader = new URLClassLoader(new URL[] {root.toUri().toURL()}, Game.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) return loaded;
                    try {
                        return findClass(name);
                    } catch (ClassNotFoundException notTheMods) {
                        return super.loadClass(name, resolve);
                    }
                }
            }
        };
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                Class<?> type = Class.forName(name, false, loader);
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId.group(1))) type.getConstructor().newInstance();
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // Only subscribers whose value lists this side's Dist are registered, on the bus
                // their bus() names.
                if (subscriber != null && List.of(subscriber.value()).contains(DistExecutor.SIDE)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                }
            }
        }
    }

    /** Runs one typed command, echoed first. */
    public void run(String line) {
        log("> " + line);
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "tick" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) tick();
                }
                case "tp" -> player.m_7678_(Double.parseDouble(words[1]), Double.parseDouble(words[2]),
                        Double.parseDouble(words[3]), player.yRot, player.xRot);
                case "op" -> permission = 2;
                case "deop" -> permission = 0;
                case "login" -> login();
                case "logout" -> {
                    level.players.remove(player);
                    Minecraft.m_91087_().f_91073_ = null;
                    Minecraft.m_91087_().f_91074_ = null;
                    MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
                }
                case "reload" -> reload();
                case "render" -> {
                    renderers.f_114358_ = new Camera(localPlayer.yRot, localPlayer.xRot);
                    List.copyOf(level.entities).forEach(renderers::render);
                    MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(new GuiGraphics()));
                }
                case "status" -> {
                    log("player at " + at(player.x, player.y, player.z) + " yaw " + localPlayer.yRot
                            + " pitch " + localPlayer.xRot + " health " + player.health);
                    for (Entity entity : level.entities) log(entity + " " + save(entity));
                }
                default -> {
                    if (!line.startsWith("/")) throw new IllegalArgumentException("Unknown command " + words[0]);
                    commands.execute(line.substring(1), new CommandSourceStack(player, level, permission));
                }
            }
        } catch (CommandSyntaxException | RuntimeException e) {
            // Failures are logged as an error line and reading continues with the next command.
            log("error " + e.getMessage());
        }
    }

    /** The player joins the server and the client enters its world; logout leaves both. */
    private void login() {
        Minecraft.m_91087_().f_91073_ = (ClientLevel) localPlayer.m_9236_();
        Minecraft.m_91087_().f_91074_ = localPlayer;
        if (!level.players.contains(player)) level.players.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private void tick() {
        level.time++;
        // The client player copies the server player's position only here, so a tp shows on the
        // client after the next tick.
        localPlayer.x = player.x;
        localPlayer.y = player.y;
        localPlayer.z = player.z;
        for (ServerPlayer each : List.copyOf(level.players)) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, each));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, each));
        }
        // The copy lets handlers add or remove entities during the pass without disturbing the
        // loop.
        for (Entity entity : List.copyOf(level.entities)) entity.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Saves each entity and loads it again in its place, with its UUID, as a world reload does. */
    private void reload() {
        for (Entity saved : List.copyOf(level.entities)) {
            CompoundTag tag = save(saved);
            saved.m_146870_();
            // The tag holds only what m_7380_ writes, so UUID and position are carried over
            // directly rather than read back from it.
            Entity loaded = saved.type.m_20615_(level);
            loaded.uuid = saved.uuid;
            loaded.m_7678_(saved.x, saved.y, saved.z, saved.yRot, saved.xRot);
            loaded.m_7378_(tag);
            level.m_7967_(loaded);
        }
    }

    /** The entity's saved data, as the host writes it to disk. */
    public static CompoundTag save(Entity entity) {
        CompoundTag tag = new CompoundTag();
        entity.m_7380_(tag);
        return tag;
    }
}
