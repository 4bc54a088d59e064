/*
 * The host's part, for the example and the tests: what Minecraft, Forge and JEI do around the mod.
 * load reads a world from JSON (items and their names, blacksmith and upgrade recipes, the
 * player's known recipes and tags, quests), starts the mod once as Forge does, and loads the JEI
 * plugin as JEI does. Input goes to the open screen as the game delivers it, the ScreenEvents
 * first; frame draws the open screen and returns what was drawn.
 */
package example;

import com.google.gson.Gson;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import eu.torvifen.endereyesgui.EnderEyesGUI;
import eu.torvifen.endereyesgui.compat.EnderEyesJeiPlugin;
import eu.torvifen.endereyesgui.compat.EvolutionCategory;

import fr.shoqapik.btemobs.api.QuestRecipeLinks;
import fr.shoqapik.btemobs.recipe.BlacksmithRecipe;
import fr.shoqapik.btemobs.recipe.BlacksmithUpgradeRecipe;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.host.JeiHost;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.NonNullList;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

public final class Game {
    /** The world file. */
    record World(Map<String, String> items, Map<String, String> lang, List<Blacksmith> blacksmith,
                 List<Upgrade> upgrades, Player player, Map<String, Quest> quests) {}
    record Blacksmith(String id, String result, int tier, List<String> ingredients) {}
    record Upgrade(String id, String base, String result) {}
    record Player(List<String> recipes, List<String> tags) {}
    record Quest(String title, List<String> parents, boolean claimed, boolean hidden, List<String> recipes) {}

    /** The mod's key, registered when the mod started. */
    private static KeyMapping modKey;

    public final Minecraft mc = Minecraft.m_91087_();
    public final JeiHost jei;
    public int mouseX, mouseY;
    private int button;

    private Game(JeiHost jei) {
        this.jei = jei;
    }

    /** Loads the world, starts the mod the first time, and loads the JEI plugin on the world's recipes. */
    public static Game load(Reader json) {
        World world = new Gson().fromJson(json, World.class);
        Map<String, String> names = new HashMap<>(world.lang());
        world.items().forEach((id, name) -> {
            ResourceLocation key = new ResourceLocation(id);
            if (ForgeRegistries.ITEMS.getValue(key) == null)
                ForgeRegistries.ITEMS.register(key, new Item());
            names.put("item." + key.m_135827_() + "." + key.m_135815_(), name);
        });
        Language.m_128107_().add(names);

        List<Recipe<?>> recipes = new ArrayList<>();
        for (Blacksmith b : world.blacksmith())
            recipes.add(new BlacksmithRecipe(new ResourceLocation(b.id()), stack(b.result()), b.tier(),
                    NonNullList.of(b.ingredients().stream().map(i -> Ingredient.of(stack(i))).toArray(Ingredient[]::new))));
        for (Upgrade u : world.upgrades())
            recipes.add(new BlacksmithUpgradeRecipe(new ResourceLocation(u.id()), Ingredient.of(stack(u.base())), stack(u.result())));
        RecipeManager manager = new RecipeManager();
        manager.replaceRecipes(recipes);

        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = new ClientLevel(manager);
        mc.f_91074_ = new LocalPlayer();
        world.player().recipes().forEach(id -> mc.f_91074_.m_108631_().add(new ResourceLocation(id)));
        ServerPlayer server = new ServerPlayer();
        world.player().tags().forEach(server::m_20049_);
        SimpleChannel.connect(server);
        Map<String, QuestRecipeLinks.Quest> quests = new LinkedHashMap<>();
        world.quests().forEach((id, q) -> quests.put(id, new QuestRecipeLinks.Quest(q.title(), q.parents(), q.claimed(),
                q.hidden(), q.recipes().stream().map(ResourceLocation::new).toList())));
        QuestRecipeLinks.load(quests);
        QuestRecipeLinks.OPENED.clear();
        mc.m_91152_(null);

        if (modKey == null) {
            new EnderEyesGUI();
            RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
            FMLJavaModLoadingContext.get().getModEventBus().post(keys);
            modKey = keys.getKeyMappings().get(0);
        }
        return new Game(JeiHost.load(new EnderEyesJeiPlugin()));
    }

    private static ItemStack stack(String id) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)));
    }

    public Screen screen() {
        return mc.f_91080_;
    }

    /** A client tick: the mod's key presses turn into requests. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Presses the mod's key with no screen open, then ticks. */
    public void pressModKey() {
        key(modKey.getKey().m_84873_());
    }

    /** A key press: to the open screen, or to the key mappings when none is open (then a tick). */
    public void key(int keyCode) {
        if (screen() != null)
            screen().m_7933_(keyCode, 0, 0);
        else {
            KeyMapping.m_90835_(InputConstants.m_84827_(keyCode, 0));
            tick();
        }
    }

    public void type(String text) {
        for (char c : text.toCharArray())
            if (screen() != null)
                screen().m_5534_(c, 0);
    }

    public void move(int x, int y) {
        mouseX = x;
        mouseY = y;
    }

    public void click(int x, int y, int button) {
        move(x, y);
        this.button = button;
        if (screen() != null && !MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen(), x, y, button)))
            screen().m_6375_(x, y, button);
    }

    public void release(int x, int y, int button) {
        move(x, y);
        if (screen() != null && !MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonReleased.Pre(screen(), x, y, button)))
            screen().m_6348_(x, y, button);
    }

    /** Moves the mouse to (x, y) with the last pressed button held. */
    public void drag(int x, int y) {
        int dx = x - mouseX, dy = y - mouseY;
        move(x, y);
        if (screen() != null && !MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseDragged.Pre(screen(), x, y, button, dx, dy)))
            screen().m_7979_(x, y, button, dx, dy);
    }

    /** The wheel, with Shift held when {@code shift}. */
    public void scroll(int x, int y, double delta, boolean shift) {
        move(x, y);
        if (shift)
            InputConstants.HELD.add(340);
        try {
            if (screen() != null && !MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseScrolled.Pre(screen(), x, y, delta)))
                screen().m_6050_(x, y, delta);
        } finally {
            InputConstants.HELD.remove(340);
        }
    }

    /** Opens JEI's view of evolution recipe {@code index}. */
    public void showEvolution(int index) {
        mc.m_91152_(jei.recipeScreen(EvolutionCategory.TYPE, index));
    }

    /** Draws the open screen at the mouse, then Forge's post-render event; returns what was drawn. */
    public List<RenderSystem.Drawn> frame() {
        RenderSystem.DRAWN.clear();
        Screen screen = screen();
        if (screen != null) {
            PoseStack pose = new PoseStack();
            screen.m_6305_(pose, mouseX, mouseY, 0);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, pose, mouseX, mouseY, 0));
        }
        return List.copyOf(RenderSystem.DRAWN);
    }
}
