/*
 * Turns an input stream into a RootBean in three ways: a pull-parser walk over XML, a JSON read,
 * and a read of one decimal integer. Only getNewRootBean stores anything in the bean. The XML and
 * JSON paths read their values and then drop them, so they hand back a bean left at its default.
 * changeInputStream and getNewRootBean drain the stream in 1024-byte chunks and decode the bytes
 * with the platform default charset.
 */
package com.evnedor.util;

import android.util.Xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class MsPullxml {

	// 解析xml数据
	public static RootBean getControlBean(InputStream is) throws Exception {

		// Right after setInput the parser reports START_DOCUMENT, so this gets replaced by a fresh
		// bean on the first pass.
		RootBean rootBean = null;

		XmlPullParser xmlPull = Xml.newPullParser();

		xmlPull.setInput(is, "UTF-8");

		int eventType = xmlPull.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT) {

			switch (eventType) {

			case XmlPullParser.START_DOCUMENT:

				rootBean = new RootBean();

				break;

			case XmlPullParser.START_TAG:

					// 读取各节点的值，但不保存
					if ("NewUserUpdate".equals(xmlPull.getName())) {
						// nextText leaves the parser on this element's END_TAG, so the next() at
						// the end of the loop moves past the whole element.
						String newUserUpdate = xmlPull.nextText().trim();
						if (!"".equals(newUserUpdate)) {
						}
					} else if ("OldUserUpdate".equals(xmlPull.getName())) {
						String oldUserUpdate = xmlPull.nextText().trim();
						if (!"".equals(oldUserUpdate)) {
						}
					} else if ("ApkUrl".equals(xmlPull.getName())) {

						String apkUrl = xmlPull.nextText().trim();
						if (!"".equals(apkUrl)) {
						}

					}


				break;

			case XmlPullParser.END_TAG:

				break;

			}

			// Advances one event; the loop ends once END_DOCUMENT comes back.
			eventType = xmlPull.next();
		}

		return rootBean;
	}

	public static RootBean getRootBean(InputStream is) throws Exception {
		// ---------------转成string 后再处理------------------
		String json = changeInputStream(is);
		RootBean rootBean = new RootBean();
		// A missing or wrongly typed key throws, which skips the remaining reads; the catch
		// swallows every exception, so the bean comes back untouched.
		try {
			JSONObject jsonObject = new JSONObject(json);
			jsonObject.getJSONArray("check");
			String newVersion = jsonObject.getString("newversion");
			String oldVersion = jsonObject.getString("oldversion");
			String url = jsonObject.getString("url");
			if ("".equals(newVersion) && "".equals(oldVersion)) {
				"".equals(url);
			}
		} catch (Exception e) {

		}
		return rootBean;

	}

	public static String changeInputStream(InputStream inputStream) {

		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// 创建
		byte[] data = new byte[1024];
		// 缓存的创建
		int len;
		// Stays empty if the first read throws, because the assignment happens only after the
		// loop.
		String json = "";
		try {
			// read returns -1 at end of stream; a positive count marks how many bytes of the
			// buffer to keep.
			while ((len = inputStream.read(data)) != -1) {
				// 缓存
				outputStream.write(data, 0, len);
			}

			// converting bytes to json
			json = new String(outputStream.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
		}

		return json;

	}

	public static RootBean getNewRootBean(InputStream is) throws Exception {
		// ---------------转成string 后再处理------------------
		RootBean rootBean = new RootBean();
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// 创建
		byte[] data = new byte[1024];
		// 缓存的创建
		int len;
		String json;
		try {
			while ((len = is.read(data)) != -1) {
				// 缓存
				outputStream.write(data, 0, len);
			}
			// converting bytes to json
			json = new String(outputStream.toByteArray());
			// The body must hold one base-10 integer once trimmed, e.g. " 3\n" gives 3. Anything
			// else, including an empty body, throws NumberFormatException, which escapes the
			// IOException catch and goes to the caller.
			rootBean.setNewUpdate(Integer.parseInt(json.trim(), 10));
			outputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return rootBean;

	}

}
