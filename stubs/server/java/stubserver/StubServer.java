// Replacement backend for the app (stubs/server), not part of the app: see README.md.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replacement backend for the app (stubs/server): an HTTP server answering every path the app
 * calls through ApiClient.request, with form or multipart fields, in the JSON envelope
 * {code, info, attach}. State lives in a Store; uploaded pictures are served under /files/,
 * the newest app package under /download/zhuyi.apk.
 * Run: java stubserver.StubServer (port from -Dstub.port, default 8089), or start it in a test.
 */
public class StubServer {
	/** Paths outside /api/my/ that also need a valid token. */
	private static final Set<String> USER_PATHS = new HashSet<>(Arrays.asList("/api/user/logout.do",
			"/api/user/changePassword.do", "/api/user/realNameAuthen.do"));
	private static final Pattern FIELD_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

	private final int port;
	private final Store store = new Store();

	public StubServer(int port) {
		this.port = port;
	}

	public void start() {
		HttpServer http;
		try {
			http = HttpServer.create(new InetSocketAddress(port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		http.createContext("/", this::handle);
		http.start();
	}

	/** The last SMS code sent to the mobile, or null. */
	public String smsCode(String mobile) {
		synchronized (store) {
			return store.sentCodes.get(mobile);
		}
	}

	/** Test setup: registers the mobile when absent and returns a fresh valid token for it. */
	public String createUser(String mobile, String password) {
		synchronized (store) {
			if (!store.users.containsKey(mobile)) {
				store.addUser(mobile, password);
			}
			return store.session(mobile).get("token");
		}
	}

	public static void main(String[] args) {
		int port = Integer.getInteger("stub.port", 8089);
		new StubServer(port).start();
		System.out.println("[stub-server] listening on http://localhost:" + port);
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		try {
			if (path.startsWith("/files/")) {
				byte[] b;
				synchronized (store) {
					b = store.files.get(path.substring("/files/".length()));
				}
				send(ex, b == null ? 404 : 200, "image/jpeg", b == null ? new byte[0] : b);
				return;
			}
			if (path.equals("/download/zhuyi.apk")) {
				send(ex, 200, "application/vnd.android.package-archive", Store.APK);
				return;
			}
			Store.Req r = new Store.Req();
			String host = ex.getRequestHeaders().getFirst("Host");
			r.base = "http://" + (host == null ? "localhost:" + port : host);
			readFields(ex, r);
			JsonObject answer;
			int status = 200;
			synchronized (store) {
				try {
					r.user = store.userOf(r.get("token"));
					if (r.user == null && (path.startsWith("/api/my/") || USER_PATHS.contains(path))) {
						throw new Store.Refused(-1, r.get("token") == null ? "请先登录" : "登录已失效，请重新登录");
					}
					answer = route(path, r);
					if (answer == null) {
						status = 404;
						throw new Store.Refused(0, "接口不存在：" + path);
					}
				} catch (Store.Refused e) {
					answer = new JsonObject();
					answer.addProperty("code", e.code);
					answer.addProperty("info", e.getMessage());
				}
			}
			send(ex, status, "application/json;charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "application/json;charset=UTF-8",
					"{\"code\":0,\"info\":\"服务器错误\"}".getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The answer of the path, or null when the server has no such path. */
	private JsonObject route(String path, Store.Req r) {
		switch (path) {
		case "/api/sendValidCodeSms.do": return store.sendCode(r);
		case "/api/user/register.do": return store.register(r);
		case "/api/user/login.do": return store.login(r);
		case "/api/user/resetPassword.do": return store.resetPassword(r);
		case "/api/user/changePassword.do": return store.changePassword(r);
		case "/api/user/logout.do": return store.logout(r);
		case "/api/user/realNameAuthen.do": return store.realNameAuthen(r);
		case "/api/user/bizUserLoginDeal.do": return store.bizLogin(r);
		case "/api/user/bizUserRegisterDeal.do": return store.bizRegister(r);
		case "/api/app/checkVersion.do": return store.checkVersion(r);
		case "/api/findConditions.do": return store.conditions();
		case "/api/doctor/hospitalList.do": return store.hospitalList(r);
		case "/api/doctor/hospitalDetail.do": return store.hospitalDetail(r);
		case "/api/doctor/doctorList.do": return store.doctorList(r);
		case "/api/doctor/doctorDetail.do": return store.doctorDetail(r);
		case "/api/disease/allDiseases.do": return store.allDiseases();
		case "/api/search/complexSearch.do": return store.complexSearch(r);
		case "/api/my/fav/addFav.do": return store.addFav(r);
		case "/api/my/fav/delFav.do": return store.delFav(r);
		case "/api/my/fav/favList.do": return store.favList(r);
		case "/api/my/client/clientList.do": return store.clientList(r);
		case "/api/my/client/clientDetail.do": return store.clientDetail(r);
		case "/api/my/client/addClient.do": return store.addClient(r);
		case "/api/my/client/editClient.do": return store.editClient(r);
		case "/api/my/client/deleteClient.do": return store.deleteClient(r);
		case "/api/my/appoint/appoint.do": return store.appoint(r);
		case "/api/my/appoint/appointmentList.do": return store.appointmentList(r);
		case "/api/my/appoint/appointmentDetail.do": return store.appointmentDetail(r);
		case "/api/my/appoint/cancelAppointment.do": return store.cancelAppointment(r);
		case "/api/my/consult/addConsult.do": return store.addConsult(r);
		case "/api/my/consult/consultList.do": return store.consultList(r);
		case "/api/my/consult/replyList.do": return store.replyList(r);
		case "/api/my/consult/addReply.do": return store.addReply(r);
		case "/api/my/suggest/addSuggest.do": return store.addSuggest(r);
		case "/api/my/notice/noticeList.do": return store.noticeList(r);
		default: return null;
		}
	}

	/** Query string and body fields: url-encoded form, or multipart (parts with a filename are files). */
	private static void readFields(HttpExchange ex, Store.Req r) throws IOException {
		if (ex.getRequestURI().getRawQuery() != null) {
			readForm(ex.getRequestURI().getRawQuery(), r);
		}
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type == null || !type.startsWith("multipart/")) {
			readForm(new String(body, StandardCharsets.UTF_8), r);
			return;
		}
		String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
		// ISO-8859-1 keeps one char per byte, so the parts can be cut as text and turned back into bytes.
		for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
			int end = part.indexOf("\r\n\r\n");
			Matcher m = FIELD_NAME.matcher(end < 0 ? "" : part.substring(0, end));
			if (!m.find()) {
				continue;
			}
			String data = part.substring(end + 4);
			byte[] bytes = (data.endsWith("\r\n") ? data.substring(0, data.length() - 2) : data)
					.getBytes(StandardCharsets.ISO_8859_1);
			if (part.substring(0, end).contains("filename=")) {
				r.files.put(m.group(1), bytes);
			} else {
				r.p.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
			}
		}
	}

	private static void readForm(String s, Store.Req r) {
		for (String kv : s.split("&")) {
			int eq = kv.indexOf('=');
			if (eq > 0) {
				r.p.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
