/*
 * Runs an embedded HTTP server on localhost:8089, the address the SDK reads from its
 * configuration. The server records the method, path, decoded query and decoded form of the last
 * request in static volatile fields. Each test calls one SDK entry point and then asserts on those
 * fields, on the returned body, or on the OpenSdkException code. The handler answers 404 for
 * /online/missing and 200 with "收到 " plus the path for everything else.
 */
package org.obdarix.sdk.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.obdarix.sdk.java.common.enums.CommonSystemCode;
import org.obdarix.sdk.java.exception.OpenSdkException;
import org.obdarix.sdk.java.http.client.HttpClientUtil;
import org.obdarix.sdk.java.http.client.IdleConnectionMonitorThread;
import org.obdarix.sdk.java.service.OpenApiAccessService;
import org.obdarix.sdk.java.service.OpenApiSinatureAccessService;
import org.obdarix.sdk.java.service.OpenApiSinatureAccessServiceByEnv;
import org.obdarix.sdk.java.service.OpenWebAccessService;
import org.obdarix.sdk.java.service.auth.AuthService;
import org.obdarix.sdk.java.service.user.UserService;
import org.obdarix.sdk.java.tools.CryptUtil;
import org.obdarix.sdk.java.tools.MyStringUtil;

import com.sun.net.httpserver.HttpServer;

/**
 * 每个接口一条用例：本机 8089 上的服务器（配置文件中的地址）记录收到的请求
 */
public class OpenSdkServiceTest {

	private static final String BASE = "http://localhost:8089";

	private static HttpServer server;

	/**
	 * These fields are volatile because the handler writes them on the server's thread and the
	 * test reads them on the JUnit thread.
	 */
	private static volatile String method;
	private static volatile String path;
	private static volatile Map<String, String> query;
	private static volatile Map<String, String> form;

	@BeforeClass
	public static void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
		server.createContext("/", exchange -> {
			// The \A delimiter makes the whole body one token; an empty body has no token, so ""
			// is parsed instead.
			Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
			query = toMap(URLEncodedUtils.parse(exchange.getRequestURI(), StandardCharsets.UTF_8));
			form = toMap(URLEncodedUtils.parse(body.hasNext() ? body.next() : "", StandardCharsets.UTF_8));
			path = exchange.getRequestURI().getPath();
			method = exchange.getRequestMethod();
			byte[] answer = ("收到 " + path).getBytes(StandardCharsets.UTF_8);
			// The declared length must equal the bytes written. The single 404 path lets
			// httpErrorsBecomeSdkCodes exercise the error mapping.
			exchange.sendResponseHeaders(path.equals("/online/missing") ? 404 : 200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Before
	public void reset() {
		// Only method and path are cleared, so query and form keep the previous request's values
		// until a new request arrives.
		method = null;
		path = null;
	}

	/**
	 * If a name repeats, the last value wins.
	 */
	private static Map<String, String> toMap(List<NameValuePair> pairs) {
		Map<String, String> map = new HashMap<String, String>();
		for (NameValuePair pair : pairs) {
			map.put(pair.getName(), pair.getValue());
		}
		return map;
	}

	/** 带时间戳，且签名等于其余参数以密钥计算的结果 */
	private static void assertSigned(Map<String, String> params, String keySecret) throws Exception {
		// The signature is checked on a copy, so the caller's map stays intact; it must equal the
		// HMAC of every other parameter, timestamp included.
		Map<String, String> rest = new HashMap<String, String>(params);
		String signature = rest.remove("signature");
		assertTrue(MyStringUtil.isInteger(rest.get("timestamp")));
		assertEquals(CryptUtil.getSignature(rest, keySecret), signature);
	}

	/**
	 * The exception is returned so callers can also check its message or cause.
	 */
	private static OpenSdkException assertFails(int code, ThrowingRunnable call) {
		OpenSdkException e = assertThrows(OpenSdkException.class, call);
		assertEquals(code, e.getCode());
		return e;
	}

	/**
	 * Takes alternating key and value arguments; params() gives an empty map, and an odd count
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private static Map<String, String> params(String... keyValues) {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put(keyValues[i], keyValues[i + 1]);
		}
		return map;
	}

	@Test
	public void serviceAccesstokenSendsSignedGet() throws Exception {
		// The /online prefix in the expected path shows that this call targets the online address
		// from configuration.
		AuthService.serviceAccesstoken("app-1", "secret-1");
		assertEquals("GET", method);
		assertEquals("/online/auth/service_access_token", path);
		assertEquals("app-1", query.get("appId"));
		assertEquals("access_token", query.get("scope"));
		assertSigned(query, "secret-1");
	}

	@Test
	public void accesstokenByAppCodeSendsCustomerAndCode() throws Exception {
		AuthService.accesstokenByAppCode("app-1", "secret-1", "customer-1", "code-1");
		assertEquals("GET", method);
		assertEquals("/online/auth/access_token", path);
		assertEquals("customer-1", query.get("customerId"));
		assertEquals("code-1", query.get("appCode"));
		assertSigned(query, "secret-1");

		// Clearing method first lets assertNull prove that the failed validation sent no request.
		method = null;
		// An empty required argument gives code 820004, and the message names the parameter.
		OpenSdkException e = assertFails(820004, () -> AuthService.accesstokenByAppCode("app-1", "secret-1", "", "code-1"));
		assertEquals("参数[customerId]为空", e.getMessage());
		assertNull(method);
	}

	@Test
	public void queryUserInfoPostsForm() throws Exception {
		UserService.queryUserInfo("app-1", "secret-1", "customer-1", "token-1");
		assertEquals("POST", method);
		assertEquals("/online/api/user_info", path);
		assertEquals("token-1", form.get("accessToken"));
		assertEquals("customer-1", form.get("customerId"));
		assertSigned(form, "secret-1");
		// An empty access token is rejected with the same code, before any request is made.
		assertFails(820004, () -> UserService.queryUserInfo("app-1", "secret-1", "customer-1", ""));
	}

	@Test
	public void openApiAccessGetUsesQueryAndPostUsesForm() {
		// The plain access service returns the response body as a string and adds no signature.
		assertEquals("收到 /online/api/a", OpenApiAccessService.openApiAccessHttpGet(params("name", "张三"), BASE + "/online/api/a"));
		assertEquals("GET", method);
		assertEquals("张三", query.get("name"));
		assertNull(query.get("signature"));

		OpenApiAccessService.openApiAccessHttpPost(params("name", "张三"), BASE + "/online/api/a");
		assertEquals("POST", method);
		assertEquals("张三", form.get("name"));
		// On POST, parameters travel only in the form body, so the query is empty.
		assertTrue(query.isEmpty());

		// 连接池清理线程不阻止程序退出
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (IdleConnectionMonitorThread.THREAD_NAME.equals(thread.getName())) {
				assertTrue(thread.isDaemon());
				return;
			}
		}
		fail("no " + IdleConnectionMonitorThread.THREAD_NAME + " thread");
	}

	@Test
	public void signatureAccessSignsAndChecksParams() throws Exception {
		OpenApiSinatureAccessService.openApiSinatureAccessHttpPost(params("appId", "app-1", "orderNo", "1"), BASE + "/online/api/order", "secret-1");
		assertEquals("1", form.get("orderNo"));
		assertSigned(form, "secret-1");

		// With appId present and an empty secret, the message names keySecret. With an empty appId
		// and a valid secret, it names appId; both give 820004.
		OpenSdkException e = assertFails(820004, () -> OpenApiSinatureAccessService.openApiSinatureAccessHttpGet(params("appId", "app-1"), BASE + "/online/api/order", ""));
		assertEquals("参数[keySecret]为空", e.getMessage());
		e = assertFails(820004, () -> OpenApiSinatureAccessService.openApiSinatureAccessHttpGet(params("appId", ""), BASE + "/online/api/order", "secret-1"));
		assertEquals("参数[appId]为空", e.getMessage());
	}

	@Test
	public void signatureAccessByEnvPicksAddress() {
		// The environment name picks the address prefix: SANDBOX maps to /sandbox and ONLINE to
		// /online, with the relative path appended.
		OpenApiSinatureAccessServiceByEnv.openApiSinatureAccessHttpGet(params("appId", "app-1"), "/api/order", "secret-1", "SANDBOX");
		assertEquals("/sandbox/api/order", path);
		OpenApiSinatureAccessServiceByEnv.openApiSinatureAccessHttpGet(params("appId", "app-1"), "/api/order", "secret-1", "ONLINE");
		assertEquals("/online/api/order", path);
	}

	@Test
	public void openWebAccessReachesWeb() {
		// The web service prefixes the relative path with /web and sends parameters in the query.
		OpenWebAccessService.openWebAccessHttpGet(params("page", "1"), "/page");
		assertEquals("/web/page", path);
		assertEquals("1", query.get("page"));
	}

	@Test
	public void oneOffClientReturnsBody() {
		// The one-off client takes the method as a string and returns the body.
		assertEquals("收到 /web/page", HttpClientUtil.httpClient(params(), BASE + "/web/page", "GET"));
	}

	@Test
	public void httpErrorsBecomeSdkCodes() {
		// A 404 surfaces as 820000, wrapping a cause whose code is UNKNOWN's -1.
		OpenSdkException e = assertFails(820000, () -> OpenApiAccessService.openApiAccessHttpGet(params(), BASE + "/online/missing"));
		assertEquals(CommonSystemCode.UNKNOWN.getCode(), ((OpenSdkException) e.getCause()).getCode());

		// An unsupported method such as PUT surfaces as 820000, wrapping a cause with code 820002.
		e = assertFails(820000, () -> OpenApiAccessService.openApiAccess(params(), BASE + "/online/api/a", "PUT"));
		assertEquals(820002, ((OpenSdkException) e.getCause()).getCode());

		// An empty URL fails directly with code 82011, with no wrapping.
		assertFails(82011, () -> OpenApiAccessService.openApiAccessHttpGet(params(), ""));
	}
}
