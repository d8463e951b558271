/*
 * Downloads a DASH manifest over HTTP and parses it into an MPDParseResult, turning failures into
 * numeric codes: a positive custom server code, 2 for I/O errors, 3 for parser errors and 6 when
 * no manifest comes back.
 */
package com.briridor.virtuososdk.manifestparsing;

import com.briridor.common.utility.CommonUtil;
import com.briridor.dash.mpd.MediaPresentationDescriptionParser;
import com.briridor.dash.mpd.ParserException;
import com.briridor.dash.mpd.VirtuosoMediaPresentationDescription;
import com.briridor.virtuososdk.internal.interfaces.IInternalMimeTypeSettings;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class MPDManifestParser {

	public static class MPDParseResult extends ParseResult<VirtuosoMediaPresentationDescription> {
		@Override
		public void setManifest(VirtuosoMediaPresentationDescription manifest) {
			this.manifest = manifest;
		}
	}
	
	public static MPDParseResult parseManifest(URL url, IInternalMimeTypeSettings settings) {
		
		MPDParseResult result = new MPDParseResult();
		if (url == null){
			throw new NullPointerException("url");
		}
		HttpURLConnection connection = null;
		try {
			MediaPresentationDescriptionParser parser = new MediaPresentationDescriptionParser(settings);
			connection = CommonUtil.Parser.getConnection(url);
			int errorCode = 200;
			// Short-circuit: a 200 response goes straight to parsing; otherwise the custom check
			// runs, and only a positive code becomes an error, so a 404 whose check returns 0 is
			// still parsed.
			if (!(errorCode == connection.getResponseCode() || 
					(errorCode = com.briridor.virtuososdk.utility.CommonUtil.checkCustomServerErrors(connection)) <= 0)) {
				result.setError("Custom error", errorCode);
			}
			else {
				VirtuosoMediaPresentationDescription m = parser.parse(url.toString(),
						connection.getInputStream());
				
				if (m != null) {
					result.setManifest(m);
				}
				else {
					result.setError("no playlist retrieved", 6);
				}
			}

		} catch (ParserException e) {
			result.setError(e.getMessage(), 3);

		} catch (IOException e) {
			result.setError(e.getMessage(), 2);
		
		} finally { 
			// Disconnects on every path, including after caught exceptions.
			if (connection != null) connection.disconnect();
		}
		// Fallback so a caller never receives a result holding neither a manifest nor an error
		// code.
		if (result.getManifest() == null && result.getErrorCode() == 0) {
			result.setError("no playlist retrieved", 6);
		}			
	
		return result;
	}

}
