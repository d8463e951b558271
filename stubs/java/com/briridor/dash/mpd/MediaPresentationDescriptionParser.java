// Stand-in for the download SDK's MPD parser (outside code). ExoPlayer 2.19.1's DashManifestParser reads
// the manifest; each Representation is also read into the download model, with the BaseURL, mimeType,
// lang, codecs and segment element that it inherits from the MPD, Period and AdaptationSet.
package com.briridor.dash.mpd;

import android.net.Uri;

import com.briridor.virtuososdk.internal.interfaces.IInternalMimeTypeSettings;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class MediaPresentationDescriptionParser {
	private final IInternalMimeTypeSettings settings;

	public MediaPresentationDescriptionParser(IInternalMimeTypeSettings settings) {
		this.settings = settings;
	}

	public VirtuosoMediaPresentationDescription parse(String url, InputStream input) throws ParserException {
		try {
			byte[] bytes = readAll(input);
			DashManifest manifest = new DashManifestParser().parse(Uri.parse(url), new ByteArrayInputStream(bytes));
			return new VirtuosoMediaPresentationDescription(url, manifest, parseRepresentations(url, bytes));
		} catch (XmlPullParserException | IOException | RuntimeException e) {
			throw new ParserException(e.getMessage(), e);
		}
	}

	private static List<VirtuosoRepresentation> parseRepresentations(String url, byte[] bytes)
			throws XmlPullParserException, IOException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(false);
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(new ByteArrayInputStream(bytes), null);
		List<VirtuosoRepresentation> representations = new ArrayList<VirtuosoRepresentation>();
		List<ElementTree> ignored = new ArrayList<ElementTree>();
		String mpdBase = url, periodBase = url, setBase = url;
		String mimeType = null, language = null, codecs = null;
		VirtuosoSegment periodSegment = null, setSegment = null;
		boolean inPeriod = false, inSet = false;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				String name = parser.getName();
				String base = inSet ? setBase : periodBase;
				VirtuosoSegment parent = inSet ? setSegment : periodSegment;
				VirtuosoSegment segment = null;
				if ("BaseURL".equals(name)) {
					String resolved = ElementTree.parseBaseUrl(parser, inPeriod ? base : mpdBase, ignored);
					if (inSet) setBase = resolved; else if (inPeriod) periodBase = resolved; else mpdBase = resolved;
				} else if ("Period".equals(name)) {
					inPeriod = true;
					periodBase = mpdBase;
					periodSegment = null;
				} else if ("AdaptationSet".equals(name)) {
					inSet = true;
					setBase = periodBase;
					setSegment = periodSegment;
					mimeType = parser.getAttributeValue(null, "mimeType");
					language = parser.getAttributeValue(null, "lang");
					codecs = parser.getAttributeValue(null, "codecs");
				} else if ("SegmentBase".equals(name)) {
					segment = SingleSegment.parse(parser, base, parent instanceof SingleSegment ? (SingleSegment) parent : null);
				} else if ("SegmentList".equals(name)) {
					segment = SegmentList.parse(parser, base, parent instanceof SegmentList ? (SegmentList) parent : null);
				} else if ("SegmentTemplate".equals(name)) {
					segment = SegmentTemplate.parse(parser, base, parent instanceof SegmentTemplate ? (SegmentTemplate) parent : null);
				} else if (VirtuosoRepresentation.MPD_TAG.equals(name)) {
					VirtuosoRepresentation representation = VirtuosoRepresentation.parse(parser, setBase, mimeType, language, codecs, setSegment);
					representation.setParentSegment(setSegment);
					representations.add(representation);
				}
				if (segment != null) {
					if (inSet) setSegment = segment; else periodSegment = segment;
				}
			} else if (event == XmlPullParser.END_TAG && "AdaptationSet".equals(parser.getName())) {
				inSet = false;
			}
		}
		return representations;
	}

	private static byte[] readAll(InputStream input) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = input.read(buffer)) != -1; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
