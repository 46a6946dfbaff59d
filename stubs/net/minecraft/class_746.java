// Stand-in for Minecraft's client player; chat lines go to standard output.
package net.minecraft;

public class class_746 {
    public class_243 position;

    public class_746(class_243 position) { this.position = position; }

    public class_243 method_73189() { return position; }

    /**
     * Ignores overlay; in the game, true shows the text above the hotbar.
     */
    public void method_7353(class_2561 message, boolean overlay) { System.out.println("[Chat] " + message.text()); }
}
