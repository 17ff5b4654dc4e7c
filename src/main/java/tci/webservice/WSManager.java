/*
 * Dispatches transaction codes to service providers configured in classpath properties files. When
 * the class loads, every matching service.properties fills a prefix-to-provider map, with each
 * named class instantiated, and every flagsMap.properties fills an old-to-new code map. A call
 * translates the code, splits it as prefix.method, and hands the method part to the provider
 * chosen by the prefix. Both maps are filled once here and only read afterwards.
 */
package tci.webservice;

import apl.json.RetMsg;

import dal.log.LoggerDal;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

public class WSManager {
	private static ConcurrentHashMap<String, String> oldNewflagsMap;

	private static ConcurrentHashMap<String, BaseServiceProvider> flag2SerProvFactMap;

	static {
		oldNewflagsMap = new ConcurrentHashMap<>();
		flag2SerProvFactMap = new ConcurrentHashMap<>();
		initMap();
	}

	private static void initMap() {
		initMap(flag2SerProvFactMap, "classpath*:/com/wsconf/service.properties", true);
		initMap(oldNewflagsMap, "classpath*:/com/wsconf/flagsMap.properties", false);
	}

	/**
	 * When isValClassName is true each value is a class name instantiated through its no-argument
	 * constructor; otherwise the string is stored as is. A key repeated across files is logged and
	 * the later entry wins. A class that fails to load or instantiate is printed and skipped, so
	 * its key stays absent or keeps the earlier value.
	 */
	private static <T> void initMap(ConcurrentHashMap<String, T> map, String path, boolean isValClassName) {
		PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
		try {
			Resource[] resources = resolver.getResources(path);
			for (int i = 0; i < resources.length; i++) {
				// 得到属性文件的输入流，以便装入到java属性集合对象中
				InputStream is = resources[i].getInputStream();
				Properties props = new Properties();
				props.load(is);
				System.out.println(props);
				Enumeration<Object> keys = props.keys();
				while (keys.hasMoreElements()) {
					String key = (String) keys.nextElement();
					String factClassName = props.getProperty(key);
					try {
						if (map.containsKey(key)) {
							LoggerDal.logWarning("apl.service.WSManager.initMap", "", "交易号（" + key + "）的服务重复了，"
									+ factClassName + (isValClassName ? "类" : "") + "替换了" + map.get(key) + (isValClassName ? "类" : "") + "！");
						}
						if (isValClassName) {
							map.put(key, (T) Class.forName(factClassName).newInstance());
						} else {
							map.put(key, (T) factClassName);
						}
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					} catch (InstantiationException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
				is.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String service(String user, String password, String code, String data1, String data2,
			HttpServletRequest request) {
		return service(user, password, code, data1, data2, request.getRemoteAddr());
	}

	public static String service(String user, String password, String code, String data1, String data2, String ip) {
		String retMsg;
		// An old code is first mapped to its new form through flagsMap.properties; unmapped codes
		// are used as given, and a missing code is rejected with -1 below.
		String realCode = code == null ? "" : oldNewflagsMap.get(code);
		if (realCode == null)
			realCode = code;

		// For example, "A.B" gives provider key A and method name B. "A", "A.", "A.B.C" or an
		// empty code split into a count other than two and get -1, with the message showing the
		// code as received.
		String[] codeSecs = realCode.split("\\.");
		if (codeSecs.length != 2)
			retMsg = new RetMsg(-1, "交易号（" + code + "）错误！", "").toString();
		else {
			BaseServiceProvider bsp = flag2SerProvFactMap.get(codeSecs[0]);
			if (bsp != null)
				retMsg = bsp.service(user, password, codeSecs[1], data1, data2, bsp.getMethodMap(), ip);
			else
				retMsg = new RetMsg(-1, "交易号（" + code + "）错误！", "").toString();
		}
		return retMsg;
	}
}
