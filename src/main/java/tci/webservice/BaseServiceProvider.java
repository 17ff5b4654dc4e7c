/*
 * Base for service providers that route a transaction code to the same-named method of the handler
 * object in wsi. The method is invoked by reflection with the caller's user, password, two data
 * strings and client IP, and lookup or invocation failures become RetMsg strings.
 */
package tci.webservice;

import apl.json.RetMsg;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public abstract class BaseServiceProvider {
	protected Object wsi;

	/**
	 * Keys each declared method of wsiClass by its simple name. For overloaded names only one
	 * Method survives, whichever getDeclaredMethods returns last.
	 */
	public static Map<String, Method> initMethodMap(Class<?> wsiClass) {
		// 初始化方法存储
		Map<String, Method> map = new HashMap<>();
		// 根据服务解析类得到服务解析类中定义的方法
		Method[] methods = wsiClass.getDeclaredMethods();
		for (int i = 0; i < methods.length; i++) {
			// 将方法存入类和方法存取map中
			map.put(methods[i].getName(), methods[i]);
		}
		return map;
	}

	public abstract Map<String, Method> getMethodMap();

	public String service(String user, String password, String code, String data1, String data2,
			Map<String, Method> methodMap, HttpServletRequest request) {
		return service(user, password, code, data1, data2, methodMap, request.getRemoteAddr());
	}

	public String service(String user, String password, String code, String data1, String data2,
			Map<String, Method> methodMap, String ip) {
		// 变量retMsg用于保存返回的结果值
		String retMsg = "";
		// 根据交易码取对应的服务方法
		Method method = methodMap.get(code);
		// 如果方法存在，就调用之
		if (method != null) {
			Throwable ex = null;
			try {
				// The target must accept exactly these five arguments and return a String. wsi is
				// the receiver and is not assigned in this class.
				retMsg = (String) method.invoke(wsi, user, password, data1, data2, ip);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				ex = e;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				ex = e;
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				// Unwraps the handler's own exception so that its message, not the reflection
				// wrapper's, reaches the caller with return code 2.
				ex = e.getTargetException();
			}
			if (ex != null)
				retMsg = new RetMsg(2, ex.getMessage()).toString();
		} else {
			// 如果没有对应交易码的方法，返回码为“1”，错误信息为“交易号（[交易码值]）错误！”。
			retMsg = new RetMsg(1, "交易号（" + code + "）错误！").toString();
		}
		return retMsg;
	}
}
