/*
 * Holds the mod's persisted settings as public fields and reads or writes them as pretty-printed
 * JSON in rehome.json in the loader's config directory. load is called once at startup and save
 * after each change. Both only log failures, so a bad or unwritable file leaves the defaults or
 * the in-memory values in use for the session.
 */
package com.talledor.rehome.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.talledor.rehome.ReHome;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class ReHomeConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance()
            .getConfigDir().resolve("rehome.json");

    public boolean enabled = false;
    public String homeName = null;
    public double homeX = 0;
    public double homeY = 0;
    public double homeZ = 0;
    public String dimension = "minecraft:overworld";
    public double distance = 1.0;

    public static ReHomeConfig load() {
        if (Files.exists(CONFIG_PATH)) {
            try (Reader reader = Files.newBufferedReader(CONFIG_PATH, StandardCharsets.UTF_8)) {
                ReHomeConfig loaded = GSON.fromJson(reader, ReHomeConfig.class);
                // Gson returns null for an empty file; that case, a missing file and a parse error
                // all fall back to a default config.
                if (loaded != null) return loaded;
            } catch (IOException | JsonParseException e) {
                ReHome.LOGGER.warn("Konnte rehome.json nicht laden, verwende Standardwerte.", e);
            }
        }
        return new ReHomeConfig();
    }

    public void save() {
        try {
            // The config directory is created first in case it does not exist yet.
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH, StandardCharsets.UTF_8)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            ReHome.LOGGER.warn("Konnte rehome.json nicht speichern.", e);
        }
    }
}
