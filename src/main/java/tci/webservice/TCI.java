/*
 * SOAP endpoint whose two operations both take the servlet request from the injected context. They
 * pass the call unchanged to WSManager, which resolves the code and uses the request's remote
 * address as the client IP.
 */
package tci.webservice;

import javax.annotation.Resource;
import javax.jws.WebService;
import javax.servlet.http.HttpServletRequest;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

@WebService(endpointInterface = "tci.webservice.ITCI")
public class TCI implements ITCI {
	/**
	 * Injected by the JAX-WS runtime and gives the context of the message currently being handled.
	 */
	@Resource
	WebServiceContext ws_ctx;

	@Override
	public String G_Apply(String user, String password, String code, String data1, String data2) {
		MessageContext ms_ctx = ws_ctx.getMessageContext();
		HttpServletRequest request = (HttpServletRequest) ms_ctx.get(MessageContext.SERVLET_REQUEST);
		return WSManager.service(user, password, code, data1, data2,request);
	}

	@Override
	public String S_Apply(String user, String password, String code, String data1, String data2) {
		MessageContext ms_ctx = ws_ctx.getMessageContext();
		HttpServletRequest request = (HttpServletRequest) ms_ctx.get(MessageContext.SERVLET_REQUEST);
		return WSManager.service(user, password, code, data1, data2,request);
	}
}
