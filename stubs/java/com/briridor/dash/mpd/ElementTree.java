// Stand-in for the download SDK's MPD element tree (outside code): keeps an element's attributes, text and
// children so that the manifest can be written back as xml.
package com.briridor.dash.mpd;

import com.briridor.exoplayer.com.google.android.exoplayer2.util.UriUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ElementTree {
	final String tag;
	final String origXml;
	final String updatedXml;
	final String queryParams;
	final List<ElementTree> children;

	protected ElementTree(String tag, String origXml, String updatedXml, String queryParams, List<ElementTree> children) {
		this.tag = tag;
		this.origXml = origXml;
		this.updatedXml = updatedXml;
		this.queryParams = queryParams;
		this.children = children != null ? children : new ArrayList<ElementTree>();
	}

	/** Parses any element, with its children, up to its end tag. */
	static ElementTree parseElementTree(XmlPullParser parser) throws XmlPullParserException, IOException {
		String name = parser.getName();
		String attributes = Element.parseAttributes(parser);
		List<ElementTree> kids = new ArrayList<ElementTree>();
		String text = null;
		do {
			parser.next();
			if (ParserUtil.isTextTag(parser)) {
				text = parser.getText();
			} else if (ParserUtil.isStartTag(parser)) {
				kids.add(parseElementTree(parser));
			}
		} while (!ParserUtil.isEndTag(parser, name));
		return new ElementTree(name, attributes, attributes, text, kids);
	}

	/** Reads a BaseURL element, keeps it among {@code children} and returns it resolved against the parent url. */
	static String parseBaseUrl(XmlPullParser parser, String parentBaseUrl, List<ElementTree> children)
			throws XmlPullParserException, IOException {
		ElementTree element = parseElementTree(parser);
		children.add(element);
		String text = element.queryParams == null ? "" : element.queryParams.trim();
		return parentBaseUrl == null ? text : UriUtil.resolve(parentBaseUrl, text);
	}

	static String buildBaseUrl(String currentUrl, String updatedBaseUrl) {
		return updatedBaseUrl == null ? currentUrl : UriUtil.resolve(updatedBaseUrl, currentUrl);
	}

	public void updateBaseUrl(String updatedBaseUrl) {
		for (ElementTree child : children) {
			child.updateBaseUrl(updatedBaseUrl);
		}
	}

	protected String attributesToXmlString() {
		return updatedXml == null ? "" : updatedXml;
	}

	protected String internalsToXmlString(int tabCount) {
		return "";
	}

	public String toXmlString(int tabCount) {
		StringBuilder xml = new StringBuilder();
		String tabs = new String(new char[tabCount]).replace('\0', '\t');
		xml.append(tabs).append('<').append(tag).append(attributesToXmlString()).append(">\n");
		if (queryParams != null) {
			xml.append(tabs).append('\t').append(Element.escape(queryParams.trim())).append('\n');
		}
		for (ElementTree child : children) {
			xml.append(child.toXmlString(tabCount + 1));
		}
		xml.append(internalsToXmlString(tabCount + 1));
		xml.append(tabs).append("</").append(tag).append(">\n");
		return xml.toString();
	}
}
