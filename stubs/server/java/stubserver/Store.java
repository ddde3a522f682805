/*
 * Part of the small working replacement of the app's server (see StubServer). The in-memory
 * state: accounts with their profiles, photos, relations, messages, events, saved searches and
 * payments, plus the rules computed from them (age, distance, criteria fit, profile visibility).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

final class Store {

	static final int PENDING = 1, ACTIVE = 2, HIBERNATED = 7, DELETED = 9;
	static final String SUBSCRIPTION_SCREEN = "screen:subscription";

	/** Profile fields sent as int arrays; stored as comma-joined strings. */
	static final Set<String> ARRAYS = new HashSet<>(Arrays.asList("sport", "nyelv2_2011", "f_hobby_t",
			"f_zene_t_2011", "f_haziall_t_2011", "ptagyermek_2011", "ptalkat_2011", "ptallapot_2011",
			"ptetkezes", "ptsport", "ptsportgyak", "pthajsz", "ptszemsz", "ptvegzettseg", "ptjegy", "ptvallas",
			"ptvallas_gyak", "ptfoglalkozas", "ptjovedelem_2011", "ptital", "ptgyermek_2011", "ptnyelv2_2011",
			"ptnyelv_2011"));
	/** Profile fields sent as strings; every other stored field is an int. */
	static final Set<String> STRINGS = new HashSet<>(Arrays.asList("kereszt", "bemutatkozas", "bemutatkozasf",
			"pelkepzeles", "datum", "varos", "pvaros", "magassag", "suly", "pkortol", "pkorig", "pmagastol",
			"pmagasig", "psulytol", "psulyig", "pdohanyzas", "sfoglalkozasterulet", "svegzettsegterulet"));
	/** Partner criteria of a list kind: criterion key to the profile field it is matched against. */
	static final String[][] LIST_CRITERIA = {{"ptalkat_2011", "alkat_2011"}, {"ptallapot_2011", "allapot_2011"},
			{"ptgyermek_2011", "gyermek_2011"}, {"ptagyermek_2011", "agyermek_2011"}, {"ptvegzettseg", "svegzettseg"},
			{"ptfoglalkozas", "sfoglalkozas"}, {"ptjovedelem_2011", "sjovedelem_2011"}, {"ptvallas", "vallas"},
			{"ptvallas_gyak", "vallas_gyak"}, {"ptnyelv_2011", "nyelv_2011"}, {"ptnyelv2_2011", "nyelv2_2011"},
			{"pthajsz", "hajsz"}, {"ptszemsz", "szemsz"}, {"ptjegy", "jegy"}, {"ptital", "ital"},
			{"ptetkezes", "etkezes"}, {"ptsport", "sport"}, {"ptsportgyak", "sportgyak"}, {"pdohanyzas", "dohanyzas"}};
	/** Notification settings with their defaults, plus visibility and who-can-write. */
	static final String[] SETTINGS = {"elevel", "elevel_mobil", "randijoylatott", "randijoylatott_mobil",
			"randijoykedvenc", "randijoykedvenc_mobil", "randijoypontozott", "randijoypontozott_mobil", "alkalmi2008",
			"alkalmi2008_mobil", "kedvencednektetszel", "kedvencednektetszel_mobil", "eegyezes", "eegyezes_mobil",
			"level_kapcsnapiossz", "ajanlottag_mobil", "uzenettovabbitaslevelbe", "randijoypontospoz", "adatlap",
			"szurakitker"};
	/**
	 * The sections of RequiredFields and their weights in the app's completeness_percentages; basic
	 * data, which the app always counts as done, weighs the other 20.
	 */
	static final List<String> SECTIONS = Arrays.asList("egybemut", "kep", "keppub", "tov", "kit", "jell", "jellemkep", "cimke");
	static final int[] SECTION_WEIGHTS = {15, 15, 10, 10, 10, 10, 5, 5};

	static final class Account {
		long id;
		String email, password, facebook, google, autologin, activationCode, pushToken;
		int statusz = PENDING;
		boolean paid, ratingAsked;
		long paidSince, paidUntil;
		int renew = 1;
		long regtime = now(), lastSeen;
		Double latitude, longitude;
		final Map<String, String> data = new HashMap<>();
		final Map<String, Integer> settings = new HashMap<>();
		final TreeMap<Integer, Integer> labels = new TreeMap<>();
		final TreeMap<Integer, Integer> images = new TreeMap<>();
		final Map<Long, Message> drafts = new HashMap<>();
		final Map<Long, Long> typingTo = new HashMap<>();
		final List<JsonObject> renewDenyForms = new ArrayList<>();

		Account() {
			for (String key : SETTINGS) {
				settings.put(key, key.equals("uzenettovabbitaslevelbe") || key.equals("szurakitker") ? 0
						: key.equals("randijoypontospoz") ? 1000 : 1);
			}
		}

		boolean usable() {
			return statusz != DELETED && statusz != HIBERNATED;
		}
	}

	static final class Photo {
		int id;
		long owner;
		byte[] bytes;
		boolean visible, main;
		float[] messageRect, profileRect;
	}

	/** What one user did to another; times in epoch seconds, 0 = never. */
	static final class Relation {
		long firstSeen, lastSeen, favourite, block, hide, firstMessage, lastMessage;
	}

	static final class Message {
		long id, from, to, time;
		String text, image;
		boolean read, deletedBySender, deletedByRecipient;
	}

	static final class Event {
		long id, to, from, time;
		String type;
		boolean read;
	}

	final Map<Long, Account> accounts = new LinkedHashMap<>();
	final Map<String, Long> tokens = new HashMap<>();
	final Map<Integer, Photo> photos = new LinkedHashMap<>();
	final Map<String, Relation> relations = new HashMap<>();
	final List<Message> messages = new ArrayList<>();
	final List<Event> events = new ArrayList<>();
	final Map<Integer, Object[]> savedSearches = new LinkedHashMap<>();
	final Map<Integer, Object[]> payments = new HashMap<>();
	final List<JsonObject> reports = new ArrayList<>();
	final List<JsonObject> feedback = new ArrayList<>();
	final Random random = new Random();
	private long nextId = 1000;
	private int nextSmallId = 1;
	String baseUrl;

	static long now() {
		return System.currentTimeMillis() / 1000L;
	}

	long newId() {
		return ++nextId;
	}

	int newSmallId() {
		return nextSmallId++;
	}

	String newKey() {
		return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
	}

	Account byEmail(String email) {
		for (Account a : accounts.values()) {
			if (email != null && email.equalsIgnoreCase(a.email) && a.statusz != DELETED) return a;
		}
		return null;
	}

	Account bySocialKey(String key, boolean google) {
		for (Account a : accounts.values()) {
			if (key != null && key.equals(google ? a.google : a.facebook) && a.statusz != DELETED) return a;
		}
		return null;
	}

	String issueToken(Account a) {
		String token = newKey();
		tokens.put(token, a.id);
		return token;
	}

	void dropTokens(Account a) {
		tokens.values().removeIf(id -> id == a.id);
	}

	Relation rel(long from, long to) {
		return relations.computeIfAbsent(from + ">" + to, k -> new Relation());
	}

	Relation peek(long from, long to) {
		Relation r = relations.get(from + ">" + to);
		return r != null ? r : new Relation();
	}

	/** Records what a user did to another; an unread one of the same kind is only brought forward. */
	void addEvent(long to, long from, String type) {
		for (Event old : events) {
			if (old.to == to && old.from == from && old.type.equals(type) && !old.read) {
				old.time = now();
				return;
			}
		}
		Event e = new Event();
		e.id = newId();
		e.to = to;
		e.from = from;
		e.type = type;
		e.time = now();
		events.add(e);
	}

	/** Tells the users who keep this one as a favourite about a new photo or text. */
	void tellFans(Account a, String type) {
		for (Account other : accounts.values()) {
			if (other.id != a.id && peek(other.id, a.id).favourite != 0) addEvent(other.id, a.id, type);
		}
	}

	// ---- profile values --------------------------------------------------------------------

	static int toInt(String s, int def) {
		try {
			return s == null ? def : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	static Set<Integer> ints(String csv) {
		Set<Integer> set = new HashSet<>();
		if (csv != null) {
			for (String part : csv.split(",")) {
				int v = toInt(part, Integer.MIN_VALUE);
				if (v != Integer.MIN_VALUE) set.add(v);
			}
		}
		return set;
	}

	static int age(Account a) {
		try {
			Calendar birth = Calendar.getInstance();
			birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(a.data.get("datum")));
			Calendar today = Calendar.getInstance();
			int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
			if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
					&& today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) age--;
			return age;
		} catch (Exception e) {
			return 0;
		}
	}

	/** Height or weight with the band labels read as just outside the range. */
	static int measure(String value) {
		if (value == null) return 0;
		if (value.contains("alatt")) return toInt(value.replaceAll("\\D", ""), 0) - 1;
		if (value.contains("felett")) return toInt(value.replaceAll("\\D", ""), 0) + 1;
		return toInt(value, 0);
	}

	/** The sex a user is looking for: kit when set, else the opposite of their own. */
	static int soughtSex(Account a) {
		int kit = toInt(a.data.get("kit"), 0);
		if (kit > 0) return kit;
		int sex = toInt(a.data.get("nem"), 0);
		return sex == 0 ? 0 : sex == 2 ? 1 : 2;
	}

	/** Distance in whole km, or -1 when either place is unknown or hidden by its owner. */
	static int distance(Account a, Account b) {
		if (a.latitude == null || b.latitude == null || b.settings.get("randijoypontospoz") == 0) return -1;
		double dLat = Math.toRadians(b.latitude - a.latitude), dLon = Math.toRadians(b.longitude - a.longitude);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
				* Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return (int) Math.round(6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)));
	}

	boolean online(Account a) {
		return now() - a.lastSeen < 300;
	}

	/**
	 * How far b fits the partner criteria of a: each criterion a has set, keyed by its field name,
	 * with 1 = fits, 0 = does not.
	 */
	Map<String, Integer> fit(Account a, Account b) {
		Map<String, Integer> fit = new LinkedHashMap<>();
		Map<String, String> c = a.data;
		int age = age(b);
		range(fit, c, "pkortol", "pkorig", "17", "71", age);
		range(fit, c, "pmagastol", "pmagasig", "140 cm alatt", "210 cm felett", measure(b.data.get("magassag")));
		range(fit, c, "psulytol", "psulyig", "40 kg alatt", "140 kg felett", measure(b.data.get("suly")));
		for (String[] pair : LIST_CRITERIA) {
			Set<Integer> wanted = ints(c.get(pair[0]));
			if (wanted.isEmpty()) continue;
			Set<Integer> has = ints(b.data.get(pair[1]));
			has.retainAll(wanted);
			fit.put(pair[0], has.isEmpty() ? 0 : 1);
		}
		int maxDistance = toInt(c.get("ptavolsag"), 0), region = toInt(c.get("pregio"), 0);
		if (toInt(c.get("plakhely"), 0) == 1 && maxDistance > 0) {
			int d = distance(a, b);
			fit.put("plakhely", d >= 0 && d <= maxDistance ? 1 : 0);
		} else if (region > 0) {
			fit.put("plakhely", region == toInt(b.data.get("regio"), 0) ? 1 : 0);
		}
		return fit;
	}

	private static void range(Map<String, Integer> fit, Map<String, String> c, String fromKey, String toKey,
			String noFrom, String noTo, int value) {
		String from = c.get(fromKey), to = c.get(toKey);
		if (from != null && !from.isEmpty() && !from.equals(noFrom)) fit.put(fromKey, value >= measure(from) ? 1 : 0);
		if (to != null && !to.isEmpty() && !to.equals(noTo)) fit.put(toKey, value <= measure(to) ? 1 : 0);
	}

	/** b fits every criterion of a, the sex sought included. */
	boolean fitsAll(Account a, Account b) {
		int sex = soughtSex(a);
		return (sex == 0 || sex == toInt(b.data.get("nem"), 0)) && !fit(a, b).containsValue(0);
	}

	JsonObject fitJson(Account a, Account b) {
		JsonObject yes = new JsonObject(), no = new JsonObject();
		int count = 0;
		for (Map.Entry<String, Integer> e : fit(a, b).entrySet()) {
			(e.getValue() == 1 ? yes : no).addProperty(e.getKey(), 1);
			count += e.getValue();
		}
		JsonObject o = Json.o("megftomb", yes, "nemfelelmegftomb", no, "ctrmegf", count);
		o.addProperty("ctr", yes.size() + no.size());
		return o;
	}

	// ---- photos ----------------------------------------------------------------------------

	List<Photo> photosOf(Account a) {
		List<Photo> list = new ArrayList<>();
		for (Photo p : photos.values()) {
			if (p.owner == a.id) list.add(p);
		}
		return list;
	}

	Photo mainPhoto(Account a) {
		Photo first = null;
		for (Photo p : photosOf(a)) {
			if (p.main) return p;
			if (first == null) first = p;
		}
		return first;
	}

	String photoUrl(Photo p) {
		return p == null ? null : baseUrl + "foto/" + p.id;
	}

	String blurredUrl(Photo p) {
		return p == null ? null : baseUrl + "foto/" + p.id + "-h";
	}

	/** A photo shows unblurred to a viewer when it is public, or the viewer pays, or it is theirs. */
	static boolean shows(Photo p, Account viewer) {
		return p != null && (p.visible || viewer.paid || p.owner == viewer.id);
	}

	/** Sections still missing from a profile, by the keys of RequiredFields. */
	Map<String, String> missing(Account a) {
		Map<String, String> m = new LinkedHashMap<>();
		if (empty(a.data.get("bemutatkozas"))) m.put("egybemut", "1");
		List<Photo> list = photosOf(a);
		if (list.isEmpty()) m.put("kep", "1");
		if (list.stream().noneMatch(p -> p.visible)) m.put("keppub", "1");
		if (empty(a.data.get("vallas")) || empty(a.data.get("hajsz")) || empty(a.data.get("szemsz"))) m.put("tov", "1");
		if (a.data.keySet().stream().noneMatch(k -> k.startsWith("p") && !k.equals("pelkepzeles"))) m.put("kit", "1");
		if (a.data.keySet().stream().noneMatch(k -> k.startsWith("f_"))) m.put("jell", "1");
		if (a.images.isEmpty()) m.put("jellemkep", "1");
		if (a.labels.isEmpty()) m.put("cimke", "1");
		return m;
	}

	int percent(Account a) {
		int percent = 100;
		for (String section : missing(a).keySet()) percent -= SECTION_WEIGHTS[SECTIONS.indexOf(section)];
		return percent;
	}

	static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	/** The stored profile fields in the types the app reads; arrays always present. */
	static JsonObject fields(Account a) {
		JsonObject o = new JsonObject();
		for (Map.Entry<String, String> e : a.data.entrySet()) {
			String k = e.getKey(), v = e.getValue();
			if (ARRAYS.contains(k)) continue;
			if (STRINGS.contains(k)) {
				o.addProperty(k, v);
			} else if (toInt(v, Integer.MIN_VALUE) != Integer.MIN_VALUE) {
				o.addProperty(k, toInt(v, 0));
			}
		}
		for (String k : ARRAYS) {
			JsonArray array = new JsonArray();
			for (String part : a.data.getOrDefault(k, "").split(",")) {
				if (toInt(part, Integer.MIN_VALUE) != Integer.MIN_VALUE) array.add(new JsonPrimitive(toInt(part, 0)));
			}
			o.add(k, array);
		}
		o.addProperty("kor", age(a));
		o.addProperty("kod", a.id);
		return o;
	}

	static String dateTime(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(seconds * 1000L));
	}

	/** The contact history between me and another user, as HistoryProperties. */
	JsonObject history(Account me, Account other) {
		Relation mine = peek(me.id, other.id), theirs = peek(other.id, me.id);
		JsonObject t = Json.o("lattamdatum2011", mine.firstSeen, "remlattamdatum2011", theirs.firstSeen,
				"lattamdatum", mine.lastSeen, "remlattamdatum", theirs.lastSeen, "kedvencdatum", mine.favourite,
				"remkedvencdatum", theirs.favourite, "kuldtemdatum", mine.firstMessage, "remkuldtemdatum",
				theirs.firstMessage, "kuldtemdatumu", mine.lastMessage, "remkuldtemdatumu", theirs.lastMessage,
				"tiltdatum", mine.block, "elrejt", mine.hide != 0 ? 1 : 0);
		return Json.o("tulajdonsagok", t);
	}

	/**
	 * Whether me may write to other, as the error text the app shows, null when allowed. A user who
	 * does not pay may only answer someone who wrote first.
	 */
	String sendingError(Account me, Account other) {
		if (!other.usable() || other.statusz == PENDING) return "A felhasználó nem elérhető.";
		if (peek(other.id, me.id).block != 0) return "A felhasználó nem fogad tőled üzenetet.";
		int who = other.settings.get("szurakitker");
		if (who == 2 && peek(other.id, me.id).favourite == 0) {
			return "A felhasználó csak a kedvenceitől fogad üzenetet.";
		}
		if (who == 1 && !fitsAll(other, me)) return "A felhasználó csak a hozzá illő tagoktól fogad üzenetet.";
		if (!me.paid && peek(other.id, me.id).lastMessage == 0) return SUBSCRIPTION_SCREEN;
		return null;
	}
}
