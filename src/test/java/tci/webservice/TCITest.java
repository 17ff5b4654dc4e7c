/*
 * Checks that both TCI operations take the caller address from the servlet request in their web
 * service context, faking that chain with JDK dynamic proxies instead of a container.
 */
package tci.webservice;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

import org.junit.Test;

public class TCITest {
	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, InvocationHandler handler) {
		// Every call on the proxy goes to handler; the cast holds because the proxy implements
		// type.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler);
	}

	@Test
	public void bothOperationsPassCallerAddressAsIp() {
		HttpServletRequest request = proxy(HttpServletRequest.class, (p, m, a) -> "127.0.0.7");
		MessageContext msgCtx = proxy(MessageContext.class,
				(p, m, a) -> MessageContext.SERVLET_REQUEST.equals(a[0]) ? request : null);
		TCI tci = new TCI();
		tci.ws_ctx = proxy(WebServiceContext.class, (p, m, a) -> msgCtx);
		// calc.sum adds 1 and 2, and the ip is the address the request proxy returns.
		assertEquals("u2@127.0.0.7: 3", tci.G_Apply("u2", "pw", "calc.sum", "1", "2"));
		assertEquals("u2@127.0.0.7: 3", tci.S_Apply("u2", "pw", "calc.sum", "1", "2"));
	}
}
