/*
 * Client side of the mod: it loads the saved config once, registers the /rehome command tree, and
 * checks on each client tick whether the player has left the saved home point. Commands edit the
 * shared config object and save it at once, while the tick handler only reads it. Both share
 * tickCounter and displaced, and commands that turn monitoring off or set a new home reset them so
 * the next check starts a clean interval. When a check finds the player away, the handler sends a
 * home command and then waits much longer before checking again.
 */
package com.talledor.rehome.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class ReHomeClient implements ClientModInitializer {

    /**
     * At 20 ticks per second the normal check runs about once a second. While displaced it runs
     * only every 1200 ticks, so the home command is resent at most about once a minute.
     */
    private static final int TICKS_PER_SECOND = 20;
    private static final int CHECK_INTERVAL_NORMAL = TICKS_PER_SECOND;
    private static final int CHECK_INTERVAL_DISPLACED = TICKS_PER_SECOND * 60;

    private static final String PREFIX = "§8[§b§lReHome§8]§r ";

    private ReHomeConfig config;
    private int tickCounter = 0;
    /**
     * This is true after a check found the player away. It selects the long interval and
     * suppresses repeated away messages until a check finds the player back.
     */
    private boolean displaced = false;

    @Override
    public void onInitializeClient() {
        // The config is loaded before handlers are registered, so commands and ticks see a config
        // object; onClientTick still guards against null.
        config = ReHomeConfig.load();

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                registerCommands(dispatcher)
        );

        ClientTickEvents.END_CLIENT_TICK.register(this::onClientTick);
    }

    // ---------------------------------------------------------------
    //  Commands
    // ---------------------------------------------------------------

    private void registerCommands(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        // The tree has on, off, set <name>, and distance with an optional value. The integer
        // argument rejects anything below 1, so a distance set by command is at least 1 block.
        dispatcher.register(
            ClientCommandManager.literal("rehome")
                .then(ClientCommandManager.literal("on")
                    .executes(this::onToggleOn))
                .then(ClientCommandManager.literal("off")
                    .executes(this::onToggleOff))
                .then(ClientCommandManager.literal("set")
                    .then(ClientCommandManager.argument("name", StringArgumentType.string())
                        .executes(this::onSetHome)))
                .then(ClientCommandManager.literal("distance")
                    .executes(this::onShowDistance)
                    .then(ClientCommandManager.argument("blocks", IntegerArgumentType.integer(1))
                        .executes(this::onSetDistance)))
        );
    }

    private int onToggleOn(CommandContext<FabricClientCommandSource> ctx) {
        // homeName stays null until set is first used, and the tick handler does nothing without
        // it. Enabling is therefore refused and returns 0 for failure.
        if (config.homeName == null) {
            ctx.getSource().sendError(class_2561.method_43470(PREFIX + "§cErst mit §f/rehome set <name>§c einen Home-Punkt setzen!"));
            return 0;
        }
        config.enabled = true;
        config.save();
        ctx.getSource().sendFeedback(class_2561.method_43470(PREFIX + "§aAktiviert §7– überwache Home §f" + config.homeName));
        return 1;
    }

    private int onToggleOff(CommandContext<FabricClientCommandSource> ctx) {
        config.enabled = false;
        config.save();
        // State is cleared here as well as in the tick handler, so a later re-enable starts with
        // the normal interval and no stale away state.
        displaced = false;
        tickCounter = 0;
        ctx.getSource().sendFeedback(class_2561.method_43470(PREFIX + "§cDeaktiviert."));
        return 1;
    }

    private int onSetHome(CommandContext<FabricClientCommandSource> ctx) {
        String name = StringArgumentType.getString(ctx, "name");
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;

        // A loaded player and world are both needed, because the position and the dimension are
        // read from them.
        if (player == null || client.field_1687 == null) {
            ctx.getSource().sendError(class_2561.method_43470(PREFIX + "§cKein Spieler geladen."));
            return 0;
        }

        class_243 pos = player.method_73189();
        config.homeName = name;
        config.homeX = pos.field_1352;
        config.homeY = pos.field_1351;
        config.homeZ = pos.field_1350;
        // The dimension is stored as its identifier string so the tick handler can compare it with
        // equals; the config default is the overworld.
        config.dimension = client.field_1687.method_27983().method_29177().toString();
        config.save();
        // Resetting here avoids a "back" message for the new point and restarts the interval
        // count.
        displaced = false;
        tickCounter = 0;

        ctx.getSource().sendFeedback(class_2561.method_43470(String.format(
            "%s§aHome-Punkt gesetzt: §f%s §7(%.1f, %.1f, %.1f)",
            PREFIX, name, pos.field_1352, pos.field_1351, pos.field_1350)));
        ctx.getSource().sendFeedback(class_2561.method_43470(
            PREFIX + "§7Stelle sicher, dass §f/" + name + "§7 (bzw. dein Server-Home §f\"" + name + "\"§7) exakt hierher zeigt."));
        return 1;
    }

    private int onShowDistance(CommandContext<FabricClientCommandSource> ctx) {
        ctx.getSource().sendFeedback(class_2561.method_43470(PREFIX + "§7Aktuelle Toleranz-Distanz: §f" + config.distance + " §7Blöcke"));
        return 1;
    }

    private int onSetDistance(CommandContext<FabricClientCommandSource> ctx) {
        int blocks = IntegerArgumentType.getInteger(ctx, "blocks");
        config.distance = blocks;
        config.save();
        ctx.getSource().sendFeedback(class_2561.method_43470(PREFIX + "§aToleranz-Distanz gesetzt auf §f" + blocks + " §aBlöcke."));
        return 1;
    }

    // ---------------------------------------------------------------
    //  Tick logic
    // ---------------------------------------------------------------

    private void onClientTick(class_310 client) {
        // When monitoring is disabled or no home is set, state stays cleared so nothing carries
        // over when monitoring is turned on again.
        if (config == null || !config.enabled || config.homeName == null) {
            tickCounter = 0;
            displaced = false;
            return;
        }

        class_746 player = client.field_1724;
        // This returns before counting, so the interval pauses while no player or world is loaded.
        if (player == null || client.field_1687 == null) return;

        tickCounter++;
        int interval = displaced ? CHECK_INTERVAL_DISPLACED : CHECK_INTERVAL_NORMAL;
        // For example, when not displaced the counter reaches 20 on the twentieth tick and a check
        // runs; when displaced it must reach 1200.
        if (tickCounter < interval) return;
        tickCounter = 0;

        // Dimension check
        String currentDimension = client.field_1687.method_27983().method_29177().toString();
        boolean sameDimension = currentDimension.equals(config.dimension);

        class_243 playerPos = player.method_73189();
        class_243 homePos = new class_243(config.homeX, config.homeY, config.homeZ);
        double dist = playerPos.method_1022(homePos);

        // Another dimension counts as away regardless of dist. Otherwise away means strictly
        // farther than the tolerance: with home (0,64,0) and player (3,64,4), dist is 5.0, which
        // is more than a distance of 1.0.
        boolean isAway = !sameDimension || dist > config.distance;

        if (isAway) {
            // The message appears only on the transition into displaced; later checks that still
            // find the player away just resend the command.
            if (!displaced) {
                player.method_7353(class_2561.method_43470(PREFIX + "§eStandort verloren §7(§f" + Math.round(dist) + " Blöcke§7) §7– teleportiere zu §b" + config.homeName + "§7…"), false);
            }
            displaced = true;
            sendHomeCommand(client);
        } else {
            if (displaced) {
                // The message appears only on the transition out of displaced, so ordinary checks
                // at home stay silent.
                player.method_7353(class_2561.method_43470(PREFIX + "§aZurück am Home-Punkt. Alles gut."), false);
            }
            displaced = false;
        }
    }

    private void sendHomeCommand(class_310 client) {
        class_634 handler = client.method_1562();
        if (handler == null) return;
        // This sends the text "home " followed by the stored name, and nothing is sent if
        // method_1562 returns null. The counter was already reset, so the next attempt waits a
        // full displaced interval.
        handler.method_45730("home " + config.homeName);
    }
}
