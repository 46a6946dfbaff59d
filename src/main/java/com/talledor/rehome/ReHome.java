/*
 * Common entrypoint: it defines the mod id and the shared logger that ReHomeConfig uses for
 * warnings, and it only logs one line when initialized.
 */
package com.talledor.rehome;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReHome implements ModInitializer {
    public static final String MOD_ID = "rehome";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Main entrypoint — core logic lives in ReHomeClient
        LOGGER.info("ReHome geladen");
    }
}
