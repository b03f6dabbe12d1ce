/*
 * Checks MsPullxml's stream readers under Robolectric, with body() turning each test string into a
 * UTF-8 byte stream. The tests fix what callers may rely on: getNewRootBean parses the trimmed
 * text as an integer and throws on anything else, getRootBean leaves getNewUpdate at 0 whether the
 * JSON parses or not, getControlBean returns a bean for an Update document, and changeInputStream
 * gives the whole text back.
 */
package com.evnedor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsPullxmlTest {

	private static InputStream body(String text) {
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void newRootBeanReadsTheTrimmedInteger() throws Exception {
		assertEquals(3, MsPullxml.getNewRootBean(body(" 3\n")).getNewUpdate());
	}

	@Test(expected = NumberFormatException.class)
	public void newRootBeanThrowsOnANonNumber() throws Exception {
		MsPullxml.getNewRootBean(body("yes"));
	}

	@Test
	public void rootBeanLeavesNewUpdateAtZeroForGoodAndBrokenJson() throws Exception {
		String json = "{\"check\":[],\"newversion\":\"2\",\"oldversion\":\"1\",\"url\":\"http://localhost/a.apk\"}";
		assertEquals(0, MsPullxml.getRootBean(body(json)).getNewUpdate());
		// A truncated object still yields a bean with 0 rather than an exception, so broken JSON
		// does not stop the caller.
		assertEquals(0, MsPullxml.getRootBean(body("{\"check\":")).getNewUpdate());
	}

	@Test
	public void controlBeanReadsTheUpdateDocument() throws Exception {
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Update><NewUserUpdate>1</NewUserUpdate>"
				+ "<OldUserUpdate>0</OldUserUpdate><ApkUrl>http://localhost/a.apk</ApkUrl></Update>";
		assertNotNull(MsPullxml.getControlBean(body(xml)));
	}

	@Test
	public void changeInputStreamKeepsABodyLongerThanOneChunk() {
		StringBuilder text = new StringBuilder();
		// This builds "0,1,...,299," with 1,090 ASCII characters, and every one must come back
		// unchanged and in order.
		for (int i = 0; i < 300; i++) {
			text.append(i).append(',');
		}
		assertEquals(text.toString(), MsPullxml.changeInputStream(body(text.toString())));
	}
}
