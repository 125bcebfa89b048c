// Replacement backend for the app (stubs/server), not part of the app: see README.md.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Replacement backend (stubs/server): the stand-in server's whole state, kept in memory and seeded
 * from /stub-seed.json, and the work behind each API path. Each path method answers the envelope
 * {code 1, info, attach} or throws Refused; the caller holds the lock on this object.
 */
class Store {
	/** A refused request: code 0 refused, -1 not logged in, 2 / 3 as the contract says; info tells why. */
	static final class Refused extends RuntimeException {
		final int code;

		Refused(int code, String info) {
			super(info);
			this.code = code;
		}
	}

	/** One request: its form fields, uploaded files, the server's base address and the caller (null when none). */
	static final class Req {
		final Map<String, String> p = new HashMap<>();
		final Map<String, byte[]> files = new LinkedHashMap<>();
		String base;
		User user;

		/** The field, or null when absent or blank. */
		String get(String k) {
			String v = p.get(k);
			return v == null || v.trim().isEmpty() ? null : v;
		}

		String need(String k, String what) {
			String v = get(k);
			if (v == null) {
				throw new Refused(0, what + "不能为空");
			}
			return v;
		}

		int num(String k, int def) {
			try {
				return Integer.parseInt(get(k).trim());
			} catch (RuntimeException e) {
				return def;
			}
		}
	}

	/** A registered account. */
	static final class User {
		String id, mobile, password, realName, idCard;
		final Set<String> favs = new LinkedHashSet<>();
	}

	static final String[] WEEK = {"", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};
	static final String[] SESSION = {"", "上午", "下午", "晚上"};
	private static final String[] SESSION_START = {"", "08:00", "13:30", "18:00"};
	private static final String[] SESSION_END = {"", "11:30", "17:00", "20:30"};
	private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	/** The bytes served as the newest app package. */
	static final byte[] APK = "Replacement backend download: zhuyi 1.1 (stand-in package)\n".repeat(40)
			.getBytes(StandardCharsets.UTF_8);

	private final Gson gson = new Gson();
	private final SecureRandom random = new SecureRandom();
	private final JsonObject seed;
	private final Map<String, String> territories, ranks, types, levels, deptNames = new HashMap<>();
	private final Map<String, JsonObject> hospitals = new LinkedHashMap<>(), doctors = new LinkedHashMap<>(),
			schedules = new LinkedHashMap<>(), cards = new HashMap<>();
	final Map<String, User> users = new HashMap<>();
	private final Map<String, String> tokens = new HashMap<>(), codes = new HashMap<>();
	/** Last code sent to each mobile, used or not (read by tests). */
	final Map<String, String> sentCodes = new HashMap<>();
	final Map<String, byte[]> files = new HashMap<>();
	/** Newest first, except visitors and feedback (in the order added). */
	private final List<JsonObject> visitors = new ArrayList<>(), appointments = new ArrayList<>(),
			consults = new ArrayList<>(), replies = new ArrayList<>(), notices = new ArrayList<>(),
			feedback = new ArrayList<>();
	private int seq;

	Store() {
		try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/stub-seed.json"),
				StandardCharsets.UTF_8)) {
			seed = JsonParser.parseReader(in).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		territories = names("territories");
		ranks = names("ranks");
		types = names("types");
		levels = names("levels");
		for (JsonElement e : seed.getAsJsonArray("hospitals")) {
			JsonObject h = e.getAsJsonObject();
			hospitals.put(s(h, "id"), h);
			for (JsonElement d : h.getAsJsonArray("deptList")) {
				deptNames.put(s(d.getAsJsonObject(), "id"), s(d.getAsJsonObject(), "name"));
				for (JsonElement sd : d.getAsJsonObject().getAsJsonArray("secDeptList")) {
					deptNames.put(s(sd.getAsJsonObject(), "id"), s(sd.getAsJsonObject(), "name"));
				}
			}
		}
		for (JsonElement e : seed.getAsJsonArray("doctors")) {
			doctors.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("schedules")) {
			addSchedules(e.getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("users")) {
			addUser(s(e.getAsJsonObject(), "mobile"), s(e.getAsJsonObject(), "password"));
		}
		for (JsonElement e : seed.getAsJsonArray("cards")) {
			cards.put(s(e.getAsJsonObject(), "coCardNo"), e.getAsJsonObject().deepCopy());
		}
		for (JsonElement e : seed.getAsJsonArray("notices")) {
			JsonObject n = e.getAsJsonObject();
			notice(n.get("noticeType").getAsInt(), s(n, "noticeContent"), null, s(n, "createBy"), s(n, "createName"));
		}
	}

	/** One seed schedule entry: a whole session, or one slot of 30 minutes per "slots" time. */
	private void addSchedules(JsonObject t) {
		JsonObject dr = doctors.get(s(t, "doctorId"));
		LocalDate date = LocalDate.now().plusDays(t.get("day").getAsInt());
		int type = t.get("schType").getAsInt(), left = t.get("availableNum").getAsInt();
		JsonArray slots = t.getAsJsonArray("slots");
		for (int k = 0; k < (slots == null ? 1 : slots.size()); k++) {
			String id = "s" + (schedules.size() + 1);
			String start = slots == null ? SESSION_START[type] : slots.get(k).getAsString();
			JsonObject s = new JsonObject();
			s.addProperty("schId", id);
			s.addProperty("doctorId", s(dr, "id"));
			s.addProperty("date", date.toString());
			s.addProperty("weekDay", date.getDayOfWeek().getValue());
			s.addProperty("schType", type);
			s.add("diagType", t.get("diagType"));
			s.add("isFirst", t.get("isFirst"));
			s.addProperty("isDetailTime", slots == null ? "N" : "Y");
			s.addProperty("startTime", start);
			s.addProperty("endTime", slots == null ? SESSION_END[type] : LocalTime.parse(start).plusMinutes(30).toString());
			s.add("firstFee", dr.get("firstDiagFee"));
			s.add("secendFee", dr.get("secondDiagFee"));
			s.addProperty("availableNum", left);
			s.addProperty("schState", t.has("schState") ? t.get("schState").getAsInt() : left > 0 ? 1 : 2);
			schedules.put(id, s);
		}
	}

	// ---- helpers

	private Map<String, String> names(String key) {
		Map<String, String> m = new LinkedHashMap<>();
		for (JsonElement e : seed.getAsJsonArray(key)) {
			m.put(s(e.getAsJsonObject(), "id"), s(e.getAsJsonObject(), "name"));
		}
		return m;
	}

	static String s(JsonObject o, String k) {
		JsonElement e = o.get(k);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	/** A new object holding those fields of o. */
	private static JsonObject pick(JsonObject o, String... keys) {
		JsonObject c = new JsonObject();
		for (String k : keys) {
			c.add(k, o.get(k));
		}
		return c;
	}

	private static int i(JsonObject o, String k) {
		return o.get(k).getAsInt();
	}

	/** True when no value is wanted or the object's field holds it. */
	private static boolean match(String want, JsonObject o, String k) {
		return want == null || want.trim().equals(s(o, k));
	}

	private String next(String prefix) {
		return prefix + (++seq);
	}

	private static String now() {
		return LocalDateTime.now().format(STAMP);
	}

	JsonObject ok(String info, Object attach) {
		JsonObject o = new JsonObject();
		o.addProperty("code", 1);
		o.addProperty("info", info);
		if (attach != null) {
			o.add("attach", attach instanceof JsonElement ? (JsonElement) attach : gson.toJsonTree(attach));
		}
		return o;
	}

	private static JsonArray page(List<JsonObject> all, Req r) {
		int size = Math.max(1, r.num("pageSize", 10)), from = (Math.max(1, r.num("page", 1)) - 1) * size;
		JsonArray a = new JsonArray();
		for (int k = from; k < Math.min(all.size(), from + size); k++) {
			a.add(all.get(k));
		}
		return a;
	}

	/** The caller's own record with that id from the list, or a refusal naming what was missing. */
	private static JsonObject own(List<JsonObject> list, String id, User u, String what) {
		for (JsonObject o : list) {
			if (o.get("id").getAsString().equals(id) && u.id.equals(s(o, "userId"))) {
				return o;
			}
		}
		throw new Refused(0, what + "不存在");
	}

	private static List<JsonObject> mine(List<JsonObject> list, User u) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject o : list) {
			if (u.id.equals(s(o, "userId"))) {
				l.add(o);
			}
		}
		return l;
	}

	/** Stores the uploaded pictures (parts pic, pic1, pic2…; empty parts are placeholders) and returns their URLs. */
	private JsonArray savePictures(Req r) {
		JsonArray urls = new JsonArray();
		for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
			if (f.getKey().startsWith("pic") && f.getValue().length > 0) {
				String id = next("f");
				files.put(id, f.getValue());
				urls.add(r.base + "/files/" + id);
			}
		}
		return urls;
	}

	private void notice(int type, String content, String mobile, String by, String name) {
		JsonObject n = new JsonObject();
		n.addProperty("id", next("n"));
		n.addProperty("noticeType", type);
		n.addProperty("noticeContent", content);
		n.addProperty("noticeState", 0);
		n.addProperty("mobile", mobile);
		n.addProperty("createBy", by);
		n.addProperty("createName", name);
		n.addProperty("createDate", now());
		notices.add(0, n);
	}

	// ---- accounts

	User userOf(String token) {
		String mobile = token == null ? null : tokens.get(token);
		return mobile == null ? null : users.get(mobile);
	}

	void addUser(String mobile, String password) {
		User u = new User();
		u.id = next("u");
		u.mobile = mobile;
		u.password = password;
		users.put(mobile, u);
	}

	/** A fresh token for the mobile: the attach of every login. */
	Map<String, String> session(String mobile) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, mobile);
		Map<String, String> m = new LinkedHashMap<>();
		m.put("token", token);
		m.put("mobile", mobile);
		return m;
	}

	private static String mobile(Req r) {
		String m = r.need("mobile", "手机号码").trim();
		if (!m.matches("1\\d{10}")) {
			throw new Refused(0, "手机号码格式不正确");
		}
		return m;
	}

	private void checkCode(Req r, String mobile) {
		if (!r.need("validCode", "验证码").trim().equals(codes.get(mobile))) {
			throw new Refused(0, "验证码错误");
		}
	}

	JsonObject sendCode(Req r) {
		String mobile = mobile(r);
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(mobile, code);
		sentCodes.put(mobile, code);
		System.out.println("[stub-server] SMS code for " + mobile + ": " + code);
		return ok("验证码已发送", null);
	}

	JsonObject register(Req r) {
		String mobile = mobile(r), password = r.need("password", "密码");
		checkCode(r, mobile);
		if (users.containsKey(mobile)) {
			throw new Refused(0, "该手机号已注册，请直接登录");
		}
		addUser(mobile, password);
		codes.remove(mobile);
		return ok("注册成功", session(mobile));
	}

	JsonObject login(Req r) {
		String mobile = r.need("mobile", "手机号码").trim(), password = r.need("password", "密码");
		User u = users.get(mobile);
		if (u == null) {
			throw new Refused(0, "该手机号尚未注册");
		}
		if (!u.password.equals(password)) {
			throw new Refused(0, "密码错误");
		}
		return ok("登录成功", session(mobile));
	}

	JsonObject resetPassword(Req r) {
		String mobile = mobile(r), password = r.need("password", "新密码");
		checkCode(r, mobile);
		User u = users.get(mobile);
		if (u == null) {
			throw new Refused(0, "该手机号尚未注册");
		}
		u.password = password;
		codes.remove(mobile);
		return ok("密码已重置，请重新登录", null);
	}

	JsonObject changePassword(Req r) {
		String old = r.need("oldPassword", "原密码"), password = r.need("newPassword", "新密码");
		if (!r.user.password.equals(old)) {
			throw new Refused(0, "原密码错误");
		}
		r.user.password = password;
		return ok("密码修改成功", null);
	}

	JsonObject logout(Req r) {
		tokens.remove(r.p.get("token"));
		return ok("已退出登录", null);
	}

	JsonObject realNameAuthen(Req r) {
		String name = r.need("realName", "姓名").trim(), idCard = idCard(r, "idCard");
		r.user.realName = name;
		r.user.idCard = idCard;
		if ("Y".equals(r.get("saveAsClient"))) {
			JsonObject v = new JsonObject();
			v.addProperty("id", next("v"));
			v.addProperty("userId", r.user.id);
			v.addProperty("realName", name);
			v.addProperty("idCardNo", idCard);
			v.addProperty("mobile", r.user.mobile);
			v.addProperty("medCardType", 2);
			v.addProperty("medCardNo", idCard);
			v.addProperty("isDefault", mine(visitors, r.user).isEmpty() ? "Y" : "N");
			v.addProperty("isLock", "N");
			visitors.add(v);
		}
		return ok("实名认证成功", null);
	}

	private static String idCard(Req r, String field) {
		String id = r.need(field, "身份证号码").trim();
		if (!id.matches("\\d{17}[\\dXx]")) {
			throw new Refused(0, "身份证号码格式不正确");
		}
		return id;
	}

	/** The card named by coCardNo when coCardPassword is its password. */
	private JsonObject card(Req r) {
		JsonObject c = cards.get(r.need("coCardNo", "企业卡号").trim());
		if (c == null || !s(c, "coCardPassword").equals(r.need("coCardPassword", "企业卡密码"))) {
			throw new Refused(0, "企业卡号或密码错误");
		}
		return c;
	}

	JsonObject bizLogin(Req r) {
		JsonObject c = card(r);
		if (!c.has("mobile")) {
			throw new Refused(3, "该企业卡尚未绑定手机号，请先绑定");
		}
		return ok("登录成功", session(s(c, "mobile")));
	}

	/** Binds a card to a mobile, registering it; an existing account is used only with continueUse=1. */
	JsonObject bizRegister(Req r) {
		JsonObject c = card(r);
		if (c.has("mobile")) {
			throw new Refused(0, "该企业卡已绑定手机号，请直接登录");
		}
		String mobile = mobile(r), password = r.need("password", "密码");
		checkCode(r, mobile);
		if (users.containsKey(mobile)) {
			if (!"1".equals(r.get("continueUse"))) {
				throw new Refused(2, "该手机号已注册，是否继续使用该账号绑定企业卡？");
			}
		} else {
			addUser(mobile, password);
		}
		c.addProperty("mobile", mobile);
		codes.remove(mobile);
		return ok("绑定成功", session(mobile));
	}

	// ---- hospitals, doctors, diseases

	JsonObject conditions() {
		JsonObject o = new JsonObject();
		o.add("territory", seed.get("territories"));
		o.add("hosRank", seed.get("ranks"));
		o.add("hosType", seed.get("types"));
		return ok("查询成功", o);
	}

	private JsonObject hospitalPojo(JsonObject h) {
		JsonObject o = pick(h, "id", "name", "address", "appointNum");
		o.addProperty("hosRank", ranks.get(s(h, "hosRank")));
		o.addProperty("hosType", types.get(s(h, "hosType")));
		o.addProperty("territory", territories.get(s(h, "territory")));
		return o;
	}

	JsonObject hospitalList(Req r) {
		String kw = r.get("keyword") == null ? null : r.get("keyword").trim();
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject h : hospitals.values()) {
			if ((kw == null || s(h, "name").contains(kw) || s(h, "address").contains(kw))
					&& match(r.get("territory"), h, "territory") && match(r.get("hosRank"), h, "hosRank")
					&& match(r.get("hosType"), h, "hosType")) {
				l.add(hospitalPojo(h));
			}
		}
		return ok("查询成功", page(l, r));
	}

	JsonObject hospitalDetail(Req r) {
		JsonObject h = hospitals.get(r.need("id", "医院"));
		if (h == null) {
			throw new Refused(0, "医院不存在");
		}
		JsonObject o = new JsonObject();
		o.add("hospital", hospitalPojo(h));
		o.add("deptList", h.get("deptList"));
		return ok("查询成功", o);
	}

	private JsonObject doctorPojo(JsonObject d, User u) {
		JsonObject o = pick(d, "id", "name", "priDepHosId", "secDepHosId", "firstDiagFee", "secondDiagFee", "score",
				"expert", "intro");
		o.addProperty("level", levels.get(s(d, "level")));
		o.addProperty("hospitalName", s(hospitals.get(s(d, "hospitalId")), "name"));
		o.addProperty("priDepHosName", deptNames.get(s(d, "priDepHosId")));
		o.addProperty("secDepHosName", deptNames.get(s(d, "secDepHosId")));
		o.add("apptRule", seed.get("apptRule"));
		o.addProperty("isMultiPri", d.has("campuses") ? "Y" : "N");
		o.addProperty("isInFav", u != null && u.favs.contains(s(d, "id")) ? "Y" : "N");
		return o;
	}

	JsonObject doctorList(Req r) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject d : doctors.values()) {
			if (match(r.get("priDepHosId"), d, "priDepHosId") && match(r.get("secDepHosId"), d, "secDepHosId")
					&& match(r.get("drLevel"), d, "level")) {
				l.add(doctorPojo(d, r.user));
			}
		}
		return ok("查询成功", page(l, r));
	}

	/** The doctor, the schedules from today on, and the campuses (each named by the doctor's id there). */
	JsonObject doctorDetail(Req r) {
		JsonObject d = doctors.get(r.need("id", "医生"));
		if (d == null) {
			throw new Refused(0, "医生不存在");
		}
		JsonArray list = new JsonArray();
		for (JsonObject s : schedules.values()) {
			if (s(d, "id").equals(s(s, "doctorId")) && !LocalDate.parse(s(s, "date")).isBefore(LocalDate.now())) {
				JsonObject c = s.deepCopy();
				c.remove("doctorId");
				list.add(c);
			}
		}
		JsonArray campuses = new JsonArray();
		if (d.has("campuses")) {
			for (JsonElement id : d.getAsJsonArray("campuses")) {
				JsonObject m = new JsonObject();
				m.add("id", id);
				m.addProperty("hosName", s(hospitals.get(s(doctors.get(id.getAsString()), "hospitalId")), "name"));
				campuses.add(m);
			}
		}
		JsonObject o = new JsonObject();
		o.add("doctor", doctorPojo(d, r.user));
		o.add("scheduleList", list);
		o.add("multiHospitals", campuses);
		return ok("查询成功", o);
	}

	/** The diseases (third level) of a disease tree. */
	private static List<JsonObject> leaves(JsonArray tree) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement c : tree) {
			for (JsonElement g : c.getAsJsonObject().getAsJsonArray("childDiseases")) {
				for (JsonElement d : g.getAsJsonObject().getAsJsonArray("childDiseases")) {
					l.add(d.getAsJsonObject());
				}
			}
		}
		return l;
	}

	/** The disease tree without the doctor links. */
	JsonObject allDiseases() {
		JsonArray a = seed.getAsJsonArray("diseases").deepCopy();
		for (JsonObject d : leaves(a)) {
			d.remove("doctors");
		}
		return ok("查询成功", a);
	}

	/** Doctors linked to a disease whose name holds diseaseName, or whose expertise names it. */
	JsonObject complexSearch(Req r) {
		String name = r.need("diseaseName", "疾病名称").trim();
		Set<String> ids = new LinkedHashSet<>();
		for (JsonObject d : leaves(seed.getAsJsonArray("diseases"))) {
			if (s(d, "name").contains(name)) {
				for (JsonElement id : d.getAsJsonArray("doctors")) {
					ids.add(id.getAsString());
				}
			}
		}
		for (JsonObject d : doctors.values()) {
			if (s(d, "expert").contains(name)) {
				ids.add(s(d, "id"));
			}
		}
		List<JsonObject> l = new ArrayList<>();
		for (String id : ids) {
			JsonObject d = doctors.get(id);
			if (match(r.get("drLevel"), d, "level")
					&& match(r.get("hospitalRank"), hospitals.get(s(d, "hospitalId")), "hosRank")) {
				l.add(doctorPojo(d, r.user));
			}
		}
		return ok("查询成功", page(l, r));
	}

	// ---- followed doctors

	private String doctorId(Req r) {
		String id = r.need("doctorId", "医生");
		if (!doctors.containsKey(id)) {
			throw new Refused(0, "医生不存在");
		}
		return id;
	}

	JsonObject addFav(Req r) {
		if (!r.user.favs.add(doctorId(r))) {
			throw new Refused(0, "您已关注该医生");
		}
		return ok("关注成功", null);
	}

	JsonObject delFav(Req r) {
		if (!r.user.favs.remove(doctorId(r))) {
			throw new Refused(0, "您尚未关注该医生");
		}
		return ok("已取消关注", null);
	}

	JsonObject favList(Req r) {
		List<JsonObject> l = new ArrayList<>();
		for (String id : r.user.favs) {
			l.add(0, doctorPojo(doctors.get(id), r.user));
		}
		return ok("查询成功", page(l, r));
	}

	// ---- visitors

	JsonObject clientList(Req r) {
		List<JsonObject> l = mine(visitors, r.user);
		l.sort((a, b) -> Boolean.compare("Y".equals(s(b, "isDefault")), "Y".equals(s(a, "isDefault"))));
		return ok("查询成功", page(l, r));
	}

	JsonObject clientDetail(Req r) {
		return ok("查询成功", own(visitors, r.need("id", "就诊人"), r.user, "就诊人"));
	}

	JsonObject addClient(Req r) {
		JsonObject v = new JsonObject();
		v.addProperty("id", next("v"));
		v.addProperty("userId", r.user.id);
		v.addProperty("isLock", "N");
		fillVisitor(v, r);
		visitors.add(v);
		return ok("添加成功", s(v, "id"));
	}

	JsonObject editClient(Req r) {
		fillVisitor(own(visitors, r.need("id", "就诊人"), r.user, "就诊人"), r);
		return ok("修改成功", null);
	}

	JsonObject deleteClient(Req r) {
		visitors.remove(own(visitors, r.need("id", "就诊人"), r.user, "就诊人"));
		return ok("删除成功", null);
	}

	/** Checks the sent fields, then writes them; a visitor made default takes the flag from the others. */
	private void fillVisitor(JsonObject v, Req r) {
		String name = r.need("realName", "就诊人姓名").trim(), idCard = idCard(r, "idCardNo"), mobile = mobile(r);
		String isDefault = "Y".equals(r.get("isDefault")) ? "Y" : "N";
		if ("Y".equals(isDefault)) {
			for (JsonObject o : mine(visitors, r.user)) {
				o.addProperty("isDefault", "N");
			}
		}
		v.addProperty("realName", name);
		v.addProperty("idCardNo", idCard);
		v.addProperty("mobile", mobile);
		v.addProperty("medCardType", r.num("medCardType", 0));
		v.addProperty("medCardNo", r.get("medCardNo") == null ? "" : r.get("medCardNo").trim());
		v.addProperty("isDefault", isDefault);
	}

	// ---- appointments

	/** State as shown: a booking whose day has passed counts as 4 (expired). */
	private static int state(JsonObject a) {
		int st = i(a, "apptState");
		return st == 1 && LocalDate.parse(s(a, "schDate")).isBefore(LocalDate.now()) ? 4 : st;
	}

	private static String describe(JsonObject a) {
		return s(a, "hosName") + " " + s(a, "deptName") + " " + s(a, "drName") + "医生 " + s(a, "schDate") + " "
				+ WEEK[i(a, "weekday")] + SESSION[i(a, "schType")];
	}

	/** Books the schedule for one of the caller's visitors: one place less; attach is the appointment id. */
	JsonObject appoint(Req r) {
		JsonObject s = schedules.get(r.need("schId", "号源"));
		if (s == null) {
			throw new Refused(0, "号源不存在");
		}
		JsonObject v = own(visitors, r.need("visitId", "就诊人"), r.user, "就诊人");
		String cardNo = r.need("medCardNo", "就诊卡号").trim();
		if (i(s, "schState") == 3) {
			throw new Refused(0, "该号源已停诊");
		}
		if (i(s, "availableNum") <= 0) {
			throw new Refused(0, "该号源已约满");
		}
		for (JsonObject a : appointments) {
			if (s(a, "schId").equals(s(s, "schId")) && s(a, "visitId").equals(s(v, "id")) && i(a, "apptState") == 1) {
				throw new Refused(0, "该就诊人已预约此号源");
			}
		}
		s.addProperty("availableNum", i(s, "availableNum") - 1);
		if (i(s, "availableNum") == 0) {
			s.addProperty("schState", 2);
		}
		JsonObject d = doctors.get(s(s, "doctorId")), h = hospitals.get(s(d, "hospitalId"));
		h.addProperty("appointNum", i(h, "appointNum") + 1);
		String isFirst = "N".equals(r.get("isFirst")) ? "N" : "Y";
		JsonObject a = pick(s, "schId", "diagType", "schType", "startTime", "endTime", "isDetailTime");
		a.addProperty("id", next("a"));
		a.addProperty("userId", r.user.id);
		a.add("schDate", s.get("date"));
		a.add("weekday", s.get("weekDay"));
		a.add("visitId", v.get("id"));
		a.addProperty("apptState", 1);
		a.add("hosName", h.get("name"));
		a.add("hospitalAddr", h.get("address"));
		a.add("getResAddress", h.get("getResAddress"));
		a.addProperty("deptName", deptNames.get(s(d, "secDepHosId")));
		a.add("drName", d.get("name"));
		a.addProperty("getResTime", s(s, "date") + " " + LocalTime.parse(s(s, "startTime")).minusMinutes(30) + " 前");
		a.addProperty("isFirst", isFirst);
		a.add("price", s.get("Y".equals(isFirst) ? "firstFee" : "secendFee"));
		a.addProperty("medCardType", r.num("medCardType", 0));
		a.addProperty("medCardNo", cardNo);
		a.add("visitName", v.get("realName"));
		a.add("visitIdCardNo", v.get("idCardNo"));
		a.add("visitTel", v.get("mobile"));
		appointments.add(0, a);
		notice(2, "您已成功预约" + describe(a) + "的号源，请于就诊当日提前到" + s(h, "getResAddress") + "取号。",
				r.user.mobile, "system", "预约中心");
		return ok("预约成功", s(a, "id"));
	}

	JsonObject appointmentList(Req r) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject a : mine(appointments, r.user)) {
			JsonObject o = pick(a, "id", "hosName", "deptName", "drName", "schDate", "schType", "weekday");
			o.addProperty("appState", state(a));
			l.add(o);
		}
		return ok("查询成功", page(l, r));
	}

	/** Cancelling is allowed for a booking still in state 1 whose day is after today. */
	private static boolean cancellable(JsonObject a) {
		return state(a) == 1 && LocalDate.parse(s(a, "schDate")).isAfter(LocalDate.now());
	}

	JsonObject appointmentDetail(Req r) {
		JsonObject a = own(appointments, r.need("id", "预约"), r.user, "预约").deepCopy();
		a.addProperty("apptState", state(a));
		a.addProperty("allowCancel", cancellable(a) ? "Y" : "N");
		return ok("查询成功", a);
	}

	JsonObject cancelAppointment(Req r) {
		JsonObject a = own(appointments, r.need("id", "预约"), r.user, "预约");
		if (!cancellable(a)) {
			throw new Refused(0, "该预约已不可取消");
		}
		a.addProperty("apptState", 2);
		JsonObject s = schedules.get(s(a, "schId"));
		s.addProperty("availableNum", i(s, "availableNum") + 1);
		if (i(s, "schState") == 2) {
			s.addProperty("schState", 1);
		}
		notice(2, "您已取消" + describe(a) + "的预约。", r.user.mobile, "system", "预约中心");
		return ok("取消成功", null);
	}

	// ---- consults, feedback, notices, version

	JsonObject addConsult(Req r) {
		String content = r.need("content", "咨询内容");
		JsonObject c = new JsonObject();
		c.addProperty("id", next("c"));
		c.addProperty("userId", r.user.id);
		c.addProperty("content", content);
		c.addProperty("sex", r.num("sex", 1));
		c.addProperty("age", r.get("age"));
		c.addProperty("his", r.get("his"));
		c.addProperty("consultTime", now());
		c.addProperty("consultState", 0);
		c.add("pictures", savePictures(r));
		consults.add(0, c);
		return ok("提交成功", s(c, "id"));
	}

	JsonObject consultList(Req r) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject c : mine(consults, r.user)) {
			l.add(pick(c, "id", "content", "consultTime", "consultState"));
		}
		return ok("查询成功", page(l, r));
	}

	/** The consult and its replies, newest first; with replayId only those newer than it. */
	JsonObject replyList(Req r) {
		JsonObject c = own(consults, r.need("consultId", "咨询"), r.user, "咨询");
		String after = r.get("replayId");
		JsonArray list = new JsonArray();
		for (JsonObject rep : replies) {
			if (s(rep, "id").equals(after)) {
				break;
			}
			if (s(rep, "consultId").equals(s(c, "id"))) {
				list.add(rep);
			}
		}
		JsonObject o = new JsonObject();
		o.add("consult", c);
		o.add("replyList", list);
		return ok("查询成功", o);
	}

	/** The caller's further message on a consult; the consult waits for a reply again. */
	JsonObject addReply(Req r) {
		JsonObject c = own(consults, r.need("consultId", "咨询"), r.user, "咨询");
		String content = r.need("content", "内容");
		JsonObject rep = new JsonObject();
		rep.addProperty("id", next("r"));
		rep.add("consultId", c.get("id"));
		rep.addProperty("content", content);
		rep.addProperty("replyName", r.user.realName != null ? r.user.realName : r.user.mobile);
		rep.addProperty("replyTime", now());
		rep.add("pictures", savePictures(r));
		replies.add(0, rep);
		c.addProperty("consultState", 0);
		return ok("提交成功", s(rep, "id"));
	}

	JsonObject addSuggest(Req r) {
		String title = r.need("title", "标题"), content = r.need("content", "反馈内容");
		JsonObject f = new JsonObject();
		f.addProperty("id", next("b"));
		f.addProperty("title", title);
		f.addProperty("content", content);
		f.addProperty("mobile", r.user.mobile);
		f.addProperty("createDate", now());
		JsonArray pics = savePictures(r);
		f.add("picture", pics.size() > 0 ? pics.get(0) : null);
		feedback.add(f);
		return ok("提交成功，感谢您的反馈", null);
	}

	/** The caller's notices of noticeType (and those for everyone), newest first; with noticeId only newer ones. */
	JsonObject noticeList(Req r) {
		int type = r.num("noticeType", -1);
		String after = r.get("noticeId");
		JsonArray list = new JsonArray();
		for (JsonObject n : notices) {
			if (s(n, "id").equals(after)) {
				break;
			}
			if (i(n, "noticeType") == type && (s(n, "mobile") == null || s(n, "mobile").equals(r.user.mobile))) {
				list.add(n);
			}
		}
		return ok("查询成功", list);
	}

	/** The newest version with its download address; info says whether the caller's versionCode is older. */
	JsonObject checkVersion(Req r) {
		JsonObject v = seed.getAsJsonObject("version").deepCopy();
		v.addProperty("downUrl", r.base + "/download/zhuyi.apk");
		boolean older = r.num("versionCode", 0) < Integer.parseInt(s(v, "versionCode"));
		return ok(older ? "发现新版本 " + s(v, "versionName") : "已是最新版本", v);
	}
}
