/*
 * Web service contract: two operations, each taking user, password, transaction code and two data
 * strings.
 */
package tci.webservice;

import javax.jws.WebService;

@WebService
public interface ITCI {
	String G_Apply(String user, String password, String code, String data1, String data2);

	String S_Apply(String user, String password, String code, String data1, String data2);
}
