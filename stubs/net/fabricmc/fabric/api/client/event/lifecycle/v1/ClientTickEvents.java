// Stand-in for Fabric API's ClientTickEvents.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

import java.util.function.Consumer;

public final class ClientTickEvents {
    public static final Event<Consumer<class_310>> END_CLIENT_TICK =
            new Event<>(listeners -> client -> listeners.forEach(listener -> listener.accept(client)));
}
