// Stand-in for the game's net.minecraft.client.KeyMapping: only what this mod calls, plus the
// click counting the keyboard driver needs.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.resources.Identifier;

/** A named action bound to a key; each press of the key while no screen is open counts one click. */
public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name;
    private final InputConstants.Key defaultKey;
    private final Category category;
    private InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
        this.name = name;
        this.defaultKey = type.getOrCreate(keyCode);
        this.key = defaultKey;
        this.category = category;
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    /** One press of the key: counts a click on every mapping bound to it. */
    public static void click(InputConstants.Key key) {
        if (key == InputConstants.UNKNOWN) return;
        for (KeyMapping mapping : all()) {
            if (mapping.key == key) mapping.clickCount++;
        }
    }

    private static List<KeyMapping> all() {
        synchronized (ALL) {
            return new ArrayList<>(ALL);
        }
    }

    /** True once per counted click. */
    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public String getName() {
        return name;
    }

    public InputConstants.Key getDefaultKey() {
        return defaultKey;
    }

    public void setKey(InputConstants.Key key) {
        this.key = key;
    }

    public boolean matches(InputConstants.Key key) {
        return key != InputConstants.UNKNOWN && this.key == key;
    }

    public String getTranslatedKeyMessage() {
        return key.getDisplayName().getString();
    }

    @Override
    public String toString() {
        return name + "=" + key;
    }

    /** A group of mappings in the controls screen; ids are unique. */
    public record Category(Identifier id) {
        private static final List<Category> SORT_ORDER = new ArrayList<>();
        public static final Category INVENTORY = register(Identifier.withDefaultNamespace("inventory"));

        public static Category register(Identifier id) {
            synchronized (SORT_ORDER) {
                for (Category c : SORT_ORDER) {
                    if (c.id.equals(id)) throw new IllegalArgumentException("Category '" + id + "' is already registered.");
                }
                Category category = new Category(id);
                SORT_ORDER.add(category);
                return category;
            }
        }
    }
}
