package stub;

import java.lang.reflect.Method;
import java.util.Map;

import tci.webservice.BaseServiceProvider;

/**
 * Stand-in provider for runs and tests only: real providers are business modules from other jars.
 * Registered as "calc" in stubs' com/wsconf/service.properties.
 */
public class CalcProvider extends BaseServiceProvider {
	private static final Map<String, Method> METHOD_MAP = initMethodMap(Calc.class);

	public CalcProvider() {
		wsi = new Calc();
	}

	@Override
	public Map<String, Method> getMethodMap() {
		return METHOD_MAP;
	}

	public static class Calc {
		// data1 与 data2 之和；不是整数时抛出 NumberFormatException
		public String sum(String user, String password, String data1, String data2, String ip) {
			return user + "@" + ip + ": " + (Long.parseLong(data1) + Long.parseLong(data2));
		}
	}
}
