// Stand-in for the wallpaper server, which can't be reached from here. Run as a single file:
//   java stubs/server/WallServer.java cert DIR   makes DIR/server.p12 and DIR/trust.p12 (keytool)
//   java stubs/server/WallServer.java serve DIR  serves HTTPS on 127.0.0.1:443 with DIR/server.p12
// Run from the project's root, it serves /data/walls, the wallpaper list in walls.json beside it, and /images/RRGGBB.png, a
// plain image of that colour, as the list's urls name them.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class WallServer {
    static final char[] PASSWORD = "changeit".toCharArray();

    public static void main(String[] args) throws Exception {
        File dir = new File(args[1]);
        if (args[0].equals("cert")) {
            makeCertificate(dir);
            return;
        }
        Path list = Path.of("stubs/server/walls.json");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(new File(dir, "server.p12"))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(factory.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/data/walls", exchange -> send(exchange, "application/json", Files.readAllBytes(list)));
        server.createContext("/images/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/images/".length());
            send(exchange, "image/png", image(Integer.parseInt(name.replace(".png", ""), 16)));
        });
        server.start();
        System.out.println("wallpaper server ready");
    }

    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] image(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A key and certificate for the server's names, made here, and a trust store holding it. */
    static void makeCertificate(File dir) throws Exception {
        if (new File(dir, "trust.p12").exists()) return;
        dir.mkdirs();
        keytool(dir, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "30", "-dname", "CN=wallpapers.example", "-keystore", "server.p12",
                "-ext", "SAN=dns:wallpapers.example,dns:localhost,ip:127.0.0.1");
        keytool(dir, "-exportcert", "-alias", "server", "-keystore", "server.p12", "-file", "server.cer");
        keytool(dir, "-importcert", "-noprompt", "-alias", "server", "-file", "server.cer", "-keystore", "trust.p12");
    }

    static void keytool(File dir, String... args) throws Exception {
        String[] command = new String[args.length + 5];
        command[0] = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        System.arraycopy(args, 0, command, 1, args.length);
        System.arraycopy(new String[] {"-storetype", "PKCS12", "-storepass", "changeit"}, 0, command, args.length + 1, 4);
        Process process = new ProcessBuilder(command).directory(dir).inheritIO().start();
        if (process.waitFor() != 0) throw new IOException("keytool " + args[0] + " failed");
    }
}
