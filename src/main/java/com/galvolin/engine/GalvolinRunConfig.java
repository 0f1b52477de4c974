/*
 * Reads the root element's attributes from an asset XML once, in initFromXML, into a name-to-value
 * map that the controller later queries by attribute name. The context passed in is also kept for
 * the SDK's later use.
 */
package com.galvolin.engine;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The run settings shipped in the app's assets as galvolin_config.xml: the attributes of its root
 * element (app_id, channel_id, language, base_url, and extraSDK for a third platform).
 */
public class GalvolinRunConfig {

	public static final String CONFIG_FILE = "galvolin_config.xml";

	private final Context context;
	private final Map<String, String> attributes = new HashMap<String, String>();

	private GalvolinRunConfig(Context context) {
		this.context = context;
	}

	public static GalvolinRunConfig initFromXML(Context context) throws Exception {
		GalvolinRunConfig config = new GalvolinRunConfig(context);
		InputStream in = context.getAssets().open(CONFIG_FILE);
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			// nextTag stops at the root's start tag, so only the root's attributes are read and
			// any child elements are ignored.
			parser.nextTag();
			for (int i = 0; i < parser.getAttributeCount(); i++) {
				config.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
			}
		} finally {
			// Runs whether or not parsing throws; the exception still reaches the caller.
			in.close();
		}
		return config;
	}

	public String getExtraAttribute(String name) {
		return attributes.get(name);
	}

	public Context getContext() {
		return context;
	}
}
