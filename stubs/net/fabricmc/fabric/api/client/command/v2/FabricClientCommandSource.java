// Stand-in for Fabric API's FabricClientCommandSource; messages go to standard output.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.class_2561;

public class FabricClientCommandSource {
    public void sendFeedback(class_2561 message) { System.out.println("[Feedback] " + message.text()); }

    public void sendError(class_2561 message) { System.out.println("[Error] " + message.text()); }
}
