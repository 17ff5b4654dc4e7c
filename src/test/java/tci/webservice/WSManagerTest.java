/*
 * Checks that WSManager.service routes codes to provider methods, maps an old code to a new one,
 * and turns bad input into coded error replies.
 */
package tci.webservice;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import apl.json.RetMsg;

public class WSManagerTest {
	private static String call(String code, String data1) {
		// data2 is fixed at "3", so each sum is data1 plus 3.
		return WSManager.service("u1", "pw", code, data1, "3", "127.0.0.5");
	}

	@Test
	public void routesCodeToProviderMethod() {
		assertEquals("u1@127.0.0.5: 5", call("calc.sum", "2"));
	}

	@Test
	public void mapsOldCodeToNewCode() {
		// The old code "add" reaches calc.sum: 4 + 3 = 7.
		assertEquals("u1@127.0.0.5: 7", call("add", "4"));
	}

	@Test
	public void badCodesGiveErrorReplies() {
		// Code -1 with empty data means no dot or unknown provider, 1 an unknown method, 2 an
		// exception from the method.
		assertEquals(new RetMsg(-1, "交易号（calc）错误！", "").toString(), call("calc", "2"));
		assertEquals(new RetMsg(-1, "交易号（none.sum）错误！", "").toString(), call("none.sum", "2"));
		assertEquals(new RetMsg(1, "交易号（nope）错误！").toString(), call("calc.nope", "2"));
		assertEquals(new RetMsg(2, "For input string: \"x\"").toString(), call("calc.sum", "x"));
	}
}
