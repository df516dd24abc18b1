/*
 * Stand-in for the live chat service's WebSocket (see ChatServer): the plain RFC 6455 handshake and
 * framing over a server socket on this machine. A socket opened with a session's token (the URL that
 * api/auth/websocket hands out, or the Authorization header) joins that session's customer, who then
 * gets the conversation's new events as text frames; pings are answered, a close is returned.
 */
package chatserver;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves a chat WebSocket on a free local port. start opens the server socket and a daemon thread
 * whose accept loop hands each client to its own daemon thread in serve. serve reads the HTTP
 * upgrade request and takes the session token from the token= query or a Bearer header. It looks
 * the token up through ChatServer.session and answers 401 when the token is unknown or the request
 * is not a WebSocket upgrade; otherwise it answers 101 and adds a Connection to the session's
 * customer, through which ChatServer writes events as text frames. Until the client closes, read
 * answers pings with pongs and returns a close, while other client frames are read and dropped.
 * stop closes the listener, which ends the accept loop, then closes the sockets still open.
 */
final class ChatSocket {

    private static final String ACCEPT_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static final int TEXT = 0x1;
    private static final int CLOSE = 0x8;
    private static final int PING = 0x9;
    private static final int PONG = 0xA;

    private final ChatServer chat;
    private final ServerSocket server;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();

    private ChatSocket(ChatServer chat) throws IOException {
        this.chat = chat;
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    }

    static ChatSocket start(ChatServer chat) throws IOException {
        ChatSocket sockets = new ChatSocket(chat);
        Thread accept = new Thread(sockets::accept, "chat-socket-accept");
        accept.setDaemon(true);
        accept.start();
        return sockets;
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() {
        try {
            server.close();
            for (Socket socket : open) {
                socket.close();
            }
        } catch (IOException ignored) {
            // closing anyway
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread connection = new Thread(() -> serve(socket), "chat-socket");
                connection.setDaemon(true);
                connection.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One client socket: the handshake, then its frames until it closes. */
    private void serve(Socket socket) {
        ChatServer.Session session = null;
        Connection connection = null;
        open.add(socket);
        try (socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            String requestLine = line(in);
            Map<String, String> headers = new LinkedHashMap<>();
            for (String header = line(in); !header.isEmpty(); header = line(in)) {
                int colon = header.indexOf(':');
                headers.put(header.substring(0, colon).trim().toLowerCase(), header.substring(colon + 1).trim());
            }
            String target = requestLine.split(" ")[1];
            String token = target.contains("token=") ? target.substring(target.indexOf("token=") + "token=".length()) : null;
            String authorization = headers.get("authorization");
            if (token == null && authorization != null && authorization.startsWith("Bearer ")) {
                token = authorization.substring("Bearer ".length());
            }
            session = chat.session(token);
            String key = headers.get("sec-websocket-key");
            if (session == null || key == null || !"websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                out.write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept(key) + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            connection = new Connection(out);
            session.customer.connections.add(connection);
            read(in, connection);
        } catch (IOException e) {
            // the client went away
        } finally {
            open.remove(socket);
            if (session != null && connection != null) {
                session.customer.connections.remove(connection);
            }
        }
    }

    /** Reads the client's (masked) frames: answers pings, returns a close; the SDK sends no messages of its own. */
    private static void read(DataInputStream in, Connection connection) throws IOException {
        while (true) {
            int first = in.readUnsignedByte();
            int second = in.readUnsignedByte();
            int opcode = first & 0x0F;
            long length = second & 0x7F;
            if (length == 126) {
                length = in.readUnsignedShort();
            } else if (length == 127) {
                length = in.readLong();
            }
            byte[] mask = new byte[4];
            if ((second & 0x80) != 0) {
                in.readFully(mask);
            }
            byte[] payload = new byte[(int) length];
            in.readFully(payload);
            for (int i = 0; i < payload.length; i++) {
                payload[i] ^= mask[i % 4];
            }
            if (opcode == PING) {
                connection.frame(PONG, payload);
            } else if (opcode == CLOSE) {
                connection.frame(CLOSE, payload);
                return;
            }
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                throw new SocketException("closed in the handshake");
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.US_ASCII);
    }

    private static String accept(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest((key + ACCEPT_GUID).getBytes(StandardCharsets.US_ASCII));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An open socket: the server writes unmasked frames to it, one at a time. */
    static final class Connection {
        private final OutputStream out;

        Connection(OutputStream out) {
            this.out = out;
        }

        void send(String text) {
            try {
                frame(TEXT, text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                // the client went away; its reader ends the connection
            }
        }

        synchronized void frame(int opcode, byte[] payload) throws IOException {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(0x80 | opcode);
            if (payload.length < 126) {
                frame.write(payload.length);
            } else if (payload.length < 65536) {
                frame.write(126);
                frame.write(payload.length >> 8);
                frame.write(payload.length & 0xFF);
            } else {
                frame.write(127);
                for (int shift = 56; shift >= 0; shift -= 8) {
                    frame.write((int) ((long) payload.length >> shift) & 0xFF);
                }
            }
            frame.write(payload);
            out.write(frame.toByteArray());
            out.flush();
        }
    }
}
