// Stand-in for the game's start, written for Chiseled Roofs: starts the mod as Fabric or NeoForge would, then prints what got registered.
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Run with the argument fabric or neoforge.
 */
public final class ModStart {
    private ModStart() {
    }

    public static void main(String[] args) throws Exception {
        String loader = args.length == 0 ? "fabric" : args[0];
        String modId = switch (loader) {
            case "fabric" -> startFabric();
            case "neoforge" -> startNeoForge().modId();
            default -> throw new IllegalArgumentException("Start with fabric or neoforge, not " + loader);
        };
        System.out.println(loader + " started " + modId);
        System.out.println("blocks: " + countIn(BuiltInRegistries.BLOCK.keySet(), modId));
        System.out.println("items: " + countIn(BuiltInRegistries.ITEM.keySet(), modId));
        System.out.println("entity types: " + countIn(BuiltInRegistries.ENTITY_TYPE.keySet(), modId));
        System.out.println("features: " + countIn(BuiltInRegistries.FEATURE.keySet(), modId));
        System.out.println("renderers: " + countIn(EntityRenderers.PROVIDERS.keySet().stream()
                .map(BuiltInRegistries.ENTITY_TYPE::getKey).toList(), modId));
        for (Identifier tabId : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            List<ItemStack> items = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(tabId).getDisplayItems();
            System.out.println("creative tab " + tabId + ": " + items.size() + " items, from "
                    + BuiltInRegistries.ITEM.getKey(items.get(0).getItem()) + " to "
                    + BuiltInRegistries.ITEM.getKey(items.get(items.size() - 1).getItem()));
        }
    }

    /**
     * Runs the main, then the client entrypoints that fabric.mod.json names; returns the mod id.
     */
    public static String startFabric() throws IOException, ReflectiveOperationException {
        JsonObject modJson;
        try (Reader reader = new InputStreamReader(resource("fabric.mod.json"), StandardCharsets.UTF_8)) {
            modJson = JsonParser.parseReader(reader).getAsJsonObject();
        }
        JsonObject entrypoints = modJson.getAsJsonObject("entrypoints");
        for (JsonElement className : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(className.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        // Fabric Loader runs client entrypoints only in a client environment; this stub runs them
        // right after the main ones on every start.
        for (JsonElement className : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(className.getAsString()).getConstructor().newInstance())
                    .onInitializeClient();
        }
        return modJson.get("id").getAsString();
    }

    /** The model layers the Fabric client registered. */
    public static Map<ModelLayerLocation, Supplier<LayerDefinition>> fabricLayers() {
        return ModelLayerRegistry.LAYERS;
    }

    /**
     * Constructs the @Mod class of the id in neoforge.mods.toml with the mod bus, posts the registry events
     * in the game's order and common setup, then registers the mod's client subscribers and posts the layer
     * and renderer events.
     */
    public static NeoForgeStart startNeoForge() throws IOException, ReflectiveOperationException, URISyntaxException {
        String modId;
        try (InputStream toml = resource("META-INF/neoforge.mods.toml")) {
            Matcher matcher = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"")
                    .matcher(new String(toml.readAllBytes(), StandardCharsets.UTF_8));
            if (!matcher.find()) {
                throw new IllegalStateException("neoforge.mods.toml names no modId");
            }
            modId = matcher.group(1);
        }
        List<Class<?>> classes = loadedClasses();
        IEventBus modBus = new EventBus();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                type.getConstructor(IEventBus.class).newInstance(modBus);
            }
        }
        // NeoForge posts a RegisterEvent for each registry; this stub posts it only for these five
        // registries, in this order.
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ENTITY_TYPE,
                BuiltInRegistries.ITEM, BuiltInRegistries.FEATURE, BuiltInRegistries.CREATIVE_MODE_TAB)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new FMLCommonSetupEvent());
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                modBus.register(type);
            }
        }
        Map<ModelLayerLocation, Supplier<LayerDefinition>> layers =
                modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions()).getLayers();
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        return new NeoForgeStart(modId, layers);
    }

    /** What a NeoForge start leaves for the game: the mod id and the model layers the client registered. */
    public record NeoForgeStart(String modId, Map<ModelLayerLocation, Supplier<LayerDefinition>> layers) {
    }

    private static long countIn(Iterable<Identifier> ids, String namespace) {
        long count = 0;
        for (Identifier id : ids) {
            if (id != null && id.namespace().equals(namespace)) {
                count++;
            }
        }
        return count;
    }

    private static InputStream resource(String path) {
        InputStream stream = ModStart.class.getClassLoader().getResourceAsStream(path);
        if (stream == null) {
            throw new IllegalStateException("Missing " + path + " on the classpath");
        }
        return stream;
    }

    /** Every class in the directory this class was loaded from, loaded but not initialised. */
    private static List<Class<?>> loadedClasses() throws IOException, URISyntaxException, ClassNotFoundException {
        Path root = Path.of(ModStart.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false,
                        ModStart.class.getClassLoader()));
            }
        }
        return classes;
    }
}
