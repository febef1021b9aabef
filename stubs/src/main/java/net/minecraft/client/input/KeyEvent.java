// Stand-in for Minecraft's KeyEvent: one key press (GLFW key code, scancode, modifier bits).
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {
}
