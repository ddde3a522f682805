/*
 * A small working replacement of the app's server, which can't be had here. It answers every path
 * of the app's RandivonalApi (JSON POSTs, and the multipart photo upload html_reg_foto) from state
 * kept in memory, serves the stored photos back at loopback URLs (GET), and the card payment link
 * as a page saying that no payment provider is reachable; it listens on the loopback
 * address only. Mails it would send (activation codes, password reminders) go to its log (stderr).
 * Outside services stay outside: a Facebook or Google token is taken as an account's key, no
 * payment is ever confirmed, and only setPaid, called by a test, makes an account paid.
 *
 * Start: java stubserver.StubServer <port>; tests: StubServer.start(0).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import stubserver.Store.Account;
import stubserver.Store.Photo;

public final class StubServer {

	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final Pattern PHOTO = Pattern.compile("foto/(\\d+)(-h)?(_480x480|_480x580|_t)?(\\.jpg)?");
	private static final Pattern IMAGE = Pattern.compile("kep/(\\d+)_(\\d+)\\.png");
	private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

	private final Store store = new Store();
	private final Api api;
	private final HttpServer http;
	private final ExecutorService pool;

	private StubServer(int port) throws IOException {
		api = new Api(store, load("faq.json"), load("szovegek.json"), load("elofizetes.json"), load("profil.json"));
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		InetAddress address = http.getAddress().getAddress();
		String host = address instanceof Inet6Address ? "[" + address.getHostAddress() + "]" : address.getHostAddress();
		store.baseUrl = "http://" + host + ":" + http.getAddress().getPort() + "/";
		pool = Executors.newFixedThreadPool(4, task -> {
			Thread t = new Thread(task, "stubserver");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext("/", this::serve);
		http.start();
	}

	// ---- the Java API for tests ------------------------------------------------------------

	/** Starts a server on the loopback address; port 0 takes a free port. */
	public static StubServer start(int port) {
		try {
			return new StubServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The API base URL, ending in "/". */
	public String baseUrl() {
		return store.baseUrl;
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** The activation code that the server "mailed" for this e-mail address, or null. */
	public String activationCode(String email) {
		synchronized (store) {
			Account a = store.byEmail(email);
			return a == null ? null : a.activationCode;
		}
	}

	/** The push token that the account's app sent (telazon at login, or reg_telazon), or null. */
	public String pushToken(String email) {
		synchronized (store) {
			Account a = store.byEmail(email);
			return a == null ? null : a.pushToken;
		}
	}

	/** The only way an account becomes paid (for 30 days) or stops being paid. */
	public void setPaid(String email, boolean paid) {
		synchronized (store) {
			Account a = store.byEmail(email);
			if (a == null) throw new IllegalArgumentException("No account: " + email);
			a.paid = paid;
			a.paidSince = Store.now();
			a.paidUntil = paid ? a.paidSince + 30L * 24 * 3600 : 0;
		}
	}

	/**
	 * Stores an activated member with the given profile fields (request field names, such as nem,
	 * datum, kereszt, varos, kit, pkortol; arrays or comma-joined ids for the multi-choice ones;
	 * gps_szelesseg and gps_hosszusag for the place) and returns the user id.
	 */
	public long addMember(String email, String password, JsonObject profileFields) {
		synchronized (store) {
			if (store.byEmail(email) != null) throw new IllegalArgumentException("Taken: " + email);
			Account a = new Account();
			a.id = store.newId();
			a.email = email;
			a.password = password;
			a.statusz = Store.ACTIVE;
			for (Map.Entry<String, JsonElement> e : profileFields.entrySet()) {
				String key = e.getKey().equals("ptdohanyzas") ? "pdohanyzas" : e.getKey();
				String value = e.getValue().isJsonArray() ? joined(e.getValue().getAsJsonArray()) : e.getValue().getAsString();
				if (key.equals("gps_szelesseg")) a.latitude = Double.valueOf(value);
				else if (key.equals("gps_hosszusag")) a.longitude = Double.valueOf(value);
				else a.data.put(key, value);
			}
			store.accounts.put(a.id, a);
			return a.id;
		}
	}

	private static String joined(JsonArray array) {
		StringBuilder b = new StringBuilder();
		for (JsonElement e : array) b.append(b.length() == 0 ? "" : ",").append(e.getAsString());
		return b.toString();
	}

	public static void main(String[] args) throws InterruptedException {
		StubServer server = start(Integer.parseInt(args[0]));
		log("Fut: " + server.baseUrl());
		new CountDownLatch(1).await();
	}

	static void log(String message) {
		System.err.println("[stubserver] " + message);
	}

	// ---- HTTP ------------------------------------------------------------------------------

	private static JsonObject load(String name) throws IOException {
		try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + name)) {
			if (in == null) throw new IOException("Missing resource stubserver/" + name);
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	static byte[] read(InputStream in, int limit) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
			if (out.size() > limit) throw new IOException("Too large");
		}
		return out.toByteArray();
	}

	/**
	 * The photo behind a URL on this machine, fetched before the state is locked (it may be one of
	 * ours), or null. Other hosts are not reached: this replacement talks to loopback only.
	 */
	private static byte[] fetch(String url) {
		try {
			URL target = new URL(url);
			String host = target.getHost();
			if (!host.equals("localhost") && !host.startsWith("127.") && !host.equals("[::1]")) return null;
			HttpURLConnection c = (HttpURLConnection) target.openConnection();
			c.setConnectTimeout(5000);
			c.setReadTimeout(5000);
			try (InputStream in = c.getInputStream()) {
				return read(in, 10 << 20);
			}
		} catch (Exception e) {
			return null;
		}
	}

	private void serve(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath().substring(1);
			if (ex.getRequestMethod().equals("GET")) {
				serveFile(ex, path);
				return;
			}
			if (!ex.getRequestMethod().equals("POST")) {
				send(ex, 405, "text/plain", new byte[0]);
				return;
			}
			byte[] body = read(ex.getRequestBody(), 32 << 20);
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			JsonObject q = new JsonObject();
			byte[] file = null;
			if (type.startsWith("multipart/form-data")) {
				Map<String, byte[]> parts = multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
				for (Map.Entry<String, byte[]> e : parts.entrySet()) {
					if (!e.getKey().equals("foto")) q.addProperty(e.getKey(), new String(e.getValue(), StandardCharsets.UTF_8).trim());
				}
				file = parts.get("foto");
			} else {
				String text = new String(body, StandardCharsets.UTF_8).trim();
				JsonElement parsed = text.isEmpty() ? q : JsonParser.parseString(text);
				if (parsed.isJsonObject()) q = parsed.getAsJsonObject();
				if (path.equals("reg_foto")) file = fetch(Json.str(q, "foto"));
			}
			JsonElement answer;
			synchronized (store) {
				answer = api.handle(path, q, file);
			}
			if (answer == null) sendJson(ex, 404, Json.err("Ismeretlen végpont: " + path));
			else sendJson(ex, 200, answer);
		} catch (JsonParseException e) {
			sendJson(ex, 400, Json.err("Hibás kérés."));
		} catch (Exception e) {
			log("Hiba: " + e);
			sendJson(ex, 500, Json.err("Szerverhiba."));
		} finally {
			ex.close();
		}
	}

	private static void sendJson(HttpExchange ex, int status, JsonElement answer) {
		send(ex, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) {
		try {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		} catch (IOException e) {
			log("Válasz nem küldhető: " + e);
		}
	}

	/** The parts of a multipart/form-data body by name. */
	static Map<String, byte[]> multipart(byte[] body, String boundary) {
		Map<String, byte[]> parts = new HashMap<>();
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, delimiter, 0);
		while (start >= 0) {
			int headers = start + delimiter.length + 2;
			int content = indexOf(body, blank, headers);
			int next = content < 0 ? -1 : indexOf(body, delimiter, content);
			if (next < 0) break;
			Matcher m = PART_NAME.matcher(new String(body, headers, content - headers, StandardCharsets.ISO_8859_1));
			if (m.find()) parts.put(m.group(1), Arrays.copyOfRange(body, content + 4, Math.max(content + 4, next - 2)));
			start = next;
		}
		return parts;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) continue outer;
			}
			return i;
		}
		return -1;
	}

	// ---- photos and pages served back ------------------------------------------------------

	private void serveFile(HttpExchange ex, String path) throws IOException {
		Matcher photo = PHOTO.matcher(path), image = IMAGE.matcher(path);
		String colour = image.matches() ? api.imageColour(Integer.parseInt(image.group(1)), Integer.parseInt(image.group(2))) : null;
		if (photo.matches()) {
			Photo p;
			synchronized (store) {
				p = store.photos.get(Integer.parseInt(photo.group(1)));
			}
			if (p == null) {
				send(ex, 404, "text/plain", new byte[0]);
			} else if (photo.group(2) == null && photo.group(3) == null) {
				boolean png = p.bytes.length > 3 && p.bytes[1] == 'P' && p.bytes[2] == 'N' && p.bytes[3] == 'G';
				send(ex, 200, png ? "image/png" : "image/jpeg", p.bytes);
			} else {
				send(ex, 200, "image/jpeg", render(p, photo.group(3), photo.group(2) != null));
			}
		} else if (colour != null) {
			BufferedImage solid = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = solid.createGraphics();
			g.setColor(Color.decode(colour));
			g.fillRect(0, 0, 96, 96);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(solid, "png", out);
			send(ex, 200, "image/png", out.toByteArray());
		} else if (api.text(path) != null && (path.equals("aszf") || path.equals("adatvedelem")) || path.matches("fizetes/\\d+")) {
			String text = path.startsWith("fizetes/") ? "A fizetési szolgáltató nem érhető el, a fizetés nem történt meg." : api.text(path);
			String html = "<html><head><meta charset=\"utf-8\"></head><body><p>" + text + "</p></body></html>";
			send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
		} else {
			send(ex, 404, "text/plain", new byte[0]);
		}
	}

	/**
	 * A size variant: _480x480 is the message crop, _480x580 the profile crop, _t the thumbnail;
	 * a crop that does not lie inside the image gives the centred area of the variant's shape.
	 * The blurred one is drawn from a tiny copy.
	 */
	static byte[] render(Photo p, String variant, boolean blurred) throws IOException {
		BufferedImage src = ImageIO.read(new ByteArrayInputStream(p.bytes));
		if (src == null) return p.bytes;
		int w = src.getWidth(), h = src.getHeight(), tw = w, th = h;
		float[] r = null;
		if ("_480x480".equals(variant)) {
			r = p.messageRect;
			tw = th = 480;
		} else if ("_480x580".equals(variant)) {
			r = p.profileRect;
			tw = 480;
			th = 580;
		} else if ("_t".equals(variant)) {
			tw = th = 120;
		}
		int x, y, cw, ch;
		if (r != null && r[0] >= 0 && r[1] >= 0 && r[2] > r[0] && r[3] > r[1] && r[2] <= w && r[3] <= h) {
			x = (int) r[0];
			y = (int) r[1];
			cw = Math.max(1, (int) (r[2] - r[0]));
			ch = Math.max(1, (int) (r[3] - r[1]));
		} else {
			double scale = Math.min((double) w / tw, (double) h / th);
			cw = Math.max(1, (int) (tw * scale));
			ch = Math.max(1, (int) (th * scale));
			x = (w - cw) / 2;
			y = (h - ch) / 2;
		}
		BufferedImage part = scaled(src, x, y, cw, ch, blurred ? Math.max(1, tw / 40) : tw, blurred ? Math.max(1, th / 40) : th);
		BufferedImage out = blurred ? scaled(part, 0, 0, part.getWidth(), part.getHeight(), tw, th) : part;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(out, "jpg", bytes);
		return bytes.toByteArray();
	}

	private static BufferedImage scaled(BufferedImage src, int x, int y, int w, int h, int tw, int th) {
		BufferedImage out = new BufferedImage(tw, th, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = out.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(src, 0, 0, tw, th, x, y, x + w, y + h, null);
		g.dispose();
		return out;
	}
}
