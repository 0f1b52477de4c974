/*
 * Checks the username, password and confirmation rules, dotted IPv4 validation, and that a login
 * event dispatched from another thread reaches its handler on the test's thread only after settle.
 * Only inputRules launches the game; the other two tests work without it.
 */
package com.galvolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galvolin.entity.User;
import com.galvolin.event.EventManager;
import com.galvolin.event.UserLoginEvent;
import com.galvolin.event.handler.UserLoginHandler;
import com.galvolin.utils.GalvolinString;
import com.galvolin.utils.IpAddressUtils;
import com.galvolin.utils.VerifyUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RulesTest extends GameTestCase {

	@Test
	public void inputRules() throws Exception {
		launch();
		// Letters, digits and underscore pass; three characters, a space, or twenty-one characters
		// all give the same format message.
		assertNull(VerifyUtil.verifyUsername("abc_9"));
		assertEquals(GalvolinString.username_format_incorrect, VerifyUtil.verifyUsername("abc"));
		assertEquals(GalvolinString.username_format_incorrect, VerifyUtil.verifyUsername("ab cd"));
		assertEquals(GalvolinString.username_format_incorrect, VerifyUtil.verifyUsername("a23456789012345678901"));
		// Six characters including a symbol pass; five characters or an inner space fail the
		// format, while an empty password gets its own blank message.
		assertNull(VerifyUtil.verifyPassword("12345!"));
		assertEquals(GalvolinString.password_format_incorrect, VerifyUtil.verifyPassword("12345"));
		assertEquals(GalvolinString.password_format_incorrect, VerifyUtil.verifyPassword("123 456"));
		assertEquals(GalvolinString.password_blank, VerifyUtil.verifyPassword(""));
		// A confirmation made only of whitespace counts as blank rather than as a mismatch.
		assertEquals(GalvolinString.confirm_password_blank, VerifyUtil.verifyPasswordMatch("123456", " "));
		assertNull(VerifyUtil.verifyPasswordMatch("123456", "123456"));
	}

	@Test
	public void dottedIpv4Only() {
		// Exactly four dotted decimal parts, each at most 255, pass; three parts or an IPv6 form
		// fail.
		assertTrue(IpAddressUtils.isValidIpAddress("192.168.0.255"));
		assertFalse(IpAddressUtils.isValidIpAddress("256.1.1.1"));
		assertFalse(IpAddressUtils.isValidIpAddress("1.2.3"));
		assertFalse(IpAddressUtils.isValidIpAddress("fe80::1"));
	}

	@Test
	public void handlersRunOnTheMainThreadThroughTheirSuperclass() throws Exception {
		final List<String> seen = new ArrayList<String>();
		final EventManager events = new EventManager();
		events.registerEventHandler(new UserLoginHandler() {
			protected void onLoginSuccess(User user) {
				seen.add(user.getUserId() + " " + Thread.currentThread().getName());
			}

			protected void onLoginFailed() {
			}

			protected void onTPLoginFailed(String message) {
			}

			protected void onUserCancel() {
			}
		});
		// Dispatched from a background thread; after join the handler still has not run, and when
		// it does run after settle it reports the test's own thread name.
		Thread network = new Thread(() -> events.dispatchEvent(new UserLoginEvent(0, new User("7", "x", "t"))));
		network.start();
		network.join();
		assertTrue(seen.isEmpty());
		settle();
		assertEquals("[7 " + Thread.currentThread().getName() + "]", seen.toString());
	}
}
