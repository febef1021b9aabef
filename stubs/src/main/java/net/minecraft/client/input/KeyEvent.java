// Stand-in for Minecraft's KeyEvent: one key press.
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {
}
