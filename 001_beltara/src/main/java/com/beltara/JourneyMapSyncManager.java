/*
 * Keeps a folder of map files under a base directory in step with copies stored as Discord webhook
 * attachments. Each side is described by a SyncIndex that maps relative paths to a SHA-256 hash, a
 * modification time and an attachment URL. The remote index is itself uploaded as an attachment,
 * and its URL is exchanged through MQTTClient. pushServerFolder uploads files that are new or
 * changed-and-newer and then republishes the index, while pullServerFolder downloads in the other
 * direction. Every scan and download writes a .meta.json sidecar beside the file, and
 * ProgressOverlay shows per-file progress until it is cleared.
 */
package com.beltara;

import com.beltara.render.ProgressOverlay;
import com.beltara.util.ProgressUtil;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileTime;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class JourneyMapSyncManager {

    private final Gson GSON = EndrocityClientClient.GSON;

    private final String webhookUrl;
    private final Path jmBase;

    // -----------------------------------------------------
    // Discord CDN index file prefix
    // -----------------------------------------------------
    private final String INDEX_PREFIX = "index_";

    // -----------------------------------------------------
    public JourneyMapSyncManager(String webhookUrl, Path base) {
        // base is the directory that holds one subfolder per server; every folder argument is
        // resolved against it.
        this.webhookUrl = webhookUrl;
        this.jmBase = base;
    }

    // --------------------------------------------------------
    //             DISCORD CDN UPLOAD & DOWNLOAD
    // --------------------------------------------------------

    private String uploadToDiscordWebhook(byte[] data, String filename) throws Exception {
        // The timestamp suffix gives each upload its own boundary string.
        String boundary = "----DiscordBoundary" + System.currentTimeMillis();
        HttpURLConnection con = (HttpURLConnection) new URL(webhookUrl).openConnection();
        con.setDoOutput(true);
        con.setRequestMethod("POST");
        con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

        try (OutputStream out = con.getOutputStream();
             PrintWriter writer = new PrintWriter(new OutputStreamWriter(out))) {

            // multipart/form-data header
            writer.append("--").append(boundary).append("\r\n");
            // The first part carries the JSON message body, and the second part carries the raw
            // file bytes.
            writer.append("Content-Disposition: form-data; name=\"payload_json\"\r\n\r\n");
            writer.append("{\"content\":\"JM Sync Upload\"}");
            writer.append("\r\n");

            // file part
            writer.append("--").append(boundary).append("\r\n");
            writer.append("Content-Disposition: form-data; name=\"file\"; filename=\"")
                  .append(filename).append("\"\r\n");
            writer.append("Content-Type: application/octet-stream\r\n\r\n");
            // The writer must be flushed before raw bytes go to the underlying stream, or buffered
            // header text would land after the file data.
            writer.flush();

            out.write(data);
            out.flush();

            // The closing delimiter comes right after the file bytes; its leading CRLF ends the
            // file part.
            writer.append("\r\n--").append(boundary).append("--\r\n");
            writer.flush();
        }

        // Error responses are parsed as well; when they have no attachments list, the method
        // returns null instead of a URL.
        InputStream is = con.getResponseCode() >= 400 ? con.getErrorStream() : con.getInputStream();
        if (is == null) return null;

        Map resp;
        try (Reader r = new InputStreamReader(is)) {
            resp = GSON.fromJson(r, Map.class);
        }

        // Only the first attachment's URL is returned; this is the address later stored in the
        // index.
        List attachments = (List) resp.get("attachments");
        if (attachments==null || attachments.isEmpty()) return null;

        Map att = (Map) attachments.get(0);
        return att.get("url").toString();
    }

    private byte[] downloadFromCDN(String url) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setRequestMethod("GET");
        try (InputStream is = con.getInputStream();
             ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            // The whole body is buffered in memory, and an HTTP error status makes getInputStream
            // throw.
            is.transferTo(baos);
            return baos.toByteArray();
        }
    }

    // --------------------------------------------------------
    // Index data structure stored on CDN
    // --------------------------------------------------------
    public static class SyncIndex {
        /**
         * updated counts seconds since the epoch, while Entry.modified counts milliseconds.
         */
        public long updated = Instant.now().getEpochSecond();
        public Map<String, Entry> chunks = new HashMap<>();

        /**
         * cdn stays null in indexes built from local files and is set only after a file has been
         * uploaded.
         */
        public static class Entry {
            public String hash;        // SHA-256
            public long modified;      // epoch ms
            public String cdn;         // URL in Discord CDN

            public Entry(){}
            public Entry(String h,long m,String c){hash=h;modified=m;cdn=c;}
        }
    }

    // --------------------------------------------------------
    // SHA-256 + META
    // --------------------------------------------------------
    private static String sha256(byte[] data) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        byte[] h = md.digest(data);
        StringBuilder sb = new StringBuilder();
        // Each byte becomes two lowercase hex digits, for example 0x0a gives "0a", so the 32-byte
        // digest always yields 64 characters.
        for (byte b : h) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private void writeMeta(Path file, String hash, long modified) {
        try {
            Map<String,Object> m = new HashMap<>();
            m.put("hash",hash);
            m.put("modified",modified);
            // The sidecar sits next to the data file, for example a.png gives a.png.meta.json;
            // errors are swallowed, so a sidecar can be missing.
            Path meta = Paths.get(file.toString()+".meta.json");
            try (Writer w = Files.newBufferedWriter(meta)) {
                GSON.toJson(m,w);
            }
        } catch (Exception ignored){}
    }

    /**
     * Returns null when the sidecar is absent or cannot be read or parsed.
     */
    private Map<String,Object> readMeta(Path file) {
        try {
            Path meta = Paths.get(file.toString()+".meta.json");
            if (!Files.exists(meta)) return null;
            try (Reader r = Files.newBufferedReader(meta)) {
                return GSON.fromJson(r,Map.class);
            }
        } catch (Exception ignored){}
        return null;
    }

    // --------------------------------------------------------
    // Build local index for a server folder
    // --------------------------------------------------------
    public SyncIndex buildLocalIndex(String serverFolder) {
        SyncIndex idx = new SyncIndex();
        try {
            Path serverDir = jmBase.resolve(serverFolder);
            if (!Files.exists(serverDir)) return idx;

            // The walk is recursive, and sidecars are filtered out so they are never indexed or
            // uploaded themselves.
            try (Stream<Path> stream = Files.walk(serverDir)) {
                for (Path f : stream.filter(Files::isRegularFile)
                                    .filter(p -> !p.toString().endsWith(".meta.json"))
                                    .collect(Collectors.toList())) {

                    // A file that cannot be read or hashed is skipped rather than aborting the
                    // whole index.
                    try {
                        byte[] data = Files.readAllBytes(f);
                        String h = sha256(data);
                        long m = Files.getLastModifiedTime(f).toMillis();
                        // Keys use forward slashes on every platform, so "day\x.png" and
                        // "day/x.png" map to the same entry.
                        String rel = serverDir.relativize(f).toString().replace('\\','/');

                        idx.chunks.put(rel, new SyncIndex.Entry(h,m,null));
                        writeMeta(f,h,m);
                    } catch (Exception ignored){}
                }
            }
        } catch (Exception ignored){}
        return idx;
    }

    // --------------------------------------------------------
    // Download remote index from CDN
    // --------------------------------------------------------
    private SyncIndex downloadRemoteIndex(String folder) throws Exception {
    try {
        // The index URL comes from MQTT alone; folder is used only in the log message.
        String indexUrl = MQTTClient.fetchIndexUrl();
        if (indexUrl == null || indexUrl.isEmpty()) {
            System.out.println("[JM Sync] No stored index URL for " + folder);
            return new SyncIndex();
        }

        byte[] data = downloadFromCDN(indexUrl);
        try (Reader r = new InputStreamReader(new ByteArrayInputStream(data))) {
            SyncIndex idx = GSON.fromJson(r, SyncIndex.class);
            // An empty body also gives an empty index, so every local file then counts as new.
            return idx == null ? new SyncIndex() : idx;
        }

    } catch (Exception e) {
        e.printStackTrace();
        // Network and parse errors are logged and rethrown, so push and pull stop before comparing
        // anything.
        throw e;
    }
}

    // --------------------------------------------------------
    // Upload new index and publish via MQTT
    // --------------------------------------------------------
    private String uploadRemoteIndex(SyncIndex idx, String folder) throws Exception {
    // The JSON is encoded with the platform default charset.
    byte[] data = GSON.toJson(idx).getBytes();
    String filename = INDEX_PREFIX + folder + ".json";
    String cdnUrl = uploadToDiscordWebhook(data, filename);

    // When the upload returns no URL, nothing is published and the previously published index URL
    // stays current.
    if (cdnUrl != null) {
        MQTTClient.publishIndexUrl(cdnUrl);
        System.out.println("[JM Sync] Published new index URL to MQTT.");
    }

    return cdnUrl;
}

    // --------------------------------------------------------
    // Save downloaded file locally
    // --------------------------------------------------------
    private void saveFileLocally(String folder, String rel, byte[] data) throws Exception {
        Path serverDir = jmBase.resolve(folder).normalize();
        // normalize on both paths collapses "..", so a key such as "../x" resolves outside
        // serverDir, fails the check below and is skipped.
        Path out = serverDir.resolve(rel).normalize();

        // Paths from the remote index must stay inside the server folder
        if (!out.startsWith(serverDir)) return;

        Files.createDirectories(out.getParent());
        Files.write(out,data);

        // The file gets the download time rather than the remote entry's time, so a later scan
        // sees it as newer; its hash matches, though, so push does not send it back.
        long modified = Instant.now().toEpochMilli();
        Files.setLastModifiedTime(out, FileTime.fromMillis(modified));

        writeMeta(out, sha256(data), modified);
    }

    // --------------------------------------------------------
    // Upload file to CDN
    // --------------------------------------------------------
    private String uploadLocalFile(Path file, String nameOnDiscord) throws Exception {
        byte[] data = Files.readAllBytes(file);
        return uploadToDiscordWebhook(data, nameOnDiscord);
    }

    // --------------------------------------------------------
    // PUSH local server → CDN
    // --------------------------------------------------------
    public void pushServerFolder(String folder) throws Exception {
        SyncIndex local = buildLocalIndex(folder);
        SyncIndex remote = downloadRemoteIndex(folder);

        boolean remoteChanged = false;

        // --- Count how many files need upload ---
        long totalFiles = 0;
        // This counting pass uses the same test as the upload loop, so the percentage reaches 100
        // on the last counted file.
        for (Map.Entry<String,SyncIndex.Entry> e : local.chunks.entrySet()) {
            SyncIndex.Entry L = e.getValue();
            SyncIndex.Entry R = remote.chunks.get(e.getKey());

            // A file is sent when the remote has no entry, or when the hashes differ and the local
            // copy is newer; with differing hashes, local 2000 ms against remote 1500 ms uploads,
            // while local 1000 ms keeps the remote version.
            boolean needsUpload = (R == null) ||
                    (!Objects.equals(L.hash, R.hash) && L.modified > R.modified);

            if (needsUpload) totalFiles++;
        }

        long uploadedFiles = 0;

        // --- Upload loop ---
        for (Map.Entry<String,SyncIndex.Entry> e : local.chunks.entrySet()) {
            String rel = e.getKey();
            SyncIndex.Entry L = e.getValue();
            SyncIndex.Entry R = remote.chunks.get(rel);

            Path localFile = jmBase.resolve(folder).resolve(rel);

            boolean needsUpload = (R == null) ||
                    (!Objects.equals(L.hash, R.hash) && L.modified > R.modified);

            if (needsUpload) {

                // Flattens the path into an attachment name: folder "srv" and "a/b c.png" give
                // "srv_a_b_c.png", because every character outside word characters, dot, hyphen
                // and tilde becomes an underscore.
                String safeName = (folder + "_" + rel.replace('/', '_'))
                                    .replaceAll("[^\\w\\.\\-~]", "_");

                String cdn = uploadLocalFile(localFile, safeName);

                uploadedFiles++;

                // ---------- PROGRESS OVERLAY (UPLOAD) ----------
                double pct = (double) uploadedFiles / totalFiles;
                String bar = ProgressUtil.bar(30, pct);

                ProgressOverlay.update(
                    "§eUploading §b" + rel +
                    " §r" + bar +
                    " §e" + (int)(pct * 100) + "%"
                );
                // -----------------------------------------------

                if (cdn != null) {
                    // Only successful uploads change the remote entry; after a null URL the old
                    // entry stays, and the file qualifies again on the next push.
                    remote.chunks.put(rel, new SyncIndex.Entry(L.hash, L.modified, cdn));
                    remoteChanged = true;
                    System.out.println("[JM Sync] Uploaded: " + rel);
                }
            }
        }

        ProgressOverlay.clear();

        if (remoteChanged) {
            // The merged remote index is uploaded as a whole, including entries this client never
            // had locally.
            remote.updated = Instant.now().getEpochSecond();
            uploadRemoteIndex(remote, folder);
        } else {
            System.out.println("[JM Sync] Nothing new to upload.");
        }
    }

    // --------------------------------------------------------
    // PULL CDN → local server
    // --------------------------------------------------------
    public void pullServerFolder(String folder) throws Exception {
        // The remote index is fetched first, so a failed download stops the pull before any local
        // sidecars are rewritten.
        SyncIndex remote = downloadRemoteIndex(folder);
        SyncIndex local = buildLocalIndex(folder);

        // --- Count how many files need download ---
        long totalFiles = 0;
        for (Map.Entry<String,SyncIndex.Entry> e : remote.chunks.entrySet()) {
            SyncIndex.Entry R = e.getValue();
            SyncIndex.Entry L = local.chunks.get(e.getKey());

            // This mirrors the upload test: a download is needed when the file is missing locally,
            // or when the hashes differ and the remote copy is newer.
            boolean needsDownload = (L == null) ||
                    (!Objects.equals(L.hash, R.hash) && R.modified > L.modified);

            if (needsDownload) totalFiles++;
        }

        long downloadedFiles = 0;

        // --- Download loop ---
        for (Map.Entry<String,SyncIndex.Entry> e : remote.chunks.entrySet()) {
            String rel = e.getKey();
            SyncIndex.Entry R = e.getValue();
            SyncIndex.Entry L = local.chunks.get(rel);

            boolean needsDownload = (L == null) ||
                    (!Objects.equals(L.hash, R.hash) && R.modified > L.modified);

            // Entries without a URL cannot be fetched and are skipped.
            if (needsDownload && R.cdn != null) {

                downloadedFiles++;

                // ---------- PROGRESS OVERLAY (DOWNLOAD) ----------
                double pct = (double) downloadedFiles / totalFiles;
                String bar = ProgressUtil.bar(30, pct);

                ProgressOverlay.update(
                    "§eDownloading §b" + rel +
                    " §r" + bar +
                    " §e" + (int)(pct * 100) + "%"
                );
                // --------------------------------------------------

                byte[] data = downloadFromCDN(R.cdn);
                saveFileLocally(folder, rel, data);

                System.out.println("[JM Sync] Downloaded: " + rel);
            }
        }

        ProgressOverlay.clear();
    }

}
