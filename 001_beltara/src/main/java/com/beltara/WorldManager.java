/*
 * Holds the current world name and a map from server to world, stored as JSON through the shared
 * Gson. load() copies the saved fields into this instance, and each setter saves the whole object
 * at once. A missing or empty file leaves the defaults in place.
 */
package com.beltara;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * The current EndroCity world and the servers bound to each world, kept in
 * config/endrocity_worlds.json.
 */
public class WorldManager {

    private static final File FILE = new File("config/endrocity_worlds.json");

    private String currentWorld;
    private Map<String, String> serverWorlds = new HashMap<>();

    public void load() {
        if (!FILE.exists()) return;
        try (FileReader reader = new FileReader(FILE)) {
            // Gson builds a separate instance whose fields are copied over; a file without
            // serverWorlds keeps the empty map.
            WorldManager saved = EndrocityClientClient.GSON.fromJson(reader, WorldManager.class);
            if (saved == null) return;
            currentWorld = saved.currentWorld;
            if (saved.serverWorlds != null) serverWorlds = saved.serverWorlds;
        } catch (Exception e) { e.printStackTrace(); }
    }

    public void save() {
        try {
            // Creates the config folder on the first save.
            FILE.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(FILE)) {
                EndrocityClientClient.GSON.toJson(this, writer);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    public void setWorld(String name) {
        currentWorld = name;
        save();
    }

    public void bindServerToCurrentWorld(String server) {
        // Binds to whatever world is current at call time, which is null if none was set; binding
        // a server again overwrites its old world.
        serverWorlds.put(server, currentWorld);
        save();
    }
}
