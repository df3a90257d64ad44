/*
 * Stand-in for Cloud Storage for Firebase's FirebaseStorage (com.google.firebase:firebase-storage).
 * The real client uploads to Google's storage servers through Google Play services, neither of
 * which exists on this JVM/Robolectric host. This one is the bucket and its client in one: the
 * bytes of each object are kept in this process's memory under the object's path, and served over
 * HTTP on this machine's loopback address, so that a download URL downloads them.
 */
package com.google.firebase.storage;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {

    /** Bucket name used in the address of each stored object. */
    static final String BUCKET = "talbevio";

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private final Map<String, byte[]> objects = new HashMap<>();

    private HttpServer server;

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    synchronized void put(String path, byte[] bytes) {
        objects.put(path, bytes.clone());
    }

    synchronized boolean contains(String path) {
        return objects.containsKey(path);
    }

    private synchronized byte[] bytes(String path) {
        return objects.get(path);
    }

    /** The http address of the served bucket, starting its server on first use. */
    synchronized String bucketUrl() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            String prefix = "/" + BUCKET + "/";
            server.createContext(prefix, exchange -> {
                byte[] body = bytes(exchange.getRequestURI().getPath().substring(prefix.length()));
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    exchange.getResponseBody().write(body);
                }
                exchange.close();
            });
            server.start();
        }
        InetSocketAddress address = server.getAddress();
        // A loopback address with no access token, unlike the SDK's download URLs, which carry
        // one.
        return "http://" + address.getHostString() + ":" + address.getPort() + "/" + BUCKET + "/";
    }
}
