// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import org.jspecify.annotations.Nullable;

/**
 * A translation key with its style; the client shows the key's text from the language file.
 */
public record Component(String key, @Nullable ChatFormatting style) {
    public static Component translatable(String key) {
        return new Component(key, null);
    }

    /**
     * Replaces the style; Minecraft's mutates this component and merges formats.
     */
    public Component withStyle(ChatFormatting style) {
        return new Component(key, style);
    }
}
