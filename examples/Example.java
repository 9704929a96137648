/*
 * The SDK's example: with the stand-in (stubs/OpenPlatformStub.java) running, calls each job
 * through the SDK with made-up credentials and prints what the server answered.
 */
import java.util.HashMap;
import java.util.Map;

import org.obdarix.sdk.java.service.OpenApiSinatureAccessServiceByEnv;
import org.obdarix.sdk.java.service.auth.AuthService;
import org.obdarix.sdk.java.service.user.UserService;

public class Example {

	public static void main(String[] args) {
		String appId = "demo-app";
		String keySecret = "demo-secret";
		System.out.println(AuthService.serviceAccesstoken(appId, keySecret));
		System.out.println(AuthService.accesstokenByAppCode(appId, keySecret, "customer-1", "app-code-1"));
		System.out.println(UserService.queryUserInfo(appId, keySecret, "customer-1", "token-1"));
		Map<String, String> params = new HashMap<String, String>();
		params.put("appId", appId);
		params.put("orderNo", "订单-1");
		System.out.println(OpenApiSinatureAccessServiceByEnv.openApiSinatureAccessHttpPost(params, "/api/order", keySecret, "SANDBOX"));
	}
}
