/*
 * Holds one shared, mutable Config with webhook, MQTT and team settings, stored as pretty-printed
 * JSON. init must run first because it sets the file that load and save use. It writes the
 * defaults out when that file is missing and reads it back otherwise.
 */
package com.beltara;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class ConfigManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static File configFile;

    public static class Config {
        public String discordPingWebhook = "";
        public String discordMapWebhook = "";
        public String mqttUrl = "tcp://broker.hivemq.com:1883";
        public String teamName = "defaultclientsidemodteam";
		public String teamSecret = "defaultclientsidemodteamsecret";
		public boolean hashSecret = true;
    }

    public static Config config = new Config();

    public static void init() {
        configFile = new File("config/endrocity_config.json");
        if (!configFile.exists()) {
            save();
        } else {
            load();
        }
    }

    public static void load() {
        try (FileReader reader = new FileReader(configFile)) {
            // An empty file makes fromJson return null, and an explicit JSON null replaces a
            // field's default, so the checks below restore the defaults.
            config = GSON.fromJson(reader, Config.class);
            if (config == null) config = new Config();
            if (config.discordPingWebhook == null) config.discordPingWebhook = "";
            if (config.discordMapWebhook == null) config.discordMapWebhook = "";
            // Unlike the other strings, an empty mqttUrl also falls back to the default broker.
            if (config.mqttUrl == null || config.mqttUrl.isEmpty()) config.mqttUrl = "tcp://broker.hivemq.com:1883";
            if (config.teamName == null) config.teamName = "defaultclientsidemodteam";
			if (config.teamSecret == null) config.teamSecret = "defaultclientsidemodteamsecret";
            System.out.println("[EndroCity] Config loaded");
        } catch (Exception e) { e.printStackTrace(); }
        System.out.println("[EndroCity] Config loaded");
    }

    public static void save() {
        try {
            // mkdirs creates the config directory on first run; any write failure is only printed,
            // and the in-memory config stays in use.
            configFile.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(config, writer);
            }
            System.out.println("[EndroCity] Config saved");
        } catch (Exception e) { e.printStackTrace(); }
    }

}
