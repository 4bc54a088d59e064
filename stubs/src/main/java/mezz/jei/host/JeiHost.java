/* Stand-in for the JEI mod itself, which can't run here: loads one plugin, keeps its categories
   and recipes, records recipe lookups and shows one recipe on a plain screen. */
package mezz.jei.host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IIngredientAcceptor;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.IFocusFactory;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiKeyMapping;
import mezz.jei.api.runtime.IJeiKeyMappings;
import mezz.jei.api.runtime.IJeiRuntime;
import mezz.jei.api.runtime.IRecipesGui;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** A tiny JEI: runs a plugin's registration and runtime hooks and keeps what it registered. */
public final class JeiHost {
    /** Each recipes-GUI show(focus), as "recipes of NAME" (OUTPUT) or "uses of NAME" (other roles). */
    public final List<String> shown = new ArrayList<>();

    private final Map<RecipeType<?>, IRecipeCategory<?>> categories = new HashMap<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new HashMap<>();
    private final IJeiHelpers helpers = new Helpers();
    private final IJeiRuntime runtime = new HostRuntime();

    private JeiHost() {
    }

    /** Registers the plugin's categories, then its recipes, then hands it the runtime, as JEI does. */
    public static JeiHost load(IModPlugin plugin) {
        JeiHost host = new JeiHost();
        // Only these three hooks run here, while JEI also calls a plugin's other register methods,
        // such as those for item subtypes, catalysts and GUI handlers, before it hands over the
        // runtime.
        plugin.registerCategories(host.new CategoryRegistration());
        plugin.registerRecipes(host.new RecipeRegistration());
        plugin.onRuntimeAvailable(host.runtime);
        return host;
    }

    /** The category registered for the type, or null. */
    @SuppressWarnings("unchecked")
    public <T> IRecipeCategory<T> category(RecipeType<T> type) {
        return (IRecipeCategory<T>) categories.get(type);
    }

    /** The recipes registered for the type (read-only, empty if none). */
    @SuppressWarnings("unchecked")
    public <T> List<T> recipes(RecipeType<T> type) {
        return (List<T>) Collections.unmodifiableList(recipes.getOrDefault(type, List.of()));
    }

    /** A {@link RecipeScreen} showing recipe {@code index} of the type, laid out as JEI's recipe layout does. */
    public <T> Screen recipeScreen(RecipeType<T> type, int index) {
        IRecipeCategory<T> category = Objects.requireNonNull(category(type), () -> "no category for " + type.getUid());
        return new RecipeScreen<>(category, recipes(type).get(index));
    }

    private final class CategoryRegistration implements IRecipeCategoryRegistration {
        @Override
        public IJeiHelpers getJeiHelpers() {
            return helpers;
        }

        @Override
        public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
            for (IRecipeCategory<?> category : recipeCategories) {
                categories.put(category.getRecipeType(), category);
            }
        }
    }

    private final class RecipeRegistration implements IRecipeRegistration {
        @Override
        public IJeiHelpers getJeiHelpers() {
            return helpers;
        }

        @Override
        public <T> void addRecipes(RecipeType<T> recipeType, List<T> list) {
            recipes.computeIfAbsent(recipeType, k -> new ArrayList<>()).addAll(list);
        }
    }

    private final class Helpers implements IJeiHelpers {
        private final IGuiHelper guiHelper = new GuiHelper();
        private final IFocusFactory focusFactory = new IFocusFactory() {
            @Override
            public <V> IFocus<V> createFocus(RecipeIngredientRole role, IIngredientType<V> ingredientType, V ingredient) {
                // The ingredient type is dropped and the focus keeps only its role and value,
                // whereas JEI's focuses carry a typed ingredient.
                return new Focus<>(role, ingredient);
            }
        };

        @Override
        public IGuiHelper getGuiHelper() {
            return guiHelper;
        }

        @Override
        public IFocusFactory getFocusFactory() {
            return focusFactory;
        }
    }

    private final class HostRuntime implements IJeiRuntime {
        private final IRecipesGui recipesGui = new IRecipesGui() {
            @Override
            public <V> void show(IFocus<V> focus) {
                // Records a line in shown instead of opening JEI's recipe screen; a focus not made
                // by this host is named by its own string form.
                Object value = focus instanceof Focus<?> f ? f.value : focus;
                String name = value instanceof ItemStack stack ? stack.m_41786_().getString() : String.valueOf(value);
                shown.add((focus.getRole() == RecipeIngredientRole.OUTPUT ? "recipes of " : "uses of ") + name);
            }
        };
        private final IJeiKeyMappings keyMappings = new IJeiKeyMappings() {
            // Fixed to the R and U keys and always active, unlike JEI's mappings, which players
            // can rebind.
            private final IJeiKeyMapping showRecipe = new KeyMapping(82);
            private final IJeiKeyMapping showUses = new KeyMapping(85);

            @Override
            public IJeiKeyMapping getShowRecipe() {
                return showRecipe;
            }

            @Override
            public IJeiKeyMapping getShowUses() {
                return showUses;
            }
        };

        @Override
        public IRecipesGui getRecipesGui() {
            return recipesGui;
        }

        @Override
        public IJeiHelpers getJeiHelpers() {
            return helpers;
        }

        @Override
        public IJeiKeyMappings getKeyMappings() {
            return keyMappings;
        }
    }

    /** A focus that remembers its ingredient. */
    private record Focus<V>(RecipeIngredientRole role, V value) implements IFocus<V> {
        @Override
        public RecipeIngredientRole getRole() {
            return role;
        }
    }

    /** A key binding fixed to one keyboard key (R = 82, U = 85). */
    private record KeyMapping(int keyCode) implements IJeiKeyMapping {
        @Override
        public boolean isActiveAndMatches(InputConstants.Key key) {
            return InputConstants.m_84827_(keyCode, 0).equals(key);
        }
    }

    private interface Painter {
        void paint(PoseStack pose, int x, int y);
    }

    /** A fixed-size drawable that paints through a lambda. */
    private record Drawn(int width, int height, Painter painter) implements IDrawableStatic {
        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public void draw(PoseStack pose, int xOffset, int yOffset) {
            painter.paint(pose, xOffset, yOffset);
        }
    }

    private static final class GuiHelper implements IGuiHelper {
        /**
         * A flat filled 18×18 square stands in for JEI's slot texture.
         */
        private final IDrawableStatic slot = new Drawn(18, 18,
                (pose, x, y) -> GuiComponent.m_93172_(pose, x, y, x + 18, y + 18, 0xFF8B8B8B));

        @Override
        public IDrawableStatic createBlankDrawable(int width, int height) {
            return new Drawn(width, height, (pose, x, y) -> { });
        }

        @Override
        public IDrawableStatic getSlotDrawable() {
            return slot;
        }

        /** Only ItemStacks are supported: 16×16, drawn by the item renderer at the offset. */
        @Override
        public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
            // Any ingredient that is not an ItemStack throws here, while JEI can draw every
            // registered ingredient type.
            if (!(ingredient instanceof ItemStack stack)) {
                throw new UnsupportedOperationException("only ItemStack ingredients: " + ingredient);
            }
            return new Drawn(16, 16, (pose, x, y) -> Minecraft.m_91087_().m_91291_().m_115218_(stack, x, y));
        }
    }

    /** Shows one recipe of a category: background centred, title above, input passed to the category. */
    public static final class RecipeScreen<T> extends Screen {
        /** Invisible ingredients the category added in setRecipe, per role. */
        public final Map<RecipeIngredientRole, List<Object>> ingredients = new EnumMap<>(RecipeIngredientRole.class);

        private final IRecipeCategory<T> category;
        private final T recipe;
        private final IRecipeSlotsView view = new IRecipeSlotsView() { };
        private final IFocusGroup focuses = new IFocusGroup() { };
        private int left;
        private int top;
        private double lastMouseX;
        private double lastMouseY;

        RecipeScreen(IRecipeCategory<T> category, T recipe) {
            super(category.getTitle());
            this.category = category;
            this.recipe = recipe;
        }

        @Override
        protected void m_7856_() {
            IDrawable background = category.getBackground();
            left = (f_96543_ - background.getWidth()) / 2;
            top = (f_96544_ - background.getHeight()) / 2;
            ingredients.clear();
            // The builder only gathers invisible ingredients per role, so no slots are laid out or
            // drawn, unlike JEI's recipe layout.
            category.setRecipe(role -> new Acceptor(ingredients.computeIfAbsent(role, r -> new ArrayList<>())),
                    recipe, focuses);
        }

        @Override
        public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
            lastMouseX = mouseX;
            lastMouseY = mouseY;
            IDrawable background = category.getBackground();
            GuiComponent.m_93215_(pose, f_96547_, category.getTitle(), left + background.getWidth() / 2, top - 12, 0xFFFFFF);
            pose.m_85836_();
            pose.m_85837_(left, top, 0);
            background.draw(pose);
            category.draw(recipe, view, pose, mouseX - left, mouseY - top);
            pose.m_85849_();
            List<Component> tooltip = category.getTooltipStrings(recipe, view, mouseX - left, mouseY - top);
            if (!tooltip.isEmpty()) {
                m_96597_(pose, tooltip, mouseX, mouseY);
            }
        }

        @Override
        public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
            InputConstants.Key key = InputConstants.m_84827_(keyCode, scanCode);
            if (category.handleInput(recipe, lastMouseX - left, lastMouseY - top, key)) {
                return true;
            }
            return super.m_7933_(keyCode, scanCode, modifiers);
        }

        @Override
        public boolean m_6375_(double x, double y, int button) {
            InputConstants.Key key = InputConstants.Type.MOUSE.m_84895_(button);
            if (category.handleInput(recipe, x - left, y - top, key)) {
                return true;
            }
            return super.m_6375_(x, y, button);
        }
    }

    /** Adds every ingredient to one list. */
    private record Acceptor(List<Object> into) implements IIngredientAcceptor<Acceptor> {
        @Override
        public <I> Acceptor addIngredients(IIngredientType<I> ingredientType, List<I> list) {
            into.addAll(list);
            return this;
        }

        @Override
        public <I> Acceptor addIngredient(IIngredientType<I> ingredientType, I ingredient) {
            into.add(ingredient);
            return this;
        }
    }
}
