/*
 * Keeps one MQTT connection and one team topic, built from the team name and secret, on which the
 * index URL is published retained and received back. connect() closes any old client before it
 * subscribes again. subscribeToTeamTopic() rebuilds the topic and clears the last URL, so it has
 * to run again after the team, secret or hashing setting changes. Incoming messages are stored in
 * a volatile field that fetchIndexUrl() reads.
 */
package com.beltara;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Shares the URL of the JourneyMap index with the team, retained on
 * endrocity/<team>/<secret>/jmindex.
 */
public class MQTTClient {

    private static MqttClient client;
    private static String topic;
    /**
     * Written by the MQTT callback thread and read from other threads, hence volatile; it stays
     * null until a message arrives on the current topic.
     */
    private static volatile String indexUrl;

    public static synchronized void connect() {
        try {
            if (client != null) {
                if (client.isConnected()) client.disconnect();
                client.close();
                client = null;
            }
            // Cleared before connecting, so a failed connect leaves no stale topic behind.
            topic = null;
            MqttClient next = new MqttClient(ConfigManager.config.mqttUrl, MqttClient.generateClientId(), new MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            options.setConnectionTimeout(10);
            next.connect(options);
            // Assigned only after connect succeeds, so isConnected() stays false when the broker
            // is unreachable.
            client = next;
            System.out.println("[EndroCity] MQTT connected to " + ConfigManager.config.mqttUrl);
            subscribeToTeamTopic();
        } catch (Exception e) {
            System.out.println("[EndroCity] MQTT connection failed (" + ConfigManager.config.mqttUrl + "): " + e.getMessage());
        }
    }

    public static boolean isConnected() {
        return client != null && client.isConnected();
    }

    public static synchronized void subscribeToTeamTopic() {
        // Cleared first so that a URL from the old topic never outlives a team or secret change,
        // even while disconnected.
        indexUrl = null;
        if (!isConnected()) return;
        try {
            if (topic != null) client.unsubscribe(topic);
            // With hashSecret on, the topic carries the SHA-256 hex of the secret instead of the
            // secret itself; team red with secret s3cret gives endrocity/red/<hex>/jmindex.
            String secret = ConfigManager.config.hashSecret
                    ? HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256")
                            .digest(ConfigManager.config.teamSecret.getBytes(StandardCharsets.UTF_8)))
                    : ConfigManager.config.teamSecret;
            topic = "endrocity/" + ConfigManager.config.teamName + "/" + secret + "/jmindex";
            client.subscribe(topic, 1, (t, message) -> indexUrl = new String(message.getPayload(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            System.out.println("[EndroCity] MQTT subscribe failed: " + e.getMessage());
        }
    }

    public static void publishIndexUrl(String url) throws MqttException {
        if (!isConnected()) throw new IllegalStateException("MQTT is not connected");
        // Retained at QoS 1, so a member who subscribes later still receives the latest URL.
        client.publish(topic, url.getBytes(StandardCharsets.UTF_8), 1, true);
    }

    public static String fetchIndexUrl() {
        return indexUrl;
    }
}
